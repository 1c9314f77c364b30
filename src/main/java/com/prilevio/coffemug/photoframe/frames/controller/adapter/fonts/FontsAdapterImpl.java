/*
 * Lists font ids as rows, each built as a FontItemView by the factory. The adapter registers
 * itself on every row view and forwards selections to its own Listener. Because it passes false
 * for ad_enable, no ad slots are inserted, and data positions equal adapter positions.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.fonts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.view.screen.font.FontItemView;

import java.util.List;

public class FontsAdapterImpl extends FontsAdapter implements FontItemView.Listener {

    public interface Listener {
        void onFontIdSelected(int fontId);
    }

    private ViewMvcFactory mViewMvcFactory;
    private List<Integer> mFontList;
    private Listener mListener;

    public FontsAdapterImpl(Context context, ViewMvcFactory viewMvcFactory, Listener listener) {
        super(context, false);
        mViewMvcFactory = viewMvcFactory;
        mListener = listener;
    }

    @Override
    public void setFonts(List<Integer> fontsIds) {
        // Replaces the whole list and redraws every row; the list itself is stored, not copied.
        mFontList = fontsIds;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        FontItemView fontItemView = mViewMvcFactory.getFontItemView(parent);
        fontItemView.registerListener(this);
        return new ViewHolder(fontItemView);
    }

    @Override
    protected int getViewType(int position) {
        // Every font row uses the same view type.
        return 0;
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).mFontItemView.bind(mFontList.get(position));
    }

    @Override
    protected int getCount() {
        // Before setFonts is called the list is null, which counts as empty.
        return mFontList == null ? 0 : mFontList.size();
    }

    @Override
    public void onFontIdSelected(int fontId) {
        // With no listener, a selection is dropped.
        if (mListener != null)
            mListener.onFontIdSelected(fontId);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final FontItemView mFontItemView;
        public ViewHolder(FontItemView layoutItemView) {
            // The RecyclerView row is the font view's root; the view object is kept for binding.
            super(layoutItemView.getRootView());
            mFontItemView = layoutItemView;
        }
    }
}
