/*
 * The main grid of stages. A tap opens either the replay screen, for a completed stage, or the
 * game. onActivityResult chains the screens together: after the splash, a player who has not
 * finished the tutorial is sent to stage 0. A won game leads to the level-complete screen, and
 * Next there opens the following stage. Play Again reopens the game for the same stage. Screens
 * closed without RESULT_OK, such as by Back, leave the player on the grid.
 */
package com.zalratra.braintwister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CIntents;
import com.zalratra.braintwister.classes.CStagesAdapter;

/**
 * The launcher: shows the splash once, then the grid of problems. Locked problems take no tap.
 */
public class StageSelectionActivity extends BaseActivity {

    public static final int REQ_STAGE_SELECTION = 200;
    /**
     * Kept as a field so onResume can refresh it.
     */
    CStagesAdapter stagesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_stage_selection);

        GridView gvStages = findViewById(R.id.gvStages);
        stagesAdapter = new CStagesAdapter(this, getStages());
        gvStages.setAdapter(stagesAdapter);
        gvStages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the 0-based stage number.
                if (getConfig().isStageCompleted(position)) {
                    CIntents.showPlayAgainScreen(StageSelectionActivity.this, position);
                } else {
                    CIntents.showGameScreen(StageSelectionActivity.this, position);
                }
            }
        });

        // savedInstanceState is null only on a fresh start, so recreating the activity, for
        // example on rotation, does not show the splash again.
        if (savedInstanceState == null) {
            CIntents.showSplashScreen(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks may have changed while another screen was shown.
        stagesAdapter.notifyDataSetChanged();
        playMainMenuBg();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopMainMenuBg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A request code not listed here is ignored.
        switch (requestCode) {
            // CIntents starts the splash with request code 9901.
            case 9901: {
                // Checked for every result from the splash, whatever its result code.
                if (!getConfig().isTutorialFinished()) {
                    CIntents.showGameScreen(this, 0);
                }
                break;
            }
            case GameActivity.REQ_GAME: {
                if (resultCode == RESULT_OK) {
                    // A missing extra falls back to stage 0.
                    CIntents.showLevelCompleteScreen(this, intent.getIntExtra(GameActivity.RESULT_STAGE_NO, 0));
                }
                break;
            }
            case LevelCompleteActivity.REQ_LEVEL_COMPLETE: {
                if (resultCode == RESULT_OK) {
                    // For example, a finished stage 3 gives 4. If the finished stage was the last
                    // one, nextStageNo equals size(), no game opens, and the grid stays shown.
                    int nextStageNo = intent.getIntExtra(LevelCompleteActivity.RESULT_STAGE_NO, 0) + 1;
                    if (nextStageNo < getStages().size()) {
                        CIntents.showGameScreen(this, nextStageNo);
                    }
                }
                break;
            }
            case PlayAgainActivity.REQ_PLAY_AGAIN: {
                if (resultCode == RESULT_OK) {
                    CIntents.showGameScreen(this, intent.getIntExtra(PlayAgainActivity.RESULT_STAGE_NO, 0));
                }
                break;
            }
        }
    }
}
