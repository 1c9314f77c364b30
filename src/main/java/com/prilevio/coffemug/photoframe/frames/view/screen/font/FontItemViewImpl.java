/*
 * Inflates one font row and shows a label drawn in the given font. bind loads the typeface and
 * attaches a click handler to the label. The handler captures the font id, so a click reports the
 * id from the most recent bind to every registered listener. The view must be bound before its
 * label will respond to clicks.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.font;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;

public class FontItemViewImpl extends ObservableBaseViewMvc<FontItemView.Listener> implements FontItemView {

    private TextView labelFontPreview;

    public FontItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_font, parent, false));
        labelFontPreview = findViewById(R.id.labelFontPreview);
    }

    @Override
    public void bind(final @FontRes int fontId) {
        labelFontPreview.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        // Each bind replaces the previous click listener, so a recycled row never reports an older
        // font id.
        labelFontPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onFontIdSelected(fontId);
                }
            }
        });
    }
}
