package com.prilevio.coffemug.photoframe.frames.controller.adapter.fonts;

import android.content.Context;

import com.prilevio.coffemug.photoframe.frames.controller.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

/**
 * Adds a setFonts contract to the ad-interleaving adapter for supplying the font ids to list; both
 * constructors simply pass their arguments to the base class.
 */
public abstract class FontsAdapter extends InfiniteRecyclerViewAdapter {
    public FontsAdapter(Context context, boolean ad_enable) {
        super(context, ad_enable);
    }
    public FontsAdapter(Context context) {
        super(context);
    }
    abstract public void setFonts(List<Integer> fontsIds);
}
