package com.prilevio.coffemug.photoframe.frames.view.common;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Base of the app's dialogs: a message with a positive and a negative button; each subclass
 * hands the buttons on to its own listener.
 */
public abstract class DialogViewMvc {
    private final AlertDialog mDialog;

    protected DialogViewMvc(Context context, int title, int message,
                            int positive, Runnable onPositive, int negative, Runnable onNegative) {
        // Built once: openDialog shows this same dialog again after a dismiss.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> onPositive.run())
                .setNegativeButton(negative, onNegative == null ? null : (dialog, which) -> onNegative.run())
                .create();
    }

    public void openDialog(Bundle args) {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    public void onDestroy() {
        // Dismissed with the activity so that its window does not outlive it.
        dismissDialog();
    }
}
