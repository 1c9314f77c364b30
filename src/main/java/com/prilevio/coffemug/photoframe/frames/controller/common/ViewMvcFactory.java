/*
 * Builds every MVC view of the app from one shared LayoutInflater, each inflated under the parent
 * ViewGroup the caller passes. Item views for list rows take only the inflater and the parent,
 * except the frame and filter item views, which also take the list's LayoutManager. Screen views
 * that hold lists also get an AdapterFactory and this factory, so they can create adapters whose
 * rows are built through the same factory. Return types are the view interfaces, so callers never
 * depend on the Impl classes.
 */
package com.prilevio.coffemug.photoframe.frames.controller.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.BrowseFrameView;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.BrowseFrameViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.FilterItemViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.FrameItemView;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame.FrameItemViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker.BrowseStickerView;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker.BrowseStickerViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker.StickerItemView;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker.StickerItemViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.font.FontItemView;
import com.prilevio.coffemug.photoframe.frames.view.screen.font.FontItemViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.frame_editing.FrameEditingView;
import com.prilevio.coffemug.photoframe.frames.view.screen.frame_editing.FrameEditingViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.home.HomeView;
import com.prilevio.coffemug.photoframe.frames.view.screen.home.HomeViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.my_work.MyWorkItemView;
import com.prilevio.coffemug.photoframe.frames.view.screen.my_work.MyWorkItemViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.my_work.MyWorkView;
import com.prilevio.coffemug.photoframe.frames.view.screen.my_work.MyWorkViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.share.ShareView;
import com.prilevio.coffemug.photoframe.frames.view.screen.share.ShareViewImpl;
import com.prilevio.coffemug.photoframe.frames.view.screen.text_editing.TextEditingView;
import com.prilevio.coffemug.photoframe.frames.view.screen.text_editing.TextEditingViewImpl;

public class ViewMvcFactory {
    private LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * Each method makes a new view on every call; nothing is cached or reused.
     */
    public ShareView getShareView(ViewGroup parent) {
        return new ShareViewImpl(mLayoutInflater, parent);
    }

    public HomeView getHomeView(ViewGroup parent) {
        return new HomeViewImpl(mLayoutInflater, parent);
    }

    /**
     * Called by the works adapter once for each row it creates.
     */
    public MyWorkItemView getMyWorkItemView(ViewGroup parent) {
        return new MyWorkItemViewImpl(mLayoutInflater, parent);
    }

    /**
     * Gives the screen both the AdapterFactory and this factory, the two inputs that adapters
     * built by AdapterFactory require.
     */
    public MyWorkView getMyWorkView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new MyWorkViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * Chosen by the frame adapter for rows whose type is Frame.TYPE_FRAME; the LayoutManager is
     * the one that adapter gets from getLayoutManager.
     */
    public FrameItemView getFrameItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FrameItemViewImpl(mLayoutInflater, parent, layoutManager);
    }

    public BrowseFrameView getBrowseFrameView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseFrameViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * Called by the sticker adapter once for each row it creates.
     */
    public StickerItemView getStickerItemView(ViewGroup parent) {
        return new StickerItemViewImpl(mLayoutInflater, parent);
    }

    public BrowseStickerView getBrowseStickerView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseStickerViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public FrameEditingView getFrameEditingView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new FrameEditingViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public TextEditingView getTextEditingView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new TextEditingViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * Takes no LayoutManager, unlike the frame and filter item views.
     */
    public FontItemView getFontItemView(ViewGroup parent) {
        return new FontItemViewImpl(mLayoutInflater, parent);
    }

    /**
     * Returned as FrameItemView, so the frame adapter can bind filter rows and listen to them
     * exactly as it does frame rows; it is used for every view type other than Frame.TYPE_FRAME.
     */
    public FrameItemView getFilterItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FilterItemViewImpl(mLayoutInflater, parent, layoutManager);
    }
}
