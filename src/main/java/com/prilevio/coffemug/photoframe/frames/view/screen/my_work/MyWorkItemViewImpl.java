/*
 * Renders a saved work as a scaled preview from a local file and forwards taps on the cell, with
 * its path, to listeners.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MyWorkItemViewImpl extends ObservableBaseViewMvc<MyWorkItemView.Listener> implements MyWorkItemView {
    private ImageView ivPreview;

    public MyWorkItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_my_work, parent, false));
        ivPreview = findViewById(R.id.preview);
    }

    @Override
    public void bindImage(final String imageLocation) {
        // A target height of 0 makes Picasso scale the image to 420 px wide while keeping its
        // aspect ratio.
        Picasso.get()
                .load(new File(imageLocation))
                .resize(420, 0)
                .into(ivPreview);
        // Each bind replaces the previous click listener, so a reused cell reports the path it was
        // last bound to.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onWorkItemClicked(imageLocation);
                }
            }
        });
    }
}
