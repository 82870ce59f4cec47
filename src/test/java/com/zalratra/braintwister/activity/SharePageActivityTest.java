/*
 * Solves Problem 1, opens the share page that the game starts, and checks its buttons. share first
 * drains every activity already started, then clicks and returns the one new intent, so each check
 * sees only what its own button started. A share pressed straight after opening shows the Oops
 * dialog. Once temp.png exists, each app button sends ACTION_SEND to its own package with the file
 * as the stream, Others uses a chooser, and Close hands RESULT_OK back through the game with stage
 * 0.
 */
package com.zalratra.braintwister.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zalratra.braintwister.AppTest;
import com.zalratra.braintwister.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SharePageActivityTest extends AppTest {

    private static Intent share(Activity page, int button) {
        while (shadowOf(page).getNextStartedActivity() != null) {
            // Android's record of started screens is one for the whole app: what came before is skipped.
        }
        page.findViewById(button).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void sharePageShowsTheSolvedProblemAndSharesItsCapture() {
        GameActivity game = openGame(0);
        arrange(showShapes(game), PROBLEM_1);
        waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        Activity page = openNext(game);
        // Pressed straight after opening, before the test waits for the capture file, the share
        // gives only the Oops dialog.
        page.findViewById(R.id.ivShareFB).performClick();
        AlertDialog oops = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Oops!", shadowOf(oops).getTitle().toString());
        assertEquals("Sorry, please try again.", shadowOf(oops).getMessage().toString());

        // The capture lives under external storage, and the test waits for it to appear before
        // checking it decodes.
        File capture = new File(Environment.getExternalStorageDirectory(), "BrainTwister/temp.png");
        waitFor(capture::exists);
        idle(1000);
        assertNotNull(BitmapFactory.decodeFile(capture.getPath()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llShare).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivClose).getVisibility());

        int[] buttons = {R.id.ivShareFB, R.id.ivShareTweet, R.id.ivShareInsta};
        String[] apps = {"com.facebook.katana", "com.twitter.android", "com.instagram.android"};
        for (int i = 0; i < 3; i++) {
            Intent sent = share(page, buttons[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            assertEquals(Uri.fromFile(capture), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        Intent chooser = share(page, R.id.ivShareOthers);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        page.findViewById(R.id.ivClose).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        returnTo(game, page);
        // Handing the page's result back finishes the game too, with stage 0 in the game's result.
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals(0, shadowOf(game).getResultIntent().getIntExtra(GameActivity.RESULT_STAGE_NO, -1));
    }
}
