/*
 * Creates the app's dialogs from the Context given at construction, each wired to the listener the
 * caller passes. Every method returns its dialog as DialogViewMvc, so callers handle every kind
 * through one common type.
 */
package com.prilevio.coffemug.photoframe.frames.controller.common;

import android.content.Context;

import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.dialog.AppSettingsDialog;
import com.prilevio.coffemug.photoframe.frames.view.dialog.DeleteConfirmationDialog;
import com.prilevio.coffemug.photoframe.frames.view.dialog.ExitDialog;
import com.prilevio.coffemug.photoframe.frames.view.dialog.ImagePickerDialog;
import com.prilevio.coffemug.photoframe.frames.view.dialog.WatchAdDialog;

public class DialogFactory {
    private Context mContext;

    public DialogFactory(Context context) {
        mContext = context;
    }

    /**
     * Builds a new instance on each call; nothing is cached, so two calls give two separate
     * dialogs.
     */
    public DialogViewMvc getImagePickerDialog(ImagePickerDialog.Listener listener) {
        return new ImagePickerDialog(mContext, listener);
    }

    public DialogViewMvc getWatchAdDialog(WatchAdDialog.Listener listener) {
        return new WatchAdDialog(mContext, listener);
    }

    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }

    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }

    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }
}
