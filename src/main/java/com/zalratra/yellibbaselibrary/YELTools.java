/*
 * Small helpers for screen density and for file Uris on external storage.
 */
package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class YELTools {

    public static float getScaleFactor(Context context) {
        // The display density: 1.0 at 160 dpi, so a 320 dpi screen gives 2.0.
        return context.getResources().getDisplayMetrics().density;
    }

    public static Uri createUri(String folder, String fileName) {
        // The folder is created under external storage if it does not exist yet.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, fileName));
    }
}
