/*
 * Shows stickers held in an int array, one row per element. setStickers stores the array and
 * redraws, and the base adapter's hooks then count, create and bind rows from it, binding each
 * element together with its position. Clicks from every row view reach this adapter. It passes the
 * sticker value and position on to the Listener given at construction.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.stickers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker.StickerItemView;

public class BrowseStickersAdapterImpl extends BrowseStickersAdapter implements StickerItemView.Listener{
    @Override
    protected int getViewType(int pos) {
        return 0;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final StickerItemView mStickerItemView;
        public ViewHolder(StickerItemView stickerItemView) {
            super(stickerItemView.getRootView());
            this.mStickerItemView = stickerItemView;
        }
    }

    private int[] mStickers;
    private ViewMvcFactory mViewMvcFactory;
    private Listener mListener;

    /**
     * Uses the one-argument base constructor, so infinite scrolling is whatever that constructor
     * sets, not a flag from the caller.
     */
    public BrowseStickersAdapterImpl(Context context, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    public interface Listener {
        void onStickerItemClicked(int sticker, int pos);
    }

    @Override
    public void setStickers(int[] stickers) {
        mStickers = stickers;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        StickerItemView stickerItemView = mViewMvcFactory.getStickerItemView(parent);
        stickerItemView.registerListener(this);
        return new ViewHolder(stickerItemView);
    }

    @Override
    protected int getCount() {
        // A null array counts as empty, so the list shows nothing until setStickers is called.
        return mStickers == null? 0 : mStickers.length;
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((ViewHolder) holder).mStickerItemView.bindSticker(mStickers[pos], pos);
    }

    @Override
    public void onStickerItemClicked(int sticker, int pos) {
        if(mListener != null) mListener.onStickerItemClicked(sticker, pos);
    }
}
