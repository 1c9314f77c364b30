/*
 * Abstract base for the sticker list adapter: it passes both constructors through to
 * InfiniteRecyclerViewAdapter and adds one operation that replaces the array of sticker values
 * shown.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.stickers;

import android.content.Context;

import com.prilevio.coffemug.photoframe.frames.controller.adapter.InfiniteRecyclerViewAdapter;

public abstract class BrowseStickersAdapter extends InfiniteRecyclerViewAdapter {
    public BrowseStickersAdapter(Context context) {
        super(context);
    }

    public BrowseStickersAdapter(Context context, boolean infiniteScroll) {
        super(context, infiniteScroll);
    }

    public abstract void setStickers(int[] stickers);
}
