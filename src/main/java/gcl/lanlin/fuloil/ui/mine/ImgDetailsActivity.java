/*
 * Shows one image in a zoomable PhotoView. The URL comes from the "imgUrl" intent extra, anything
 * from the first '?' onward is dropped, and Glide loads the rest. The text_finish view closes the
 * screen.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;

import uk.co.senab.photoview.PhotoView;

public class ImgDetailsActivity extends Activity  {
    private PhotoView image;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_details);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        imgUrl = intent.getStringExtra("imgUrl");
        findViewById(R.id.text_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For example, "a.jpg?w=1" yields split[0] "a.jpg"; a URL without '?' comes back whole in
        // split[0].
        String[] split = imgUrl.split("\\?");


        image = (PhotoView) findViewById(R.id.image);

        Glide.with(this).load(split[0] + "").into(image);
    }
}
