/*
 * Lays out a grid of image cells with a trailing add tile. The data list is the only state the
 * children come from: refresh throws away every child and rebuilds one NineGirdImageContainer per
 * bean, plus the add tile in edit mode while the list is under the limit. Setters that change what
 * is shown call refresh, and those that change only spacing or columns call requestLayout.
 * onMeasure gives all cells one size and onLayout places them row by row. The image loader should
 * be set before data arrives, since thumbnails are requested only during refresh.
 */
package gcl.lanlin.fuloil.view.nine2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: 按列数排开, 编辑模式下可删除, 并在末尾有"添加"格
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void displayNineGridImage(Context context, String url, ImageView imageView);
    }

    public interface onItemClickListener {
        /** 点击"添加", 参数为还能添加的张数 */
        void onNineGirdAddMoreClick(int dValue);

        void onNineGirdItemClick(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer);

        void onNineGirdItemDeleted(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer);
    }

    /**
     * Capped at maxNum by addDataList; callback positions are looked up here at click time.
     */
    private final List<NineGridBean> dataList = new ArrayList<>();
    private ImageLoader imageLoader;
    private onItemClickListener listener;
    private int columnCount = 3;
    private boolean editMode;
    private int singleImageSize;
    private float singleImageRatio = 1f;
    private int maxNum = 9;
    private int spaceSize;
    private int icAddMoreResId;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels, truncating: 10 dp at density 2.75 gives 27 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setColumnCount(int count) {
        columnCount = count;
        requestLayout();
    }

    public void setIsEditMode(boolean edit) {
        editMode = edit;
        refresh();
    }

    /**
     * Stored in pixels; no relayout is requested, so the new size applies on the next measure
     * pass.
     */
    public void setSingleImageSize(int size) {
        singleImageSize = dp(size);
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
    }

    public void setMaxNum(int num) {
        maxNum = num;
        refresh();
    }

    public void setSpcaeSize(int size) {
        spaceSize = dp(size);
        requestLayout();
    }

    public void setIcAddMoreResId(int resId) {
        icAddMoreResId = resId;
        refresh();
    }

    public void setOnItemClickListener(onItemClickListener l) {
        listener = l;
    }

    /**
     * Items past maxNum are dropped: with maxNum 9, 7 beans held and 4 new ones, only the first 2
     * new ones are kept.
     */
    public void addDataList(List<NineGridBean> list) {
        for (NineGridBean bean : list) {
            if (dataList.size() < maxNum) dataList.add(bean);
        }
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            final NineGridBean bean = dataList.get(i);
            final NineGirdImageContainer container = new NineGirdImageContainer(getContext());
            container.setIsDeleteMode(editMode);
            if (imageLoader != null) {
                imageLoader.displayNineGridImage(getContext(), bean.getThumbUrl(), container.getImageView());
            }
            // The click finds the bean's current index with indexOf instead of capturing i,
            // because deletions shift positions.
            container.setOnClickListener(v -> {
                if (listener != null) listener.onNineGirdItemClick(dataList.indexOf(bean), bean, container);
            });
            container.getDeleteView().setOnClickListener(v -> {
                int position = dataList.indexOf(bean);
                // The grid is rebuilt before the listener runs, so the listener gets the position
                // from before the removal and a container already removed from this view.
                dataList.remove(position);
                refresh();
                if (listener != null) listener.onNineGirdItemDeleted(position, bean, container);
            });
            addView(container);
        }
        // For example, maxNum 9 with 4 images shows the tile, and a click reports 5 more allowed.
        if (editMode && dataList.size() < maxNum) {
            ImageView addMore = new ImageView(getContext());
            addMore.setImageResource(icAddMoreResId);
            addMore.setContentDescription("添加图片");
            addMore.setOnClickListener(v -> {
                if (listener != null) listener.onNineGirdAddMoreClick(maxNum - dataList.size());
            });
            addView(addMore);
        }
    }

    /**
     * Single-image size applies only outside edit mode, with exactly one child and a positive
     * size, clamped to the width; otherwise the width minus the gaps is split evenly: 1080 px, 30
     * px gaps and 3 columns give (1080 - 60) / 3 = 340.
     */
    private int cellSize(int width) {
        if (!editMode && getChildCount() == 1 && singleImageSize > 0) return Math.min(singleImageSize, width);
        return (width - spaceSize * (columnCount - 1)) / columnCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // The ratio applies to a lone cell outside edit mode even when no single size is set, so a
        // 340 px cell at ratio 0.75 is 255 px tall.
        int cellHeight = count == 1 && !editMode ? (int) (cell * singleImageRatio) : cell;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Rows round up: 7 children in 3 columns give 3 rows, for a height of 3 * 340 + 2 * 30 =
        // 1080; no children give 0.
        int rows = (count + columnCount - 1) / columnCount;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cellHeight + (rows - 1) * spaceSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column and row come from the child index, and all children share one size, so child
            // 4 with 340 px cells and 30 px gaps sits at 370, 370.
            int left = (i % columnCount) * (child.getMeasuredWidth() + spaceSize);
            int top = (i / columnCount) * (child.getMeasuredHeight() + spaceSize);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
