/*
 * Contract for one frame cell: the adapter binds a Frame with its position, and registered
 * listeners receive both when the cell is tapped.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame;

import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface FrameItemView extends ObservableViewMvc<FrameItemView.Listener> {
    void bindFrameItem(Frame frame,int pos);

    interface Listener{
        void onFrameItemClicked(Frame frame,int pos);
    }
}
