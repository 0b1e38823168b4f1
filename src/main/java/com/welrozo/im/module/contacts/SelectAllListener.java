/*
 * Notifies a listener when select-all is turned on or off.
 */
package com.welrozo.im.module.contacts;

public interface SelectAllListener {
    void selectAllClick(boolean isSelectAll);
}
