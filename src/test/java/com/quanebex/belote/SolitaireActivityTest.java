package com.quanebex.belote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SolitaireActivityTest {

    // Card id / 8 = suit (0 and 3 one colour, 1 and 2 the other), id % 8 = rank from 7 to ace.
    // Columns 0-5, head first: 15 | 23 22 | 31 30 29 | 28 27 26 25 | 21 20 19 18 17 | 14 13 12 11 10 9;
    // the stock: 0 1 2 ... 8 16 24. Every card can then climb onto its foundation in turn.
    private static final Integer[] DECK = {15, 23, 31, 28, 21, 14, 0, 22, 30, 29, 27, 26, 25, 20, 19, 18,
            17, 13, 12, 11, 10, 9, 1, 2, 3, 4, 5, 6, 7, 8, 16, 24};

    /** Opens the game from the main menu's logo, handing in DECK, and lets the deal settle. */
    private static SolitaireActivity start() {
        // The logo opens the solitaire game. DECK replaces the shuffle, and 1 s of looper time
        // lets the deal finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.logo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        intent.putExtra("cards", new ArrayList<>(Arrays.asList(DECK)));
        SolitaireActivity a = Robolectric.buildActivity(SolitaireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return a;
    }

    /** The view of card id on the table (a column head or a card the game placed in rl). */
    private static View card(SolitaireActivity a, int id) {
        // Scans from the last child, so the most recently added view carrying the id wins.
        for (int g : new int[] {R.id.rl, R.id.p05}) {
            ViewGroup group = a.findViewById(g);
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (Integer.valueOf(id).equals(group.getChildAt(i).getTag(R.id.tagCarte))) return group.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + id);
    }

    /** The latest view the game added to rl with this id (the menu and the overlay number theirs). */
    private static TextView added(SolitaireActivity a, int id) {
        ViewGroup rl = a.findViewById(R.id.rl);
        // No bound: a missing id ends in an exception once the index drops below zero.
        for (int i = rl.getChildCount() - 1; ; i--) {
            if (rl.getChildAt(i).getId() == id) return (TextView) rl.getChildAt(i);
        }
    }

    private static boolean touch(View v) {
        // ACTION_DOWN at (1, 1). The result tells whether any listener consumed it, which is how
        // the tests check whether a card can be dragged.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** After a frame, the card's touch listener starts the drag; the target's drag listener takes the drop. */
    private static void drag(View from, View to) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(touch(from));
        // The dragged view travels as local state. The result is whether the target accepted the
        // drop.
        assertTrue(to.dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(from).build()));
    }

    private static int[] at(View v) {
        int[] pos = new int[2];
        v.getLocationInWindow(pos);
        return pos;
    }

    private static String text(SolitaireActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the game's one-second clock run for ms of real time and returns the time shown. */
    private static String tick(SolitaireActivity a, long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
        return text(a, R.id.myTextViewTime);
    }

    @Test
    public void logoDealsTheDeckStartsTheClockAndBackReturnsToTheMenu() throws Exception {
        SolitaireActivity a = start();
        ImageView[] heads = {a.i00, a.i01, a.i02, a.i03, a.i04, a.i05, a.i06};
        // DECK[0..6] are the heads i00 to i06. i06 is the top of the stock, card 0.
        for (int i = 0; i < heads.length; i++) assertEquals(DECK[i], heads[i].getTag(R.id.tagCarte));
        for (ImageView empty : new ImageView[] {a.i07, a.i100, a.i101, a.i102, a.i103}) {
            // -1000 marks a slot that has never held a card: the waste and the four foundations.
            assertEquals(-1000, empty.getTag(R.id.tagCarte));
        }
        // Column 5's five cards are laid over its head, each one step lower.
        assertEquals(at(a.i05)[0], card(a, 9).getTranslationX(), 0);
        assertTrue(card(a, 9).getTranslationY() > card(a, 10).getTranslationY());
        // 1100 ms leaves a margin past the first one-second tick.
        assertTrue(tick(a, 1100).startsWith(a.getString(R.string.temps, "")));

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        String left = tick(a, 0); // the clock stops with the game
        assertEquals(left, tick(a, 2100));
    }

    @Test
    public void foundationsStartWithTheSevenAndClimbByOneAndTheStockDrawsAndRecycles() {
        SolitaireActivity a = start();
        // i05 is covered by cards 13 down to 9.
        assertFalse(touch(a.i05)); // a covered card does not start a drag
        drag(card(a, 9), a.i100);
        // Card 9 is an 8 (9 % 8 = 1) and cannot open an empty foundation.
        assertEquals(a.getString(R.string.commencer_7), ShadowToast.getTextOfLatestToast());
        drag(a.i06, a.i100); // the 7 (card 0) from the stock
        drag(card(a, 9), a.i100);
        assertEquals(a.getString(R.string.continuer_suite), ShadowToast.getTextOfLatestToast());
        drag(a.i06, a.i100); // the 8 of the same suit
        assertEquals(1, a.i100.getTag(R.id.tagCarte));
        // Two moves, shown with three digits.
        assertEquals(a.getString(R.string.mvt, "002"), text(a, R.id.myTextViewMvt));

        // After cards 0 and 1, the stock holds 2 to 8, 16 and 24: nine draws, 2 + 9 = 11 moves.
        for (int i = 0; i < 9; i++) drag(a.i06, a.i07); // draws 2 ... 24 onto the waste
        assertEquals(a.getString(R.string.mvt, "011"), text(a, R.id.myTextViewMvt));
        int[] waste = at(a.i07), foundation = at(a.i100);
        // Recycling must not shift the waste or the foundation, and must bring card 2 back to the
        // top of the stock.
        a.i06.performClick(); // the empty stock takes the waste back
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(waste, at(a.i07));
        assertArrayEquals(foundation, at(a.i100));
        assertEquals(View.GONE, card(a, 3).getVisibility());
        assertEquals(2, a.i06.getTag(R.id.tagCarte));
        drag(a.i06, a.i100);
        assertEquals(2, a.i100.getTag(R.id.tagCarte));
        drag(card(a, 9), card(a, 2)); // the foundation's top card takes no 8 of the other colour
        assertEquals(5, card(a, 9).getTag(R.id.tagCol));
    }

    @Test
    public void columnsTakeOneRankLowerOfTheOtherColourAndAnEmptyOneOnlyAnAce() {
        SolitaireActivity a = start();
        drag(a.i06, card(a, 25)); // 7 of suit 0 onto the 8 of suit 3: same colour
        assertEquals(a.getString(R.string.alterner_couleur), ShadowToast.getTextOfLatestToast());
        drag(a.i06, card(a, 9)); // onto the 8 of suit 1
        assertEquals(5, card(a, 0).getTag(R.id.tagCol));
        assertFalse(touch(card(a, 9)));

        drag(a.i00, a.i07); // a joker parks column 0's ace on the waste
        // -1 marks a slot emptied by a move, unlike -1000 for one never filled.
        assertEquals(-1, a.i00.getTag(R.id.tagCarte));
        drag(card(a, 17), a.i00);
        assertEquals(a.getString(R.string.rajouter_as), ShadowToast.getTextOfLatestToast());
        drag(card(a, 15), a.i00);
        assertEquals(0, card(a, 15).getTag(R.id.tagCol));
        drag(card(a, 15), card(a, 0)); // an ace is not one rank below a 7
        assertEquals(a.getString(R.string.alterner_couleur), ShadowToast.getTextOfLatestToast());
        assertEquals(0, card(a, 15).getTag(R.id.tagCol));
        drag(card(a, 15), a.i07); // parked again: the emptied slot stays without touch
        assertFalse(touch(a.i00));
        drag(card(a, 15), a.i00); // and takes the ace back

        drag(card(a, 17), a.i07); // uncovers the 9 of suit 2
        drag(a.i06, card(a, 18)); // the 8 of suit 0 covers it
        assertFalse(card(a, 18).dispatchDragEvent(DragEventBuilder.newBuilder() // nor the 8 of suit 3
                .setAction(DragEvent.ACTION_DROP).setLocalState(card(a, 25)).build()));
    }

    @Test
    public void menuPausesResumesAndAVideoWinsJokersOnceNoneAreLeft() throws Exception {
        SolitaireActivity a = start();
        a.findViewById(R.id.rejouer).performClick();
        // The menu adds views 89 (hint/video), 90 (give up) and 91 (resume) to rl. It starts with
        // 5 jokers.
        assertEquals(a.getString(R.string.astuce, 5), added(a, 89).getText().toString());
        String paused = tick(a, 1100);
        // The clock stays frozen while the menu shows.
        assertEquals(paused, tick(a, 1100));
        added(a, 91).performClick();
        assertEquals(View.GONE, added(a, 89).getVisibility());
        assertNotEquals(paused, tick(a, 2100));

        // Moving five cards to the waste uses all 5 jokers.
        for (int id = 9; id < 14; id++) drag(card(a, id), a.i07); // column 5's top cards
        assertEquals("Joker : 0", text(a, R.id.myTextViewJoker));
        drag(a.i05, a.i07);
        assertEquals(a.getString(R.string.sans_joker), ShadowToast.getTextOfLatestToast());
        // Cards 0 to 4, from the 7 to the jack of suit 0; the foundation ends on 4.
        for (int k = 0; k < 5; k++) drag(a.i06, a.i100); // the 7 to the jack of suit 0
        drag(card(a, 4), card(a, 13)); // nor may the jack leave its foundation for the waste's queen
        assertEquals(4, a.i100.getTag(R.id.tagCarte));

        // Kept so the original ad can be put back before the jokers test below.
        RewardedVideoAd video = ReflectionHelpers.getField(a, "mAd");
        ReflectionHelpers.setField(a, "mAd", new RewardedVideoAd() { // offline: the stand-in always loads
            @Override
            public void loadAd(String unit, AdRequest request) {
                // Error code 2 is reported at once instead of loading.
                a.onRewardedVideoAdFailedToLoad(2);
            }
        });
        a.findViewById(R.id.rejouer).performClick();
        added(a, 89).performClick();
        // 4 s lets the failed load hide the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.GONE, added(a, 89).getVisibility());
        paused = tick(a, 1100);
        assertNotEquals(paused, tick(a, 2100)); // the clock runs again once the menu hides
        ReflectionHelpers.setField(a, "mAd", video);

        a.findViewById(R.id.rejouer).performClick();
        assertEquals(a.getString(R.string.besoin_jokers, 5), added(a, 89).getText().toString());
        added(a, 89).performClick();
        // With the original ad back, the button asks for a video and shows the reward toast.
        assertEquals(a.getString(R.string.gagner_jokers, 5), ShadowToast.getTextOfLatestToast());
        drag(a.i00, a.i07); // the ace leaves column 0 empty
        assertEquals("Joker : 4", text(a, R.id.myTextViewJoker));
        drag(a.i05, a.i00); // a king may not fill it
        assertEquals(a.getString(R.string.rajouter_as), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rejouer).performClick();
        // Gives up: counts a lost game and restarts the activity.
        added(a, 90).performClick(); // give up: a new game, this one counted lost
        SharedPreferences prefs = a.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("intTotalMancheSolitaire", 0));
        assertEquals(1, prefs.getInt("intPerduMancheSolitaire", 0));
        assertEquals(SolitaireActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWonGameSavesItsStatsShowsTheOverlayAndTheNextStartCountsIt() throws Exception {
        SolitaireActivity a = start();
        // The 11 stock cards go first (k < 11, taken from i06), then each column from its top.
        // Foundation index is id / 8.
        int[] order = {0, 1, 2, 3, 4, 5, 6, 7, 8, 16, 24, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21,
                22, 23, 25, 26, 27, 28, 29, 30, 31};
        ImageView[] foundations = {a.i100, a.i101, a.i102, a.i103};
        // Without a second elapsed, the best time would stay 0.
        tick(a, 1100); // a second on the clock, so there is a best time
        for (int k = 0; k < order.length; k++) {
            drag(k < 11 ? a.i06 : card(a, order[k]), foundations[order[k] / 8]);
        }
        // 1.5 s lets the win overlay with views 191 and 192 appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        SharedPreferences prefs = a.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("intGagneMancheSolitaire", 0));
        assertEquals(1, prefs.getInt("intTotalMancheSolitaire", 0));
        // One move per card: 32.
        assertEquals(32, prefs.getInt("intBestMvtSolitaire", 0));
        int best = prefs.getInt("intBestTimeSolitaire", 0);
        assertTrue(best > 0);
        assertEquals(a.getString(R.string.Votre_nouvelle_position, "", ""), added(a, 192).getText().toString());
        added(a, 192).performClick();
        assertEquals(RankActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(a.getString(R.string.bravo_rejouer), added(a, 191).getText().toString());
        added(a, 191).performClick();
        Intent replay = shadowOf(a).getNextStartedActivity();

        SolitaireActivity next = Robolectric.buildActivity(SolitaireActivity.class, replay).setup().get();
        assertEquals(a.getString(R.string.victoire, 1, 1), text(next, R.id.myTextViewVictoire));
        assertEquals(a.getString(R.string.meilleur_mvt, 32), text(next, R.id.myTextViewBestMvt));
        // Two-digit seconds; a best of 1 shows "01s".
        assertEquals(a.getString(R.string.meilleur_temps, String.format("%02ds", best)),
                text(next, R.id.myTextViewBestTime));
    }
}
