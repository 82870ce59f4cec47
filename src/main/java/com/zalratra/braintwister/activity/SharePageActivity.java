/*
 * Plays a short reveal for one stage, then lets the player share a captured image of it.
 * initialize reads the stage number from the launching intent, hides the views and wires the
 * buttons. It then calls showProblem, which starts a chain of animation callbacks: the stage image
 * fades in and out, the stage's screenshot fades in, and two seconds later prepareScreenshot saves
 * a capture in the background while showShareWindow slides in the share panel and close button.
 * The share buttons read the Uri that the capture stores in filename, and close hands the stage
 * number back to the caller.
 */
package com.zalratra.braintwister.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CTools;
import com.zalratra.yellibbaselibrary.YELAsyncTasks;
import com.zalratra.yellibbaselibrary.YELBitmap;
import com.zalratra.yellibbaselibrary.YELDialogs;
import com.zalratra.yellibbaselibrary.YELShare;
import com.zalratra.yellibbaselibrary.YELTools;

public class SharePageActivity extends BaseActivity {

    /**
     * Intent extra key that the caller must set. initialize reads it through getExtras().getInt,
     * so the launching intent must carry extras.
     */
    public final static String EXTRA_STAGE_NO = "Stage No";
    /**
     * Result key under which returnResult hands back the same stage number the activity was
     * started with.
     */
    public final static String RESULT_STAGE_NO = "Stage Number";
    /**
     * Request code for callers that start this activity for a result.
     */
    public final static int REQ_SHARE_PAGE = 500;
    int stageNo;
    /**
     * Stays null until the background capture in prepareScreenshot has saved it. The share buttons
     * check it so that a tap before then shows a retry dialog instead of sharing.
     */
    Uri filename = null;
    ImageView ivScreenShot;
    LinearLayout llShare;
    LinearLayout llGameContainer;

    /**
     * Back is swallowed, so the close button, through returnResult, is the only way out and always
     * yields RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    /**
     * Sends back the stage number unchanged with RESULT_OK and closes. It is called only from the
     * close button.
     */
    private void returnResult() {
        Intent i = new Intent();
        i.putExtra(RESULT_STAGE_NO,stageNo);
        setResult(RESULT_OK,i);
        finish();

    }

    /**
     * Runs the share call inside the library's async task, with a progress title built from
     * appName. appID selects the target app package. The generic button passes an empty appID with
     * userCanChoose set, so the user picks the target. The result string is ignored, and the pre
     * and post hooks do nothing.
     */
    public void shareOthers(String appName, final String appID, final Uri pUri, final boolean userCanChoose) {

        YELAsyncTasks.executeSimpleAsyncTask(this, "Checking " + appName , "Please wait...", new YELAsyncTasks.OnSimpleAysncTask() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public String onDoInBackground(String... strings) {

                YELShare.shareImage(SharePageActivity.this, pUri, getResources().getString(R.string.app_name), appID, userCanChoose);

                return "";
            }

            @Override
            public void onPostExecute(String result) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_page);

        // initialize needs the inflated layout, since it looks up every view by id.
        initialize();
    }


    /**
     * Shows the share panel and the close button together, each over one second. The panel is made
     * visible and raised when its animation starts, so it draws above the screenshot. Once it has
     * slid in, it shakes for one more second.
     */
    private void showShareWindow() {

        YoYo.with(Techniques.SlideInLeft)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        llShare.setVisibility(View.VISIBLE);
                        llShare.bringToFront();

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        YoYo.with(Techniques.Shake)
                                .duration(1000)
                                .playOn(llShare);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .duration(1000)
                .playOn(llShare);


        // The close button was hidden in initialize and only becomes visible here, so the player
        // cannot leave before the share panel appears.
        final ImageView ivClose = findViewById(R.id.ivClose);
        YoYo.with(Techniques.FadeIn)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        ivClose.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .duration(1000)
                .playOn(ivClose);


    }

