/*
 * Runs the home screen: the view's menu taps and the options menu lead to the frame browser, the
 * purchase screen or a store page, and the back key brings up an exit confirmation. A store page
 * is opened by adding a path to STORE_URL and sending an ACTION_VIEW intent, so whatever app
 * handles that address opens it. The view's listener follows onStart and onStop, and the single
 * tracked dialog is closed in onDestroy.
 */
package com.prilevio.coffemug.photoframe.frames.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;
import com.prilevio.coffemug.photoframe.frames.purchase.PurchaseActivity;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.dialog.ExitDialog;
import com.prilevio.coffemug.photoframe.frames.view.screen.home.HomeView;
import com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames.BuildConfig;

public class HomeActivity extends BaseActivity implements HomeView.Listener, ExitDialog.Listener {
    private static final String STORE_URL = "https://play.google.com/store/";

    private HomeView mHomeView;
    private DialogViewMvc mDialogViewMvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);
        setContentView(mHomeView.getRootView());
        setSupportActionBar(mHomeView.getToolbar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHomeView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHomeView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items are added in code rather than inflated from a menu resource, and
        // onOptionsItemSelected matches these ids.
        menu.add(Menu.NONE, R.id.menu_premium, Menu.NONE, R.string.label_premium);
        menu.add(Menu.NONE, R.id.menu_more_apps, Menu.NONE, R.string.label_more_apps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_premium) {
            onPremiumMenuClicked();
        } else if (item.getItemId() == R.id.menu_more_apps) {
            onMoreAppsMenuClicked();
        } else {
            // Items not handled here get the default handling and return its result, while the two
            // handled items return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly. It only shows the exit dialog, and any dialog
        // still open is dismissed first.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getExitDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onExitMenuClicked() {
        // finishAffinity closes this screen and those below it in the same task, so exiting does
        // not land on an earlier screen.
        finishAffinity();
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        startActivity(new Intent(getContext(), BrowseFrameActivity.class));
    }

    @Override
    public void onRateUsMenuClicked() {
        // The path is built from the build's application id, so it points at this app's own store
        // listing.
        openStore("apps/details?id=" + BuildConfig.APPLICATION_ID);
    }

    @Override
    public void onMoreAppsMenuClicked() {
        // The developer page is chosen by the developer_name string resource.
        openStore("apps/developer?id=" + getString(R.string.developer_name));
    }

    @Override
    public void onPremiumMenuClicked() {
        startActivity(new Intent(getContext(), PurchaseActivity.class));
    }

    private void openStore(String path) {
        // The path is added to STORE_URL as it is, so it must not begin with a slash.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + path)));
    }
}
