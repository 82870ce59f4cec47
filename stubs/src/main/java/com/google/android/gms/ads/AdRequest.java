// Stand-in for the Google Mobile Ads SDK class, written for this project's build and tests; no ad server behind it.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
