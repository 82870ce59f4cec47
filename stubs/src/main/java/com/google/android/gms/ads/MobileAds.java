// Stand-in for the Google Mobile Ads SDK class, written for this project's build and tests; no ad server behind it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
