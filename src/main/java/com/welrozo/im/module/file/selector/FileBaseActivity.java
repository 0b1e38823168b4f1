/*
 * Base activity for the file selector screens, giving subclasses a UI-thread toast helper, a
 * drop-down popup and window dimming. The popup is built on first use and kept in fields, so later
 * calls to showPopwindow reuse the same window and adapter. Its list is filled by a
 * ChooseFileEditAdapter built on the FileManager singleton, which removeUploadFile also reaches.
 * hideBtnRight is the path that closes the popup.
 */
package com.welrozo.im.module.file.selector;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.welrozo.im.module.file.selector.adapter.ChooseFileEditAdapter;
import com.welrozo.im.module.file.selector.bean.TFile;

public class FileBaseActivity extends BaseActivity {

    private PopupWindow mPopupWindow;
    private View contentView;
    private RecyclerView listView;

    /**
     * The string is resolved inside the posted runnable, so this can be called from a background
     * thread.
     */
    protected void showToast(final int strId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FileBaseActivity.this, getString(strId),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean showBtnRight() {
        return true;
    }

    /**
     * Closes the popup only when it exists and is showing, and always returns false.
     */
    public boolean hideBtnRight() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        return false;
    }

    public void onRightClick(View view) {
    }

    protected void onRightBtnClick() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Focusable is set on every call, not only when the popup is first built.
     */
    public void showPopwindow(View view) {
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_pop_item, null);
            listView = (RecyclerView) contentView.findViewById(R.id.lv_content);
            ChooseFileEditAdapter adapter = new ChooseFileEditAdapter(FileManager.getInstance());
            listView.setAdapter(adapter);

            mPopupWindow = new PopupWindow(contentView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
        }
        mPopupWindow.setFocusable(true);

        // 获得winmanager
        int xoff = getWindowManager().getDefaultDisplay().getWidth() / 16;
        // 显示到
        mPopupWindow.showAsDropDown(view, xoff, 0);
    }

    /**
     * The same value goes to both alpha and dimAmount, so 0.5 makes the window half transparent
     * and dims behind it by half. Width and height of -1 mean match parent.
     */
    protected void setWindowBackgroup(float backgroupAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = backgroupAlpha;
        lp.dimAmount = backgroupAlpha;
        lp.width = -1;
        lp.height = -1;
        lp.verticalMargin = 0.0f;
        lp.horizontalMargin = 0.0f;
        // Only exactly 1.0 clears the dim flag, and any other value sets it.
        if (backgroupAlpha == 1.0D)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private static void removeUploadFile(TFile file) {
        FileManager.getInstance().getUpdatingFiles().remove(file);
        if (FileManager.getInstance().getUpdatingFiles().isEmpty()) {

        }
    }

}
