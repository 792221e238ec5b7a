// Stand-in for BaseRecyclerViewAdapterHelper: a list item that is either a section header (with its title) or a data row (with its value).
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
