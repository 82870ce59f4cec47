/*
 * Shown after a stage is won. It prints the stage's 1-based number, fills a grid with
 * CDisplayStagesAdapter and asks the shared ad manager to show its interstitial as soon as the
 * screen is created. The complete music plays only while the screen is in front. Next hands the
 * 0-based stage number back to the screen that started it, and StageSelectionActivity opens the
 * following stage from it.
 */
package com.zalratra.braintwister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CDisplayStagesAdapter;
import com.zalratra.braintwister.classes.MobileAdsManager;

/**
 * Says that the problem is complete while the complete music plays, and shows the interstitial the
 * splash loaded. Next returns RESULT_OK with the problem's number.
 */
public class LevelCompleteActivity extends BaseActivity implements MobileAdsManager.InterstitialAdListener {

    /**
     * The key for the incoming extra. It is a different string from RESULT_STAGE_NO, which keys
     * the returned result.
     */
    public static final String EXTRA_STAGE_NO = "Stage No";
    public static final String RESULT_STAGE_NO = "Stage Number";
    /**
     * StageSelectionActivity matches this code in onActivityResult to move on to the next stage.
     */
    public static final int REQ_LEVEL_COMPLETE = 300;
    int stageNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_level_complete);

        // The intent must carry extras, or getExtras() returns null here. stageNo is 0-based, so
        // stage 0 is shown as Problem 1.
        stageNo = getIntent().getExtras().getInt(EXTRA_STAGE_NO);
        TextView tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText("Problem " + (stageNo + 1) + " is complete!");

        GridView gvStages = findViewById(R.id.gvStages);
        gvStages.setAdapter(new CDisplayStagesAdapter(this, getStages()));

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent response = new Intent();
                // Returns the same 0-based number it received. The caller adds 1 to it to pick the
                // next stage.
                response.putExtra(RESULT_STAGE_NO, stageNo);
                setResult(RESULT_OK, response);
                finish();
            }
        });

        getMobileAdsManager().showInterstitialAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music starts on resume and stops on pause, so it ends whenever another screen or app
        // comes in front.
        playCompleteBg();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCompleteBg();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }
}
