/*
 * Starts each game screen for a result from the calling activity, so results come back to that
 * activity's onActivityResult with the matching request code. Every helper casts the given Context
 * to Activity, so it must be an Activity or the cast throws ClassCastException. The game,
 * level-complete, share and play-again screens also receive the stage number as an int extra under
 * their own EXTRA_STAGE_NO constant.
 */
package com.zalratra.braintwister.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalratra.braintwister.activity.GameActivity;
import com.zalratra.braintwister.activity.LevelCompleteActivity;
import com.zalratra.braintwister.activity.PlayAgainActivity;
import com.zalratra.braintwister.activity.SharePageActivity;
import com.zalratra.braintwister.activity.SplashScreenActivity;
import com.zalratra.braintwister.activity.StageSelectionActivity;

public class CIntents {
    /**
     * The splash screen uses the literal request code 9901 rather than a constant declared on its
     * activity.
     */
    public static void showSplashScreen(Context pContext) {
        Intent i = new Intent(pContext, SplashScreenActivity.class);
        ((Activity) pContext).startActivityForResult(i, 9901);
    }

    public static void showGameScreen(Context pContext, int pStageNo) {
        Intent i = new Intent(pContext, GameActivity.class);
        // The stage number travels under the EXTRA_STAGE_NO extra; the receiving screens must read
        // this exact key.
        i.putExtra(GameActivity.EXTRA_STAGE_NO, pStageNo);
        ((Activity) pContext).startActivityForResult(i, GameActivity.REQ_GAME);
    }

    public static void showStageSelectionScreen(Context pContext) {
        Intent i = new Intent(pContext, StageSelectionActivity.class);
        ((Activity) pContext).startActivityForResult(i, StageSelectionActivity.REQ_STAGE_SELECTION);
    }

    /**
     * Level complete, share and play-again each use their own activity's extra key and request
     * code, so result handling must match against the right class.
     */
    public static void showLevelCompleteScreen(Context pContext, int pStageNo) {
        Intent i = new Intent(pContext, LevelCompleteActivity.class);
        i.putExtra(LevelCompleteActivity.EXTRA_STAGE_NO, pStageNo);
        ((Activity) pContext).startActivityForResult(i, LevelCompleteActivity.REQ_LEVEL_COMPLETE);
    }

    public static void showSharePageScreen(Context pContext, int pStageNo) {
        Intent i = new Intent(pContext, SharePageActivity.class);
        i.putExtra(SharePageActivity.EXTRA_STAGE_NO, pStageNo);
        ((Activity) pContext).startActivityForResult(i, SharePageActivity.REQ_SHARE_PAGE);
    }

    public static void showPlayAgainScreen(Context pContext, int pStageNo) {
        Intent i = new Intent(pContext, PlayAgainActivity.class);
        i.putExtra(PlayAgainActivity.EXTRA_STAGE_NO, pStageNo);
        ((Activity) pContext).startActivityForResult(i, PlayAgainActivity.REQ_PLAY_AGAIN);
    }
}
