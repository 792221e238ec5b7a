/*
 * Loads each grid image URL into its ImageView with Glide, showing a fixed error drawable when
 * loading fails; register it through NineGridView.setImageLoader.
 */
package gcl.lanlin.fuloil.view.nine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;

/**
 * 九宫格用 Glide 加载图片
 */
public class GlideImageLoader implements NineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).error(R.drawable.img_error1).into(imageView);
    }
}
