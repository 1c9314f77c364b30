/*
 * Holds the root view that subclasses set and the listeners that controllers register, so
 * subclasses can notify them. Because the set is backed by a ConcurrentHashMap, a listener added
 * twice is kept once, and listeners may change while the set is being iterated. getListeners
 * returns a read-only view of the live set, not a copy.
 */
package com.prilevio.coffemug.photoframe.frames.view.common;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the screen and item views: holds the inflated root view and the registered listeners.
 */
public abstract class ObservableBaseViewMvc<ListenerType> implements ObservableViewMvc<ListenerType> {
    private View mRootView;
    private Set<ListenerType> mListeners = Collections.newSetFromMap(
            new ConcurrentHashMap<ListenerType, Boolean>(1));

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * findViewById and getContext rely on this having been called first.
     */
    protected void setRootView(View rootView) {
        mRootView = rootView;
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected Context getContext() {
        return mRootView.getContext();
    }

    @Override
    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    protected Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(mListeners);
    }
}
