// Replacement of the BaseRecyclerViewAdapterHelper library (com.chad.library, not served): one row of a section
// list, either a header carrying its text or a plain row carrying its item t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
