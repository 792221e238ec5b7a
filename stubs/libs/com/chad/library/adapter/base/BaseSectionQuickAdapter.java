// Stand-in for BaseRecyclerViewAdapterHelper: a quick adapter whose section-header items use their own layout and convertHead().
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        T item = getItem(position);
        if (item.isHeader) convertHead(holder, item);
        else convert(holder, item);
    }
}
