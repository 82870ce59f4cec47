/*
 * Checks app start-up end to end. The Application loads 45 stages, and the launcher activity is
 * the stage grid, which at once starts the splash for a result. The splash finishes with RESULT_OK
 * after its timed wait, or after a tap if the ad never answers. Further tests cover a splash
 * recreated mid-wait and the first-run jump to Problem 1, which stops once the tutorial is
 * finished. The last test reads saved progress back after newProcess and a fresh onCreate.
 */
package com.zalratra.braintwister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalratra.braintwister.activity.GameActivity;
import com.zalratra.braintwister.activity.SplashScreenActivity;
import com.zalratra.braintwister.activity.StageSelectionActivity;
import com.zalratra.braintwister.app.BrainTwisterApplication;
import com.zalratra.braintwister.classes.CConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheSplashFirst() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrainTwisterApplication);
        assertEquals(45, BrainTwisterApplication.getInstance().getStages().size());
        Activity grid = open(launchIntent());
        assertTrue(grid instanceof StageSelectionActivity);
        // The grid starts the splash for a result rather than the splash being the launcher
        // itself.
        ShadowActivity.IntentForResult splash = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(SplashScreenActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(9901, splash.requestCode);
    }

    @Test
    public void splashShowsVersionAndStudioThenLeavesWhenTheAdAnswers() {
        Activity splash = open(shadowOf(open(launchIntent())).getNextStartedActivityForResult().intent);
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.topPanel)).getText().toString());
        TextView company = splash.findViewById(R.id.text2);
        assertEquals("Sample Studio", company.getText().toString());
        assertEquals(View.VISIBLE, company.getVisibility());
        // The studio name is drawn in a typeface of its own, not the default one.
        assertNotEquals(Typeface.DEFAULT, company.getTypeface());
        // At 2 s the splash is still up; by 4 s, with the ad answering, it has finished and handed
        // back RESULT_OK.
        idle(2000);
        assertFalse(splash.isFinishing());
        idle(2000);
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void splashWaitingForTheAdOffersATapAfterTenSeconds() {
        SplashScreenActivity splash = (SplashScreenActivity) open(shadowOf(open(launchIntent())).getNextStartedActivityForResult().intent);
        idle(2600);
        // The ad was asked for at 3 s and its server never answers.
        splash.getInterstitial().setAdListener(null);
        // Counted from the start, 2.6 + 9 = 11.6 s is before the point ten seconds past the 3 s
        // request, and 13.1 s is after it, so the prompt must appear only in between.
        idle(9000);
        TextView status = splash.findViewById(R.id.textView3);
        assertNotEquals("Tap screen to start", status.getText().toString());
        idle(1500);
        assertEquals("Tap screen to start", status.getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.llShapeButtonContainer).getVisibility());
        // Back is ignored while the prompt waits; only a touch ends the splash, again with
        // RESULT_OK.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        long time = SystemClock.uptimeMillis();
        splash.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void splashTurnedBeforeTheAdIsAskedForCarriesOn() {
        Activity splash = open(shadowOf(open(launchIntent())).getNextStartedActivityForResult().intent);
        // Recreating the splash before the ad is asked for must not lose its wait: the new
        // instance still finishes by 4 s.
        splash = controller(splash).recreate().get();
        idle(4000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeadsToProblem1OnlyUntilTheTutorialIsFinished() {
        ShadowActivity.IntentForResult game = shadowOf(startApp()).getNextStartedActivityForResult();
        assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
        // On a first run the game is opened at stage index 0, which is Problem 1.
        assertEquals(0, game.intent.getIntExtra(GameActivity.EXTRA_STAGE_NO, -1));

        BrainTwisterApplication.getInstance().getConfig(RuntimeEnvironment.getApplication()).setTutorialFinished();
        // Once the tutorial is finished, a restart leaves the grid starting nothing.
        assertNull(shadowOf(startApp()).getNextStartedActivityForResult());
    }

    @Test
    public void progressIsKeptWhenTheAppStartsAgain() throws Exception {
        CConfiguration config = BrainTwisterApplication.getInstance().getConfig(RuntimeEnvironment.getApplication());
        config.setTutorialFinished();
        config.setStageComplete(0);
        config.unlockStage(1);
        // newProcess followed by onCreate loads state again as a relaunch would, so each value
        // below must come back from what was saved.
        newProcess();
        BrainTwisterApplication.getInstance().onCreate();

        config = BrainTwisterApplication.getInstance().getConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.isTutorialFinished());
        assertTrue(config.isStageCompleted(0));
        // Stage 1 was unlocked before the restart and stays open; stage 2 was never touched and
        // stays locked.
        assertFalse(BrainTwisterApplication.getInstance().getStages().get(1).isLocked());
        assertTrue(BrainTwisterApplication.getInstance().getStages().get(2).isLocked());
    }
}
