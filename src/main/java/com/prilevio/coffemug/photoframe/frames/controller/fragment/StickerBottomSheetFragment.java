/*
 * Shows a bottom sheet of sticker images and hands the tapped sticker to the host activity before
 * closing. getInstance stores the resource-id array in the arguments under "_key_stickers_".
 * onCreateView reads the array back and binds it to a sticker view built through
 * FrameEditingActivity's composition root, so the sheet can only be hosted by that activity. After
 * the first layout the sheet is forced to its expanded state. The view listener is registered in
 * onCreateView and removed in onDestroyView, and the host listener is held from onAttach to
 * onDetach.
 */
package com.prilevio.coffemug.photoframe.frames.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker.BrowseStickerView;

public class StickerBottomSheetFragment extends BottomSheetDialogFragment implements BrowseStickerView.Listener {

    private BrowseStickerView mBrowseStickerView;
    /**
     * Stays null when the fragment was created without arguments.
     */
    private int[] mStickers;
    private Listener mListener;

    public interface Listener {
        void onStickerItemClicked(int resId, int position);
    }

    /**
     * Relays the click to the host when it listens, then always dismisses, so a host that does not
     * listen still sees the sheet close.
     */
    @Override
    public void onStickerItemClicked(int resId, int position) {

        if (mListener != null){
            mListener.onStickerItemClicked(resId, position);
        }
        dismiss();
    }

    /**
     * Putting the array in the arguments bundle rather than a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static StickerBottomSheetFragment getInstance(int[] stickersResIdsArray) {
        StickerBottomSheetFragment stickerBottomSheetFragment = new StickerBottomSheetFragment();
        Bundle args = new Bundle();
        args.putIntArray("_key_stickers_", stickersResIdsArray);
        stickerBottomSheetFragment.setArguments( args );

        return stickerBottomSheetFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host listener is optional here, so a failed cast leaves mListener null instead
            // of failing.
            mListener = (Listener) context;

        } catch (ClassCastException e) {
            // the host activity may not listen for sticker clicks
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both casts require the host to be FrameEditingActivity, or a ClassCastException is
        // thrown.
        mBrowseStickerView = ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getViewMvcFactory().getBrowseStickerView(container, ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getAdapterFactory());

        Bundle args = getArguments();
        if (args != null){
            mStickers = args.getIntArray("_key_stickers_");
        }

        // Must follow the arguments read so the view receives the stored array.
        mBrowseStickerView.bindStickers(mStickers);
        mBrowseStickerView.registerListener(this);

        return mBrowseStickerView.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog's bottom-sheet container only has its final size after layout, so the expand
        // call waits for the first global layout and unregisters itself first so it runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(getDialog().findViewById(R.id.design_bottom_sheet));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registerListener call from onCreateView so the view stops calling back into a
        // fragment whose view is gone.
        mBrowseStickerView.unregisterListener(this);
        mBrowseStickerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }
}
