/*
 * Loads the saved pictures through MyWorkTask and shows them in a grid, or an empty view when
 * there are none. The task is built with the app name and the saved_image_format string. The view
 * reports a tap with the picture's location, and that location is passed to ShareActivity along
 * with the delete flag.
 */
package com.prilevio.coffemug.photoframe.frames.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;
import com.prilevio.coffemug.photoframe.frames.model.MyWorkTask;
import com.prilevio.coffemug.photoframe.frames.view.screen.my_work.MyWorkView;

import java.util.List;

/**
 * Grid of the saved pictures, newest first; a tap opens the share screen with delete offered.
 */
public class MyWorksActivity extends BaseActivity implements MyWorkView.Listener, MyWorkTask.Listener {

    private MyWorkView mMyWorkView;
    private MyWorkTask mMyWorkTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory()
                .getMyWorkView(null, getControllerCompositionRoot().getAdapterFactory());
        setContentView(mMyWorkView.getRootView());
        setSupportActionBar(mMyWorkView.getToolbar());
        mMyWorkTask = new MyWorkTask(this, getString(R.string.app_name), getString(R.string.saved_image_format));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded on every start, so a picture deleted on the share screen is gone on return.
        mMyWorkView.registerListener(this);
        mMyWorkTask.registerListener(this);
        // The progress bar stays until onWorkItemLoaded or onEmptyWorks binds a result.
        mMyWorkView.showProgressBar();
        mMyWorkTask.loadWorks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMyWorkView.unregisterListener(this);
        mMyWorkTask.unregisterListener(this);
    }

    @Override
    public void onWorkItemLoaded(List<String> works) {
        mMyWorkView.bindMyWorks(works);
    }

    @Override
    public void onEmptyWorks() {
        mMyWorkView.bindEmptyItem();
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        // The location is the string reported by the grid. ShareActivity treats it as a file path
        // and wraps it in a File.
        intent.putExtra(ShareActivity.EXTRA_IMAGE_LOCATION, imageLocation);
        // true turns on the delete option. ShareActivity defaults this extra to false, so other
        // callers get no delete.
        intent.putExtra(ShareActivity.EXTRA_SHOW_DELETE, true);
        startActivity(intent);
    }
}
