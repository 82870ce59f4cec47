/*
 * Static helpers for the game: image loading through Universal Image Loader, point distance,
 * screenshot cropping, PNG saving, reading the version name and error logging. The helpers share
 * no state apart from the image loader's singleton, which setImageView sets up on first use.
 * cropScreenShotAndTrimColor draws the view into a bitmap and crops it to the box of pixels that
 * differ from a background colour. saveBitmap writes any bitmap to a file Uri.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.zalratra.yellibbaselibrary.YELBitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class CTools {

    public static String imageResourceToImageDownloaderUri(int pResourceID) {
        return ImageDownloader.Scheme.DRAWABLE.wrap("" + pResourceID);
    }

    /**
     * The image loader is set up on the first call, with the application context.
     */
    public static void setImageView(ImageView pImageView, String pUri) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(pImageView.getContext().getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(pUri, pImageView);
    }

    /**
     * Straight-line distance. For example, (0,0) to (3,4) gives 5.0.
     */
    public static double getDistance(Point pPoint1, Point pPoint2) {
        return Math.hypot(pPoint1.x - pPoint2.x, pPoint1.y - pPoint2.y);
    }

    /**
     * What the view shows, cropped to pWidth x pHeight from its top-left, then cut down to the
     * smallest box holding every pixel that is not pColor.
     */
    public static Bitmap cropScreenShotAndTrimColor(View pView, int pWidth, int pHeight, int pColor) {
        Bitmap screenShot = YELBitmap.screenShot(pView);
        // Clamped to the screenshot size, so asking for more than the view has does not read
        // outside the bitmap.
        int width = Math.min(pWidth, screenShot.getWidth());
        int height = Math.min(pHeight, screenShot.getHeight());
        // Row-major with a stride of width, so pixel (x, y) is at y * width + x.
        int[] pixels = new int[width * height];
        screenShot.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bounds start out inverted, so the first matching pixel sets all four. right stays -1
        // only if every pixel equals pColor. For example, in a 4x3 area with non-pColor pixels at
        // (1,0) and (2,2), the result is left 1, top 0, right 2, bottom 2.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] != pColor) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // If every pixel is the background colour, the whole cropped area is returned. A
        // zero-sized bitmap would make createBitmap throw.
        if (right < 0) {
            return Bitmap.createBitmap(screenShot, 0, 0, width, height);
        }
        // The bounds are inclusive, hence the +1. In the example above, this gives a 2x3 bitmap
        // taken from (1,0).
        return Bitmap.createBitmap(screenShot, left, top, right - left + 1, bottom - top + 1);
    }

    public static void saveBitmap(Context pContext, Bitmap pBitmap, Uri pUri) {
        try {
            // Only the Uri's path is used, so pUri must be a file Uri such as the one
            // getScreenShot builds.
            FileOutputStream lOutputStream = new FileOutputStream(pUri.getPath());
            // PNG is lossless, so the quality value has no effect.
            pBitmap.compress(Bitmap.CompressFormat.PNG, 100, lOutputStream);
            lOutputStream.close();
        } catch (IOException e) {
            // The failure is only logged, and the caller gets no sign that nothing was written.
            logE("saveBitmap", e.getMessage());
        }
    }

    public static String getVersion(Context pContext) {
        try {
            return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, an empty string is returned instead of an exception.
            return "";
        }
    }

    public static void logE(String pTag, String pMessage) {
        // Concatenating with "" turns a null message, such as from an exception that has none,
        // into the text null.
        Log.e(pTag, "" + pMessage);
    }
}
