// Stand-in for the lwkandroid image picker: the picker screen; it answers at once with up to maxNum of the test-set images as "ImageBeans", or RESULT_CANCELED when there are none.
package com.lwkandroid.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maxNum = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_NUM, 1);
        List<String> paths = ImagePicker.getPickedPaths();
        ArrayList<ImageBean> picked = new ArrayList<>();
        for (int i = 0; i < paths.size() && i < maxNum; i++) picked.add(new ImageBean(paths.get(i)));
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(getIntent().getIntExtra(ImagePicker.EXTRA_RESULT_CODE, RESULT_OK),
                    new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        }
        finish();
    }
}
