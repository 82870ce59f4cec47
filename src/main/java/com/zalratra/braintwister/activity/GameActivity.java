/*
 * Runs one puzzle stage. It reads the stage index and fills a scene with twister shapes, a timer
 * and one button per shape. On every key the scene reports, it scores the arrangement against the
 * stage's answer keys and shows an overall percent plus per-shape badges. At 100 percent it saves
 * progress, stops the timer and scene, saves a screenshot, fades the shapes out and opens the
 * share page, whose OK result sends the stage index back to the caller. The scene, timer,
 * per-shape percentage list and isExit flag are shared by lifecycle methods and callbacks;
 * onDestroy clears scene and timer, and late callbacks check scene for null.
 */
package com.zalratra.braintwister.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CCommon;
import com.zalratra.braintwister.classes.CIntents;
import com.zalratra.braintwister.classes.CScene;
import com.zalratra.braintwister.classes.CShape;
import com.zalratra.braintwister.classes.CShapeButton;
import com.zalratra.braintwister.classes.CStage;
import com.zalratra.braintwister.classes.CTimer;
import com.zalratra.braintwister.classes.CTools;
import com.zalratra.braintwister.classes.TwoDScrollView;
import com.zalratra.yellibbaselibrary.YELAsyncTasks;
import com.zalratra.yellibbaselibrary.YELDialogs;

import java.util.ArrayList;

import org.json.JSONObject;

