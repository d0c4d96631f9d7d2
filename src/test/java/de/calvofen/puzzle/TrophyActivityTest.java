/*
 * Tests the trophy room under Robolectric. Before each test, setUp drops the app singletons, gives
 * PuzzleManager a Robolectric-built MusicService and loads the packages. Each test then writes its
 * own preferences and starts TrophyActivity. The tests compare the drawable resource behind each
 * slot with ids looked up by name, read texts from the latest dialog after a click, and watch
 * preference values change as the activity runs.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrophyActivityTest {
    private RowPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Must run before the getInstance calls below, so they don't hand back the objects left by
        // an earlier test.
        Singletons.reset();
        prefs = RowPreferences.getInstance(RuntimeEnvironment.getApplication());
        PuzzleManager manager = PuzzleManager.getInstance(RuntimeEnvironment.getApplication());
        manager.musicService = Robolectric.setupService(MusicService.class);
        manager.loadPackages();
    }

    private TrophyActivity start() {
        return Robolectric.buildActivity(TrophyActivity.class).setup().get();
    }

    private int drawable(String name) {
        // Looks the id up by name in the app's package; a name with no drawable gives 0, so the
        // assert then fails.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", "de.calvofen.puzzle");
    }

    private int shown(TrophyActivity a, int id) {
        // The shadow's getCreatedFromResId gives the resource the shown drawable was loaded from,
        // which can then be compared with drawable(...).
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String dialogText(int id) {
        // Reads from the most recently shown dialog, so it must follow the click that opened it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void trophyRoomShowsTheStatesRevealsNewTrophiesAndGoesBack() {
        // Trophy value 1 is turned into 2 after the one-second wait below, and the dates are the
        // texts the details dialog prints.
        prefs.putInt("paket2_trophy", 1);
        prefs.putInt("paket3_trophy", 2);
        prefs.putString("paket3_trophy_date", "2026/01/02");
        prefs.putInt("reward_trophy0", 1);
        prefs.putString("reward_trophy0_date", "2026/03/04");
        prefs.save();
        TrophyActivity a = start();

        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("The trophy room", dialogText(R.id.info_icon_title));
        welcome.findViewById(R.id.info_dialog_close).performClick();
        assertFalse(welcome.isShowing());
        // Closing the welcome dialog stores 1 here, the value the second test sees it set to
        // without a dialog.
        assertEquals(1, prefs.getInt("welcome_trophy_text", 0));

        // Slot numbers don't follow package numbers: slot 14 shows package 407's design, and slots
        // 13 and 20 stay hidden here.
        assertEquals(drawable("design_paket001_unsichtbar"), shown(a, R.id.trophy_1));
        assertEquals(drawable("design_paket003_sichtbar"), shown(a, R.id.trophy_3));
        assertEquals(drawable("design_paket407_unsichtbar"), shown(a, R.id.trophy_14));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.trophy_13).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.trophy_20).getVisibility());
        assertEquals(drawable("design_trophy_02_sichtbar"), shown(a, R.id.reward_trophy_0));
        assertEquals(drawable("design_trophy_01_unsichtbar"), shown(a, R.id.reward_trophy_1));

        a.findViewById(R.id.trophy_3).performClick();
        assertEquals("Awarded for 'Crossroads'", dialogText(R.id.trophy_package));
        assertEquals("Achieved on 2026/01/02", dialogText(R.id.trophy_date));

        a.findViewById(R.id.trophy_1).performClick();
        // A trophy with no stored value still opens its dialog, but with the container hidden and
        // only the text left.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.trophy_container).getVisibility());
        assertTrue(dialogText(R.id.trophy_text).contains("Starter"));

        a.findViewById(R.id.reward_trophy_0).performClick();
        assertEquals("Puzzle Apprentice", dialogText(R.id.trophy_title));
        assertEquals("Achieved on 2026/03/04", dialogText(R.id.trophy_date));
        // reward_trophy2 has no stored value; its dialog still gives the requirement text.
        a.findViewById(R.id.reward_trophy_2).performClick();
        assertTrue(dialogText(R.id.trophy_text).contains("1000 Puzzles"));

        // A newly earned trophy is stored as earned after a second and then opens its details.
        assertEquals(1, prefs.getInt("paket2_trophy", 0));
        // Advances the main looper clock by 1000 ms, running the delayed task that stores 2;
        // without it the value stays 1 and trophy 2 would not show its container.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, prefs.getInt("paket2_trophy", 0));
        a.findViewById(R.id.trophy_2).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.trophy_container).getVisibility());

        a.findViewById(R.id.trophy_menu_button).performClick();
        // The menu button finishes this activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void bonusTrophyTakesSlot13OnceOpenedAndANewTrophyClearsTheMenuMarkSilently() {
        prefs.putInt("paket351_access", 1);
        prefs.putInt("welcome_trophy_text", 2);
        prefs.save();
        TrophyActivity a = start();
        // With welcome_trophy_text at 2, no welcome dialog is shown, yet the value is still set
        // back to 1.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, prefs.getInt("welcome_trophy_text", 0));
        // An opened package 351 fills slot 13, which the first test shows as invisible.
        assertEquals(drawable("design_paket351_unsichtbar"), shown(a, R.id.trophy_13));
    }
}
