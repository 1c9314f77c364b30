/*
 * Contract for the share screen: it shows a saved image, optionally offers deletion, and reports
 * share taps with either a target package name or ALL for a general share.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.share;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface ShareView extends ObservableViewMvc<ShareView.Listener> {

    public static final String FB = "com.facebook.katana";
    public static final String INSTA = "com.instagram.android";
    public static final String WHATS_APP = "com.whatsapp";
    public static final String ALL = "all";

    void bindImage(String imageLocation, boolean showDelete);

    void onDestroy();

    public interface Listener {
        void onImageDeleteMenuClicked(String imageLocation);

        void onImageShare(String target);
    }
}
