/*
 * Lays out up to nine images in a three-column grid of square cells. setAdapter rebuilds the image
 * views from the adapter's list, asks the static loader to fill each one, and routes taps back to
 * the adapter with the image's index. onMeasure sizes the cells from the available width, and
 * onLayout places them row by row.
 */
package gcl.lanlin.fuloil.view.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import gcl.lanlin.fuloil.view.nine.model.ImageInfo;

import java.util.List;

/**
 * 九宫格图片: 最多 9 张, 每行 3 张; 图片由全局的 ImageLoader 加载
 */
public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX = 9;
    /**
     * Shared by every grid; if it is unset when setAdapter runs, the images stay empty.
     */
    private static ImageLoader imageLoader;
    private int space;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap of 4 density-independent pixels, e.g. 12 px at density 3.
        space = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAdapter(final NineGridViewClickAdapter adapter) {
        removeAllViews();
        List<ImageInfo> list = adapter.getImageInfo();
        // Images past the ninth are ignored.
        for (int i = 0; i < list.size() && i < MAX; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), imageView, list.get(i).getThumbnailUrl());
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(index);
                }
            });
            addView(imageView);
        }
        // An empty list hides the grid.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 and space 12 give cells of (1080 - 24) / 3 = 352; five images make 2
        // rows, for a height of 2*352 + 12 = 716.
        int cell = (width - space * (COLUMNS - 1)) / COLUMNS;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Index 4 lands in column 1, row 1, at left 364 and top 364 for 352-pixel cells.
            int left = (i % COLUMNS) * (child.getMeasuredWidth() + space);
            int top = (i / COLUMNS) * (child.getMeasuredHeight() + space);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
