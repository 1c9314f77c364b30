/*
 * Shows the frame list and sends a tap either straight to the editor or, for a locked frame,
 * through a watch-ad dialog and a rewarded ad. The tapped frame travels in the static
 * AppConstants.TEMP_FRAME, which onRewarded reads back after the ad. openEditor copies it into
 * SELECTED_FRAME before starting FrameEditingActivity, so the editor gets the frame from there and
 * not from the intent. Listeners are registered in onStart and removed in onStop, and the frames
 * are reloaded on each start.
 */
package com.prilevio.coffemug.photoframe.frames.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prilevio.coffemug.photoframe.frames.controller.ad.AdmobRewardAdController;
import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;
import com.prilevio.coffemug.photoframe.frames.model.FrameTask;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.util.AppConstants;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.dialog.WatchAdDialog;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.BrowseFrameView;

import java.util.List;

/**
 * Grid of all frames; a tap opens the editor with that frame, a locked one after a rewarded ad.
 */
public class BrowseFrameActivity extends BaseActivity implements
        BrowseFrameView.Listener,
        FrameTask.Listener,
        WatchAdDialog.Listener,
        AdmobRewardAdController.OnRewardedAdListener {

    private BrowseFrameView mBrowseFrameView;
    private FrameTask mFrameTask;
    private DialogViewMvc mDialogViewMvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrowseFrameView = getControllerCompositionRoot().getViewMvcFactory()
                .getBrowseFrameView(null, getControllerCompositionRoot().getAdapterFactory());
        setContentView(mBrowseFrameView.getRootView());
        setSupportActionBar(mBrowseFrameView.getToolbar());
        mFrameTask = new FrameTask(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBrowseFrameView.registerListener(this);
        mFrameTask.registerListener(this);
        // The progress bar stays up until onFramesLoaded or onFramesEmpty binds the outcome of the
        // load.
        mBrowseFrameView.showProgressBar();
        mFrameTask.loadFrames();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBrowseFrameView.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last dialog is tracked, and it is closed here so that it does not outlive the
        // activity's window.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
        mBrowseFrameView.bindFrames(frames);
    }

    @Override
    public void onFramesEmpty() {
        mBrowseFrameView.bindEmptyView();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int pos) {
        // Stored before the lock check so that the direct path and the ad path through onRewarded
        // open the same frame.
        AppConstants.TEMP_FRAME = frame;
        if (frame.isLocked()) {
            // Any dialog still open is closed before its reference is overwritten, so at most one
            // stays on screen.
            if (mDialogViewMvc != null) {
                mDialogViewMvc.dismissDialog();
            }
            mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
            mDialogViewMvc.openDialog(null);
        } else {
            openEditor();
        }
    }

    @Override
    public void onWatchMenuClicked() {
        // The rewarded ad reports back through this activity's OnRewardedAdListener methods, and
        // onRewarded is the one acted on here.
        new AdmobRewardAdController().RewardAd(this, this, StartActivity.adIds, "frame");
    }

    @Override
    public void onRewarded() {
        // Unlocks the shared frame object in memory and refreshes the grid so the item shows as
        // unlocked, then opens the editor.
        AppConstants.TEMP_FRAME.setLocked(false);
        mBrowseFrameView.notifyDatasetChanged();
        openEditor();
    }

    /**
     * A sticker reward has no use on this screen, so nothing is done.
     */
    @Override
    public void onStickerRewarded() {
    }

    private void openEditor() {
        AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;
        startActivity(new Intent(getContext(), FrameEditingActivity.class));
    }
}
