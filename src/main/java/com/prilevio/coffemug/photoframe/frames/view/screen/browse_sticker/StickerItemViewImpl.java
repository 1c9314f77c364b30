/*
 * Binds one sticker cell in the picker grid: it loads the sticker resource with Picasso, toggles a
 * lock overlay and forwards taps. With a nonzero premium value in Prefs no cell is locked;
 * otherwise the lock follows the cell position and Utils.stickerList.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.util.Utils;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class StickerItemViewImpl extends ObservableBaseViewMvc<StickerItemView.Listener> implements StickerItemView {

    private ImageView ivPreview;
    private FrameLayout content;
    private  FrameLayout lockedContainer;
    public StickerItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_sticker,parent,false));

        content = findViewById(R.id.container);
        ivPreview = findViewById(R.id.preview);
        lockedContainer =findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindSticker(int sticker,int position) {
        // Both branches load the image and set the same click listener, so the overlay is only
        // visual and taps are reported either way.
        if (new Prefs(getContext()).getPremium() != 0) {

            lockedContainer.setVisibility(View.GONE);
            // A width of 256 with a height of 0 keeps the sticker's aspect ratio.
            Picasso.get().load(sticker).resize(256,0).into(ivPreview);
            content.setOnClickListener(v->{
                for(Listener listener: getListeners()) {
                    listener.onStickerItemClicked(sticker,position);
                }
            });
        }else {
        // every fourth sticker is locked unless its position was already unlocked
        if (position%4==0)
                lockedContainer.setVisibility( View.VISIBLE);
        else
            lockedContainer.setVisibility( View.GONE);

            // Runs after the modulo check, so a matching entry hides the overlay; for example
            // position 8 is locked unless stickerList contains 8, while position 5 is never
            // locked.
            for (int i=0;i< Utils.stickerList.size();i++)
            {
                if (Utils.stickerList.get(i)==(position))
                    lockedContainer.setVisibility( View.GONE);

            }
        Picasso.get().load(sticker).resize(256,0).into(ivPreview);
        content.setOnClickListener(v->{
                for(Listener listener: getListeners()) {
                    listener.onStickerItemClicked(sticker,position);
                }
            });

        }
    }
}
