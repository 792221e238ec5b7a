/*
 * Builds one grid cell in code: a center-cropped image that fills the cell, with a red × label
 * pinned to its top end corner, which the grid shows or hides for edit mode.
 */
package gcl.lanlin.fuloil.view.nine2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 九宫格的一格: 图片, 编辑模式下右上角有删除按钮
 */
public class NineGirdImageContainer extends FrameLayout {
    private final ImageView imageView;
    private final TextView deleteView;

    public NineGirdImageContainer(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextColor(0xFFFFFFFF);
        deleteView.setBackgroundColor(0xFFE53935);
        deleteView.setGravity(Gravity.CENTER);
        // Added after the image, so the frame layout draws the label above it; the label starts
        // visible until setIsDeleteMode hides it.
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getDeleteView() {
        return deleteView;
    }

    public void setIsDeleteMode(boolean deleteMode) {
        // GONE, so outside edit mode the label is neither drawn nor laid out.
        deleteView.setVisibility(deleteMode ? VISIBLE : GONE);
    }
}
