/*
 * Contract for the sticker picker: stickers arrive as an int array, and taps report the sticker
 * value with its position.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface BrowseStickerView extends ObservableViewMvc<BrowseStickerView.Listener>{
    void bindStickers(int[] stickers);

    interface Listener{
        void onStickerItemClicked(int sticker,int position);
    }
}
