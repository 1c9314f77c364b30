/*
 * Builds the saved-works screen as a two-column staggered grid fed by an adapter from the factory.
 * Item taps reach onWorkItemClicked and are relayed unchanged to this view's own listeners. Each
 * of the three bind methods shows exactly one of the progress bar, the list or the empty container
 * and hides the other two, so the last call decides what is on screen.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.my_work;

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
import com.prilevio.coffemug.photoframe.frames.controller.adapter.myworks.MyWorksAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.myworks.MyWorksAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.common.AdapterFactory;
import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;

import java.util.List;

public class MyWorkViewImpl extends ObservableBaseViewMvc<MyWorkView.Listener> implements MyWorkView, MyWorksAdapterImpl.Listener {
    private RecyclerView mListMyWorks;
    private ViewGroup emptyContainer;
    private ProgressBar mProgressBar;
    private MyWorksAdapter mMyWorksAdapter;

    public MyWorkViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_my_work, parent, false));
        mListMyWorks = findViewById(R.id.listMyWorks);
        emptyContainer = findViewById(R.id.emptyContainer);
        // The loading indicator is the adProgress view of this layout.
        mProgressBar = findViewById(R.id.adProgress);
        // The adapter gets this view as its listener, so its item taps come back through
        // onWorkItemClicked below.
        mMyWorksAdapter = adapterFactory.getMyWorksAdapter(true, this, viewMvcFactory);
        // list type of the "my work" screen
        mMyWorksAdapter.setListType(InfiniteRecyclerViewAdapter.LIST_TYPE_STAGGER);
        mMyWorksAdapter.setNativeAdItemInterval(6);

        // Spacing 12 between the items of the 2-column grid below.
        mListMyWorks.addItemDecoration(new EqualSpacingItemDecoration(12, EqualSpacingItemDecoration.GRID));

        mListMyWorks.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, so it can skip relayout of the list itself.
        mListMyWorks.setHasFixedSize(true);
        mListMyWorks.setAdapter(mMyWorksAdapter);

    }

    @Override
    public void bindMyWorks(List<String> myWorks) {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        // An empty list is still shown as a list here; callers use bindEmptyItem for the empty
        // state.
        mMyWorksAdapter.setMyWorks(myWorks);
    }

    @Override
    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        for (Listener listener : getListeners()) {
            listener.onWorkItemClicked(imageLocation);
        }
    }
}