    /**
     * Third step of the chain started by showProblem: loads the stage's screenshot into the same
     * image view and fades it in over one second.
     */
    private void showScreenShot() {

        YoYo.with(Techniques.FadeIn)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        // The image source is set when the animation starts, so the view shows the
                        // screenshot rather than the stage image as it fades back in.
                        CTools.setImageView(ivScreenShot, getScreenShot(stageNo).toString());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // The handler is created on the main thread inside the callback, so the
                        // delayed work runs there too. The timeline is a 2000 ms fade in, a 1000
                        // ms fade out, a 1000 ms fade in, then this 2000 ms wait: about six
                        // seconds from start before the capture and the share panel.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The capture starts before the panel animates in. Sharing works
                                // only after the background save has set filename.
                                prepareScreenshot();
                                showShareWindow();

                            }
                        }, 2000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .duration(1000)
                .playOn(ivScreenShot);

    }

    /**
     * First step of the reveal: shows the stage's image from getStages, indexed by stageNo, fading
     * it in over two seconds and out over one, then hands over to showScreenShot.
     */
    private void showProblem() {

        YoYo.with(Techniques.FadeIn)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        // stageNo is used directly as a list index, so it must be within the size
                        // of getStages.
                        int resId = getStages().get(stageNo).getResourceID();
                        ivScreenShot.setImageResource(resId);
                        ivScreenShot.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        YoYo.with(Techniques.FadeOut)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {

                                        showScreenShot();

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .duration(1000)
                                .playOn(ivScreenShot);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .duration(2000)
                .playOn(ivScreenShot);


    }

    /**
     * Wires the four share buttons and the close button. Each share button checks filename first.
     * Until the background save has finished, a tap only shows a retry dialog whose OK does
     * nothing.
     */
    private void initializeButton() {
        final ImageView ivShareFB = findViewById(R.id.ivShareFB);
        ivShareFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filename != null) {
                    shareOthers("Facebook", "com.facebook.katana", filename, false);
                } else {
                    YELDialogs.ShowDialog(view.getContext(), "Oops!", "Sorry, please try again.", new YELDialogs.OnDialogResponse() {
                        @Override
                        public void onOK(DialogInterface dialogInterface) {

                        }
                    });
                }

            }
        });

        ImageView ivShareTweet = findViewById(R.id.ivShareTweet);
        ivShareTweet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filename != null) {
                    shareOthers("Twitter", "com.twitter.android", filename, false);
                } else {

                    YELDialogs.ShowDialog(view.getContext(), "Oops!", "Sorry, please try again.", new YELDialogs.OnDialogResponse() {
                        @Override
                        public void onOK(DialogInterface dialogInterface) {

                        }
                    });
                }
            }
        });

        ImageView ivShareInsta = findViewById(R.id.ivShareInsta);
        ivShareInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filename != null) {
                    shareOthers("Instagram", "com.instagram.android", filename, false);
                } else {

                    YELDialogs.ShowDialog(view.getContext(), "Oops!", "Sorry, please try again.", new YELDialogs.OnDialogResponse() {
                        @Override
                        public void onOK(DialogInterface dialogInterface) {

                        }
                    });
                }
            }
        });

         ImageView ivShareOthers = findViewById(R.id.ivShareOthers);
        ivShareOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filename != null) {
                    // Passes no package id and sets userCanChoose, unlike the three fixed targets
                    // above.
                    shareOthers("Share with", "", filename, true);
                } else {

                    YELDialogs.ShowDialog(view.getContext(), "Oops!", "Sorry, please try again.", new YELDialogs.OnDialogResponse() {
                        @Override
                        public void onOK(DialogInterface dialogInterface) {

                        }
                    });
                }
            }
        });

        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                returnResult();

            }
        });
    }

    /**
     * Captures the rlScreenShot layout as a bitmap and writes it to a file, all inside an async
     * task with empty progress texts.
     */
    private void prepareScreenshot() {

        YELAsyncTasks.executeSimpleAsyncTask(this, "", "", false, new YELAsyncTasks.OnSimpleAysncTask() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public String onDoInBackground(String... strings) {

                // The folder and file names are fixed, so each capture targets the same location
                // and replaces the previous image.
                String folderPath = "BrainTwister";
                String fileName = "temp.png";
                Uri uri = YELTools.createUri(folderPath, fileName);
                RelativeLayout rlScreenShot = findViewById(R.id.rlScreenShot);
                Bitmap screenshot = YELBitmap.screenShot(rlScreenShot);
                CTools.saveBitmap(SharePageActivity.this, screenshot, uri);
                // Set only once the image is saved, so no share picks up a partial or old file.
                filename = uri;

                return null;
            }

            @Override
            public void onPostExecute(String result) {


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The stage number is read before any view work because showProblem, called last, depends on
     * it.
     */
    private void initialize() {

        stageNo = getIntent().getExtras().getInt(EXTRA_STAGE_NO);
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setVisibility(View.GONE);

        ivScreenShot = findViewById(R.id.ivScreenShot);
        // Starts hidden and at 80 percent scale. showProblem makes it visible when its first fade
        // begins.
        ivScreenShot.setVisibility(View.GONE);
        ivScreenShot.setScaleX(.8f);
        ivScreenShot.setScaleY(.8f);


        llShare = findViewById(R.id.llShare);
        llShare.setVisibility(View.GONE);
        llGameContainer = findViewById(R.id.llGameContainer);

        initializeButton();
        showProblem();


    }

}
