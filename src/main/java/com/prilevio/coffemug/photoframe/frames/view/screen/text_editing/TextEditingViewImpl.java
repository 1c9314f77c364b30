/*
 * Runs a dialog body for writing and styling a sticker's text. An EditText mirrors every edit into
 * a TextEntity, and the color, size/style and font buttons each open a picker that writes its
 * choice back to the entity and the EditText. bindView loads an existing entity or a fresh default
 * one and resets the size, color, style and font fields from it, so it is meant to start each
 * editing session. Done renders the EditText to a bitmap and passes it with the entity to every
 * listener, while Cancel only notifies them.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.text_editing;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.fonts.FontsAdapter;
import com.prilevio.coffemug.photoframe.frames.controller.adapter.fonts.FontsAdapterImpl;
import com.prilevio.coffemug.photoframe.frames.controller.common.AdapterFactory;
import com.prilevio.coffemug.photoframe.frames.controller.common.ViewMvcFactory;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableBaseViewMvc;
import com.xiaopo.flying.sticker.TextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fonts adapter listener so the font list dialog can report a picked font back
 * through onFontIdSelected.
 */
public class TextEditingViewImpl extends ObservableBaseViewMvc<TextEditingView.Listener> implements TextEditingView, FontsAdapterImpl.Listener {

    private EditText mEditText;
    private int mCurrentTextColor;
    /**
     * Committed text size in sp, applied to both the entity and the EditText.
     */
    private int mCurrentTextSize;
    /**
     * Slider value pending in the size dialog; it is copied into mCurrentTextSize only when OK is
     * pressed.
     */
    private int mTempTextSize;
    private TextEntity mTextEntity;
    /**
     * Typeface style constant (NORMAL, BOLD, ITALIC or BOLD_ITALIC), kept in step with the two
     * checkbox flags below by bindView and setTypeFaceStyle.
     */
    private int mTypeFaceStyle;
    /**
     * Font resource id, passed to ResourcesCompat.getFont whenever the EditText typeface is
     * reapplied.
     */
    private int mTypeFaceId;
    private boolean italicChecked;
    private boolean boldChecked;

    /**
     * True when the entity was created here rather than passed to bindView; Done reports its
     * negation as updateTextEntity, so listeners are told to update only an entity that came in
     * from outside.
     */
    private boolean defaultTextSticker = true;
    /**
     * Last font dialog shown, kept so onFontIdSelected can dismiss it after a pick.
     */
    private MaterialDialog mFontDialog;

