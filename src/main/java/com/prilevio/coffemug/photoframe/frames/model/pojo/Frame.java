/*
 * Data holder for a frame or filter item that can travel through a Parcel. writeToParcel writes
 * id, drawable id, locked flag, type and name in a fixed order, and the Parcel constructor reads
 * them back in the same order. The bitmap is not written, so a copy rebuilt from a parcel has a
 * null bitmap.
 */
package com.prilevio.coffemug.photoframe.frames.model.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Frame implements Parcelable {
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_FRAME = 2;
    public static final int TYPE_FILTER = 4;

    /**
     * Android uses this creator to rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<Frame> CREATOR = new Creator<Frame>() {
        public Frame createFromParcel(Parcel parcel) {
            return new Frame(parcel);
        }

        public Frame[] newArray(int size) {
            return new Frame[size];
        }
    };

    private int id;
    private int drawableId;
    /**
     * Stays TYPE_INVALID until setType gives one of the other type constants.
     */
    private int type = TYPE_INVALID;
    private boolean locked;
    private String name;
    private Bitmap mBitmap = null;

    public Frame() {

    }

    /**
     * The read order has to match the write order in writeToParcel exactly, or the fields shift
     * into each other.
     */
    protected Frame(Parcel parcel) {
        id = parcel.readInt();
        drawableId = parcel.readInt();
        // The boolean travels as an int, and any value other than 1 reads back as false.
        locked = parcel.readInt() == 1;
        type = parcel.readInt();
        name = parcel.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(drawableId);
        parcel.writeInt(locked ? 1 : 0);
        parcel.writeInt(type);
        parcel.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
