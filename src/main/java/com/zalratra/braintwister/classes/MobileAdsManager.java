/*
 * Manages one interstitial ad. The constructor initializes the SDK with the app id, and
 * createInterstitialAd creates the ad and starts loading it. showInterstitialAd shows the ad only
 * when it has loaded, and installs a listener that forwards every ad event to the caller. After a
 * close or a failed load, that listener also starts loading the next ad. createInterstitialAd must
 * run before showInterstitialAd.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MobileAdsManager {

    /**
     * When true, a fixed test unit id replaces the one passed to createInterstitialAd.
     */
    private static final Boolean USE_TEST_ADS = false;
    private static final String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private InterstitialAd mInterstitialAd;

    public interface InterstitialAdListener   {

        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdOpened();

        void onAdLeftApplication();

        void onAdClosed();

    }

    public MobileAdsManager(Context context, String admob_app_id) {

        MobileAds.initialize(context, admob_app_id);

    }

    public void createInterstitialAd(Context context, String ad_unit_interstitial) {

        mInterstitialAd = new InterstitialAd(context);

        if (USE_TEST_ADS) {
            mInterstitialAd.setAdUnitId(TEST_AD_UNIT_ID);
        } else {
            mInterstitialAd.setAdUnitId(ad_unit_interstitial);
        }

        // Loading starts right away so an ad can be ready by the time it is shown.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    public boolean showInterstitialAd(final InterstitialAdListener adListener) {


        // The listener is set only on a successful show and replaces any earlier one, so only the
        // latest caller gets events.
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adListener.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Reloading on failure and on close gives the next show a chance to find an ad
                    // ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    adListener.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    adListener.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    adListener.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    adListener.onAdClosed();
                }
            });

            mInterstitialAd.show();


        } else {

            // When nothing is loaded, no listener is set and false is returned, so the caller
            // should carry on without the ad.
            return false;

        }

        return true;

    }

    /**
     * Returns null before createInterstitialAd has run.
     */
    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

}
