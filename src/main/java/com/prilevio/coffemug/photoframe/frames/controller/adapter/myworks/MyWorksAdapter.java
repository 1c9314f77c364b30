/*
 * Abstract base for the saved-works adapter: it passes both constructors through to
 * InfiniteRecyclerViewAdapter and adds one operation that replaces the list of work paths shown.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.myworks;

import android.content.Context;

import com.prilevio.coffemug.photoframe.frames.controller.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

public abstract class MyWorksAdapter extends InfiniteRecyclerViewAdapter {
    public MyWorksAdapter(Context context) {
        super(context);
    }

    public MyWorksAdapter(Context context, boolean infiniteScroll) {
        super(context, infiniteScroll);
    }

    public abstract void setMyWorks(List<String> myworks);
}
