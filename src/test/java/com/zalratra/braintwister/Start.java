/*
 * Walks the app's opening as a first-time player sees it, under Robolectric: the launcher's grid
 * starts the splash, the splash is left after 4 s, the next screen the grid starts is the game,
 * and the game's quit dialog is confirmed with Yes. At each stop show prints the visible text and
 * saves a PNG of the window, so the run's output is for reading rather than for asserting.
 */
package com.zalratra.braintwister;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: the Application and the launcher activity from
 * the manifest, the splash, Problem 1 as a new player gets it, then back to the grid. Prints what
 * each screen shows and saves it as target/start-*.png.
 * Run: mvn -B test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity grid = open(launchIntent());
        Activity splash = openNext(grid);
        show(splash, "splash");
        idle(4000);
        returnTo(grid, splash);

        Activity game = openNext(grid);
        idle(1000);
        show(game, "game");
        // Back does not leave the game at once: it opens the quit dialog, taken here as the latest
        // dialog, and only Yes finishes the game.
        game.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + shadowOf(quit).getTitle() + " / " + shadowOf(quit).getMessage() + " -> Yes");
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        returnTo(grid, game);
        show(grid, "grid");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(root);
        // The decor view must already be laid out, since createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void print(View view) {
        // A hidden or gone view is skipped with all its children, so only text a player could see
        // is printed, depth first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
