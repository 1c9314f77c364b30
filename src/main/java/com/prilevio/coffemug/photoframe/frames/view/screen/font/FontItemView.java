/*
 * A row view that previews one font and reports which font resource was picked to its listeners.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.font;

import androidx.annotation.FontRes;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface FontItemView extends ObservableViewMvc<FontItemView.Listener> {
    interface Listener {
        void onFontIdSelected(@FontRes int fontId);
    }

    void bind(@FontRes int fontId);
}
