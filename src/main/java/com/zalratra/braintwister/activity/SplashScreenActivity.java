/*
 * Shows a splash with the app version and a fading title, then decides when to leave. After the
 * first resume the title fades in over two seconds. One second later, a ten-second timeout and an
 * interstitial ad load start together. The activity finishes with RESULT_OK as soon as the ad
 * loads or fails to load; if the timeout runs out first, the screen asks for a tap and a touch
 * finishes it.
 */
package com.zalratra.braintwister.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.nineoldandroids.animation.Animator;
import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CTools;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Request code for callers that start the splash for a result.
     */
    public final static int REQ_SPLASH = 400;
    /**
     * Set only when the timeout expires. Until then, onTouchEvent does not treat taps as a way to
     * leave.
     */
    private boolean isTimeOut = false;
    private boolean isStarted = false;
    private TextView tvCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on the first resume only, so a return does not start another fade, load and
        // timeout.
        if (!isStarted) {
            isStarted = true;
            performSplashScreen();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the listener so that a load result arriving after destroy cannot call setResult
        // and finish on this instance. Before the first load there is no interstitial yet.
        if (getInterstitial() != null) {
            getInterstitial().setAdListener(null);
        }

    }


    /**
     * Starts the timeout before loading, so the tap fallback exists even if the ad never answers.
     * The listener treats success and failure alike, closing the splash with RESULT_OK, so the
     * interstitial is only loaded here and never shown.
     */
    private void setupInterstitialOnlyButNoShowIt() {

        enableTimeOut();
        getMobileAdsManager();
        loadInterstitial();

        // Leave the splash as soon as the interstitial has loaded or failed
        AdListener interstitialListener = new AdListener() {
            @Override
            public void onAdLoaded() {

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                setResult(RESULT_OK);
                finish();
            }
        };
        getInterstitial().setAdListener(interstitialListener);

    }


    private void performSplashScreen() {

        YoYo.with(Techniques.FadeIn)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        tvCompany.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // A one-shot delay of 1000 ms with a single tick. With the two-second
                        // fade, the ad load starts about three seconds after the first resume.
                        CountDownTimer delayTimer = new CountDownTimer(1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // not use
                            }

                            public void onFinish() {

                                // A splash destroyed in the meantime asks for no ad.
                                if (!isDestroyed()) {
                                    setupInterstitialOnlyButNoShowIt();
                                }

                            }

                        };
                        delayTimer.start();

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .duration(2000)
                .playOn(tvCompany);
    }


    private void enableTimeOut() {

        // Counts ten seconds from the start of the ad load, about thirteen seconds after the first
        // resume. Only its finish has an effect.
        CountDownTimer timeOutTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // not use
            }

            public void onFinish() {

                isTimeOut = true;
                // Swaps the waiting text for a tap prompt and hides the progress bar, so the
                // screen shows that a touch now closes it.
                TextView textView = findViewById(R.id.textView3);
                textView.setText("Tap screen to start");
                ProgressBar progressBar = findViewById(R.id.llShapeButtonContainer);
                progressBar.setVisibility(View.GONE);

            }

        };
        timeOutTimer.start();

    }


    /**
     * Back is ignored, so the splash ends only through the ad callbacks or a tap after the
     * timeout.
     */
    @Override
    public void onBackPressed() {

        // Do nothing.

    }

    /**
     * The title starts hidden and is revealed by the fade in performSplashScreen. Its typeface is
     * loaded from the app's assets.
     */
    private void initialize() {

        TextView tvVersion = findViewById(R.id.topPanel);
        tvVersion.setText("Version " + CTools.getVersion(this));

        tvCompany = findViewById(R.id.text2);

        Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "TypoGraphica.otf");
        tvCompany.setText("Sample Studio");
        tvCompany.setTypeface(myTypeFace);
        tvCompany.setVisibility(View.GONE);

    }

    /**
     * Before the timeout, touches only pass to the default handling. After it, a touch sets
     * RESULT_OK and finishes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isTimeOut) {
            setResult(RESULT_OK);
            finish();
        }

        return super.onTouchEvent(event);
    }


}
