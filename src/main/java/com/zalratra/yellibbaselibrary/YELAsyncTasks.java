/*
 * Runs a caller's callbacks as an AsyncTask. The pre and post hooks run on the UI thread and the
 * work runs on a pool thread. When showProgress is set, a non-cancelable progress dialog is shown
 * before the task's own pre hook and dismissed before its post hook. The String that
 * onDoInBackground returns is the value onPostExecute receives.
 */
package com.zalratra.yellibbaselibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class YELAsyncTasks {

    public interface OnSimpleAysncTask {
        void onPreExecute();

        String onDoInBackground(String... params);

        void onPostExecute(String result);
    }

    /**
     * Shows the progress dialog by default.
     */
    public static void executeSimpleAsyncTask(Context context, String title, String message, OnSimpleAysncTask task) {
        executeSimpleAsyncTask(context, title, message, true, task);
    }

    public static void executeSimpleAsyncTask(final Context context, final String title, final String message, final boolean showProgress, final OnSimpleAysncTask task) {
        new AsyncTask<String, Void, String>() {
            private ProgressDialog mProgressDialog;

            @Override
            protected void onPreExecute() {
                if (showProgress) {
                    // The dialog cannot be cancelled, so the user cannot close it before the
                    // result arrives.
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setTitle(title);
                    mProgressDialog.setMessage(message);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                }
                task.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                return task.onDoInBackground(params);
            }

            @Override
            protected void onPostExecute(String result) {
                // The dialog is null when showProgress was false.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                task.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
