/*
 * Stores the Context passed in and does nothing else with it.
 */
package com.zalratra.yellibmyapps;

import android.content.Context;

public class YELLibMyApps {

    private Context mContext;

    public YELLibMyApps(Context context) {
        mContext = context;
    }
}
