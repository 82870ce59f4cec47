/*
 * Helpers that build and show an AlertDialog with either one OK button or Yes and No buttons. Each
 * button calls the matching method of the caller's response object, and the dialog closes on any
 * button. The dialogs stay cancelable, so Back closes them without calling either method.
 */
package com.zalratra.yellibbaselibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class YELDialogs {

    public interface OnDialogResponse {
        void onOK(DialogInterface dialogInterface);
    }

    public interface OnYesNoDialogResponse {
        void onYes(DialogInterface dialog, int which);

        void onNo(DialogInterface dialog, int which);
    }

    public static void ShowDialog(Context context, String title, String message, final OnDialogResponse response) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called on click, so response must not be null.
                        response.onOK(dialog);
                    }
                })
                .show();
    }

    public static void showYesNoDialog(Context context, String title, String message, final OnYesNoDialogResponse response) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the positive button id passed on by the dialog.
                        response.onYes(dialog, which);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        response.onNo(dialog, which);
                    }
                })
                .show();
    }
}
