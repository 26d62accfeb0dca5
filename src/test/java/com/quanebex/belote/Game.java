package com.quanebex.belote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the Belote screen as a player does: started from the main menu's title, taps on the bid
 * bars and the hand, the clock advanced for the game's delays. Cards are suit * 8 + rank, the
 * ranks 7, 8, 9, 10, J, Q, K, A; suits clubs, diamonds, hearts, spades.
 */
final class Game {

    /**
     * The preferences file MainActivity reads. Tests commit options here before start() and read
     * totals back after a deal.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Robolectric keeps the main looper paused. This moves its clock by ms and runs everything
     * posted within that time; later posts stay queued.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The game as the title "BELOTE" starts it, handed the deck when one is given. */
    static PlayActivity start(Integer... deck) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        // The intent the title would start. It is taken from the shadow's queue, so each start()
        // reads only its own.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With no deck the intent is left as the title sends it. The game reads the deck only from
        // the "cards" extra.
        if (deck.length > 0) intent.putExtra("cards", new ArrayList<>(Arrays.asList(deck)));
        return next(intent);
    }

    static PlayActivity next(Intent intent) {
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    /** A coinche deck from the four hands of eight, dealt 3, 2 then 3 cards a seat. */
    static Integer[] coinche(int[]... hands) {
        // Exactly four hands of eight are expected. Fewer leave null entries, and a shorter hand
        // throws.
        Integer[] deck = new Integer[32];
        int k = 0;
        // Each part is {first index, count}. Example: deck[0..2] are hand 0's first three,
        // deck[3..5] hand 1's, and deck[12..13] hand 0's next two.
        for (int[] part : new int[][]{{0, 3}, {3, 2}, {5, 3}})
            for (int[] hand : hands)
                for (int i = 0; i < part[1]; i++) deck[k++] = hand[part[0] + i];
        return deck;
    }

    /** The bid bar: suits 0 to 3, 4 no trump, 5 all trump, 6 pass. */
    static ViewGroup bids(Activity a) {
        return a.findViewById(999);
    }

    /** The coinche bar: minus, plus, the contract, COINCHE. */
    static ViewGroup coincheBar(Activity a) {
        return a.findViewById(9999);
    }

    /**
     * Indices of the visible children, so a test can compare them with the bar positions listed
     * above.
     */
    static List<Integer> shown(ViewGroup bar) {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(i);
        return shown;
    }

    /** Waits until the human is asked to bid. */
    static void awaitBid(Activity a) {
        String ask = a.getString(R.string.envie_de_prendre, "VOUS");
        // Gives up after 300 steps of 100 ms (30 s of game clock) without failing. The caller's
        // next assertion catches a bid that never came.
        for (int i = 0; i < 300 && !ask.equals(title(a)); i++) idle(100);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    /** The human's cards still in hand. */
    static List<Integer> hand(Activity a) {
        return cards(a, false);
    }

    /** The cards lifted as the only playable ones. */
    static List<Integer> lifted(Activity a) {
        return cards(a, true);
    }

    private static List<Integer> cards(Activity a, boolean lifted) {
        List<Integer> cards = new ArrayList<>();
        // p02 holds the human's cards, each tagged with its card number. A played card stays as a
        // hidden view, so visibility is checked.
        ViewGroup hand = a.findViewById(R.id.p02);
        for (int i = 0; i < hand.getChildCount(); i++) {
            View card = hand.getChildAt(i);
            // A card counts as lifted while an animation is set on it.
            if (card.getVisibility() == View.VISIBLE && card.getTag() != null && (!lifted || card.getAnimation() != null))
                cards.add((Integer) card.getTag());
        }
        return cards;
    }

    /** Taps a card of the hand; true when the game played it. */
    static boolean tap(Activity a, int card) {
        ViewGroup hand = a.findViewById(R.id.p02);
        for (int i = 0; i < hand.getChildCount(); i++) {
            View view = hand.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE && Integer.valueOf(card).equals(view.getTag())) {
                view.performClick();
                // The game hides a card it plays. A refused tap leaves it visible, so this returns
                // false.
                return view.getVisibility() != View.VISIBLE;
            }
        }
        return false;
    }

    /** Waits for the human's turn to play, shown by the " ? " help; false once the deal is over. */
    static boolean awaitTurn(Activity a) {
        for (int i = 0; i < 300; i++) {
            // Checked before the help so that the end of the deal returns false instead of waiting
            // out the 30 s.
            if (ended(a)) return false;
            TextView help = find(a.findViewById(R.id.rl), " ? ");
            if (help != null) return true;
            idle(100);
        }
        throw new AssertionError("the human is never asked to play");
    }

    static boolean ended(Activity a) {
        return a.findViewById(R.id.pScore).getVisibility() == View.VISIBLE;
    }

    /** Plays the deal out, the human taking the first playable card, closing any overlay. */
    static void playOut(Activity a) {
        // Capped at 3000 steps of 100 ms. The last-trick overlay is closed before any tap is
        // tried.
        for (int i = 0; i < 3000 && !ended(a); i++) {
            View overlay = a.findViewById(R.id.dernierPli);
            if (overlay.getVisibility() == View.VISIBLE) {
                find(overlay, a.getString(R.string.FERMER)).performClick();
            } else if (find(a.findViewById(R.id.rl), " ? ") != null) {
                boolean played = false;
                // Tries the hand in order. tap() refuses unplayable cards, so the first card it
                // accepts is the one played.
                for (int card : hand(a)) if (played = tap(a, card)) break;
                if (!played) throw new AssertionError("no card of " + hand(a) + " is playable");
            }
            idle(100);
        }
        // Runs what the end of the deal posts within a further 1.1 s before callers read the score
        // table.
        idle(1100);
    }

    /** A shown TextView with that text under root, or null. */
    static TextView find(View root, String text) {
        // A hidden subtree is skipped whole, so hidden text counts as absent. The search is
        // depth-first and returns the first match in child order.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The texts of the score table's row starting with label ("" for a picture). */
    static List<String> row(Activity a, String label) {
        TableLayout table = a.findViewById(R.id.tableScore);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            List<String> texts = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                // Texts are trimmed, and cells that are not TextViews read as "". The first row
                // whose first cell matches is returned, or null if none does.
                texts.add(cell instanceof TextView ? ((TextView) cell).getText().toString().trim() : "");
            }
            if (texts.get(0).equals(label)) return texts;
        }
        return null;
    }
}
