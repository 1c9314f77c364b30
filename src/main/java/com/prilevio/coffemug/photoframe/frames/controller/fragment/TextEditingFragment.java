/*
 * Shows a dialog for writing new text or editing an existing text entity, and returns the rendered
 * text bitmap to the host activity. The first show overload opens an empty editor; the second
 * stores the entity as a parcelable under TAG so onCreateView can bind it to the view. The host
 * must implement Listener, or onAttach throws. The view reports either a cancel, which only
 * dismisses, or a finished edit, which dismisses and passes the bitmap, entity and replace flag to
 * the host. onStart sizes the dialog window to seven eighths of the screen width.
 */
package com.prilevio.coffemug.photoframe.frames.controller.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.view.screen.text_editing.TextEditingView;
import com.xiaopo.flying.sticker.TextEntity;

public class TextEditingFragment extends DialogFragment implements TextEditingView.Listener {

    /**
     * Serves both as the fragment-manager tag and as the argument key for the text entity.
     */
    private static final String TAG = TextEditingFragment.class.getName();

    private TextEditingView mTextEditingView;
    private Listener mListener;

    public interface Listener {
        void onAddTextBitmap(Bitmap bitmap, TextEntity text, boolean replace);
    }

    /**
     * No arguments are set, so onCreateView skips bindView and the editor starts empty.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        new TextEditingFragment().show(fragmentManager, TAG);
    }

    public static void show(@NonNull FragmentManager fragmentManager, TextEntity textEntity) {
        TextEditingFragment fragment = new TextEditingFragment();

        Bundle args = new Bundle();
        args.putParcelable(TAG, textEntity);
        fragment.setArguments( args );

        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Unlike the sticker sheet, this listener is mandatory: a host that does not implement
            // it gets a ClassCastException with a readable message.
            mListener = (Listener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(String.format("%s class should implement %s class's listener interface",
                    getActivity().getClass().getSimpleName(), TAG));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        mTextEditingView = ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getViewMvcFactory().getTextEditingView(container, ((FrameEditingActivity)getActivity()).getControllerCompositionRoot().getAdapterFactory());
        mTextEditingView.registerListener(this);

        // Arguments exist only when opened with an entity, so this branch is the edit path.
        if (getArguments() != null){
            TextEntity textEntity = getArguments().getParcelable(TAG);
            mTextEditingView.bindView(textEntity);
        }

        return mTextEditingView.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Skips the unregister when the view was never created.
        if (mTextEditingView != null)
            mTextEditingView.unregisterListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // DialogFragment shows its dialog in super.onStart, so the window exists by here and the
        // size set below replaces its default layout.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Leaves one eighth of the width as margin; on a 1080-pixel-wide screen this is 1080 -
            // 135 = 945 pixels, with integer division rounding the margin down.
            int width = getScreenWidth() - (getScreenWidth() / 8);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }


    @Override
    public void onCancelDialog() {

        dismiss();
    }

    @Override
    public void onDismissDialog(Bitmap textBitmap, TextEntity textEntity, boolean replace) {
        // The dialog is dismissed before the result is delivered; if the fragment has already
        // detached, mListener is null and the result is dropped.
        dismiss();

        if (mListener != null)
            mListener.onAddTextBitmap(textBitmap, textEntity, replace);

    }

    /**
     * Reads the system resources, so the value is the display width and not the size of any
     * window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
