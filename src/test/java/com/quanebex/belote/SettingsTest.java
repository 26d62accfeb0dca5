/*
 * Robolectric tests, run with French resources, that open settings, rules and statistics from the
 * main menu. They check that each choice is written to the preferences file named by
 * MainActivity.PREFS_NAME and changes what the game, menu, rules and statistics screens then show.
 * Every move between screens goes through next, which pops the started intent, checks its target
 * class and builds that activity from it. Each settings tap finishes and restarts ParamActivity,
 * so tap returns the new instance. Rows are found by their displayed string, and a test content
 * provider answers the photo picker's query. Preferences written in one step stay visible to the
 * later steps of the same test.
 */
package com.quanebex.belote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** Settings, rules and statistics on a French device, reached from the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class SettingsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Follows the intent the given screen started, with no network so the store check is skipped. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Popping the intent means each started screen is followed once, and the class check fails
        // before the wrong activity is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Building from the intent hands its extras to the new screen, and setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ParamActivity settingsFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.param).performClick();
        return next(main, ParamActivity.class);
    }

    /** The settings cell showing the given string. */
    private static TextView cell(Activity a, int label) {
        // Scans every cell of every row in tableParam and returns the first TextView whose text
        // equals the string resolved in the current locale. After a language switch, the same
        // resource therefore finds the translated label; when nothing matches, it throws with that
        // text.
        ViewGroup table = a.findViewById(R.id.tableParam);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View v = row.getChildAt(c);
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(a.getString(label)))
                    return (TextView) v;
            }
        }
        throw new AssertionError(a.getString(label));
    }

    /** The value shown beside a row's label (OUI / NON). */
    private static String value(Activity a, int label) {
        // The value is the second child of the row that holds the label cell.
        return ((TextView) ((ViewGroup) cell(a, label).getParent()).getChildAt(1)).getText().toString();
    }

    /** Taps a row (its cell, or the row itself when only the row listens); the screen comes back. */
    private static ParamActivity tap(ParamActivity a, int label) {
        View v = cell(a, label);
        // Some rows put the click listener on the row itself rather than on the label cell.
        if (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // A tap finishes the current screen, so the returned activity is the one rebuilt from its
        // restart intent.
        assertTrue(a.isFinishing());
        return next(a, ParamActivity.class);
    }

    private static PlayActivity deal(Activity from) {
        from.findViewById(R.id.start).performClick();
        PlayActivity play = next(from, PlayActivity.class);
        // Three seconds of main-looper time lets the delayed dealing steps run before the hand is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return play;
    }

    private static int cardsInHand(PlayActivity play) {
        ViewGroup hand = (ViewGroup) play.findViewById(R.id.i00).getParent();
        int n = 0;
        // Only tagged children of the hand's container count as cards: 8 in coinche and 5 in
        // classic belote, as asserted below.
        for (int i = 0; i < hand.getChildCount(); i++) if (hand.getChildAt(i).getTag() != null) n++;
        return n;
    }

    private static int background(Activity a) {
        // The resource id the table background was created from, used to tell which mipmap is
        // shown.
        return shadowOf(a.findViewById(R.id.rl).getBackground()).getCreatedFromResId();
    }

    @Test
    public void coincheChosenInSettingsMakesTheGameDealEightWithTheContractBar() {
        ParamActivity param = settingsFromMenu();
        // The unchosen game mode is drawn grey and the chosen one black.
        assertEquals(Color.GRAY, cell(param, R.string.BELOTE_COINCHE).getCurrentTextColor());
        param = tap(param, R.string.BELOTE_COINCHE);
        assertTrue(prefs().getBoolean("prefIsCoinche", false));
        assertEquals(Color.BLACK, cell(param, R.string.BELOTE_COINCHE).getCurrentTextColor());
        assertEquals(Color.GRAY, cell(param, R.string.BELOTE_CLASSIQUE).getCurrentTextColor());

        param.onBackPressed();
        PlayActivity play = deal(next(param, MainActivity.class));
        assertEquals(8, cardsInHand(play));
        // View 9999 is the contract bar, present only in coinche; its third child starts at 80.
        View bar = play.findViewById(9999);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("80", ((TextView) ((ViewGroup) bar).getChildAt(2)).getText().toString());

        // A fresh settings screen then switches back to classic, which removes the bar and deals
        // five cards.
        param = tap(settingsFromMenu(), R.string.BELOTE_CLASSIQUE);
        assertFalse(prefs().getBoolean("prefIsCoinche", true));
        param.onBackPressed();
        play = deal(next(param, MainActivity.class));
        assertEquals(5, cardsInHand(play));
        assertNull(play.findViewById(9999));
    }

    @Test
    public void eachOptionRowWritesItsKeyAndTheGameReadsIt() {
        // Each row holds a label, the preference key it writes, and the value expected after one
        // tap from the defaults. For example, prefMaxAtout becomes 3 and both timings become 1000.
        Object[][] rows = {
                {R.string.Autoriser_le_sans_tout_atout, "prefMaxAtout", 3},
                {R.string.Prendre_en_compte_les_annonces, "prefIsAnnonce", true},
                {R.string.Les_annonces_servent_a_reussir_son_contrat, "prefIsAnnonceFaitChuter", true},
                {R.string.Avancer_les_cartes_a_jouer, "prefIsAdsvanceCards", false},
                {R.string.Les_ordinateurs_choisissent, "prefTimeChooseAtout", 1000},
                {R.string.Jouer_les_cartes_rapidement_sur_le_tapis, "prefTimePlayCard", 1000},
                {R.string.Les_ordinateurs_causent_pour_choisir_l_atout, "prefIsOrdiCause", false},
                {R.string.Afficher_le_score_durant_la_partie, "isDisplayScore", false},
                {R.string.Le_total_des_points_vaut_162, "prefIsTotalPoint162", false},
                {R.string.La_belote_sert_a_reussir_son_contrat, "prefIsBeloteFaitChuter", false}};
        ParamActivity param = settingsFromMenu();
        for (Object[] row : rows) {
            int label = (Integer) row[0];
            String before = value(param, label);
            param = tap(param, label);
            // getAll returns boxed values, so the stored type must match as well as the value, and
            // the key names the failing row.
            assertEquals((String) row[1], row[2], prefs().getAll().get(row[1]));
            // The displayed value must flip after each tap.
            assertNotEquals((String) row[1], before, value(param, label));
        }
        String[] colours = {"Vert", "Noir", "Rouge", "Bleu"};
        for (int i = 0; i < 4; i++) {
            // Colour labels are looked up by resource name. Vert is stored as 0 and shows
            // background0, and so on up to Bleu, stored as 3 with background3.
            param = tap(param, param.getResources().getIdentifier(colours[i], "string", param.getPackageName()));
            assertEquals(i, prefs().getInt("prefBackground", -9));
            assertEquals(param.getResources().getIdentifier("background" + i, "mipmap", param.getPackageName()),
                    background(param));
        }
        param = tap(param, R.string.Fond_ecran_aleatoire);
        // The random background is stored as -1; the -9 default tells a missing key apart from any
        // real choice.
        assertEquals(-1, prefs().getInt("prefBackground", -9));
        // Red is picked again so the game below opens on background2.
        param = tap(param, R.string.Rouge);

        EditText name = (EditText) ((ViewGroup) cell(param, R.string.PERSONNALISER_VOTRE_NOM).getParent()).getChildAt(1);
        name.setText("Zoé");
        // The Done action saves the name and restarts the screen, which is why next follows it.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Zoé", prefs().getString("prefVotreNom", null));
        param = next(param, ParamActivity.class);

        // The game: identity deck, no SA/TA buttons, the name in the title, a red table; after the
        // human passes, player 1 speaks only after 1000 ms, with the plain message.
        ArrayList<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 32; i++) deck.add(i);
        param.onBackPressed();
        MainActivity main = next(param, MainActivity.class);
        main.findViewById(R.id.start).performClick();
        // The deck goes into the intent the menu started before the game is built, so the game
        // receives cards 0 to 31 in order.
        Intent intent = shadowOf(main).getNextStartedActivity().putExtra("cards", deck);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        TextView title = play.findViewById(R.id.title);
        assertEquals(play.getString(R.string.Nouvelle_donne_A, "Zoé"), title.getText().toString());
        assertEquals(R.mipmap.background2, background(play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // View 999 holds the bid buttons. Ids 4 and 5, the SA and TA buttons, must be absent, and
        // its last child is the pass button tapped below.
        ViewGroup bids = play.findViewById(999);
        assertNull(bids.findViewById(4));
        assertNull(bids.findViewById(5));
        bids.getChildAt(bids.getChildCount() - 1).performClick();
        String asked = title.getText().toString();
        // After the pass, 999 ms leaves the title unchanged and one more millisecond changes it.
        // This pins player 1's delay at exactly the 1000 ms stored in prefTimeChooseAtout earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(asked, title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(play.getString(R.string.noprise14, 1), title.getText().toString());
    }

    /** Gallery stand-in answering the MediaStore path query of the settings screen. */
    public static class Gallery extends ContentProvider {
        /**
         * Answers every query, whatever the URI, with a single row holding the absolute path of a
         * bundled background image, so the settings screen loads a real bitmap. Inserts, updates
         * and deletes do nothing.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {new File("src/main/res/mipmap/background3.png").getAbsolutePath()});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void photoBecomesTheBackgroundAndTheVersionLabelOpensTheStore() {
        Robolectric.setupContentProvider(Gallery.class, "media");
        ParamActivity param = settingsFromMenu();
        cell(param, R.string.Choisir_une_photo).performClick();
        Intent pick = shadowOf(param).getNextStartedActivityForResult().intent;
        // Choosing a photo starts a pick activity for a result, and its intent is answered
        // directly with a chosen image URI.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(param).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The path returned by Gallery is stored, and the settings background becomes a bitmap
        // rather than a mipmap resource.
        assertTrue(prefs().getString("prefPicturePath", "").endsWith("background3.png"));
        assertTrue(param.findViewById(R.id.rl).getBackground() instanceof BitmapDrawable);
        // A pick that no provider answers leaves the screen and the stored photo as they are.
        shadowOf(param).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere/images/7")));
        assertTrue(prefs().getString("prefPicturePath", "").endsWith("background3.png"));
        param.onBackPressed();
        PlayActivity play = deal(next(param, MainActivity.class));
        // The game reads the stored photo path and shows the same kind of background.
        assertTrue(play.findViewById(R.id.rl).getBackground() instanceof BitmapDrawable);

        TextView version = settingsFromMenu().findViewById(R.id.version);
        assertEquals("Version 0.11 : rechercher une mise à jour", version.getText().toString());
        // Tapping the version label starts a market URI for the app's own package.
        version.performClick();
        assertEquals("market://details?id=com.quanebex.belote",
                shadowOf((Activity) version.getContext()).getNextStartedActivity().getDataString());
    }

    @Test
    public void resetScoresClearsTheHistoryAndResetAllRestoresTheOptions() {
        // Seeds scores, one stat deal and non-default options so that the effects of the two reset
        // rows can be told apart.
        prefs().edit().putInt("intTotalMancheNous", 420).putInt("intNbMancheEux", 2)
                .putInt("intGagneMancheSolitaire", 3).putString("prefVotreNom", "Zoé")
                .putString("prefStatDate", "240316").putString("prefStatEquipeGagne", "N")
                .putString("prefStatPointJoueur0", "90").putString("prefStatPointNous", "120")
                .putString("prefStatJoueurPris", "0").putString("prefStatEquipePris", "N")
                .putBoolean("prefIsCoinche", true).putInt("prefMaxAtout", 3).putInt("prefBackground", 2)
                .putString("prefLangue", "fr").putString("prefPicturePath", "/nowhere.png").commit();
        // Resetting scores zeroes the counters, drops the stat history and restores the name VOUS,
        // but keeps options such as coinche.
        ParamActivity param = tap(settingsFromMenu(), R.string.Reinitialiser_les_scores);
        assertEquals(0, prefs().getInt("intTotalMancheNous", -1));
        assertEquals(0, prefs().getInt("intNbMancheEux", -1));
        assertEquals(0, prefs().getInt("intGagneMancheSolitaire", -1));
        assertFalse(prefs().contains("prefStatDate"));
        assertEquals("VOUS", ((TextView) ((ViewGroup) cell(param, R.string.PERSONNALISER_VOTRE_NOM)
                .getParent()).getChildAt(1)).getText().toString());
        assertTrue(prefs().getBoolean("prefIsCoinche", false));
        param.onBackPressed();
        MainActivity main = next(param, MainActivity.class);
        main.findViewById(R.id.stats).performClick();
        // With no history left, the stats table holds only its header row.
        assertEquals(1, ((ViewGroup) next(main, StatsActivity.class).findViewById(R.id.tableParam)).getChildCount());

        // Resetting everything restores the options: classic belote, prefMaxAtout 5, background 0,
        // and empty strings for the language and photo path.
        param = tap(settingsFromMenu(), R.string.Reinitialiser_tous);
        assertFalse(prefs().getBoolean("prefIsCoinche", true));
        assertEquals(5, prefs().getInt("prefMaxAtout", 0));
        assertEquals(0, prefs().getInt("prefBackground", -9));
        assertEquals("", prefs().getString("prefLangue", null));
        assertEquals("", prefs().getString("prefPicturePath", null));
        assertEquals(R.mipmap.background0, background(param));
        param.onBackPressed();
        // Back in classic belote, the deal again gives five cards.
        assertEquals(5, cardsInHand(deal(next(param, MainActivity.class))));
    }

    @Test
    public void statisticsShowOneColumnPerDayOfTheDealsPlayed() {
        // Newest deal first, as PlayActivity prepends each finished deal: one deal on 16/03, two on 15/03.
        prefs().edit().putString("prefStatDate", "240316/240315/240315")
                .putString("prefStatEquipeGagne", "N/E/N").putString("prefStatPointJoueur0", "90/0/40")
                .putString("prefStatPointNous", "120/0/82").putString("prefStatPointPartie", "162/162/162")
                .putString("prefStatJoueurPris", "0/1/2").putString("prefStatEquipePris", "N/E/N").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.stats).performClick();
        ViewGroup table = next(main, StatsActivity.class).findViewById(R.id.tableParam);
        // The table has a header, then one column per distinct day, with dates stored as yymmdd
        // shown as dd/mm. The two 15/03 deals fold into one column that starts with a count of 2.
        // Its last two figures, 82 and 40, match the only deal of that day that scored points.
        assertEquals(3, table.getChildCount());
        assertTrue(((TextView) table.getChildAt(0)).getText().toString().contains("Parties jouées"));
        assertEquals("16/03\n1\n1\n1\n1\n0\n120\n90", ((TextView) table.getChildAt(1)).getText().toString());
        assertEquals("15/03\n2\n0\n1\n1\n0\n82\n40", ((TextView) table.getChildAt(2)).getText().toString());

        // A week of one deal a day fills the six day columns: the oldest day is left out, none shown twice.
        prefs().edit().putString("prefStatDate", "240316/240315/240314/240313/240312/240311/240310")
                .putString("prefStatEquipeGagne", "E/E/E/E/E/E/E").putString("prefStatPointJoueur0", "0/0/0/0/0/0/0")
                .putString("prefStatPointNous", "0/0/0/0/0/0/0").putString("prefStatJoueurPris", "1/1/1/1/1/1/1")
                .putString("prefStatEquipePris", "E/E/E/E/E/E/E").commit();
        // Built directly rather than from the menu, so it rereads the new history; the count of 7
        // is the header plus six day columns.
        table = Robolectric.buildActivity(StatsActivity.class).setup().get().findViewById(R.id.tableParam);
        assertEquals(7, table.getChildCount());
    }

    @Test
    public void rulesFromTheMenuReadOnTheChosenBackgroundInFrenchOrEnglish() {
        // Blue is stored as background 3, which the rules screen then shows.
        ParamActivity param = tap(settingsFromMenu(), R.string.Bleu);
        param.onBackPressed();
        MainActivity main = next(param, MainActivity.class);
        main.findViewById(R.id.regle).performClick();
        RegleActivity rules = next(main, RegleActivity.class);
        assertEquals(R.mipmap.background3, background(rules));
        String text = ((TextView) rules.findViewById(R.id.textViewRegle)).getText().toString();
        // The rules text must show its escapes resolved, with no backslash left in it.
        assertTrue(text, text.startsWith("La belote") && text.contains("l'As") && !text.contains("\\"));

        // English chosen: the settings, the menu, the rules and the game speak English; the default
        // name stays the stored "VOUS" that the other screens compare with.
        prefs().edit().putString("prefVotreNom", "").commit();
        param = tap(settingsFromMenu(), R.string.EN);
        // The EN row stores en and relabels the rebuilt settings screen at once.
        assertEquals("en", prefs().getString("prefLangue", null));
        assertEquals("Choose your language", cell(param, R.string.Choisir_sa_langue).getText().toString());
        EditText name = (EditText) ((ViewGroup) cell(param, R.string.PERSONNALISER_VOTRE_NOM).getParent()).getChildAt(1);
        assertEquals("VOUS", name.getText().toString());
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("VOUS", prefs().getString("prefVotreNom", null));
        // A freshly built menu picks up the stored language.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("SETTINGS", ((TextView) main.findViewById(R.id.param)).getText().toString());
        main.findViewById(R.id.regle).performClick();
        text = ((TextView) next(main, RegleActivity.class).findViewById(R.id.textViewRegle)).getText().toString();
        assertTrue(text, text.startsWith("Belote") && text.contains("Scoring"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bidding prompt puts the stored default name inside the English sentence.
        assertEquals("VOUS, do you want to take?",
                ((TextView) deal(main).findViewById(R.id.title)).getText().toString());

        // Switching back to FR restores the French labels and rules.
        param = tap(settingsFromMenu(), R.string.FR);
        assertEquals("Choisir sa langue", cell(param, R.string.Choisir_sa_langue).getText().toString());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.regle).performClick();
        text = ((TextView) next(main, RegleActivity.class).findViewById(R.id.textViewRegle)).getText().toString();
        assertTrue(text.startsWith("La belote"));
    }
}
