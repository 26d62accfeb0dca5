/*
 * Robolectric checks of the main menu: each case builds a fresh menu, clicks its views or presses
 * back, then reads the shadows of the activity, the alarm manager, the toasts and the main looper.
 * From these it sees which screen was started, whether the menu finished, and what the moving
 * clock does to a pending quit.
 */
package com.quanebex.belote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so the views and the alarm set up at start exist
     * before any assertion.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startSetsBackgroundAndArmsWeeklyAlarm() {
        MainActivity activity = start();
        assertNotNull(((RelativeLayout) activity.findViewById(R.id.rl)).getBackground());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Matches on the repeat interval alone, seven times INTERVAL_DAY, so the alarm's trigger
        // time and target are not tested.
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream()
                .anyMatch(alarm -> alarm.interval == AlarmManager.INTERVAL_DAY * 7));
        assertEquals("BELOTE", ((android.widget.TextView) activity.findViewById(R.id.start)).getText().toString());
    }

    @Test
    public void eachEntryStartsItsScreen() {
        // Paired by index with the screens below: the logo opens the solitaire, the BELOTE title
        // the game, and so on.
        int[] entries = {R.id.logo, R.id.start, R.id.param, R.id.regle, R.id.stats, R.id.classement};
        Class<?>[] screens = {SolitaireActivity.class, PlayActivity.class, ParamActivity.class,
                RegleActivity.class, StatsActivity.class, RankActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // A new menu on each pass, because every click is expected to finish the menu it was
            // made on.
            MainActivity activity = start();
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsQuits() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Quitter"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        MainActivity late = start();
        late.onBackPressed();
        // Moves the main looper's clock four seconds, so the first press no longer counts when the
        // second one comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        late.onBackPressed();
        assertFalse(late.isFinishing());
    }
}
