// Replacement of the BaseRecyclerViewAdapterHelper library (com.chad.library, not served): an item that names
// its own row type, so BaseMultiItemQuickAdapter picks the row layout by it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
