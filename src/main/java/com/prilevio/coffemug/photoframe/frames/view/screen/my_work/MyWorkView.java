/*
 * Contract for the saved-works screen, which switches among loading, list and empty states,
 * exposes its toolbar and reports which work was tapped.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.my_work;

import androidx.appcompat.widget.Toolbar;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

import java.util.List;

public interface MyWorkView extends ObservableViewMvc<MyWorkView.Listener> {

    void bindMyWorks(List<String> myWorks);

    void bindEmptyItem();

    void showProgressBar();

    public interface Listener {
        void onWorkItemClicked(String imageLocation);
    }

    Toolbar getToolbar();
}
