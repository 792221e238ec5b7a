// Stand-in for the lwkandroid image picker: one picked image, passed back in the result Intent.
package com.lwkandroid.imagepicker.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in.readString());
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
