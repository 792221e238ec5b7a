/*
 * Opens the large version of a grid image: the adapter keeps the context and the image list, and a
 * click on an index starts ImgDetailsActivity with that image's big URL under the "imgUrl" extra.
 */
package gcl.lanlin.fuloil.view.nine;

import android.content.Context;
import android.content.Intent;

import gcl.lanlin.fuloil.ui.mine.ImgDetailsActivity;
import gcl.lanlin.fuloil.view.nine.model.ImageInfo;

import java.util.List;

/**
 * 九宫格的图片, 点击一张打开大图
 */
public class NineGridViewClickAdapter {
    private Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(int index) {
        Intent intent = new Intent(context, ImgDetailsActivity.class);
        // The index must lie within the list, otherwise get throws IndexOutOfBoundsException.
        intent.putExtra("imgUrl", imageInfo.get(index).getBigImageUrl());
        context.startActivity(intent);
    }
}
