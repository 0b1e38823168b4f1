/*
 * Screen where the user picks a chat text size on a six-step seek bar. The chosen step is saved
 * under CHAT_FONTSIZE_SET, mapped to a theme style by getChatStyle and applied with setTheme. A
 * fresh preview fragment is then loaded so it is inflated under that theme. onCreate reads the
 * saved step, applies its style, binds the views and then wires the seek bar.
 */
package com.welrozo.im.module.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.CustomSeekbar;
import com.welrozo.im.utils.SharePrefs;

import java.util.ArrayList;
import java.util.List;

public class ChatFontSizeSetActivity extends BaseActivity<BasePresenter> {

    private ChatFontSizeSetFragment mFragment;
    private FragmentManager mFragmentManager;
    @BindView(R.id.customseekbar)
    CustomSeekbar mCustomseekbar;

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    /**
     * Preference key for the stored size step, which getChatStyle maps to a style.
     */
    public static final String CHAT_FONTSIZE_SET = "chat_fontsize_set";

    private int value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to step 1, the standard size, when nothing has been saved.
        value = SharePrefs.getInt(this, CHAT_FONTSIZE_SET, 1);
        setTheme(getChatStyle(value));//使用新设置的 Style
        // Views are bound here, before initComponent, which uses mCustomseekbar.
        ButterKnife.bind(this);
        initComponent();
        initEvent();

    }


    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(R.string.chat_fontsize_set)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                       onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_font_size_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initComponent() {

        setTitle("文字大小");
        // Six labels give the seek bar six positions, matching steps 0 to 5 in getChatStyle; the
        // blank entries leave the middle positions without a label.
        List<String> datalist = new ArrayList<>();
        datalist.add("A");
        datalist.add("标准");
        datalist.add("");
        datalist.add("");
        datalist.add("");
        datalist.add("A");
        loadFragment();
        mCustomseekbar.initData(datalist);
        mCustomseekbar.setProgress(value);
    }

    protected void initEvent() {
        mCustomseekbar.setResponseOnTouch(progress -> {
            // The step is saved first, then the theme is switched and the preview fragment
            // replaced, so the preview shows the new size at once.
            SharePrefs.setInt(ChatFontSizeSetActivity.this, CHAT_FONTSIZE_SET, progress);
            //下次刷新聊天界面的时候，生效
            setTheme(getChatStyle(progress));
            loadFragment();
        });
    }

    /**
     * 切换Fragment
     */
    public void loadFragment() {
        // The manager is fetched once and reused for later swaps.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Every call creates a new fragment instance, so its layout is inflated again with the
        // current theme.
        mFragment = new ChatFontSizeSetFragment();
        ft.replace(R.id.chat_font_size_container, mFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, though
        // this swap may then be lost on restore.
        ft.commitAllowingStateLoss();
    }
    /**
     * Maps a step to a text-size style: 0 gives ChatTextSizeSmall and 5 gives
     * ChatTextSizeVeryLarge; any other value, such as -1 or 6, falls back to ChatTextSizeStandard,
     * the same as 1.
     */
    public static int getChatStyle(int value) {
        int style = R.style.ChatTextSizeStandard;
        switch (value) {
            case 0:
                style = R.style.ChatTextSizeSmall;
                break;
            case 1:
                style = R.style.ChatTextSizeStandard;
                break;
            case 2:
                style = R.style.ChatTextSizeBig;
                break;
            case 3:
                style = R.style.ChatTextSizeLarge;
                break;
            case 4:
                style = R.style.ChatTextSizeHuge;
                break;
            case 5:
                style = R.style.ChatTextSizeVeryLarge;
                break;
        }
        return style;
    }
}
