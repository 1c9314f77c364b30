/*
 * Shows the image at the path given in EXTRA_IMAGE_LOCATION, with a delete action when
 * EXTRA_SHOW_DELETE is true. Sharing wraps the file in a FileProvider content URI with read
 * permission granted, then opens either the system chooser or one named package. Deleting goes
 * through a confirmation dialog, removes the file and closes the screen, and My works then reloads
 * its list on start without that picture.
 */
package com.prilevio.coffemug.photoframe.frames.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.dialog.DeleteConfirmationDialog;
import com.prilevio.coffemug.photoframe.frames.view.screen.share.ShareView;

import java.io.File;

/**
 * Shows a saved picture and sends it to a chosen app; opened from My works it also offers delete.
 */
public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {
    /**
     * Callers must use these constants as the extra keys, because onCreate reads the values under
     * them.
     */
    public static final String EXTRA_IMAGE_LOCATION = "_image_location_";
    public static final String EXTRA_SHOW_DELETE = "_show_delete_";

    private ShareView mShareView;
    private String mImageLocation;
    private DialogViewMvc mDialogViewMvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);
        setContentView(mShareView.getRootView());
        // Kept for sharing and deleting, and null if the caller did not set the extra.
        mImageLocation = getIntent().getStringExtra(EXTRA_IMAGE_LOCATION);
        mShareView.bindImage(mImageLocation, getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mShareView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShareView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareView.onDestroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    @Override
    public void onImageShare(String target) {
        // The authority must match the provider declared in the manifest, and the file must lie in
        // a folder that the provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.prilevio.coffeemugphotoframes.provider", new File(mImageLocation));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // ShareView.ALL picks the chooser, and any other target is taken as a package name.
        if (ShareView.ALL.equals(target)) {
            startActivity(Intent.createChooser(intent, getString(R.string.label_share)));
            return;
        }
        intent.setPackage(target);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onImageDeleteMenuClicked(String imageLocation) {
        // Any open dialog is replaced by the confirmation dialog. The file is removed only when
        // its positive button calls onDeleteMenuClicked.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getDeleteConfirmationDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onDeleteMenuClicked() {
        // Finishing returns to the caller; from My works, its onStart reloads the list.
        new File(mImageLocation).delete();
        finish();
    }
}
