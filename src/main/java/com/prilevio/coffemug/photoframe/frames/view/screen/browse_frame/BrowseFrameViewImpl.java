/*
 * Builds the frame-browsing screen from activity_browse_frame and wires a two-column staggered
 * grid to a frame adapter obtained from the AdapterFactory. Taps flow from each cell through the
 * adapter into onFrameItemClicked, which relays them to this view's own listeners. The caller
 * switches between a loading state with showProgressBar and a loaded state with bindFrames, which
 * toggle the same two views in opposite directions. notifyDatasetChanged makes the adapter rebind
 * its cells.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.EqualSpacingItemDecoration;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.InfiniteRecyclerViewAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.frames.BrowseFrameAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.common.AdapterFactory;
import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;

import java.util.List;

public class BrowseFrameViewImpl extends ObservableBaseViewMvc<BrowseFrameView.Listener> implements BrowseFrameView, BrowseFrameAdapterImpl.Listener {

    private RecyclerView mListFrames;
    private BrowseFrameAdapter mBrowseFrameAdapter;
    private ProgressBar mProgressBar;

    public BrowseFrameViewImpl(LayoutInflater inflater, ViewGroup container, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_browse_frame, container, false));
        mListFrames = findViewById(R.id.listFrame);
        mProgressBar = findViewById(R.id.adProgress);
        // Passes this view as the adapter's listener, so cell taps come back through
        // onFrameItemClicked; the boolean is forwarded unchanged to the factory.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(true,this, viewMvcFactory);
        // Ad rows span both columns of the staggered grid.
        mBrowseFrameAdapter.setListType(InfiniteRecyclerViewAdapter.LIST_TYPE_STAGGER);
        mBrowseFrameAdapter.setNativeAdItemInterval(6);
        // Spacing of 12 between the grid's items.
        mListFrames.addItemDecoration(new EqualSpacingItemDecoration(12, EqualSpacingItemDecoration.GRID));
        // Two vertical columns; because this manager is not a LinearLayoutManager, frame cells
        // inflate their grid layout rather than the horizontal one.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mListFrames.setLayoutManager(staggeredGridLayoutManager);
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        mListFrames.setHasFixedSize(true);
        mListFrames.setAdapter(mBrowseFrameAdapter);

    }

    @Override
    public void bindFrames(List<Frame> frames) {
        // Hides the spinner and reveals the list, reversing showProgressBar.
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.VISIBLE);
        mBrowseFrameAdapter.setFrames(frames);

    }

    @Override
    public void bindEmptyView() {

    }

    @Override
    public void showProgressBar() {
        mListFrames.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up in the inflated layout on each call rather than cached.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onFrameItemClicked(Frame frame,int pos) {
        // Relays a tap reported by the adapter to every listener registered on this screen view.
        for (BrowseFrameView.Listener listener : getListeners()) {
            listener.onFrameItemClicked(frame,pos);
        }
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }


}
