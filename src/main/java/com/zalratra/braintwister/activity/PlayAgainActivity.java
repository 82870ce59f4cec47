/*
 * Shown when a completed stage is tapped in the grid. It loads that stage's saved screenshot from
 * the path BaseActivity builds. Play Again clears the stage's completed flag and returns its
 * 0-based number, and StageSelectionActivity then starts the game for it.
 */
package com.zalratra.braintwister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CTools;

/**
 * Shows a completed problem's saved screenshot. Play Again marks it incomplete and returns
 * RESULT_OK with its number, and the grid opens its game.
 */
public class PlayAgainActivity extends BaseActivity {

    public static final String EXTRA_STAGE_NO = "Stage No";
    public static final String RESULT_STAGE_NO = "Stage Number";
    /**
     * StageSelectionActivity matches this code to open the game for the returned stage.
     */
    public static final int REQ_PLAY_AGAIN = 600;
    int stageNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_again);

        // The intent must carry extras. Without them, getExtras() returns null.
        stageNo = getIntent().getExtras().getInt(EXTRA_STAGE_NO);
        ImageView ivScreenShot = findViewById(R.id.ivScreenShot);
        // The same file Uri saveScreenShot writes to, passed to the image loader as a string.
        CTools.setImageView(ivScreenShot, getScreenShot(stageNo).toString());

        findViewById(R.id.btnPlayAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before the result is sent, so the grid and the game both see
                // the stage as not completed when it reopens.
                getConfig().setStageIncomplete(stageNo);
                Intent response = new Intent();
                response.putExtra(RESULT_STAGE_NO, stageNo);
                setResult(RESULT_OK, response);
                finish();
            }
        });
    }
}
