// Stand-in for Android support library: a list view that creates, binds (at its next layout pass) and lays out one ViewHolder per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one bound view attached for every adapter item, recreates them all at the next measure
 * after any change, and places them itself from the layout manager's orientation, lane count and
 * staggered flag; the support library instead creates and binds views only for the visible items
 * and leaves placement to its layout manager.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private boolean stale;
    private int contentMain;
    private float lastTouch;
    private boolean dragging;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Stored but never used: changes show at once, while the support library animates them
        // with the set animator.
        itemAnimator = animator;
    }

    /**
     * Ignored here; the support library uses the flag to skip remeasuring itself when item changes
     * cannot change its size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Marks the item views stale: as in the support library, they are recreated and bound at the next layout pass. */
    protected void rebuild() {
        stale = true;
        requestLayout();
        invalidate();
    }

    /** Recreates the item views: holders are recycled by view type, then one is bound per adapter position. */
    @SuppressWarnings("unchecked")
    private void bindItems() {
        do {
            stale = false;
            List<ViewHolder> pool = new ArrayList<>(holders);
            holders.clear();
            removeAllViews();
            int count = adapter == null ? 0 : adapter.getItemCount();
            state.itemCount = count;
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder h = null;
                for (ViewHolder p : pool) {
                    if (p.itemViewType == type) {
                        h = p;
                        break;
                    }
                }
                if (h != null) pool.remove(h);
                else h = adapter.createViewHolder(this, type);
                holders.add(h);
                if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                addView(h.itemView);
                adapter.bindViewHolder(h, i);
            }
        } while (stale);
    }

    private LayoutManager manager() {
        // With no layout manager set this falls back to a vertical list, whereas the support
        // library lays out nothing.
        return layoutManager != null ? layoutManager : new LinearLayoutManager(getContext());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stale) bindItems();
        LayoutManager lm = manager();
        boolean vertical = lm.orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cross = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int spans = Math.max(1, lm.spanCount);
        int cell = cross / spans;
        int cellSpec = crossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int mainFree = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int[] lanes = new int[spans];
        int maxCross = 0;
        Rect r = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean full = lp instanceof StaggeredGridLayoutManager.LayoutParams && ((StaggeredGridLayoutManager.LayoutParams) lp).fullSpan;
            int spec = full && crossMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY) : cellSpec;
            lp.insets.setEmpty();
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, child, this, state);
                lp.insets.left += r.left;
                lp.insets.top += r.top;
                lp.insets.right += r.right;
                lp.insets.bottom += r.bottom;
            }
            int hPad = lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin;
            int vPad = lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(spec, hPad, lp.width), getChildMeasureSpec(mainFree, vPad, lp.height));
            } else {
                child.measure(getChildMeasureSpec(mainFree, hPad, lp.width), getChildMeasureSpec(spec, vPad, lp.height));
            }
            int lane;
            if (lm.staggered && !full) {
                lane = 0;
                for (int s = 1; s < spans; s++) if (lanes[s] < lanes[lane]) lane = s;
            } else {
                lane = full ? 0 : i % spans;
                if (lane == 0) {
                    int rowStart = 0;
                    for (int v : lanes) rowStart = Math.max(rowStart, v);
                    java.util.Arrays.fill(lanes, rowStart);
                }
            }
            int mainSize = vertical ? child.getMeasuredHeight() + vPad : child.getMeasuredWidth() + hPad;
            int crossSize = vertical ? child.getMeasuredWidth() + hPad : child.getMeasuredHeight() + vPad;
            lp.lane = lane;
            lp.mainStart = lanes[lane];
            lanes[lane] += mainSize;
            if (full) java.util.Arrays.fill(lanes, lanes[lane]);
            maxCross = Math.max(maxCross, crossSize);
        }
        contentMain = 0;
        for (int v : lanes) contentMain = Math.max(contentMain, v);
        int crossTotal = (crossMode == MeasureSpec.UNSPECIFIED ? maxCross * spans : cross) + crossPad;
        int mainTotal = contentMain + (vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        if (vertical) {
            setMeasuredDimension(resolveSize(crossTotal, widthSpec), resolveSize(mainTotal, heightSpec));
        } else {
            setMeasuredDimension(resolveSize(mainTotal, widthSpec), resolveSize(crossTotal, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutManager lm = manager();
        boolean vertical = lm.orientation == VERTICAL;
        int spans = Math.max(1, lm.spanCount);
        int cell = vertical ? (getWidth() - getPaddingLeft() - getPaddingRight()) / spans
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / spans;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left, top;
            if (vertical) {
                left = getPaddingLeft() + lp.lane * cell + lp.insets.left + lp.leftMargin;
                top = getPaddingTop() + lp.mainStart + lp.insets.top + lp.topMargin;
            } else {
                left = getPaddingLeft() + lp.mainStart + lp.insets.left + lp.leftMargin;
                top = getPaddingTop() + lp.lane * cell + lp.insets.top + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        scrollBy(0, 0);
    }

    private boolean vertical() {
        return manager().orientation == VERTICAL;
    }

    private int maxScroll() {
        int viewport = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentMain - viewport);
    }

    @Override
    public void scrollBy(int x, int y) {
        int target = (vertical() ? getScrollY() + y : getScrollX() + x);
        target = Math.max(0, Math.min(maxScroll(), target));
        if (vertical()) scrollTo(0, target);
        else scrollTo(target, 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentMain : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentMain;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev, true);
        return true;
    }

    /**
     * Scrolling only follows the finger: on release it stops at once, with no fling as in the
     * support library.
     */
    private boolean handleDrag(MotionEvent ev, boolean owned) {
        float pos = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = pos;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && maxScroll() > 0
                        && Math.abs(pos - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && owned) {
                    int delta = (int) (lastTouch - pos);
                    scrollBy(delta, delta);
                    lastTouch = pos;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return vertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect insets = new Rect();
        int lane, mainStart;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Supplies and binds the item views; subclasses implement the three abstract methods. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    /** Hears an adapter's changes; every range method falls back to onChanged(). */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            // In the support library the range callbacks do nothing by default; here both call
            // onChanged, which the RecyclerView's observer turns into a full rebuild.
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        /**
         * Gives the last bound position even after notifyDataSetChanged, whereas the support
         * library gives NO_POSITION until the next layout.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** How items are placed: orientation, number of lanes, and whether lanes fill independently (staggered). */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
        boolean staggered;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
