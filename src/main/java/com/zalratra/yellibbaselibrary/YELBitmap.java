/*
 * Draws a view into a new ARGB_8888 bitmap of the view's current size.
 */
package com.zalratra.yellibbaselibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class YELBitmap {

    public static Bitmap screenShot(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
