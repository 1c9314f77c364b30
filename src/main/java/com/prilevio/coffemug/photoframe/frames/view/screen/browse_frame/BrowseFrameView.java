/*
 * Declares the frame-browsing screen contract: a caller either shows progress or binds a frame
 * list, and receives item taps through Listener with the tapped frame and its position.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame;

import androidx.appcompat.widget.Toolbar;

import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

import java.util.List;

public interface BrowseFrameView extends ObservableViewMvc<BrowseFrameView.Listener> {
    Toolbar getToolbar();
    void bindFrames(List<Frame> frames);
    void bindEmptyView();
    void showProgressBar();
    void notifyDatasetChanged();

    interface Listener{
        void onFrameItemClicked(Frame frame,int pos);
    }
}
