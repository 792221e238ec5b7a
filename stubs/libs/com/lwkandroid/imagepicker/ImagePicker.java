// Stand-in for the lwkandroid image picker: starts the picker screen, which returns the images on the device that a test has put there.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.ui.ImagePickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePicker {
    public static final String EXTRA_MAX_NUM = "maxNum";
    public static final String EXTRA_RESULT_CODE = "resultCode";
    private static final List<String> devicePaths = new ArrayList<>();

    /** Test hook: the image files the picker will find and choose (empty means the user backs out). */
    public static void setPickedPaths(String... paths) {
        devicePaths.clear();
        devicePaths.addAll(Arrays.asList(paths));
    }

    public static List<String> getPickedPaths() {
        return new ArrayList<>(devicePaths);
    }

    private final int maxNum;

    private ImagePicker(Builder builder) {
        maxNum = builder.maxNum;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(EXTRA_MAX_NUM, maxNum)
                .putExtra(EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        private int maxNum = 1;

        public Builder cachePath(String path) {
            return this;
        }

        /**
         * Ignored here; maxNum alone caps the pick, while the library's type chooses single or
         * multiple selection.
         */
        public Builder pickType(ImagePickType type) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
