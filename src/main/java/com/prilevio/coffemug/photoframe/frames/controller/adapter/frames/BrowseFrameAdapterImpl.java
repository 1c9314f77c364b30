/*
 * Backs a list of frame and filter rows. setFrames stores the list, and the
 * InfiniteRecyclerViewAdapter hooks then count, type, create and bind rows from it. Each row view
 * is built by the ViewMvcFactory and registers this adapter as its listener. Clicks arrive here
 * and are forwarded to the Listener given at construction. The view type of a row is the type of
 * its Frame, so one list can mix frame rows and filter rows.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.frames;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.FrameItemView;

import java.util.List;

public class BrowseFrameAdapterImpl extends BrowseFrameAdapter implements FrameItemView.Listener {
    /**
     * Reads the type straight from the frame at pos, so mFrames must be set before any row is laid
     * out; getViewHolder then picks the item view class from this value.
     */
    @Override
    protected int getViewType(int pos) {
        return mFrames.get(pos).getType();
    }

    /**
     * Holds the MVC item view so binding can reach it, while the RecyclerView itself sees only
     * that view's root.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final FrameItemView mFrameItemView;
        public ViewHolder(FrameItemView frameItemView) {
            super(frameItemView.getRootView());
            this.mFrameItemView = frameItemView;
        }
    }

    private List<Frame> mFrames;
    private ViewMvcFactory mViewMvcFactory;
    private Listener mListener;
    private Uri mUri;

    public interface Listener {
        void onFrameItemClicked(Frame frame, int pos);
    }

    public BrowseFrameAdapterImpl(Context context, boolean infinite, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context, infinite);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public boolean isPremiumItem(int pos) {
        return false;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row; null is accepted
     * and gives a count of zero.
     */
    @Override
    public void setFrames(List<Frame> frames) {
        mFrames = frames;
        notifyDataSetChanged();
    }

    public void setUri(Uri uri) {
        mUri = uri;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        FrameItemView frameItemView;
        // A frame type gets a frame item view; every other type, including unknown ones, falls back
        // to a filter item view.
        if(viewType == Frame.TYPE_FRAME) frameItemView = mViewMvcFactory.getFrameItemView(parent, getLayoutManager());
        else frameItemView = mViewMvcFactory.getFilterItemView(parent, getLayoutManager());
        frameItemView.registerListener(this);
        return new ViewHolder(frameItemView);
    }

    @Override
    protected int getCount() {
        return mFrames == null? 0 : mFrames.size();
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((ViewHolder) holder).mFrameItemView.bindFrameItem(mFrames.get(pos), pos);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onFrameItemClicked(Frame frame, int pos) {
        // With no listener set, the click is dropped.
        if(mListener != null) mListener.onFrameItemClicked(frame, pos);
    }
}
