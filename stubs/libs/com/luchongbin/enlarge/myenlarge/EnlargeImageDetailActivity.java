// Stand-in for the enlarge-image library: a full-screen screen showing the image at extra "imageUrl"; a tap closes it.
package com.luchongbin.enlarge.myenlarge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class EnlargeImageDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(imageView);
    }
}
