/*
 * Builds the list adapters for the screens, all sharing the Context given at construction. Each
 * method returns a new adapter typed as its abstract base, so callers depend only on the base
 * operations. Clicks go to the listener the caller passes. The ViewMvcFactory argument is handed
 * on so that each adapter can build its own row views.
 */
package com.prilevio.coffemug.photoframe.frames.controller.common;

import android.content.Context;

import com.prilevio.coffemug.photoframe.frames.controller.adapter.fonts.FontsAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.fonts.FontsAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.frames.BrowseFrameAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.myworks.MyWorksAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.myworks.MyWorksAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.stickers.BrowseStickersAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.stickers.BrowseStickersAdapterImpl;

public class AdapterFactory {
    private Context mContext;

    public AdapterFactory(Context context) {
        mContext = context;
    }

    public MyWorksAdapter getMyWorksAdapter(boolean infiniteScroll, MyWorksAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new MyWorksAdapterImpl(mContext, infiniteScroll, listener, viewMvcFactory);
    }

    public BrowseFrameAdapter getBrowseFrameAdapter(boolean infiniteScroll, BrowseFrameAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new BrowseFrameAdapterImpl(mContext, infiniteScroll, listener, viewMvcFactory);
    }

    /**
     * Takes no infinite-scroll flag; the sticker adapter's constructor settles that itself.
     */
    public BrowseStickersAdapter getBrowseStickersAdapter(BrowseStickersAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new BrowseStickersAdapterImpl(mContext, listener, viewMvcFactory);
    }

    /**
     * The fonts adapter takes the factory before the listener, the reverse of the other adapters.
     */
    public FontsAdapter getFontAdapter(FontsAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new FontsAdapterImpl(mContext, viewMvcFactory, listener);
    }
}
