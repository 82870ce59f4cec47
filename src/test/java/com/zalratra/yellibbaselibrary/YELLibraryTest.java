/*
 * Exercises four YEL library helpers under Robolectric: the RecyclerView adapter with header and
 * footer, the simple async task wrapper, image sharing and the sound player. Each test builds a
 * bare Activity and records callbacks as strings in a list, so one toString comparison checks both
 * which callbacks ran and in what order. The async test also records whether each step ran on the
 * main looper. The sound test reads YELSounds's private mPlayer by reflection, so renaming that
 * field breaks it.
 */
package com.zalratra.yellibbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalratra.braintwister.AppTest;
import com.zalratra.braintwister.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class YELLibraryTest extends AppTest {

    @Test
    public void listAdapterBindsHeaderItemsAndFooterThroughItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final ArrayList<String> binds = new ArrayList<>();
        // The dataset is copied into a mutable ArrayList; item_stage serves for rows, header and
        // footer, and tvStageNo gets the item text so the bound row can be read back.
        YELRecycleListViewAdapter adapter = new YELRecycleListViewAdapter(activity, R.layout.item_stage, new ArrayList<>(Arrays.asList("a", "b", "c")), new YELRecycleListViewAdapter.OnRecycleListViewAdapter() {
            public void onBind(View view, int position, ArrayList<?> dataset) {
                ((TextView) view.findViewById(R.id.tvStageNo)).setText((String) dataset.get(position));
                binds.add(position + ":" + dataset.get(position));
            }

            public void onHeader(View view) {
                binds.add("header");
            }

            public void onFooter(View view) {
                binds.add("footer");
            }
        });
        adapter.addHeaderView(R.layout.item_stage);
        adapter.addFooterView(R.layout.item_stage);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Gives the RecyclerView a chance to lay out and bind its children before the counts are
        // read.
        idle(100);
        // Three items plus one header and one footer give 3 + 1 + 1 = 5, and onBind gets data
        // positions 0 to 2 rather than adapter positions 1 to 3, as the 0:a entry shows.
        assertEquals(5, adapter.getItemCount());
        assertEquals("[header, 0:a, 1:b, 2:c, footer]", binds.toString());
        // Child 2 is the second data row, b, because child 0 is the header: adapter position 2
        // minus one header gives data index 1.
        assertEquals("b", ((TextView) list.getChildAt(2).findViewById(R.id.tvStageNo)).getText().toString());
    }

    @Test
    public void asyncTaskWorksOffTheMainThreadWithAProgressDialogOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<String> steps = new ArrayList<>();
        YELAsyncTasks.OnSimpleAysncTask task = new YELAsyncTasks.OnSimpleAysncTask() {
            public void onPreExecute() {
                steps.add("pre:" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            public String onDoInBackground(String... params) {
                steps.add("work:" + (Looper.myLooper() == Looper.getMainLooper()));
                return "done";
            }

            public void onPostExecute(String result) {
                steps.add(result + ":" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        // The false flag asks for no progress dialog, so the empty title and message never matter,
        // and the assertion checks that no dialog was created.
        YELAsyncTasks.executeSimpleAsyncTask(activity, "", "", false, task);
        idle(500);
        assertNull(ShadowDialog.getLatestDialog());
        // pre and post run on the main looper and the work runs off it, the usual AsyncTask split.
        assertEquals("[pre:true, work:false, done:true]", steps.toString());

        // The overload without a flag is expected to show a ProgressDialog at once, so it can be
        // read right after the call, and to dismiss it when the task ends.
        YELAsyncTasks.executeSimpleAsyncTask(activity, "Checking", "Please wait...", task);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Checking", shadowOf(progress).getTitle().toString());
        idle(500);
        assertFalse(progress.isShowing());
    }

    @Test
    public void shareGoesToTheNamedAppOrThroughAChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file need not exist, since only the Uri is passed on in the intent.
        Uri image = Uri.parse("file:///sdcard/BrainTwister/temp.png");
        // A package name with false is expected to send the intent straight to that app, with the
        // image as EXTRA_STREAM.
        YELShare.shareImage(activity, image, "Twister Shapes", "com.twitter.android", false);
        idle(100);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // An empty package with true is expected to give a chooser titled with the text, whose
        // wrapped intent has no package set.
        YELShare.shareImage(activity, image, "Twister Shapes", "", true);
        idle(100);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Twister Shapes", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    /**
     * Throws NoSuchFieldException if mPlayer is renamed, and IllegalAccessException is avoided
     * only by setAccessible.
     */
    private static MediaPlayer player(YELSounds sounds) throws Exception {
        Field field = YELSounds.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(sounds);
    }

    @Test
    public void soundLoopsOnlyWhenAskedAndPlaysAgainAfterStop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YELSounds music = new YELSounds(activity, "main_menu_background.wav", true);
        YELSounds ding = new YELSounds(activity, "ding.mp3", false);
        music.Play();
        ding.Play();
        // After 6000 ms the looping music is expected to be still playing and the non-looping ding
        // not.
        idle(6000);
        assertTrue(player(music).isPlaying());
        assertFalse(player(ding).isPlaying());
        music.Stop();
        // Stop is expected to clear the player field, and Play to build a new player, which is why
        // playing again after Stop works.
        assertNull(player(music));
        music.Play();
        assertTrue(player(music).isPlaying());
    }
}
