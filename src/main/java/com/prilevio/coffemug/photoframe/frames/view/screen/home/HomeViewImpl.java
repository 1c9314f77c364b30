/*
 * Builds the home screen from activity_home and turns its button taps into listener callbacks or
 * direct navigation. Tapping select-frame first checks runtime permissions, using the media
 * permissions on API 33 and later and the storage permissions before it. Listeners are notified
 * only once every permission in that set is granted. The my-work button opens the saved-works
 * screen for premium users and otherwise hands off to a fullscreen ad. The view's context must be
 * an Activity, since it is cast for permission requests and ad calls.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.MyWorksActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.StartActivity;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;

public class HomeViewImpl extends ObservableBaseViewMvc<HomeView.Listener> implements HomeView {
    /**
     * Permissions checked on API 33 and up, where granular media permissions replace external
     * storage access.
     */
    private static String[] permissions13 = {android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA};
    /**
     * Permission set checked on versions before API 33.
     */
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private AdView mAdView;

    public HomeViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_home, parent, false));
        findViewById(R.id.btn_selectframe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // When any permission is missing, the request is sent and a toast is shown,
                    // but listeners are not told, so the user has to tap again after granting.
                    if (!hasPermissions(permissions13)) {
                        // 789 and 456 are request codes that Android passes back to the Activity's
                        // permission result callback.
                        ActivityCompat.requestPermissions((Activity) getContext(), permissions13, 789);
                        Toast.makeText(getContext(), "Please allow the permission", Toast.LENGTH_SHORT).show();

                    } else {
                        for (Listener listener : getListeners()) {
                            listener.onBrowseFrameMenuClicked();
                        }
                    }
                } else {
                    if (!hasPermissions(permissions)) {
                        ActivityCompat.requestPermissions((Activity) getContext(), permissions, 456);
                        Toast.makeText(getContext(), "Please allow the permission", Toast.LENGTH_SHORT).show();
                    } else {
                        for (Listener listener : getListeners()) {
                            listener.onBrowseFrameMenuClicked();
                        }
                    }
                }
            }
        });

        findViewById(R.id.btn_mywork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Prefs prefs = new Prefs(getContext());

                // Any nonzero premium value opens the saved-works screen directly, while zero goes
                // through the fullscreen ad tagged "mywork" instead.
                if (prefs.getPremium() != 0) {
                    Intent intent = new Intent(getContext(), MyWorksActivity.class);
                    getContext().startActivity(intent);
                } else {

                    AdAdmob admob = new AdAdmob((Activity) getContext());
                    admob.FullscreenAd((Activity) getContext(), StartActivity.fullscreenAdIds, "mywork");

                }


            }
        });
        findViewById(R.id.btn_rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onRateUsMenuClicked();
                }
            }
        });


        Prefs prefs = new Prefs(getContext());
        // Zero loads a native ad into the container, one hides the ad progress indicator, and any
        // other value leaves both untouched.
        if (prefs.getPremium() == 0) {
            AdAdmob admob = new AdAdmob((Activity) getContext());
            admob.loadNativeAd((Activity) getContext(), findViewById(R.id.container));
        } else if (prefs.getPremium() == 1) {
            findViewById(R.id.adProgress).setVisibility(View.GONE);

        }


    }

    /**
     * Returns false at the first permission not granted; a null or empty list counts as all
     * granted.
     */
    public boolean hasPermissions(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }
}
