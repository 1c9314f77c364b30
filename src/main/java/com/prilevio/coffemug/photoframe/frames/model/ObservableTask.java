/*
 * Holds a concurrent set of listeners that subclasses walk through when they report results, so
 * registering the same listener twice keeps one entry. getListeners returns a read-only view of
 * the live set, not a snapshot.
 */
package com.prilevio.coffemug.photoframe.frames.model;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableTask<ListenerType> {
    private Set<ListenerType> mListeners = Collections.newSetFromMap(
            new ConcurrentHashMap<ListenerType, Boolean>(1));

    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    public Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(mListeners);
    }
}
