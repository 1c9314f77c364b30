/*
 * Shows a list of saved works, each given as a String that is bound as an image and handed back on
 * click. setMyWorks stores the list and redraws, and the base adapter's hooks then count, create
 * and bind rows from it. Every row view comes from the ViewMvcFactory and registers this adapter
 * as its listener. This adapter forwards each click to the Listener passed at construction.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter.myworks;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.view.screen.my_work.MyWorkItemView;

import java.util.List;

public class MyWorksAdapterImpl extends MyWorksAdapter implements MyWorkItemView.Listener{
    /**
     * All rows share one view type, so any recycled holder fits any position.
     */
    @Override
    protected int getViewType(int pos) {
        return 0;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final MyWorkItemView mMyWorkItemView;
        public ViewHolder(MyWorkItemView myWorkItemView) {
            super(myWorkItemView.getRootView());
            this.mMyWorkItemView = myWorkItemView;
        }
    }

    private List<String> mMyWorks;
    private ViewMvcFactory mViewMvcFactory;
    private Listener mListener;

    public MyWorksAdapterImpl(Context context, boolean infiniteScroll, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context, infiniteScroll);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    public interface Listener {
        void onWorkItemClicked(String path);
    }

    @Override
    public void setMyWorks(List<String> works) {
        // The list is kept by reference; null yields zero rows through getCount.
        mMyWorks = works;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        MyWorkItemView myWorkItemView = mViewMvcFactory.getMyWorkItemView(parent);
        myWorkItemView.registerListener(this);
        return new ViewHolder(myWorkItemView);
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((ViewHolder) holder).mMyWorkItemView.bindImage(mMyWorks.get(pos));
    }

    @Override
    protected int getCount() {
        return mMyWorks== null? 0 : mMyWorks.size();
    }

    @Override
    public void onWorkItemClicked(String workPath) {
        // With no listener set, the click is dropped.
        if(mListener != null) mListener.onWorkItemClicked(workPath);
    }
}
