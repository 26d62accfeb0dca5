/*
 * Drives the Belote screen through the Game helpers with fixed decks sent as the "cards" extra, so
 * every hand, bid and trick is known ahead. Classic decks are listed in dealing order; coinche
 * decks are built from four hands by Game.coinche. Preferences written before start choose coinche
 * or classic, announces, and the seat stored as numPlayerChooseEdit. The looper clock is advanced
 * for the game's delays, and results are read from the bid bars, the hand and the score table's
 * rows.
 */
package com.quanebex.belote;

import static com.quanebex.belote.Game.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.widget.ShareButton;
import com.google.android.gms.appinvite.AppInviteInvitation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/** The Belote screen as the main menu's title starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PlayActivityTest {

    /** Classic: the human holds 9, 10, J, A of clubs and 9 of diamonds; nobody else can take. */
    static final Integer[] NO_TAKE = {2, 3, 4, 0, 1, 5, 9, 13, 14, 21, 22, 24, 7, 10, 6, 8, 16, 17, 25, 29,
            30, 11, 12, 15, 18, 19, 20, 23, 26, 27, 28, 31};
    /** Classic: the turned-up jack of clubs lets player 1, holding the 9, take clubs. */
    static final Integer[] CLASSIC = {31, 23, 15, 2, 8, 16, 9, 17, 26, 1, 10, 21, 7, 3, 24, 25, 5, 13, 29, 6,
            4, 0, 11, 12, 14, 18, 19, 20, 22, 27, 28, 30};

    /**
     * The human is dealt deck positions 0 to 2 and 12 to 13, hence 2, 3, 4, 7, 10; position 20,
     * card 30 (king of spades), is turned up.
     */
    @Test
    public void dealsThenBidsOverTwoRoundsAndRedealsAfterEightPasses() {
        PlayActivity a = start(NO_TAKE);
        assertEquals(asList(2, 3, 4, 7, 10), hand(a));
        assertNotNull(a.iCentre.getDrawable());
        awaitBid(a);
        // Round one offers only the turned-up suit, 30 / 8 = 3, or pass; round two offers every
        // choice.
        assertEquals(asList(3, 6), shown(bids(a)));
        bids(a).getChildAt(6).performClick();
        awaitBid(a);
        assertEquals(asList(0, 1, 2, 3, 4, 5, 6), shown(bids(a)));
        for (int seat : new int[]{R.id.joueur1, R.id.joueur2, R.id.joueur3}) { // all three have spoken
            assertEquals(255, ((ImageView) a.findViewById(seat)).getImageAlpha());
        }
        bids(a).getChildAt(6).performClick();
        // Five seconds for the others' last passes, then two more before the redeal starts.
        idle(5000);
        assertEquals(a.getString(R.string.Tant_Pis), title(a));
        idle(2000);
        Intent redeal = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), redeal.getComponent().getClassName());
        // A redeal sends no deck, so the new game deals at random.
        assertNull(redeal.getSerializableExtra("cards"));
        assertTrue(a.isFinishing());

        // Round two again: no trump lets the others bid on, all trump ends the bidding at once;
        // then the taker gets the turned-up card and three more.
        for (int choice : new int[]{4, 5}) {
            a = start(NO_TAKE);
            awaitBid(a);
            bids(a).getChildAt(6).performClick();
            awaitBid(a);
            bids(a).getChildAt(choice).performClick();
            // No trump leaves the human at 5 cards while the others may still bid; all trump
            // completes the hand at once.
            assertEquals(choice == 4 ? 5 : 8, hand(a).size());
            idle(5000);
            assertEquals(8, hand(a).size());
            // The five cards plus the turned-up 30 and the next two in the deck, 11 and 12, make
            // eight.
            assertTrue(hand(a).containsAll(asList(30, 11, 12)));
        }
    }

    /** Coinche: player 1 takes clubs (jack and 9), 2 and 3 pass; the human can coinche. */
    static final int[][] COINCHED = {{23, 19, 20, 15, 11, 31, 27, 3}, {4, 2, 0, 8, 9, 16, 17, 24},
            {1, 5, 6, 7, 10, 13, 14, 28}, {12, 18, 21, 22, 25, 26, 29, 30}};
    /** Coinche: nobody can take before the human; player 1 holds A, K, Q of spades. */
    static final int[][] TIERCE = {{20, 18, 23, 16, 21, 15, 0, 1}, {31, 30, 29, 4, 6, 8, 10, 14},
            {2, 3, 5, 9, 11, 13, 25, 28}, {7, 12, 17, 19, 22, 24, 26, 27}};

    @Test
    public void coincheBidsRaiseUpToCapotTakeAndCoinche() {
        // Coinche mode, and the seat 1 stored as numPlayerChooseEdit, must be committed before
        // start reads them.
        prefs().edit().putBoolean("prefIsCoinche", true).putInt("numPlayerChooseEdit", 1).commit();
        PlayActivity a = start(coinche(COINCHED));
        assertEquals(8, hand(a).size());
        awaitBid(a);
        ViewGroup bar = coincheBar(a);
        TextView contract = (TextView) bar.getChildAt(2);
        // Player 1 has already taken, so the human's lowest contract starts above it, at 90.
        assertEquals("90", contract.getText().toString());
        assertEquals(View.VISIBLE, bar.getChildAt(3).getVisibility());
        // From 90, six clicks reach 150 and the seventh CAPOT; the eighth leaves CAPOT, which
        // shows that the top is clamped.
        for (int i = 0; i < 8; i++) bar.getChildAt(1).performClick();
        assertEquals("CAPOT", contract.getText().toString());
        bar.getChildAt(0).performClick();
        assertEquals("150", contract.getText().toString());
        // 150 back to 90 needs six clicks; the two extra show that 90 is the floor.
        for (int i = 0; i < 8; i++) bar.getChildAt(0).performClick();
        assertEquals("90", contract.getText().toString());
        bar.getChildAt(3).performClick();
        assertEquals(View.GONE, bids(a).getVisibility());

        a = start(coinche(TIERCE));
        awaitBid(a);
        bar = coincheBar(a);
        // Nobody has taken yet, so there is nothing to coinche and the button stays gone.
        assertEquals(View.GONE, bar.getChildAt(3).getVisibility());
        bar.getChildAt(1).performClick();
        bids(a).getChildAt(2).performClick();
        // One plus from the opening 80 gives 90, which the title shows after the hearts bid.
        assertTrue(title(a).endsWith(" 90"));
        idle(5000);
        assertEquals(View.GONE, bids(a).getVisibility());
        assertTrue(awaitTurn(a));
    }

    @Test
    public void playsTricksWithAnnouncesAndTheLastTrick() {
        // Announces are on here, so the tierce is scored and shown in the overlay.
        prefs().edit().putBoolean("prefIsCoinche", true).putInt("numPlayerChooseEdit", 1)
                .putBoolean("prefIsAnnonce", true).commit();
        PlayActivity a = start(coinche(TIERCE));
        awaitBid(a);
        bids(a).getChildAt(2).performClick();
        // Player 1 leads the ace of spades, 2 and 3 follow; the human has no spade: trump.
        assertTrue(awaitTurn(a));
        // Hearts are trumps: cards 16 to 23 are 7 to A of hearts, and the hand lists them J, 9, A,
        // Q, 7 before clubs 8, 7 and the ace of diamonds.
        assertEquals(asList(20, 18, 23, 21, 16, 1, 0, 15), hand(a));
        // Only lifted cards can be played: with no spade to follow, all five trumps are offered.
        assertEquals(asList(20, 18, 23, 21, 16), lifted(a));
        // The ace of diamonds is refused, so it stays in the hand.
        assertFalse(tap(a, 15));
        assertTrue(tap(a, 20));
        assertTrue(awaitTurn(a));
        assertTrue(tap(a, 18));
        idle(600);
        View overlay = a.findViewById(R.id.dernierPli);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Player 1's A, K, Q of spades (31, 30, 29) make the tierce, worth 20.
        assertNotNull(find(overlay, a.getString(R.string.Joueur_Annonce_tierce, 1)));
        assertNotNull(find(overlay, "+20 "));
        find(overlay, a.getString(R.string.FERMER)).performClick();
        assertTrue(awaitTurn(a));
        // Tapping the " ? " help opens the overlay on the last trick.
        find(a.findViewById(R.id.rl), " ? ").performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(find(overlay, a.getString(R.string.Dernier_Pli)));
        find(overlay, a.getString(R.string.FERMER)).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        playOut(a);
        // The tierce goes to the second column, player 1's side.
        assertEquals(asList("Annonces", "0", "20"), row(a, a.getString(R.string.Annonce)));
        List<String> points = row(a, a.getString(R.string.Points_des_plis));
        // The two sides share 152 card points plus 10 for the last trick.
        assertEquals(162, Integer.parseInt(points.get(1)) + Integer.parseInt(points.get(2)));
        assertEquals(8, countTricks(a));

        // The human takes spades holding Q, K, A; player 1 holds Q, K, A of hearts: the tie goes
        // to the trump sequence.
        a = start(coinche(TRUMP_TIE));
        awaitBid(a);
        bids(a).getChildAt(3).performClick();
        playOut(a);
        // Both sides hold a tierce; only the human's spade one scores, so 20 moves to the first
        // column.
        assertEquals(asList("Annonces", "20", "0"), row(a, a.getString(R.string.Annonce)));
    }

    static final int[][] TRUMP_TIE = {{31, 30, 29, 27, 26, 24, 4, 12}, {23, 22, 21, 1, 9, 11, 3, 16},
            {20, 7, 0, 5, 10, 13, 17, 25}, {28, 15, 2, 6, 8, 14, 18, 19}};

    /**
     * Counts the "Pli n" rows from 1 up to the first one missing.
     */
    static int countTricks(PlayActivity a) {
        int n = 0;
        while (row(a, "Pli " + (n + 1)) != null) n++;
        return n;
    }

    /**
     * Plays the CLASSIC deal with the human passing in both rounds, so player 1 keeps the
     * contract.
     */
    static PlayActivity playClassicDeal() {
        PlayActivity a = start(CLASSIC);
        awaitBid(a);
        bids(a).getChildAt(6).performClick();
        awaitBid(a);
        // Turned up is card 4, the jack of clubs; in round two clubs, choice 0, is no longer
        // offered.
        assertEquals(asList(1, 2, 3, 4, 5, 6), shown(bids(a)));
        bids(a).getChildAt(6).performClick();
        playOut(a);
        return a;
    }

    @Test
    public void classicDealEndsOnTheScoreTableThenReplaysOrDealsAgain() {
        PlayActivity a = playClassicDeal();
        // Player 1's clubs fall (62 to 100): the defenders mark all 162.
        assertEquals(asList("Contrat", "", "Chute (J1)"), row(a, "Contrat"));
        // A fallen contract gives the defending side all 162.
        assertEquals(asList("Marque", "162", "0"), row(a, "Marque"));
        List<String> total = row(a, "Total");
        // The shown totals are also what the game saves for the next deal.
        assertEquals(Integer.parseInt(total.get(1)), prefs().getInt("intTotalMancheNous", -1));
        assertEquals(Integer.parseInt(total.get(2)), prefs().getInt("intTotalMancheEux", -1));
        assertEquals("1", prefs().getString("prefStatJoueurPris", null));
        // Finishing the deal moves the stored seat on to 1, and Jouer2's new deal opens on it.
        assertEquals(1, prefs().getInt("numPlayerChooseEdit", -1));
        // The statistics screen shows the deal just played in a column of its own.
        ViewGroup stats = org.robolectric.Robolectric.buildActivity(StatsActivity.class).setup().get().findViewById(R.id.tableParam);
        assertEquals("1", ((TextView) stats.getChildAt(1)).getText().toString().split("\n")[1]);

        find(a.findViewById(R.id.tableScore), a.getString(R.string.Jouer2)).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNull(next.getSerializableExtra("cards"));
        // Jouer2 starts a fresh random deal, with no deck passed.
        assertEquals(a.getString(R.string.Nouvelle_donne_Joueur, 1), title(next(next)));

        find(a.findViewById(R.id.tableScore), a.getString(R.string.Rejouer_la_donne)).performClick();
        // Replaying passes the same deck back as a list, and restores the saved total and seat to
        // 0.
        assertEquals(asList(CLASSIC), shadowOf(a).getNextStartedActivity().getSerializableExtra("cards"));
        assertEquals(0, prefs().getInt("intTotalMancheNous", -1));
        assertEquals(0, prefs().getInt("numPlayerChooseEdit", -1));
    }

    @Test
    public void sharesTheDealInvitesFriendsAndGoesBack() throws Exception {
        PlayActivity a = playClassicDeal();
        find(a.findViewById(R.id.tableScore), a.getString(R.string.Envoyer_cette_partie)).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The picture is shared through the app's own content URI for the file written under
        // files/images.
        assertEquals(Uri.parse("content://com.quanebex.belote/images/belote.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        try (FileInputStream jpeg = new FileInputStream(new File(a.getFilesDir(), "images/belote.jpg"))) {
            // A JPEG starts with the bytes FF D8.
            assertEquals(0xFF, jpeg.read());
            assertEquals(0xD8, jpeg.read());
        }

        find(a.findViewById(R.id.tableScore), a.getString(R.string.Inviter_cos_amis)).performClick();
        assertEquals(AppInviteInvitation.ACTION_INVITE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        ShareButton facebook = a.findViewById(R.id.fb_share_button);
        // The Facebook button sits two levels below the score table.
        assertEquals(R.id.tableScore, ((View) facebook.getParent().getParent()).getId());
        assertNotNull(facebook.getShareContent().getContentUrl());

        a.findViewById(R.id.p000).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // The flower banner (no text, one deal in five) stops swapping its picture once the
        // screen has finished.
        for (int i = 0; i < 60 && ((TextView) a.findViewById(R.id.partager)).length() > 0; i++) {
            // Resetting the seat to 0 keeps player 1 taking, so each replay plays the same deal
            // until the banner shows no text.
            prefs().edit().putInt("numPlayerChooseEdit", 0).commit();
            a = playClassicDeal();
        }
        a.onBackPressed();
        View banner = a.findViewById(R.id.partager);
        Drawable shown = banner.getBackground();
        // Ten seconds would be enough for a swap if the banner still changed its picture after
        // back finished the screen.
        idle(10000);
        assertSame(shown, banner.getBackground());
    }
}
