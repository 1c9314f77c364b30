/*
 * Builds the frame-editing screen from a background photo, a frame drawn into a foreground image
 * and a sticker layer, plus a horizontal frame list and menu buttons. Button taps, text-sticker
 * taps and frame-list picks are forwarded to every registered Listener. The controller pushes data
 * back through bindFrames, bindFrame, bindImage and the sticker methods. The sticker view's size
 * at first layout is stored and reported to the hosting FrameEditingActivity, and bindFrame scales
 * against that size, so it should only be called after that report. The frame list fades in and
 * out and closes on back, on outside touches, on background touches and on frame-type picks.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.frame_editing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.StartActivity;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.EqualSpacingItemDecoration;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.frames.BrowseFrameAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.common.AdapterFactory;
import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;
import com.prilevio.coffemug.photoframe.frames.util.BitmapUtil;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.customview.MultiTouchListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.Arrays;
import java.util.List;

public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener>
        implements FrameEditingView, BrowseFrameAdapterImpl.Listener {

    /**
     * Shows the frame image and is resized in bindFrame to the loaded frame's pixel size.
     */
    private ImageView foreground;
    /**
     * Shows the user's photo and carries the multi-touch listener that also closes the frame list.
     */
    private ImageView background;
    private RecyclerView mListFrame;
    private StickerView mStickerView;

    @SuppressLint("ClickableViewAccessibility")
    public FrameEditingViewImpl(LayoutInflater inflater, ViewGroup parent,
                                AdapterFactory adapterFactory,
                                ViewMvcFactory viewMvcFactory) {
        Context context = inflater.getContext();
        // A boolean resource picks between the frame-in-front and frame-behind layouts, so both
        // layouts must supply every id looked up below.
        int layoutId = context.getResources().getBoolean(R.bool.frame_in_front) ?
                R.layout.activity_frame_editing_front_1 :
                R.layout.activity_frame_editing_back_1;
        setRootView(inflater.inflate(layoutId, parent, false));

        mStickerView = findViewById(R.id.sticker_view);
        // Stickers stay editable after being added.
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setBackgroundColor(Color.WHITE);
        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers react to a tap, by handing their existing TextEntity to the
                // same listener method that the add-text button calls with null.
                if (sticker instanceof TextDrawableSticker) {
                    TextDrawableSticker textSticker = (TextDrawableSticker) sticker;
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(textSticker.getTextEntity());
                    }
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });

        // Three corner handles are installed: delete at the top left, zoom at the bottom right and
        // horizontal flip at the top right.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames.R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames.R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames.R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        // If any lookup or wiring in this block throws, the exception is swallowed, and the
        // buttons after that point are left without click handlers.
        try {
            findViewById(R.id.btnPickImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onImagePickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnPickSticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onStickerPickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnAddText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(null);
                    }
                }
            });

            findViewById(R.id.btnSaveImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fullscreen ad request starts before listeners are told to save; the cast
                    // means this view must be created with an Activity context.
                    new AdAdmob((Activity) getContext()).FullscreenAd((Activity) getContext(), StartActivity.fullscreenAdIds, "");
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onSaveMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onFrameMenuClicked();
                    }
                }
            });


            findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onFilterMenuClicked();
                    }
                }
            });
        } catch (Exception e) {

        }

        background = findViewById(R.id.background);
        // The listener reads mListFrame only when a touch arrives, after the constructor has
        // assigned it further down.
        background.setOnTouchListener(new MultiTouchListener(new MultiTouchListener.OnTouch() {
            @Override
            public void onTouched() {
                if (mListFrame.getVisibility() == View.VISIBLE) {
                    hideFrameList();
                }
            }
        }));
        foreground = findViewById(R.id.foreground);
        mListFrame = findViewById(R.id.listFrame);

        // The adapter is given this view as its item listener, so frame picks arrive in
        // onFrameItemClicked.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(false, this, viewMvcFactory);
        mListFrame.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mListFrame.setHasFixedSize(true);
        // Adds 13 units of equal spacing between items along the horizontal list.
        mListFrame.addItemDecoration(new EqualSpacingItemDecoration(13, EqualSpacingItemDecoration.HORIZONTAL));
        mListFrame.setAdapter(mBrowseFrameAdapter);

        // This is a one-shot listener: it removes itself before doing anything so later layouts
        // can't overwrite the stored size or notify the activity again.
        mStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // These measured sizes are the area bindFrame fits frames into; until this runs
                // both are 0.
                originContentHeight = mStickerView.getMeasuredHeight();
                originContentWidth = mStickerView.getMeasuredWidth();
                ((FrameEditingActivity) getContext()).onGlobalLayoutFinished();
            }
        });
    }

    /**
     * The content area captured at first layout. These values are never updated after that, even
     * after bindFrame resizes the sticker view.
     */
    private int originContentHeight;
    private int originContentWidth;

    private BrowseFrameAdapter mBrowseFrameAdapter;

    @Override
    public void bindFrames(List<Frame> listFrame) {
        // The adapter always receives the list, even a null or empty one, but the list only fades
        // in when it has items; an empty list does not hide it.
        mBrowseFrameAdapter.setFrames(listFrame);
        if (listFrame != null && listFrame.size() != 0) {
            showFrameList();
        }
    }

    @Override
    public void bindFrame(int frameDrawableId) {
        // The drawable's native size is fitted into the stored content area. Only the resulting
        // width is passed to Picasso, and a height of 0 keeps the aspect ratio. For example, a
        // 1440x2000 frame resized to width 720 decodes to 720x1000.
        Pair<Integer, Integer> imageSize = BitmapUtil.originalSizeOfImage(getContext().getResources(), frameDrawableId);
        Pair<Integer, Integer> scaleSize = BitmapUtil.getImageViewSizeBasedOnBitmapSize(new Pair<>(originContentWidth, originContentHeight), imageSize);
        Picasso.get().load(frameDrawableId).resize(scaleSize.first, 0).into(foreground, new Callback() {
            @Override
            public void onSuccess() {
                // The bitmap's real decoded size, not the requested one, becomes the size of all
                // three layers so the frame, photo and stickers line up exactly.
                Bitmap bitmap = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();

                foreground.getLayoutParams().height = imageHeight;
                foreground.getLayoutParams().width = imageWidth;

                background.getLayoutParams().height = imageHeight;
                background.getLayoutParams().width = imageWidth;

                mStickerView.getLayoutParams().height = imageHeight;
                mStickerView.getLayoutParams().width = imageWidth;
            }

            @Override
            public void onError(Exception e) {
                // On a failed load the layers keep their previous sizes.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void bindImage(String imagePath) {
        // Width is fixed at 640 and height follows the aspect ratio, so a 3000x4000 photo loads as
        // 640x853.
        Picasso.get().load(imagePath).resize(640, 0).into(background);
    }

    @Override
    public void bindImage(Uri uri) {
        Picasso.get().load(uri).resize(640, 0).into(background);
        // The Uri is handed on only when the adapter is a BrowseFrameAdapterImpl; other adapter
        // types never receive it.
        if (mBrowseFrameAdapter instanceof BrowseFrameAdapterImpl) {
            ((BrowseFrameAdapterImpl) mBrowseFrameAdapter).setUri(uri);
        }
    }

    @Override
    public void bindImage(Bitmap bitmap) {
        // The bitmap is shown as given, with no resizing, unlike the path and Uri overloads.
        background.setImageBitmap(bitmap);
    }

    @Override
    public void addSticker(DrawableSticker sticker) {
        mStickerView.addSticker(sticker);
    }

    @Override
    public void addSticker(TextDrawableSticker sticker) {
        mStickerView.addSticker(sticker);
    }

    @Override
    public void replaceSticker(TextDrawableSticker sticker) {
        mStickerView.replace(sticker);
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public StickerView getImageContent() {
        return mStickerView;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false tells the caller this press only closed the list.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            hideFrameList();
            return false;
        }
        return true;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        if (mListFrame.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            mListFrame.getLocationOnScreen(location);
            // Builds the list's on-screen rectangle and compares it with the event's coordinates.
            // For example, with the list at (0, 1600) and size 1080x300, a touch at y = 900 falls
            // outside it and closes the list.
            if (!new RectF(location[0], location[1], location[0] + mListFrame.getWidth(), location[1] + mListFrame.getHeight()).contains(ev.getX(), ev.getY())) {
                hideFrameList();
            }
        }
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        // Frame items close the list on selection; filter items leave it open for further
        // browsing.
        if (frame.getType() == Frame.TYPE_FRAME) {
            hideFrameList();
        }

        // Every listener is notified of every pick, whether or not the list was closed.
        for (Listener listener : getListeners()) {
            listener.onFrameItemSelected(frame, position);
        }
    }

    private void hideFrameList() {
        setFadeVisible(mListFrame, false);
    }

    private void showFrameList() {
        setFadeVisible(mListFrame, true);
    }

    /**
     * Any running fade is cancelled first, so a quick show after a hide, or the reverse, starts
     * from the current alpha instead of competing with the old animation. Each call installs its
     * own end listener in place of the previous one.
     */
    void setFadeVisible(View view, boolean visible) {
        view.animate().cancel();

        if (visible) {
            // The view is made visible at alpha 0 so it fades in from fully transparent.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate().alpha(1f).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setAlpha(1f);
                        }
                    }
            );
        } else {
            view.animate().alpha(0f).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Alpha is reset to 1 while the view goes GONE, so it is not stuck
                            // transparent if it is later shown by some path other than this
                            // method.
                            view.setAlpha(1f);
                            view.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }
}
