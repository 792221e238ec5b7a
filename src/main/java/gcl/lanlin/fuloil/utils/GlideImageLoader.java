/*
 * Banner image loader that turns each path into a string with String.valueOf and loads it with
 * Glide into the page's ImageView. It shows img_error1 when loading fails.
 */
package gcl.lanlin.fuloil.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import gcl.lanlin.fuloil.R;

/**
 * 轮播图的图片加载器: 用 Glide 加载每张图片, 加载失败时显示默认图
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).error(R.drawable.img_error1).into(imageView);
    }
}
