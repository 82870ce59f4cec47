/*
 * Checks, under Robolectric through AppTest, how the grid activity's MobileAdsManager and
 * interstitial react to InterstitialAd.setFillForTests, a static flag that decides whether each
 * later load succeeds. A shared listener appends event names to one list, so one toString
 * comparison checks both which callbacks ran and their order. Loads resolve 500 ms after they are
 * requested, so each idle call must cover that delay before the expected loaded or failed event
 * appears.
 */
package com.zalratra.braintwister.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.zalratra.braintwister.AppTest;
import com.zalratra.braintwister.activity.BaseActivity;
import com.zalratra.braintwister.activity.GameActivity;

import org.junit.Test;

import java.util.ArrayList;

public class MobileAdsManagerTest extends AppTest {

    @Test
    public void managerShowsOnlyALoadedAdPassesItsEventsOnAndLoadsTheNext() {
        BaseActivity grid = (BaseActivity) startApp();
        final ArrayList<String> events = new ArrayList<>();
        MobileAdsManager.InterstitialAdListener listener = new MobileAdsManager.InterstitialAdListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailedToLoad(int errorCode) {
                events.add("failed");
            }

            public void onAdOpened() {
                events.add("opened");
            }

            public void onAdLeftApplication() {
                events.add("left");
            }

            public void onAdClosed() {
                events.add("closed");
            }
        };
        // The splash asked for an ad and got none.
        assertFalse(grid.getMobileAdsManager().showInterstitialAd(listener));

        // Turns fill on so the next load succeeds, and idle(1000) covers the 500 ms load delay
        // before isLoaded turns true.
        InterstitialAd.setFillForTests(true);
        grid.loadInterstitial();
        idle(1000);
        assertTrue(grid.getMobileAdsManager().showInterstitialAd(listener));
        idle(1000);
        // Expected order: opened comes straight from show, closed on the next main-looper pass,
        // then loaded from the reload that follows the close.
        assertEquals("[opened, closed, loaded]", events.toString());
        assertTrue(grid.getInterstitial().isLoaded());

        // Fill goes off only after that reload succeeded, so this show still works; the next
        // reload gets no fill and reports failed, which idle(600) gives time to arrive.
        InterstitialAd.setFillForTests(false);
        assertTrue(grid.getMobileAdsManager().showInterstitialAd(listener));
        idle(600);
        assertEquals("[opened, closed, loaded, opened, closed, failed]", events.toString());
    }

    @Test
    public void levelCompleteShowsTheAdTheSplashLoaded() {
        InterstitialAd.setFillForTests(true);
        BaseActivity grid = (BaseActivity) startApp();
        // Fill is on from the start, so the ad requested during startup is expected to be loaded
        // by the time startApp returns.
        assertTrue(grid.getInterstitial().isLoaded());
        InterstitialAd.setFillForTests(false);
        // Fakes GameActivity returning OK for stage 0, then opens the next level; the
        // level-complete path is expected to show the loaded ad, which clears isLoaded, and fill
        // off stops any reload from loading again.
        shadowOf(grid).receiveResult(new Intent(grid, GameActivity.class), Activity.RESULT_OK, new Intent().putExtra(GameActivity.RESULT_STAGE_NO, 0));
        openNext(grid);
        assertFalse(grid.getInterstitial().isLoaded());
    }
}
