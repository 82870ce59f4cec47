/*
 * Tests the stage grid after a first start; grid() takes the Problem 1 intent the first run
 * starts, so each test begins with an empty queue. Game results are fed in with receiveResult and
 * gameResult, the level-complete screen is opened with openNext and handed back with returnTo, and
 * each step's started activity is read from the grid's queue. Covered are taps on locked and open
 * stages, the menu music tied to pause, Next moving on to the following problem except after the
 * last one, the all-open complete grid, and Play Again reopening a solved problem with its
 * screenshot.
 */
package com.zalratra.braintwister.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratra.braintwister.AppTest;
import com.zalratra.braintwister.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class StageSelectionActivityTest extends AppTest {

    private static StageSelectionActivity grid() {
        StageSelectionActivity grid = (StageSelectionActivity) startApp();
        // The first run opens Problem 1 at once; the player comes back from it.
        shadowOf(grid).getNextStartedActivityForResult();
        return grid;
    }

    private static Intent gameResult(int stageNo) {
        return new Intent().putExtra(GameActivity.RESULT_STAGE_NO, stageNo);
    }

    @Test
    public void gridOpensOnlyOpenProblemsAndPlaysTheMenuMusic() throws Exception {
        StageSelectionActivity grid = grid();
        GridView stages = grid.findViewById(R.id.gvStages);
        assertEquals(45, stages.getAdapter().getCount());
        assertEquals("1", ((TextView) stages.getChildAt(0).findViewById(R.id.tvStageNo)).getText().toString());
        assertEquals(View.GONE, stages.getChildAt(0).findViewById(R.id.ivLocked).getVisibility());
        assertEquals(View.VISIBLE, stages.getChildAt(1).findViewById(R.id.ivLocked).getVisibility());
        assertTrue(player("sndMainMenuBg").isPlaying());

        // Index 1 is still locked, so the tap starts nothing.
        tapItem(stages, 1);
        assertNull(shadowOf(grid).getNextStartedActivityForResult());

        tapItem(stages, 0);
        ShadowActivity.IntentForResult game = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(0, game.intent.getIntExtra(GameActivity.EXTRA_STAGE_NO, -1));
        // Pausing the grid releases the menu music, so no player of that name is left.
        controller(grid).pause();
        assertNull(player("sndMainMenuBg"));

        // Completing stage 0 and unlocking stage 1 show after resume: stage 1's lock goes, and a
        // tap on the completed stage opens Play Again instead of the game.
        grid.getConfig().setStageComplete(0);
        grid.getStages().get(1).unlock();
        controller(grid).resume();
        idle(500);
        assertEquals(View.GONE, stages.getChildAt(1).findViewById(R.id.ivLocked).getVisibility());
        tapItem(stages, 0);
        assertEquals(PlayAgainActivity.class.getName(), shadowOf(grid).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void levelCompleteSaysSoAndNextOpensTheNextProblem() throws Exception {
        StageSelectionActivity grid = grid();
        shadowOf(grid).receiveResult(new Intent(grid, GameActivity.class), Activity.RESULT_OK, gameResult(3));
        ShadowActivity.IntentForResult complete = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(300, complete.requestCode);
        Activity screen = open(complete.intent);
        // The message counts from 1, so a result for stage 3 reads Problem 4, and Next then opens
        // the game at index 4.
        assertEquals("Problem 4 is complete!", ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(player("sndComplete").isPlaying());

        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(screen.isFinishing());
        returnTo(grid, screen);
        ShadowActivity.IntentForResult next = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(GameActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(4, next.intent.getIntExtra(GameActivity.EXTRA_STAGE_NO, -1));

        // Index 44 is the last stage, so Next there starts nothing.
        shadowOf(grid).receiveResult(new Intent(grid, GameActivity.class), Activity.RESULT_OK, gameResult(44));
        screen = openNext(grid);
        screen.findViewById(R.id.btnNext).performClick();
        returnTo(grid, screen);
        assertNull(shadowOf(grid).getNextStartedActivityForResult());

        shadowOf(grid).receiveResult(new Intent(grid, GameActivity.class), Activity.RESULT_OK, gameResult(2));
        screen = openNext(grid);
        // Back from the complete screen starts nothing and releases the complete sound.
        screen.onBackPressed();
        returnTo(grid, screen);
        assertNull(shadowOf(grid).getNextStartedActivityForResult());
        assertNull(player("sndComplete"));
    }

    @Test
    public void levelCompleteShowsEveryProblemWithoutLocksOrTaps() {
        StageSelectionActivity grid = grid();
        shadowOf(grid).receiveResult(new Intent(grid, GameActivity.class), Activity.RESULT_OK, gameResult(0));
        GridView stages = openNext(grid).findViewById(R.id.gvStages);
        assertEquals(45, stages.getAdapter().getCount());
        for (int i = 0; i < stages.getChildCount(); i++) {
            assertEquals("" + (i + 1), ((TextView) stages.getChildAt(i).findViewById(R.id.tvStageNo)).getText().toString());
            assertEquals(View.GONE, stages.getChildAt(i).findViewById(R.id.ivLocked).getVisibility());
            // Every item on this screen shows without a lock but is disabled, so taps do nothing.
            assertFalse(stages.getAdapter().isEnabled(i));
        }
        // Guards the loop above, which with fewer than two children would check next to nothing.
        assertTrue(stages.getChildCount() > 1);
    }

    @Test
    public void playAgainShowsTheScreenshotAndReopensTheGame() {
        StageSelectionActivity grid = grid();
        Bitmap solved = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        solved.eraseColor(Color.RED);
        // A 40 by 30 red bitmap is saved as stage 2's screenshot, so its width can be read back
        // from the Play Again image.
        grid.saveScreenShot(solved, 2);
        grid.getConfig().setStageComplete(2);
        grid.getStages().get(2).unlock();
        controller(grid).resume();
        idle(500);
        tapItem(grid.findViewById(R.id.gvStages), 2);
        Activity playAgain = openNext(grid);
        ImageView screenShot = playAgain.findViewById(R.id.ivScreenShot);
        waitFor(() -> screenShot.getDrawable() != null);
        assertNotNull(screenShot.getDrawable());
        assertEquals(40, screenShot.getDrawable().getIntrinsicWidth());

        playAgain.findViewById(R.id.btnPlayAgain).performClick();
        // Play Again clears stage 2's completion before returning, and the grid then opens the
        // game at index 2.
        assertFalse(grid.getConfig().isStageCompleted(2));
        returnTo(grid, playAgain);
        ShadowActivity.IntentForResult game = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(2, game.intent.getIntExtra(GameActivity.EXTRA_STAGE_NO, -1));
    }
}
