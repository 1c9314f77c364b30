/*
 * Builds the sticker picker from content_sticker_bottom_sheet and shows stickers in a three-column
 * grid fed by an adapter from the AdapterFactory. The caller supplies the sticker array through
 * bindStickers; cell taps return through the adapter to onStickerItemClicked and fan out to this
 * view's listeners.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.EqualSpacingItemDecoration;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.stickers.BrowseStickersAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.stickers.BrowseStickersAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.common.AdapterFactory;
import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;

public class BrowseStickerViewImpl extends ObservableBaseViewMvc<BrowseStickerView.Listener> implements BrowseStickerView, BrowseStickersAdapterImpl.Listener {

    private RecyclerView mListStickers;
    private BrowseStickersAdapter mStickersAdapter;

    public BrowseStickerViewImpl(LayoutInflater inflater, ViewGroup container, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.content_sticker_bottom_sheet, container, false));
        mListStickers = findViewById(R.id.listStickers);
        // This view is the adapter's listener, which is how taps reach onStickerItemClicked.
        mStickersAdapter = adapterFactory.getBrowseStickersAdapter(this, viewMvcFactory);
        mListStickers.setHasFixedSize(true);
        // Three columns; a spacing of 13 is added between cells below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mListStickers.setLayoutManager(gridLayoutManager);
        mListStickers.addItemDecoration(new EqualSpacingItemDecoration(13, EqualSpacingItemDecoration.GRID));
        mListStickers.setAdapter(mStickersAdapter);
    }

    @Override
    public void bindStickers(int[] stickers) {
        // Hands the whole array to the adapter, which drives the grid's contents.
        mStickersAdapter.setStickers(stickers);
    }

    @Override
    public void onStickerItemClicked(int sticker,int position) {
        // Forwards the sticker value and position unchanged to each registered listener.
        for (BrowseStickerView.Listener listener : getListeners()) {
            listener.onStickerItemClicked(sticker,position);
        }
    }
}
