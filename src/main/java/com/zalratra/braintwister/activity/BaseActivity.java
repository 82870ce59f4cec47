/*
 * Gives every screen one set of accessors that forward to the BrainTwisterApplication singleton,
 * so the stage list, configuration, scale defaults and sounds are shared by all screens instead of
 * being held by each activity. Screenshots are PNG files in the app's private files directory,
 * named by stage number. saveScreenShot and getScreenShot build the same Uri, so a file one screen
 * writes can be loaded by another. The ad manager is built on first use and kept in a static
 * field, so an interstitial loaded from one screen can be shown from another.
 */
package com.zalratra.braintwister.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.ads.InterstitialAd;
import com.zalratra.braintwister.R;
import com.zalratra.braintwister.app.BrainTwisterApplication;
import com.zalratra.braintwister.classes.CConfiguration;
import com.zalratra.braintwister.classes.CStage;
import com.zalratra.braintwister.classes.CTools;
import com.zalratra.braintwister.classes.MobileAdsManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Every screen's base: hands the stages, configuration, scales and sounds on to the application,
 * keeps the solved scenes' screenshots and holds the app's one MobileAdsManager.
 */
public class BaseActivity extends Activity {

    /**
     * Static, so every screen in the process shares one instance. It is built from the application
     * context, not from any one activity.
     */
    private static MobileAdsManager mMobileAdsManager = null;

    public ArrayList<CStage> getStages() {
        return BrainTwisterApplication.getInstance().getStages();
    }

    public CConfiguration getConfig() {
        return BrainTwisterApplication.getInstance().getConfig(getApplicationContext());
    }

    public float getDefaultShapeScale() {
        return BrainTwisterApplication.getInstance().getDefaultShapeScale();
    }

    public void setDefaultShapeScale(float pScale) {
        BrainTwisterApplication.getInstance().setDefaultShapeScale(pScale);
    }

    public float getDefaultGameScreenScale() {
        return BrainTwisterApplication.getInstance().getDefaultGameScreenScale();
    }

    public void setDefaultGameScreenScale(float pScale) {
        BrainTwisterApplication.getInstance().setDefaultGameScreenScale(pScale);
    }

    public void playWin() {
        BrainTwisterApplication.getInstance().playWin();
    }

    public void playDing() {
        BrainTwisterApplication.getInstance().playDing();
    }

    public void playMainMenuBg() {
        BrainTwisterApplication.getInstance().playMainMenuBg();
    }

    public void stopMainMenuBg() {
        BrainTwisterApplication.getInstance().stopMainMenuBg();
    }

    public void playCompleteBg() {
        BrainTwisterApplication.getInstance().playCompleteBg();
    }

    public void stopCompleteBg() {
        BrainTwisterApplication.getInstance().stopCompleteBg();
    }

    /**
     * Writes to the same path getScreenShot returns, so PlayAgainActivity later finds the image
     * under the stage's number.
     */
    public void saveScreenShot(Bitmap pBitmap, int pStageNo) {
        CTools.saveBitmap(this, pBitmap, getScreenShot(pStageNo));
    }

    /**
     * The stage number is 0-based, so stage 4 maps to the file stage4.png in getFilesDir().
     */
    public Uri getScreenShot(int pStageNo) {
        return Uri.fromFile(new File(getFilesDir(), "stage" + pStageNo + ".png"));
    }

    public MobileAdsManager getMobileAdsManager() {
        // Only the first call from any screen creates the manager. Every later call, from any
        // activity, gets the same one.
        if (mMobileAdsManager == null) {
            mMobileAdsManager = new MobileAdsManager(getApplicationContext(), getString(R.string.admob_app_id));
        }
        return mMobileAdsManager;
    }

    public void loadInterstitial() {
        getMobileAdsManager().createInterstitialAd(getApplicationContext(), getString(R.string.ad_unit_interstitial));
    }

    public InterstitialAd getInterstitial() {
        return getMobileAdsManager().getInterstitialAd();
    }

}
