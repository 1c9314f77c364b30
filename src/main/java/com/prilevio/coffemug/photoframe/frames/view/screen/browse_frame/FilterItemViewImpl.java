/*
 * Binds one filter cell: it shows a lock overlay when the Frame is locked, loads the frame's
 * bitmap with Glide and shows its name. Tapping the cell records the position in a static field
 * shared by all instances and then notifies each listener.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;

public class FilterItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener>
        implements FrameItemView {

    /**
     * Static, so every cell writes the same value; it holds 0 until the first tap and afterwards
     * the position of the most recent tap in any cell.
     */
    public static int lastTappedPosition = 0;
    private ImageView ivPreview;
    private DialogViewMvc mDialogViewMvc;
    private FrameLayout lockedContainer;
    private TextView labelFilterName;

    public FilterItemViewImpl(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        // Any LinearLayoutManager, including its subclass GridLayoutManager, selects the
        // horizontal layout; other managers get item_filter.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_filter_horizontalmanager, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_filter, parent, false));
        }
        ivPreview = findViewById(R.id.preview);
        labelFilterName = findViewById(R.id.labelFilterName);
        lockedContainer = findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindFrameItem(Frame frame, final int position) {

        // Unlike the frame cell, the lock here depends only on the Frame, not on the premium value
        // stored in Prefs.
        lockedContainer.setVisibility(
                (frame.isLocked())
                        ? View.VISIBLE
                        : View.GONE
        );

        Glide.with(getContext()).load(frame.getBitmap()).into(ivPreview);
        labelFilterName.setText(frame.getName());


        // Rebinding replaces the click listener, so a recycled cell reports the frame and position
        // from its latest bind.
        findViewById(R.id.container).setOnClickListener(v -> {
            lastTappedPosition=position;
            for (Listener listener : getListeners()) {
                listener.onFrameItemClicked(frame, position);
            }
        });
    }


}
