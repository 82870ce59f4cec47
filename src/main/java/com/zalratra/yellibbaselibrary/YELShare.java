/*
 * Sends a PNG Uri to another app with ACTION_SEND. The target is either a given package or the
 * system chooser.
 */
package com.zalratra.yellibbaselibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YELShare {

    public static void shareImage(final Activity activity, Uri image, String title, String packageName, boolean userCanChoose) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, image);
        // packageName must not be null. An empty string leaves the target open to any app.
        if (!packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        final Intent startIntent = userCanChoose ? Intent.createChooser(intent, title) : intent;
        // Posted to the UI thread, so this method can be called from a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(startIntent);
            }
        });
    }
}
