/*
 * Starts a local RankingServer that reports a given published version and stores its URL under
 * RankingServer.PREF, so each screen's Volley requests reach it. The answers land on the main
 * looper, so the tests poll: they sleep in real time for the server's thread, then idle the looper
 * so the queued callbacks run. Scores are posted from the solitaire, the end of a Belote deal and
 * the ranking screen itself; the table, the new-position banners, the error toast and the version
 * label are then checked.
 */
package com.quanebex.belote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.DragEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ranking.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * The app's preferences, where the server URL, names and scores are written before each screen
     * reads them.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    private RankingServer server;

    /**
     * Stops any running server first, so one test can switch the published version.
     */
    private void serve(String version) throws Exception {
        if (server != null) server.stop();
        server = new RankingServer(version);
        // Committed before any screen is built, because the screens read the URL from here.
        prefs.edit().putString(RankingServer.PREF, server.url()).commit();
    }

    @After
    public void stop() {
        // Every test calls serve first, so a server always exists here.
        server.stop();
    }

    /** Volley answers on the main looper: run it (its clock moved on by ms each time) until done. */
    private static void await(long ms, BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms of real time before the final assertion fails; ms of 0
        // only runs the tasks that are already due.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void awaitPosition(Object game) throws InterruptedException {
        // positionJ is private, so it is read by reflection; it changes from empty once the
        // server's answer has been handled.
        await(0, () -> !"".equals(ReflectionHelpers.getField(game, "positionJ")));
    }

    private static RankActivity showRanking(Intent intent) throws InterruptedException {
        // The first loop sleeps until the looper has work queued, then the clock moves on by 10 ms
        // each round until the table has rows.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        // the score upload's answer first, then the fetch that the screen posts 10 ms later
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        TableLayout table = rank.findViewById(R.id.main_table_rank);
        await(10, () -> table.getChildCount() > 0);
        return rank;
    }

    /**
     * Skips the header row and joins columns 2 to 4 of each row, for example "Zoe 7 2, ".
     */
    private static String rows(RankActivity rank) {
        TableLayout table = rank.findViewById(R.id.main_table_rank);
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            for (int c = 2; c < 5; c++) rows.append(((TextView) row.getChildAt(c)).getText()).append(c < 4 ? " " : ", ");
        }
        return rows.toString();
    }

    @Test
    public void rankingShowsTheServersRowsMarksThePlayerAndSortsByTheTappedColumn() throws Exception {
        serve("0.11");
        // Each name is posted with its solitaire wins and games through the solitaire's
        // updateRank, waiting for each answer so the rows arrive in order.
        for (String[] player : new String[][] {{"Anna", "3", "9"}, {"Bob", "5", "1"}}) {
            prefs.edit().putString("prefVotreNom", player[0]).putInt("intGagneMancheSolitaire", Integer.parseInt(player[1]))
                    .putInt("intTotalMancheSolitaire", Integer.parseInt(player[2])).commit();
            SolitaireActivity game = Robolectric.buildActivity(SolitaireActivity.class).setup().get();
            game.updateRank();
            awaitPosition(game);
        }
        // a player who signed in before: the screen uploads his score before fetching the table
        prefs.edit().remove("prefVotreNom").putString("fb_id", "42").putString("fb_name", "Zoe")
                .putInt("intNbMancheNous", 7).putInt("intNbMancheEux", 2).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.classement).performClick();
        RankActivity rank = showRanking(shadowOf(main).getNextStartedActivity());
        // Sorted on column 3 from high to low: 7, 5, 3; Zoe's row comes from the Belote manches
        // stored with her sign-in.
        assertEquals("Zoe 7 2, Bob 5 1, Anna 3 9, ", rows(rank));
        TableLayout table = rank.findViewById(R.id.main_table_rank);
        // The current player's row is red and the others are black.
        assertEquals(Color.RED, ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(2)).getCurrentTextColor());

        ((TableRow) table.getChildAt(0)).getChildAt(4).performClick();
        // Tapping header column 4 opens a new ranking sorted on it: 9, 2, 1.
        assertEquals("Anna 3 9, Zoe 7 2, Bob 5 1, ", rows(showRanking(shadowOf(rank).getNextStartedActivity())));

        server.stop(); // with the server unreachable, CLASSEMENT tells why
        main.findViewById(R.id.classement).performClick();
        Robolectric.buildActivity(RankActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The fetch fails with no server, and the toast gives the reason.
        await(10, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Pour accèder au classement"));
    }

    @Test
    public void finishedDealPostsItsResultAndShowsTheNewPosition() throws Exception {
        serve("0.11");
        // the end of a deal shows one of five banners, drawn at random: deal until it is the rank one
        String expected = RuntimeEnvironment.getApplication().getString(R.string.Votre_nouvelle_position, "1", "1");
        CharSequence banner = "";
        PlayActivity play = null;
        // Up to 60 new games, as each end picks one of five banners; position 1 of 1 shows the
        // server holds only this result.
        for (int i = 0; i < 60 && !banner.toString().equals(expected); i++) {
            play = Robolectric.buildActivity(PlayActivity.class).setup().get();
            play.getTextEnd();
            awaitPosition(play);
            // One second for the banner to be shown after the answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            banner = ((TextView) play.findViewById(R.id.partager)).getText();
        }
        assertEquals(expected, banner.toString());
        // the banner opens Belote's own table: points headings and units
        play.findViewById(R.id.p000).performClick();
        TableLayout table = showRanking(shadowOf(play).getNextStartedActivity()).findViewById(R.id.main_table_rank);
        // Column 5 of the Belote table is headed in points and its values end in " pts".
        assertEquals(play.getString(R.string.Pts_gagnes), ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(5)).getText().toString());
        assertTrue(((TextView) ((TableRow) table.getChildAt(1)).getChildAt(5)).getText().toString().endsWith(" pts"));
    }

    @Test
    public void wonSolitairePostsItsResultAndShowsTheNewPosition() throws Exception {
        serve("0.11");
        SolitaireActivity game = Robolectric.buildActivity(SolitaireActivity.class).setup().get();
        // three foundations full, the last one waiting for its top card
        int[] foundations = {R.id.i100, R.id.i101, R.id.i102, R.id.i103};
        // Tags 7, 15 and 23 are the aces of clubs, diamonds and hearts; i = 3 gives 24 + 7 - 1 =
        // 30, the king of spades, so dropping 31 finishes the game.
        for (int i = 0; i < 4; i++) game.findViewById(foundations[i]).setTag(R.id.tagCarte, i * 8 + 7 - i / 3);
        ImageView card = new ImageView(game);
        card.setTag(R.id.tagCarte, 31);
        ((ViewGroup) game.findViewById(R.id.rl)).addView(card);
        game.findViewById(R.id.i103).dispatchDragEvent(
                DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(card).build());
        awaitPosition(game);
        // One and a half seconds for the new-position text on view 192 to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(game.getString(R.string.Votre_nouvelle_position, "1", "1"),
                ((TextView) game.findViewById(192)).getText().toString());
        game.findViewById(192).performClick(); // the posted row counts the game just won
        // The row shows one game won out of one played, under the name VOUS.
        assertEquals("VOUS 1 1, ", rows(showRanking(shadowOf(game).getNextStartedActivity())));
    }

    @Test
    public void versionLabelTellsANewerPublishedVersion() throws Exception {
        // The app's own version is 0.11: the same published version asks to check for updates, and
        // a higher one names both versions.
        for (String published : new String[] {"0.11", "0.12"}) {
            serve(published);
            ParamActivity param = Robolectric.buildActivity(ParamActivity.class).setup().get();
            TextView label = param.findViewById(R.id.version);
            String expected = published.equals("0.11") ? param.getString(R.string.Verifier_MaJ, "0.11")
                    : param.getString(R.string.Nouvelle_version, "0.11", "0.12");
            await(0, () -> label.getText().toString().equals(expected));
        }
    }
}
