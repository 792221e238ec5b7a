/*
 * Loads each grid thumbnail with Glide: NineGridView passes the context, URL and target view, and
 * a failed load shows the R.drawable.mrtx image instead.
 */
package gcl.lanlin.fuloil.view.nine2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;

/**
 * 九宫格用 Glide 加载图片
 */
public class GlideImageLoader implements NineGridView.ImageLoader {
    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).error(R.drawable.mrtx).into(imageView);
    }
}
