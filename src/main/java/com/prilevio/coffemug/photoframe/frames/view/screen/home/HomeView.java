/*
 * Contract for the home screen view: it reports menu and button taps to registered listeners and
 * exposes its toolbar for the owner to install.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.home;

import androidx.appcompat.widget.Toolbar;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;

public interface HomeView extends ObservableViewMvc<HomeView.Listener> {

    public interface Listener {
        void onBrowseFrameMenuClicked();
        void onRateUsMenuClicked();
        void onMoreAppsMenuClicked();
        void onPremiumMenuClicked();
    }

    Toolbar getToolbar();
}
