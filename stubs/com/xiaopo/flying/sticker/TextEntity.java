/*
 * Replaces the sticker view library (not served here) with the members this app calls: a view
 * that draws stickers over its children and lets the user tap, move, flip, scale and delete them.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text sticker's text and style; the typeface is a font resource id.
 */
public class TextEntity implements Parcelable {
    public static final Creator<TextEntity> CREATOR = new Creator<TextEntity>() {
        public TextEntity createFromParcel(Parcel parcel) {
            return new TextEntity(parcel);
        }

        public TextEntity[] newArray(int size) {
            return new TextEntity[size];
        }
    };

    private String text = "";
    private int textColor = Color.BLACK;
    private int textSize = 30;
    private int style = Typeface.NORMAL;
    private int typeface;

    private TextEntity() {
    }

    private TextEntity(Parcel parcel) {
        text = parcel.readString();
        textColor = parcel.readInt();
        textSize = parcel.readInt();
        style = parcel.readInt();
        typeface = parcel.readInt();
    }

    public static TextEntity getDefaultTextSticker() {
        return new TextEntity();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeInt(textColor);
        parcel.writeInt(textSize);
        parcel.writeInt(style);
        parcel.writeInt(typeface);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
