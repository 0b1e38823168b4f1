// Replacement of the Matisse picker (com.zhihu.matisse, not served): told when "original size" is ticked.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
