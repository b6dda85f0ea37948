package com.net.core.util.picture.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a picture sits on screen, in screen pixels: the left and top of its rect and its size.
 * Parcelled as left, top, width, height.
 */
public class ImageProperty implements Parcelable {
    public int left;
    public int top;
    public int width;
    public int height;

    public ImageProperty(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    protected ImageProperty(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageProperty> CREATOR = new Creator<ImageProperty>() {
        @Override
        public ImageProperty createFromParcel(Parcel in) {
            return new ImageProperty(in);
        }

        @Override
        public ImageProperty[] newArray(int size) {
            return new ImageProperty[size];
        }
    };
}
