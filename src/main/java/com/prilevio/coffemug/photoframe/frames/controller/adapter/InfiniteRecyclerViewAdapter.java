/*
 * Base RecyclerView adapter that inserts native ad rows among a subclass's data rows and
 * translates positions between the two. Subclasses supply only data-level hooks (getCount,
 * getViewType, getViewHolder, doBindViewHolder) and always receive data positions. Ads are active
 * only while three flags hold together: network presence sampled once in the constructor, the
 * constructor's ad_enable argument, and admob_ad_enable, which is always set true. With interval
 * N, every (N+1)th adapter slot is an ad.
 */
package com.prilevio.coffemug.photoframe.frames.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;
import com.prilevio.coffemug.photoframe.frames.util.Utils;

/**
 * A subclass view type equal to TYPE_NATIVE_ADS is treated as an ad slot while ads are active, so
 * data view types should avoid that value.
 */
public abstract class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MODE_LIST = 1;

    public final int DEFAULT_AD_ITEM_INTERVAL = 5;
    private static final int AD_TYPE = 131;
    public static final int TYPE_NATIVE_ADS = 900;
    public static final int LIST_TYPE_LINEAR = 111;
    public static final int LIST_TYPE_GRID = 222;
    public static final int LIST_TYPE_STAGGER = 333;
    private static final int AD_DISPLAY_FREQUENCY = 5;   // default frequency

    private int mListType = LIST_TYPE_LINEAR;   // 111: LinearLayout ,222: GridLayout ,333: StaggeredGridLayout
    private boolean isConnected = false;

    private Context mContext;
    private Param mParam;
    private int mCurrentMode = MODE_LIST;

    private RecyclerView.LayoutManager mLayoutManager;

    public InfiniteRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public InfiniteRecyclerViewAdapter(Context context, boolean ad_enable) {
        super();
        // Connectivity is read only here, so a network change after construction does not add or
        // remove ad rows.
        this.isConnected = Utils.isNetworkPresent(context);
        this.mContext = context;


        mParam = new Param();
        mParam.admob_ad_enable = true;
        mParam.list_ad_enable = ad_enable;
        mParam.adItemInterval = DEFAULT_AD_ITEM_INTERVAL;
        mParam.adapter = this;
    }

    public void setNativeAdItemInterval(int itemInterval) {
        // The interval is a divisor in the position and count math, so it must be positive while
        // ads are active; zero throws ArithmeticException.
        mParam.adItemInterval = itemInterval;
    }


    public void setListType(int LIST_TYPE) {
        this.mListType = LIST_TYPE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView parent) {
        super.onAttachedToRecyclerView(parent);
        // Stays null until the adapter is attached to a RecyclerView.
        mLayoutManager = parent.getLayoutManager();
    }

    // Maps a data position to its adapter position when ads are interleaved
    public final int getPosIfAdEnalbed(int pos) {
        if (isConnected && mParam.list_ad_enable && mParam.admob_ad_enable)
            return pos + pos / mParam.adItemInterval;
        return pos;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }


    public RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_admob_native_ad, parent, false);
        return new NativeAdViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both the view type and the ad flags are checked, so type 900 from a subclass still goes
        // to getViewHolder when ads are off.
        if (isConnected && viewType == TYPE_NATIVE_ADS && mParam.list_ad_enable && mParam.admob_ad_enable) {
            return onCreateAdViewHolder(parent);
        } else {
            return getViewHolder(parent, viewType);
        }
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder holder) {

        // In a staggered grid the ad row spans all columns.
        if (mListType == LIST_TYPE_STAGGER) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;

        Prefs prefs = new Prefs(mContext);
        if (prefs.getPremium() == 0) {
            // The context is cast to Activity, so when ads are active the adapter must be built
            // with an Activity. Any non-zero premium value leaves the ad container empty.
            new AdAdmob((Activity) mContext).loadNativeAd((Activity) mContext, adHolder.container);
        } else {

            if (prefs.getPremium() == 1) {

            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows are bound only in MODE_LIST; in any other mode no row is bound.
        if (mCurrentMode == MODE_LIST) {
            if (isConnected && mParam.list_ad_enable && mParam.admob_ad_enable && getItemViewType(position) == TYPE_NATIVE_ADS) {
                onBindAdViewHolder(holder);
            } else {
                doBindViewHolder(holder, convertAdPosition2OrgPosition(position));
            }
        }
    }

    // Maps an adapter position back to its data position by skipping the ad slots before it
    private int convertAdPosition2OrgPosition(int pos) {
        // Removes the ad slots at or before pos. With N=5, adapter slot 6 gives 6 - 7/6 = 5, and
        // slot 13 gives 13 - 14/6 = 11.
        if (isConnected && mParam.list_ad_enable && mParam.admob_ad_enable)
            pos -= (pos + 1) / (mParam.adItemInterval + 1);
        return pos;
    }

    @Override
    public int getItemCount() {
        int count = 0;


        if ((isConnected && mParam.list_ad_enable & mParam.admob_ad_enable)) {

            int itemCount = getCount();
            // Whole groups only: 12 items with N=5 give 12 + 2 = 14 rows, with ads at slots 5 and
            // 11; 4 items give no ad.
            int nativeAdCnt = itemCount / mParam.adItemInterval;
            count = getCount() + nativeAdCnt;
        } else {
            count = getCount();

        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isConnected && mParam.list_ad_enable && mParam.admob_ad_enable && isAdPosition(position)) {
            return TYPE_NATIVE_ADS;
        } else {
            return getViewType(convertAdPosition2OrgPosition(position));
        }
    }

    private boolean isAdPosition(int position) {
        // With N=5 this is true for slots 5, 11, 17, and so on.
        return ((position + 1) % (mParam.adItemInterval + 1) == 0) ? true : false;
    }

    public void setModeAndNotify(int mode) {
        mCurrentMode = mode;
        // A full refresh is needed because the mode decides whether any row is bound at all.
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void doBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getViewType(int position);

    protected abstract int getCount();

    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        NativeAdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);

        }

    }

    private static class Param {
        /**
         * Holds the ad settings shared by every position and count method.
         */
        RecyclerView.Adapter adapter;
        boolean list_ad_enable, admob_ad_enable;
        int adItemInterval;
    }


}
