/*
 * Contract for one saved-work grid cell, which is bound to an image path and reports taps with
 * that path.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.my_work;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface MyWorkItemView extends ObservableViewMvc<MyWorkItemView.Listener> {

    void bindImage(String imageLocation);

    public interface Listener {
        void onWorkItemClicked(String imageLocation);
    }
}
