package com.prilevio.coffemug.photoframe.frames.view.common;

import android.view.View;

/**
 * A view that reports user actions to the listeners registered on it.
 */
public interface ObservableViewMvc<ListenerType> {
    View getRootView();

    /**
     * In ObservableBaseViewMvc, registering the same listener again has no extra effect.
     */
    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
