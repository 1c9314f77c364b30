/*
 * Builds the share screen from activity_share and wires four share buttons, each of which sends a
 * fixed target to listeners through onImageShare. bindImage loads the image from a local file and
 * shows or hides the delete control. As on the home screen, the premium value decides at
 * construction whether a native ad is loaded or the ad progress indicator is hidden. The context
 * must be an Activity for the ad calls.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ShareViewImpl extends ObservableBaseViewMvc<ShareView.Listener> implements ShareView {
    private ImageView preview;

    public ShareViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_share, parent, false));
        preview = findViewById(R.id.preview);

        findViewById(R.id.btnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(FB);
                }
            }
        });

        findViewById(R.id.btnInstagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(INSTA);
                }
            }
        });

        findViewById(R.id.btnWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(WHATS_APP);
                }
            }
        });

        // The generic share button sends ALL instead of an app package name.
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(ALL);
                }
            }
        });

        Prefs prefs = new Prefs(getContext());
        if (prefs.getPremium() == 0) {
            AdAdmob admob = new AdAdmob((Activity) getContext());
            admob.loadNativeAd((Activity) getContext(), findViewById(R.id.container));
        }else if (prefs.getPremium()==1){
            findViewById(R.id.adProgress).setVisibility(View.GONE);
        }

    }

    @Override
    public void bindImage(final String imageLocation, boolean showDelete) {

        // Unlike the grid cells, no resize is applied here, so Picasso decodes the file at its
        // full size.
        Picasso.get()
                .load(new File(imageLocation))
                .into(preview);

        // When deletion is off, the click listener is set to null, so a view rebound without
        // delete drops any earlier delete handler.
        findViewById(R.id.btnDelete).setOnClickListener(!showDelete ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageDeleteMenuClicked(imageLocation);
                }
            }
        });

        findViewById(R.id.btnDelete).setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // The spacing view follows the delete button's visibility, so with GONE it takes no room
        // once delete is hidden.
        findViewById(R.id.spacing).setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroy() {
    }

}
