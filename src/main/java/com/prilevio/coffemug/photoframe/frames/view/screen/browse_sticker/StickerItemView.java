/*
 * Contract for one sticker cell: it is bound with a sticker int and its position and reports both
 * back to listeners on tap.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface StickerItemView extends ObservableViewMvc<StickerItemView.Listener> {
    void bindSticker(int sticker,int position);

    interface Listener{
        void onStickerItemClicked(int sticker,int position);
    }
}
