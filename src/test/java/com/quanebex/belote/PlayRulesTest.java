package com.quanebex.belote;

import static com.quanebex.belote.Game.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The Belote rules: playable cards, trick winners, the deal's score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PlayRulesTest {

    /** Coinche, player 2 speaks and leads first; nobody takes before the human, who takes hearts at 110. */
    static final int[][] LEGAL = {{0, 9, 18, 20, 21, 23, 24, 30}, {7, 15, 11, 5, 6, 26, 28, 17},
            {2, 3, 12, 13, 16, 27, 29, 31}, {1, 4, 8, 10, 14, 19, 22, 25}};

    @Test
    public void playableCardsAndTrickWinners() {
        // Player 2 speaks first in this deal.
        prefs().edit().putBoolean("prefIsCoinche", true).putInt("numPlayerChooseEdit", 2).commit();
        PlayActivity a = start(coinche(LEGAL));
        awaitBid(a);
        ViewGroup bar = coincheBar(a);
        // Three presses then hearts: 80 + 3 × 10 gives the contract of 110.
        for (int i = 0; i < 3; i++) bar.getChildAt(1).performClick();
        bids(a).getChildAt(2).performClick();
        // Partner leads the 7 of hearts, the right-hand opponent the king: over-trump (J, 9, A, not Q).
        assertTrue(awaitTurn(a));
        assertEquals(asList(20, 18, 23, 21, 30, 24, 9, 0), hand(a));
        assertEquals(asList(20, 18, 23), lifted(a));
        assertFalse(tap(a, 21));
        assertTrue(tap(a, 23));
        // Leading: any card.
        assertTrue(awaitTurn(a));
        assertEquals(asList(), lifted(a));
        assertTrue(tap(a, 0));
        // The left-hand opponent leads the ace of diamonds: follow with the only diamond.
        assertTrue(awaitTurn(a));
        assertEquals(asList(9), lifted(a));
        assertFalse(tap(a, 20));
        assertTrue(tap(a, 9));
        // Then the 10 of diamonds; no diamond left and an opponent wins: any trump.
        assertTrue(awaitTurn(a));
        assertEquals(asList(20, 18, 21), lifted(a));
        assertFalse(tap(a, 30));
        assertTrue(tap(a, 21));
        assertTrue(awaitTurn(a));
        assertTrue(tap(a, 24));
        // Partner leads the 10 of clubs, the human has no club: partner wins, so a spade may go.
        assertTrue(awaitTurn(a));
        assertEquals(asList(), lifted(a));
        assertTrue(tap(a, 30));
        // Partner leads the 10 of spades, the right-hand opponent trumps with the 10: over-trump.
        assertTrue(awaitTurn(a));
        assertEquals(asList(20, 18), lifted(a));
        assertTrue(tap(a, 18));
        playOut(a);

        // A of trumps over K; A of clubs; A of diamonds; the one trump over the 10 of diamonds;
        // A of spades; 10 of clubs over J and Q of clubs and the K of spades; 9 of trumps over
        // the 10 of trumps; the J of trumps, with 10 for the last trick.
        String[] winners = {"VOUS", "J1", "J1", "VOUS", "J2", "J2", "VOUS", "VOUS"};
        // Columns 5 and 6 of each "Pli" row hold its points and its winner. The eight tricks add
        // up to 162.
        int[] points = {15, 11, 13, 16, 11, 19, 36, 41};
        for (int t = 0; t < 8; t++) {
            List<String> trick = row(a, "Pli " + (t + 1));
            assertEquals(String.valueOf(points[t]), trick.get(5));
            assertTrue(trick.get(6).startsWith(winners[t]));
        }
        assertEquals(asList("Contrat 110", "Réussi (J0)", ""), row(a, "Contrat 110"));
        // The human and J2 win tricks 1, 4, 7, 8 and 5, 6: 108 + 30 = 138, plus the 110 contract
        // makes 248. J1 keeps 11 + 13 = 24.
        assertEquals(asList("Marque", "248", "24"), row(a, "Marque"));

        // A computer seat called with its hand empty restarts the game once.
        a.playCardOrdi(1);
        assertEquals(PlayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Exactly one restart: the queue holds no second activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    /** Coinche, player 1 speaks first; the human takes hearts at 80 with J, 9, A, 10, K, Q. */
    static final int[][] CAPOT = {{20, 18, 23, 19, 22, 21, 0, 1}, {29, 30, 31, 4, 8, 9, 10, 5},
            {12, 7, 13, 14, 27, 25, 6, 26}, {28, 15, 2, 3, 11, 16, 24, 17}};

    @Test
    public void coincheScoresCapotBeloteAndTheCoinchedFall() {
        prefs().edit().putBoolean("prefIsCoinche", true).putInt("numPlayerChooseEdit", 1).commit();
        PlayActivity a = start(coinche(CAPOT));
        awaitBid(a);
        bids(a).getChildAt(2).performClick();
        playOut(a);
        assertEquals(asList("Points des plis", "162", "0"), row(a, "Points des plis"));
        assertEquals(asList("Belote", "20", "0"), row(a, "Belote"));
        assertEquals(asList("Capot", "250", "0"), row(a, "Capot"));
        // 162 in tricks + 20 belote + 250 capot + the 80 contract gives 512.
        assertEquals(asList("Marque", "512", "0"), row(a, "Marque"));
        // The human's own points: 103 in tricks and the belote once.
        assertEquals("123", prefs().getString("prefStatPointJoueur0", null));

        // Player 1 takes clubs at 80, the human coinches: the contract falls, the mark doubles,
        // and 1000 + 524 wins the manche.
        prefs().edit().putInt("intTotalMancheNous", 1000).putInt("numPlayerChooseEdit", 1).commit();
        a = start(coinche(PlayActivityTest.COINCHED));
        awaitBid(a);
        coincheBar(a).getChildAt(3).performClick();
        playOut(a);
        assertEquals(asList("Ancien score", "1000", "0"), row(a, "Ancien score"));
        assertEquals(asList("Points des plis", "96", "66"), row(a, "Points des plis"));
        assertEquals(asList("Contrat 80", "", "Chute (J1)"), row(a, "Contrat 80"));
        assertEquals(asList("Marque", "262", "0"), row(a, "Marque"));
        // The coinche doubles the mark: 262 × 2 = 524.
        assertEquals(asList("Marque après la coinche", "524", "0"), row(a, "Marque après la coinche"));
        assertEquals(asList("Manches", "1 BRAVO !!!", "0"), row(a, "Manches"));
        // A won manche adds one to intNbMancheNous and sets the running total back to 0.
        assertEquals(0, prefs().getInt("intTotalMancheNous", -1));
        assertEquals(1, prefs().getInt("intNbMancheNous", -1));
    }
}
