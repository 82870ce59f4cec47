/*
 * Counts play time per stage and resumes from a total saved in shared preferences under a key
 * built from the stage number. start reads the saved total and schedules a task every 500 ms. On
 * the UI thread, that task adds the time since start and reports hours, minutes and seconds. stop
 * and pause both save the new total and cancel the timer, so start must come first and the context
 * must be an Activity.
 */
package com.zalratra.braintwister.classes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalratra.braintwister.R;

import java.util.Timer;
import java.util.TimerTask;

public class CTimer {

    long starttime = 0;
    long time_saved = 0;
    long millis;
    int seconds;
    int minutes;
    int hours;
    int stageNo;
    Timer timer;
    Context context;
    OnTimerResponse onTimerResponse;
    SharedPreferences mSharedPreferences;

    public interface OnTimerResponse {

        void OnTimer(int hours, int minutes, int seconds);

    }

    public CTimer(Context context, int stageNo, OnTimerResponse onTimerResponse) {

        this.context = context;
        this.onTimerResponse = onTimerResponse;
        this.stageNo = stageNo;
        mSharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

    }

    public void start() {

        // start resets the start time and reloads the saved total, so pausing and then starting
        // again continues from where it stopped.
        starttime = System.currentTimeMillis();
        time_saved = getSavedTimer();
        timer = new Timer();
        // The first tick runs at once, then every 500 ms.
        timer.schedule(new timerTask(), 0, 500);

    }

    public void stop() {

        // The total is the time since this start plus the total saved before it.
        millis = System.currentTimeMillis() - starttime + time_saved;
        saveTimer(millis);

        timer.cancel();
        timer.purge();

    }

    public void pause() {

        millis = System.currentTimeMillis() - starttime + time_saved;
        saveTimer(millis);

        timer.cancel();
        timer.purge();

    }

    private long getSavedTimer() {

        // For stage 3 the key is "stage3Timer". An unsaved stage starts at 0.
        return mSharedPreferences.getLong("stage" + stageNo + "Timer", 0);

    }

    private void saveTimer(long millis) {

        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        mEditor.putLong("stage" + stageNo + "Timer", millis);

        // commit writes synchronously, so the total is stored before the timer is cancelled.
        mEditor.commit();

    }

    class timerTask extends TimerTask {

        /**
         * Views may only be touched on the UI thread, so the computation and callback are posted
         * through the Activity.
         */
        @Override
        public void run() {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    millis = System.currentTimeMillis() - starttime + time_saved;
                    // For example, 3,725,000 ms gives 3725 s, then 62 min and 1 h, and the
                    // remainders leave 2 min and 5 s, which reports 1:02:05.
                    seconds = (int) (millis / 1000);
                    minutes = seconds / 60;
                    hours = minutes / 60;
                    seconds = seconds % 60;
                    minutes = minutes % 60;

                    onTimerResponse.OnTimer(hours, minutes, seconds);

                }
            });

        }
    }

}