public class GameActivity extends BaseActivity {
    /**
     * Extras key under which the launching intent carries the zero-based stage index. initialize
     * reads it with getInt, and the index picks the stage from getStages(), the problem image and
     * the "Problem N" label.
     */
    public static final String EXTRA_STAGE_NO = "Stage No";
    /**
     * Result extra key under which returnResult hands the same stage index back along with
     * RESULT_OK.
     */
    public static final String RESULT_STAGE_NO = "Stage Number";
    public static final int REQ_GAME = 100;
    Typeface face;
    RelativeLayout rlContainer;
    RelativeLayout rlProblemSolved;
    TextView tvProblem;
    int stageNo;
    ShapeButtons shapesButtons;
    /**
     * Last per-shape percent seen by updateShapeStatus, one entry per shape, all starting at 0.
     * Only a change of value into 100 plays the ding, so the sound comes once per move into a full
     * match and not on every later check that stays at 100.
     */
    ArrayList<Integer> percentage;
    LinearLayout llShapeButtonContainer;
    TextView tvInstructions;
    CScene scene;
    CTimer timer;
    TwoDScrollView sceneScroller;
    TextView tvHint;
    TextView tvRightHint;
    ImageView ivZoomIn;
    ImageView ivZoomOut;
    ImageView ivTutorial;
    ImageView ivDec;
    ImageView ivInc;
    ImageView ivProblem;
    RelativeLayout rlGame;
    /**
     * True from onPause until the next onResume; the repeating problem-image shake checks it and
     * stops rescheduling itself once it is set.
     */
    private boolean isExit=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        isExit=false;
// The timer is created only on the first resume and reused after later pauses. Each tick writes
// the elapsed time as hours:mm:ss, so 1 h 5 min 7 s shows as "1:05:07".
if(timer==null)
{
  timer=  new CTimer(this, stageNo, new CTimer.OnTimerResponse() {
      @Override
      public void OnTimer(int hours, int mins, int secs) {
          TextView tvTimer = findViewById(R.id.tvTimer);
          tvTimer.setText(String.format("%d:%02d:%02d", hours, mins, secs));
      }
  });
}
        // Started on every resume, pairing with the pause in onPause.
        timer.start();

    }

    public void onPause() {
        super.onPause();
     isExit=true;
       if( timer!=null)
        timer.pause();

    }

    public void onDestroy() {
        super.onDestroy();
        // Clearing scene is what the async completion step, the fade listeners and onCheckKey test
        // to know the screen is gone.
        timer=null;
        scene = null;

    }

    public void onBackPressed() {

        // After completion the scene has been stopped, so back returns the stage number at once.
        // During play it pauses the timer and asks first.
        if (scene.isStopped()) {
            returnResult();
        } else {
            timer.pause();
            YELDialogs.showYesNoDialog(this, "Quit Game", "Do you wish to quit the game?", new YELDialogs.OnYesNoDialogResponse() {
                @Override
                public void onYes(DialogInterface dialog, int which) {
                    // Quitting stops the timer and scene and finishes without setResult, so the
                    // caller gets Android's default canceled result and no stage number.
                    timer.stop();
                    scene.stop();
                    finish();
                }

                @Override
                public void onNo(DialogInterface dialog, int which) {
                    // Answering no resumes the timer that was paused before the dialog was shown.
                    timer.start();

                }

            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // The share page returning RESULT_OK closes this screen with the stage number as its
            // result.
            case SharePageActivity.REQ_SHARE_PAGE: {
                if (resultCode == RESULT_OK) {
                    returnResult();
                }
                break;
            }
        }
    }

    /**
     * Hands the stage index back with RESULT_OK and closes. It is reached from a back press after
     * completion and from the share page returning OK.
     */
    private void returnResult() {
        Intent response = new Intent();
        response.putExtra(RESULT_STAGE_NO, stageNo);
        setResult(RESULT_OK, response);
        finish();
    }

    /**
     * Runs once a key scores 100. The timer and scene are stopped first, so the elapsed time is
     * fixed and a back press goes straight to returnResult. A screenshot is then captured and
     * saved in the background, and every shape fades out before the share page opens.
     */
    private void animateProblemComplete() {
        timer.stop();
        scene.stop();
        YELAsyncTasks.executeSimpleAsyncTask(GameActivity.this, "", "", false, new YELAsyncTasks.OnSimpleAysncTask() {
            // Set by the background step, which is the only place that uses it.
            Bitmap bitmap=null;
            @Override
            public void onPreExecute() {

            }

            @Override
            public String onDoInBackground(String... strings) {
                // The screenshot is taken off the main thread. A failure is only logged, so the
                // fade-out and share page still follow while the screen is open.
                try {
                    bitmap = scene.getScreenShot();
                    saveScreenShot(bitmap, stageNo);
                } catch (Exception e) {
                    CTools.logE("animateProblemComplete", e.getMessage());
                }
                return null;

            }

            @Override
            public void onPostExecute(String s) {
                // scene is set to null in onDestroy: the screen is gone, so nothing is faded.
                if (scene == null) {
                    return;
                }
                // Every shape gets its own one-second fade, and all of them are started in this
                // same loop.
                for (int i = 0; i < scene.getShapes().size(); i++) {
                    final int finalI = i;
                    CShape shape = scene.getShapes().get(i);
                    YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeOut)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    // Called at the start of each shape's fade, so it runs once
                                    // per shape.
                                    playWin();

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                    // All fades start together with the same duration, and the
                                    // share page opens only when the fade of the last shape ends,
                                    // and not once the screen is gone (scene is then null).
                                    if (scene != null && finalI == scene.getShapes().size() - 1) {
                                        CIntents.showSharePageScreen(GameActivity.this, stageNo);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            })
                            .duration(1000);
                    animator.playOn(shape);

                }


            }
        });
    }


    private void setSelected(CShape shape) {
    }

    /**
     * Saves the scale through setDefaultShapeScale, which the zoom buttons read back, so each step
     * starts from the last applied value. It then applies that scale to every shape in the scene.
     */
    private void setGameScale(float scale) {
        setDefaultShapeScale(scale);
        for (int i = 0; i < scene.getShapes().size(); i++) {
            scene.getShapes().get(i).setScale(scale);
        }

    }


    // Best match, in percent, of the given key against the stage's answer keys.
    public long getPercentage(String key) {
        // For each answer key, both JSON strings are parsed and their "key" field is parsed again
        // as an object. In that object, every scene shape's description names an entry holding one
        // string per corner description, and equal strings count as correct. With the first four
        // shapes there are 3+4+4+4 = 15 corners, so 12 matches give round(12/15*100) = 80.
        double pos = 0;
        double posCorrect = 0;
        double percentageResponse = 0d;

        try {


            for (int i = 0; i < getStages().get(stageNo).getKeys().size(); i++) {
                // The counts restart for each answer key, so each key is scored on its own.
                pos = 0;
                posCorrect = 0;

                String solvedkey = getStages().get(stageNo).getKeys().get(i);
                // The passed key is parsed again for every answer key. A missing field or
                // malformed JSON throws and lands in the catch, which reports 0.
                JSONObject objPassedKey = new JSONObject(key);
                JSONObject objSolvedKey = new JSONObject(solvedkey);
                String passedKey = objPassedKey.get("key").toString();
                String postedKey = objSolvedKey.get("key").toString();

                JSONObject objPassedKeyValue = new JSONObject(passedKey);
                JSONObject objPostedKeyValue = new JSONObject(postedKey);


                for (int u = 0; u < scene.getShapes().size(); u++) {
                    CShape shape = scene.getShapes().get(u);

                    JSONObject objPassedShapeKeyValue = new JSONObject(objPassedKeyValue.get(shape.getShapeDescription()).toString());
                    JSONObject objPostedShapeKeyValue = new JSONObject(objPostedKeyValue.get(shape.getShapeDescription()).toString());


                    for (int t = 0; t < shape.getCorners().size(); t++) {
                        pos++;
                        CShape.Corner corner = shape.getCorners().get(t);
                        String passInshapeValue = objPassedShapeKeyValue.getString(corner.description);
                        String posInShapeValue = objPostedShapeKeyValue.getString(corner.description);
                        if (passInshapeValue.equals(posInShapeValue)) {
                            posCorrect++;

                        }

                    }

                }

                double per = Math.round((posCorrect / pos) * 100);
                // Each key's score is rounded to a whole percent. The first key sets the result
                // and later keys replace it only when strictly higher, so keys scoring 80 and 60
                // give 80. With no answer keys the loop never runs and 0 is returned.
                if (i == 0) {
                    percentageResponse = per;
                } else {
                    if (per > percentageResponse) {
                        percentageResponse = per;
                    }
                }


            }
            return Math.round(percentageResponse);
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * Matched and total corner counts for one shape under one answer key. Both are doubles, so the
     * ratio in updateShapeStatus is not integer division.
     */
    public class shapeStat {
        public double correct;
        public double total;

        public shapeStat(double correct, double total) {
            this.correct = correct;
            this.total = total;
        }
    }


    // Per-shape status taken from the answer key that matches best.
    public ArrayList<shapeStat> getShapesStatus(String key) {
        // Walks the answer keys exactly as getPercentage does and keeps one shapeStat per scene
        // shape, in scene order, from the best-scoring key. Ties keep the earlier key, no keys
        // gives an empty list, and any parse failure returns null, which updateShapeStatus skips.
        double pos = 0;
        double posCorrect = 0;
        double percentageResponse = 0d;
        ArrayList<shapeStat> shapesStatusResponse = new ArrayList<shapeStat>();


        try {


            for (int i = 0; i < getStages().get(stageNo).getKeys().size(); i++) {
                pos = 0;
                posCorrect = 0;

                ArrayList<shapeStat> shapesStatus = new ArrayList<shapeStat>();

                String solvedkey = getStages().get(stageNo).getKeys().get(i);
                JSONObject objPassedKey = new JSONObject(key);
                JSONObject objSolvedKey = new JSONObject(solvedkey);
                String passedKey = objPassedKey.get("key").toString();
                String postedKey = objSolvedKey.get("key").toString();

                JSONObject objPassedKeyValue = new JSONObject(passedKey);
                JSONObject objPostedKeyValue = new JSONObject(postedKey);


                for (int u = 0; u < scene.getShapes().size(); u++) {
                    CShape shape = scene.getShapes().get(u);
                    // These are the running totals before this shape, subtracted once its corners
                    // are counted. Example: 7 corners counted with 5 correct before a four-corner
                    // shape that matches 3 gives a stat of 3 of 4.
                    double shapePos = pos;
                    double shapePosCorrect = posCorrect;

                    JSONObject objPassedShapeKeyValue = new JSONObject(objPassedKeyValue.get(shape.getShapeDescription()).toString());
                    JSONObject objPostedShapeKeyValue = new JSONObject(objPostedKeyValue.get(shape.getShapeDescription()).toString());


                    for (int t = 0; t < shape.getCorners().size(); t++) {
                        pos++;
                        CShape.Corner corner = shape.getCorners().get(t);
                        String passInshapeValue = objPassedShapeKeyValue.getString(corner.description);
                        String posInShapeValue = objPostedShapeKeyValue.getString(corner.description);
                        if (passInshapeValue.equals(posInShapeValue)) {
                            posCorrect++;

                        }

                    }

                    // pos and posCorrect add up over the whole key, so each entry takes only this
                    // shape's part of them.
                    shapesStatus.add(new shapeStat(posCorrect - shapePosCorrect, pos - shapePos));
                }

                double per = Math.round((posCorrect / pos) * 100);
                if (i == 0) {
                    percentageResponse = per;
                    // A fresh list takes this key's stats, so a better later key replaces them
                    // whole instead of mixing entries from two keys.
                    shapesStatusResponse = new ArrayList<shapeStat>();
                    shapesStatusResponse.addAll(shapesStatus);
                } else {
                    if (per > percentageResponse) {
                        percentageResponse = per;
                        shapesStatusResponse = new ArrayList<shapeStat>();
                        shapesStatusResponse.addAll(shapesStatus);


                    }
                }


            }
            return shapesStatusResponse;
        } catch (Throwable t) {
            return null;
        }
    }


    /**
     * Builds one button per scene shape in scene order and adds each to the button container.
     * Index i then means the same shape for the button, the shapeStat list and the percentage
     * list.
     */
    private class ShapeButtons {

        public ArrayList<CShapeButton> shapeButtons = new ArrayList<CShapeButton>();

        public ShapeButtons() {
            for (int i = 0; i < scene.getShapes().size(); i++) {
                CShapeButton shapeBtn = new CShapeButton(GameActivity.this, scene, scene.getShapes().get(i), new CShapeButton.OnButtonResponse() {
                    @Override
                    public void OnClicked(CShape shape) {
                        // The instructions move on only when every shape is showing. Stage 0 asks
                        // the player to move, rotate or flip, stage 1 asks for a solution without
                        // hints and starts the repeating problem shake, and later stages hide the
                        // instructions.
                        if (areAllButtonsSelected()) {

                            if (stageNo == 0) {
                                tvInstructions.setText("Try to move, rotate or flip the twisters to\nfollow the shape on the screen.\n(Tap to flip. Use 2 fingers to rotate)");
                                YoYo.with(Techniques.Shake).duration(1000).playOn(tvInstructions);
                            } else if (stageNo == 1) {
                                tvInstructions.setText("Now, try to solve this problem without any hint.\nUse all the twisters to form the shape above.");
                                YoYo.with(Techniques.Shake).duration(1000).playOn(tvInstructions);
                                shakeProblemShape();


                            } else {
                                tvInstructions.setVisibility(View.GONE);

                            }

                        }

                    }
                });
                shapeButtons.add(shapeBtn);
                llShapeButtonContainer.addView(shapeBtn);
            }
        }

        /**
         * A shape counts as picked when its container is not GONE. The first GONE one ends the
         * scan, and a scene with no shapes gives true.
         */
        public boolean areAllButtonsSelected() {
            boolean response = true;
            for (int i = 0; i < scene.getShapes().size(); i++) {

                CShape shape = scene.getShapes().get(i);
                if (shape.rlContainer.getVisibility() == View.GONE) {
                    response = false;
                    break;
                }

            }

            return response;

        }

    }

    /**
     * Each run waits 5000 ms, shakes the problem image for 1000 ms and, when it ends, starts the
     * next run. It therefore repeats about every six seconds until onPause sets isExit.
     */
    private void shakeProblemShape() {
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .delay(5000)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if(!isExit) {
                            shakeProblemShape();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(ivProblem);

    }

    /**
     * Turns each shape's counts into a percent: 3 of 4 corners gives 75 and shows " 75%", 2 of 4
     * gives 50 which still shows, and 1 of 4 gives 25 which hides the badge. Stat i drives button
     * i and percentage entry i, since all three follow the scene's shape order.
     */
    private void updateShapeStatus(String key) {
        ArrayList<shapeStat> shapesStat = getShapesStatus(key);
        if (shapesStat != null) {
            for (int i = 0; i < shapesStat.size(); i++) {
                int per = (int) Math.round((shapesStat.get(i).correct / shapesStat.get(i).total) * 100);
                if (per >= 50) {
                    shapesButtons.shapeButtons.get(i).setStatusVisible();
                    shapesButtons.shapeButtons.get(i).setStatus(" " + per + "%");
                } else {
                    shapesButtons.shapeButtons.get(i).setStatusHidden();
                }
                if (per != percentage.get(i)) {
                    percentage.set(i, per);
                    if (per == 100) {
                        playDing();

                    }
                }
            }
        }


    }

    /**
     * Order matters here. Views are looked up first, and stageNo is read before the problem image
     * and instructions that depend on it. The scene exists before shapes are added, and the
     * buttons and percentage list are made only after every shape is in the scene, since both are
     * sized from it.
     */
    private void initialize() {
        sceneScroller = findViewById(R.id.scene_scroller);
        ivProblem = findViewById(R.id.ivProblem);
        tvProblem = findViewById(R.id.tvProblem);
        rlContainer = findViewById(R.id.rlContainer);
        rlGame = findViewById(R.id.rlGame);
        ivZoomIn = findViewById(R.id.ivZoomIn);
        ivZoomOut = findViewById(R.id.ivZoomOut);
        ivTutorial = findViewById(R.id.ivTutorial);
        ivDec = findViewById(R.id.ivDec);
        ivInc = findViewById(R.id.ivInc);
        llShapeButtonContainer = findViewById(R.id.llShapeButtonContainer);
        tvInstructions = findViewById(R.id.tvInstructions);
        tvRightHint = findViewById(R.id.tvRightHint);
        tvRightHint.setText("0%");
        ivZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shape zoom steps by 0.1 within 0.3 to 1.5. The clamp runs before rounding, so a
                // step up from 1.5 stays at 1.5.
                float scale = getDefaultShapeScale() + 0.1f;
                if (scale < 0.3) {
                    scale = 0.3f;
                }
                if (scale > 1.5) {
                    scale = 1.5f;
                }
                // This rounds to two decimals. Example: 0.59999996 becomes 0.6, so repeated
                // steps do not build up float drift.
                scale = Math.round(scale * 100f) / 100f;


                setGameScale(scale);
            }
        });
        ivZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scale = getDefaultShapeScale() - 0.1f;
                if (scale < 0.3) {
                    scale = 0.3f;
                }
                if (scale > 1.5) {
                    scale = 1.5f;
                }
                scale = Math.round(scale * 100f) / 100f;


                setGameScale(scale);
            }
        });
        ivDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Game area scale steps by 0.1 and is saved through setDefaultGameScreenScale. It
                // never drops below 0.5 here, and ivInc caps it at 3.5. Unlike shape zoom it is
                // not rounded, and the same value goes to both axes, so the area keeps its
                // proportions.
                float scale = getDefaultGameScreenScale() - 0.1f;
                if (scale < 0.5f) {
                    scale = 0.5f;
                }
                setDefaultGameScreenScale(scale);
                rlGame.setScaleX(scale);
                rlGame.setScaleY(scale);

            }
        });
        ivInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float scale = getDefaultGameScreenScale() + 0.1f;
                if (scale > 3.5f) {
                    scale = 3.5f;
                }
                setDefaultGameScreenScale(scale);
                rlGame.setScaleX(scale);
                rlGame.setScaleY(scale);

            }
        });
        sceneScroller.setOnScale(new TwoDScrollView.OnScaleResponse() {
            @Override
            public void onScaleBegin(ScaleGestureDetector detector) {

            }

            @Override
            public void onScale(ScaleGestureDetector detector) {
                float scale = getDefaultShapeScale() * detector.getScaleFactor();
                if (scale < 0.3) {
                    scale = 0.3f;
                }
                if (scale > 1.5) {
                    scale = 1.5f;
                }
                scale = (int) (scale * 100f) / 100f;


            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });

        face = Typeface.createFromAsset(getAssets(), "TypoGraphica.otf");
        TextView tvAppName = findViewById(R.id.tvAppName);
        tvAppName.setTypeface(face);

        TextView tvCreatedBy = findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setTypeface(face);


        // The extras bundle must be present; if the stage key is absent, getInt returns 0, the
        // first stage.
        stageNo = getIntent().getExtras().getInt(EXTRA_STAGE_NO);
        CTools.setImageView(ivProblem, CTools.imageResourceToImageDownloaderUri(getStages().get(stageNo).getResourceID()).toString());
        tvProblem.setText("Problem " + (stageNo + 1));
        tvHint = findViewById(R.id.tvHint);
        // The hint text and the key-code logging on tap are active only while CCommon.isDebug() is
        // true.
        if (CCommon.isDebug()) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CCommon.isDebug()) {
                    Log.e("keyCode", scene.getKeyCode().toString());
                }


            }
        });
        // Stages 0 and 1 are the guided ones: both show the tap-the-twisters instruction in blue,
        // and only stage 0 also shows the tutorial image.
        if (stageNo <= 1) {
            tvInstructions.setText("Tap the yellow twister shapes found at the\nleft of your screen.");
            tvInstructions.setTextColor(Color.BLUE);
            tvInstructions.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.Shake).delay(100).duration(1000).playOn(tvInstructions);
        } else {
            tvInstructions.setVisibility(View.GONE);
        }
        sceneScroller.smoothScrollTo(0, 0);
        if (stageNo <= 0) {
            ivTutorial.setVisibility(View.VISIBLE);
        } else {
            ivTutorial.setVisibility(View.GONE);
        }

        // Once a shape gets focus, scrolling stays off until the background is tapped. Each key
        // check updates the overall label and the per-shape badges.
        scene = new CScene(rlContainer, new CScene.OnSceneResponse() {
            @Override
            public void onFocused(CShape shape) {
                setSelected(shape);
                sceneScroller.disableScrolling();

            }

            @Override
            public void onCheckKey(String key) {
                // The check is skipped once onDestroy has cleared scene.
                if (scene != null) {
                    long percentage = getPercentage(key);
                    tvRightHint.setText(Math.round(percentage) + "%");
                    updateShapeStatus(key);
                    // On a full match, progress is stored before the animation starts. At stage 0
                    // the tutorial is marked finished, this stage is marked complete, and the next
                    // stage is unlocked both through getConfig and on its stage object.
                    if (percentage == 100) {
                        if (stageNo == 0) {
                            getConfig().setTutorialFinished();
                        }
                        getConfig().setStageComplete(stageNo);
                        // The last problem has no next one to unlock.
                        if (stageNo + 1 < getStages().size()) {
                            getConfig().unlockStage(stageNo + 1);
                            getStages().get(stageNo + 1).unlock();
                        }

                        animateProblemComplete();
                    }
                }
            }

            @Override
            public void onBackgroundClicked() {
                sceneScroller.enableScrolling();
            }

            @Override
            public void onTouch(String value) {
                if (CCommon.isDebug()) {
                    tvHint.setText(value + "(tap here to get Keycode)");
                }
            }
        });


        // Stages 0 to 39 (Problems 1 to 40) use SHAPE1 to SHAPE4, and later stages use SHAPE5 to
        // SHAPE9.
        if (stageNo < 40) {
            // Four shapes with 3, 4, 4 and 4 corners, so 15 corner values make up the overall
            // percentage for these stages.
            ArrayList<CShape.Corner> corners_1 = new ArrayList<CShape.Corner>();
            corners_1.add(new CShape.Corner("A", 104, 327));
            corners_1.add(new CShape.Corner("B", 8, 112));
            corners_1.add(new CShape.Corner("C", 236, 11));
            scene.addShape(R.drawable.shape1, "SHAPE1", corners_1);


            ArrayList<CShape.Corner> corners_2 = new ArrayList<CShape.Corner>();
            corners_2.add(new CShape.Corner("A", 153, 441));
            corners_2.add(new CShape.Corner("B", 6, 98));
            corners_2.add(new CShape.Corner("C", 51, 6));
            corners_2.add(new CShape.Corner("D", 286, 108));
            scene.addShape(R.drawable.shape2, "SHAPE2", corners_2);

            ArrayList<CShape.Corner> corners_3 = new ArrayList<CShape.Corner>();
            corners_3.add(new CShape.Corner("A", 204, 800));
            corners_3.add(new CShape.Corner("B", 9, 351));
            corners_3.add(new CShape.Corner("C", 151, 11));
            corners_3.add(new CShape.Corner("D", 435, 698));
            scene.addShape(R.drawable.shape3, "SHAPE3", corners_3);

            ArrayList<CShape.Corner> corners_4 = new ArrayList<CShape.Corner>();
            corners_4.add(new CShape.Corner("A", 428, 690));
            corners_4.add(new CShape.Corner("B", 148, 676));
            corners_4.add(new CShape.Corner("C", 8, 347));
            corners_4.add(new CShape.Corner("D", 152, 12));
            scene.addShape(R.drawable.shape4, "SHAPE4", corners_4);
        } else {
            // Five shapes with 4, 6, 4, 4 and 3 corners, so a full match here means all 21 corner
            // values agree with one answer key.
            ArrayList<CShape.Corner> corners_5 = new ArrayList<CShape.Corner>();
            corners_5.add(new CShape.Corner("A", 176, 512));
            corners_5.add(new CShape.Corner("B", 10, 345));
            corners_5.add(new CShape.Corner("C", 5, 9));
            corners_5.add(new CShape.Corner("D", 344, 344));
            scene.addShape(R.drawable.shape5, "SHAPE5", corners_5);


            ArrayList<CShape.Corner> corners_6 = new ArrayList<CShape.Corner>();
            corners_6.add(new CShape.Corner("A", 336, 343));
            corners_6.add(new CShape.Corner("B", 3, 346));
            corners_6.add(new CShape.Corner("C", 1, 8));
            corners_6.add(new CShape.Corner("D", 169, 167));
            corners_6.add(new CShape.Corner("E", 341, 4));
            corners_6.add(new CShape.Corner("F", 340, 343));
            scene.addShape(R.drawable.shape6, "SHAPE6", corners_6);


            ArrayList<CShape.Corner> corners_7 = new ArrayList<CShape.Corner>();
            corners_7.add(new CShape.Corner("A", 363, 353));
            corners_7.add(new CShape.Corner("B", 6, 353));
            corners_7.add(new CShape.Corner("C", 3, 4));
            corners_7.add(new CShape.Corner("C", 361, 2));
            scene.addShape(R.drawable.shape7, "SHAPE7", corners_7);


            ArrayList<CShape.Corner> corners_8 = new ArrayList<CShape.Corner>();
            corners_8.add(new CShape.Corner("A", 367, 337));
            corners_8.add(new CShape.Corner("B", 10, 336));
            corners_8.add(new CShape.Corner("C", 192, 2));
            corners_8.add(new CShape.Corner("D", 368, 6));
            scene.addShape(R.drawable.shape8, "SHAPE8", corners_8);


            ArrayList<CShape.Corner> corners_9 = new ArrayList<CShape.Corner>();
            corners_9.add(new CShape.Corner("A", 339, 330));
            corners_9.add(new CShape.Corner("B", 14, 2));
            corners_9.add(new CShape.Corner("C", 528, 2));
            scene.addShape(R.drawable.shape9, "SHAPE9", corners_9);


        }

        // The shapes are placed at random and set to scale 0.8, which also becomes the default the
        // zoom buttons step from.
        scene.randomize();
        setGameScale(0.8f);

        shapesButtons = new ShapeButtons();
        // One 0 per shape, so updateShapeStatus can compare and set by index from the first key
        // check on.
        percentage = new ArrayList<Integer>();
        for (int i = 0; i < scene.getShapes().size(); i++) {
            percentage.add(0);
        }


    }
}
