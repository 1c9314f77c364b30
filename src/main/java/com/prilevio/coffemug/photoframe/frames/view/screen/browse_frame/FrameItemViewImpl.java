/*
 * Binds one frame cell: it decides whether to show a lock overlay, loads the frame's drawable with
 * Picasso and forwards taps to listeners. Prefs is read on every bind, so a change in its premium
 * value shows up once the adapter rebinds its cells.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class FrameItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener> implements FrameItemView {

    private ImageView ivPreview;
    private FrameLayout lockedContainer;

    public FrameItemViewImpl(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager counts as a LinearLayoutManager here; StaggeredGridLayoutManager, as
        // used by BrowseFrameViewImpl, falls through to item_frame.
        if(layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_frame_horizontalmanager, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_frame, parent, false));
        }
        ivPreview = findViewById(R.id.preview);
        lockedContainer = findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindFrameItem(Frame frame, int position) {
        // Any nonzero premium value hides the overlay for every frame; otherwise Frame.isLocked
        // decides.
        if(new Prefs(getContext()).getPremium() != 0) {
            lockedContainer.setVisibility(View.GONE);
        } else {
            lockedContainer.setVisibility(
                    (frame.isLocked() )
                            ? View.VISIBLE
                            : View.GONE
            );
        }
        // A height of 0 makes Picasso scale the image to a width of 420 and keep its aspect ratio.
        Picasso.get().load(frame.getDrawableId()).resize(420,0).into(ivPreview);

        // Replaced on each bind, so a recycled cell reports its current frame and position.
        findViewById(R.id.container).setOnClickListener(v->{
            for(Listener listener : getListeners()) {
                listener.onFrameItemClicked(frame,position);
            }
        });
    }
}