    public TextEditingViewImpl(LayoutInflater inflater, ViewGroup parent, final AdapterFactory adapterFactory, final ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.dialog_text_editing, parent, false));

        mCurrentTextColor = Color.BLACK;
        // Defaults that stay in effect until bindView overwrites them from an entity.
        mCurrentTextSize = getContext().getResources().getInteger(R.integer.default_text_size_for_sticker_text);
        mTypeFaceStyle = Typeface.NORMAL;
        mTypeFaceId = R.font.font1;

        italicChecked = false;
        boldChecked = false;

        mEditText = findViewById(R.id.editText);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrentTextSize);
        mEditText.setTextColor(mCurrentTextColor);
        mEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If text is typed before bindView has supplied an entity, a default sticker in
                // the first font is created so the text is not lost.
                if (mTextEntity == null) {
                    mTextEntity = TextEntity.getDefaultTextSticker();
                    mTextEntity.setTypeface(R.font.font1);
                }
                // Every change, including the setText in bindView, copies the whole text into the
                // entity, so the entity always matches the field.
                mTextEntity.setText(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (TextEditingView.Listener listener : getListeners()) {
                    listener.onCancelDialog();
                }
            }
        });

        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor is hidden first so it is not drawn into the screenshot; bindView
                // turns it back on for the next session.
                mEditText.setCursorVisible(false);
                Bitmap bitmap = getScreenshot(mEditText);
                for (TextEditingView.Listener listener : getListeners()) {
                    // updateTextEntity is true only when bindView was given an existing entity.
                    listener.onDismissDialog(bitmap, mTextEntity, !defaultTextSticker);
                }
            }
        });

        findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker always opens on red rather than on the current text color; OK writes
                // the chosen color to the field, the entity and the EditText, while Cancel changes
                // nothing.
                ColorPickerDialogBuilder.with(getContext(), R.style.ColorPickerDialogTheme)
                        .setTitle(getContext().getResources().getString(R.string.label_choose_color))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .showAlphaSlider(false)
                        .initialColor(Color.RED)
                        .density(12)
                        .setPositiveButton(getContext().getResources().getString(R.string.label_ok), new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                mCurrentTextColor = selectedColor;
                                mTextEntity.setTextColor(mCurrentTextColor);
                                mEditText.setTextColor(mCurrentTextColor);
                            }
                        })
                        .setNegativeButton(getContext().getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });


        findViewById(R.id.btnSize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom view is inflated anew on each open and seeded from the committed size
                // and the bold and italic flags.
                new MaterialDialog.Builder(getContext())
                        .title(getContext().getResources().getString(R.string.label_text_size))
                        .customView(getTextSizeCustomView(), true)
                        .positiveText(getContext().getResources().getString(R.string.label_ok))
                        .positiveColor(getContext().getResources().getColor(R.color.colorSecondary))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Commits the slider value; closing the dialog any other way
                                // leaves mCurrentTextSize as it was.
                                mCurrentTextSize = mTempTextSize;
                                mTextEntity.setTextSize(mCurrentTextSize);
                                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrentTextSize);
                                // Checkbox changes update mTypeFaceStyle and the entity at once,
                                // but the EditText shows the new style only from this line.
                                mEditText.setTypeface(ResourcesCompat.getFont(getContext(), mTypeFaceId), mTypeFaceStyle);
                            }
                        })
                        .show();
            }
        });

        findViewById(R.id.btnFont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new adapter and dialog are built on each open, with this view as the adapter's
                // listener, so a selection arrives in onFontIdSelected.
                FontsAdapter fontsAdapter = adapterFactory.getFontAdapter(TextEditingViewImpl.this, viewMvcFactory);
                fontsAdapter.setFonts(getFontList());
                mFontDialog = new MaterialDialog.Builder(getContext())
                        .title(getContext().getResources().getString(R.string.label_text_font))
                        .adapter(fontsAdapter, null)
                        .build();

                mFontDialog.show();
            }
        });
    }

    @Override
    public void bindView(TextEntity textEntity) {
        // A passed entity is edited in place; null starts a new default sticker in the first font,
        // marked so that Done reports it as new.
        if (textEntity != null) {
            mTextEntity = textEntity;
            defaultTextSticker = false;
        } else {
            mTextEntity = TextEntity.getDefaultTextSticker();
            mTextEntity.setTypeface(R.font.font1);
            defaultTextSticker = true;
        }
        // Copies the entity's properties into the fields that the pickers read and write.
        mCurrentTextSize = mTextEntity.getTextSize();
        mCurrentTextColor = mTextEntity.getTextColor();
        mTypeFaceStyle = mTextEntity.getStyle();
        mTypeFaceId = mTextEntity.getTypeface();

        italicChecked = false;
        boldChecked = false;
        // Derives the checkbox flags from the style; for example BOLD gives bold true and italic
        // false, and any style other than the three checked leaves both false.
        if (mTypeFaceStyle == Typeface.BOLD_ITALIC) {
            italicChecked = true;
            boldChecked = true;
        } else if (mTypeFaceStyle == Typeface.BOLD) {
            boldChecked = true;
        } else if (mTypeFaceStyle == Typeface.ITALIC) {
            italicChecked = true;
        }

        // Setting the text fires the TextWatcher, which writes the same text back into the entity.
        mEditText.setText(mTextEntity.getText());
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextEntity.getTextSize());
        mEditText.setTypeface(ResourcesCompat.getFont(getContext(), mTextEntity.getTypeface()), mTextEntity.getStyle());
        mEditText.setTextColor(mTextEntity.getTextColor());
        mEditText.setCursorVisible(true);

    }

    /**
     * Reads, in order, the resource ids listed in the fonts array resource; an entry that is not a
     * resource becomes 0.
     */
    private List<Integer> getFontList() {
        List<Integer> typefaceList = new ArrayList<>();
        TypedArray typedArray = getContext().getResources().obtainTypedArray(R.array.fonts);
        for (int i = 0; i < typedArray.length(); i++) {
            int resId = typedArray.getResourceId(i, 0);
            typefaceList.add(resId);
        }
        // The TypedArray is pooled and must be recycled once it has been read.
        typedArray.recycle();
        return typefaceList;
    }

    @Override
    public void onFontIdSelected(int fontId) {
        // mFontDialog is null until the font dialog has been opened once.
        if (mFontDialog != null)
            mFontDialog.dismiss();
        mTypeFaceId = fontId;
        // The font reaches the entity and the EditText at once, keeping the current style.
        mTextEntity.setTypeface(mTypeFaceId);
        mEditText.setTypeface(ResourcesCompat.getFont(getContext(), mTypeFaceId), mTypeFaceStyle);
    }


    private Bitmap getScreenshot(View v) {
        // Renders v at its laid-out size into an ARGB_8888 bitmap; v must have a nonzero width and
        // height, or createBitmap throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        // Without a background the bitmap is filled white first, so the text is not drawn onto
        // transparent pixels.
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }

        v.draw(c);
        return b;
    }

    private View getTextSizeCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the layout params of the root of content_text_size are not
        // applied.
        View view = inflater.inflate(R.layout.content_text_size, null);

        SeekBar seekBar = view.findViewById(R.id.textSizeSlider);
        // A size dragged in an earlier, dismissed dialog is dropped.
        mTempTextSize = mCurrentTextSize;
        // Progress is the size in sp; for example a committed 30 puts the thumb at 30.
        seekBar.setProgress(mCurrentTextSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the pending size; progress set from code is ignored.
                if (fromUser) {
                    mTempTextSize = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        CheckBox boldCheckbox = view.findViewById(R.id.boldCheckbox);
        // Seeded before the listener is attached, so setting it here does not fire
        // setTypeFaceStyle.
        boldCheckbox.setChecked(boldChecked);
        boldCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boldChecked = isChecked;
                setTypeFaceStyle();
            }
        });

        CheckBox italicCheckbox = view.findViewById(R.id.italicCheckbox);
        italicCheckbox.setChecked(italicChecked);
        italicCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                italicChecked = isChecked;
                setTypeFaceStyle();
            }
        });

        return view;
    }

    /**
     * Maps the two flags to one Typeface constant, so bold only gives BOLD and neither gives
     * NORMAL, and stores it in the entity immediately, even if the size dialog is later closed
     * without OK.
     */
    private void setTypeFaceStyle() {
        if (boldChecked && italicChecked) {
            mTypeFaceStyle = Typeface.BOLD_ITALIC;
        } else if (boldChecked) {
            mTypeFaceStyle = Typeface.BOLD;
        } else if (italicChecked) {
            mTypeFaceStyle = Typeface.ITALIC;
        } else {
            mTypeFaceStyle = Typeface.NORMAL;
        }
        mTextEntity.setStyle(mTypeFaceStyle);
    }
}
