/*
 * Tests the perfect-puzzle reward screen. The start helper stores perfect_level_count and then
 * builds the activity, so the screen reads that count when it is created. Rewards whose border is
 * within the count can be claimed once each; claiming sets a reward flag and opens a package,
 * trophy, challenge or present, while unreached rewards only explain their border in a dialog. The
 * cell helper reaches a reward by list id, row and column, and dialog texts are read from the
 * latest dialog.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardActivity2Test {
    private RowPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        prefs = RowPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Assigned directly instead of bound, so manager calls made by the activity find a
        // service.
        PuzzleManager.getInstance(RuntimeEnvironment.getApplication()).musicService =
                Robolectric.setupService(MusicService.class);
    }

    private RewardActivity2 start(int perfectCount) {
        prefs.putInt("perfect_level_count", perfectCount);
        prefs.save();
        return Robolectric.buildActivity(RewardActivity2.class).setup().get();
    }

    private View cell(RewardActivity2 a, int list, int row, int column) {
        // Each list is a ViewGroup of row ViewGroups; the column picks a child within the row.
        return ((ViewGroup) ((ViewGroup) a.findViewById(list)).getChildAt(row)).getChildAt(column);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.info_dialog_text);
    }

    @Test
    public void reachedRewardsAreClaimedOnceAndOpenWhatTheyPromise() {
        RewardActivity2 a = start(120);
        // The first start shows a welcome dialog; closing it stores welcome_reward_text as 1.
        assertTrue(dialogText().startsWith("Every puzzle you solve perfectly"));
        ShadowDialog.getLatestDialog().findViewById(R.id.info_dialog_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, prefs.getInt("welcome_reward_text", 0));
        assertEquals("Perfect puzzles: 120", text(a.getWindow().getDecorView(), R.id.reward_player));
        // A count of 120 lies below the next border, 150.
        assertEquals("Next reward at 150 perfect puzzles", text(a.getWindow().getDecorView(), R.id.reward_next));

        cell(a, R.id.rewards, 1, 0).performClick();
        assertEquals(1, prefs.getInt("reward1", 0));
        // Row 1 opens package 6 through reward_paket6_access.
        assertEquals(1, prefs.getInt("reward_paket6_access", 0));
        cell(a, R.id.rewards, 5, 0).performClick();
        assertEquals(1, prefs.getInt("reward_trophy0", 0));
        // Row 5 is a trophy, stored together with today's date in yyyy/MM/dd form.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), prefs.getString("reward_trophy0_date", ""));

        // Not reached yet: nothing is claimed.
        cell(a, R.id.rewards, 6, 0).performClick();
        assertEquals("Solve 150 puzzles perfectly to reach this reward.", dialogText());
        // An unreached reward sets no flag.
        assertEquals(0, prefs.getInt("reward6", 0));

        a.findViewById(R.id.reward_menu_button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void everyBorderIsReachableAndEachRewardOpensItsPart() {
        int levels = 0;
        // perfect_level_count counts the levels scored 3, the reward puzzles among them.
        for (Field level : R.raw.class.getFields()) {
            // Counts raw resources whose names are 17 characters long as levels.
            levels += level.getName().length() == 17 ? 1 : 0;
        }
        for (int i = 1; i <= 13; i++) {
            // Borders strictly increase from reward 0 to reward 13.
            assertTrue(RewardActivity2.getBorder(i) > RewardActivity2.getBorder(i - 1));
        }
        // The highest border is not above the number of levels, so it can be reached.
        assertTrue(RewardActivity2.getBorder(13) <= levels);
        // The menu asks an instance that never started.
        assertEquals(1000, new RewardActivity2().getBorder(13));

        // A count of 1000 reaches every reward, so rows 0 to 13 can each be claimed.
        RewardActivity2 a = start(1000);
        for (int i = 0; i <= 13; i++) {
            cell(a, R.id.rewards, i, 0).performClick();
            assertEquals(1, prefs.getInt("reward" + i, 0));
        }
        assertEquals(1, prefs.getInt("reward_challenge_time_access_hard", 0));
        assertEquals(1, prefs.getInt("paket351_access", 0));
        assertEquals(1, prefs.getInt("reward_trophy1", 0));
        assertEquals(1, prefs.getInt("reward_trophy2", 0));
        // Claiming reward 0 does not yet unwrap its present.
        assertEquals(0, prefs.getInt("golden_hints", 0));

        // A present is unwrapped once.
        cell(a, R.id.rewards, 0, 0).performClick();
        // The first click after claiming unwraps the present, which adds 5 golden hints.
        assertEquals(5, prefs.getInt("golden_hints", 0));
        assertEquals(1, prefs.getInt("present0", 0));
        cell(a, R.id.rewards, 0, 0).performClick();
        assertEquals("You have already unwrapped this present.", dialogText());
        assertEquals(5, prefs.getInt("golden_hints", 0));
        // The repeated click adds no hints and does not raise the present count.
        assertEquals(1, prefs.getInt("statistics_present_count", 0));
    }

    @Test
    public void openRewardPuzzlesStartTheGameAndLockedOnesNameTheOneBefore() {
        // Needed so that the first level of reward package 350 is open.
        PuzzleManager.getInstance(RuntimeEnvironment.getApplication()).loadPackages();
        RewardActivity2 a = start(0);
        cell(a, R.id.reward_levels, 0, 1).performClick();
        // Column 1 is reward puzzle 2, locked until puzzle 1 is solved.
        assertEquals("Solve reward puzzle 1 first.", dialogText());

        cell(a, R.id.reward_levels, 0, 0).performClick();
        Intent game = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("true", game.getStringExtra("reward_level"));
        // Starting a reward puzzle stores its package 350 and level 1 before the game opens.
        assertEquals(350, prefs.getInt("packageNumber", 0));
        assertEquals(1, prefs.getInt("levelNumber", 0));

        // Back from the game the screen shows the opened puzzle.
        PuzzleManager.getInstance(a).updateScore(3, 1, 350);
        // A score of 3 counts as perfect, so after the result the screen shows 1 perfect puzzle
        // and unlocks puzzle 2.
        shadowOf(a).receiveResult(game, Activity.RESULT_OK, null);
        assertEquals("Perfect puzzles: 1", text(a.getWindow().getDecorView(), R.id.reward_player));
        cell(a, R.id.reward_levels, 0, 1).performClick();
        assertEquals(2, prefs.getInt("levelNumber", 0));
    }
}
