/*
 * Abstract base for the frame-browsing list adapter: it keeps both constructors of
 * InfiniteRecyclerViewAdapter and adds two operations callers rely on, a per-position premium
 * check and a way to replace the list of frames shown.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.frames;

import android.content.Context;

import com.prilevio.coffemug.photoframe.frames.controller.adapter.InfiniteRecyclerViewAdapter;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;

import java.util.List;

public abstract class BrowseFrameAdapter extends InfiniteRecyclerViewAdapter {
    public BrowseFrameAdapter(Context context) {
        super(context);
    }

    public BrowseFrameAdapter(Context context, boolean infiniteScroll) {
        super(context, infiniteScroll);
    }

    public abstract boolean isPremiumItem(int pos);
    public abstract void setFrames(List<Frame> frames);
}
