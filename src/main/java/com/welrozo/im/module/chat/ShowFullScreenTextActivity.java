/*
 * Shows a long chat text full screen in an EditText where the reader can select, copy and forward
 * it. startThisActivity puts the text in an intent extra under CONTENT, and initData reads it back
 * into the edit text. initView attaches a selection helper whose forward action hands the chosen
 * text to ChooseToForwardActivity. A tap on mRLContent closes the screen.
 */
package com.welrozo.im.module.chat;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.welrozo.im.module.chat.utils.selectable.SelectableTextHelper;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;

/**
 *      @describe: 查看 全文 长聊天文本; 支持选择复制, 转发
 */
public class ShowFullScreenTextActivity extends BaseActivity {

    

    /**
     * Extra key that startThisActivity writes and getIntentData reads, so both must use this same
     * constant.
     */
    private static final String CONTENT = "content";
    @BindView(R.id.mRLContent)
    RelativeLayout mRLContent;
    @BindView(R.id.mContentEditText)
    EditText mContentEditText;
    private String mContent;

    public static void startThisActivity(Context mContext, String content) {
        Intent mIntent = new Intent(mContext, ShowFullScreenTextActivity.class);
        mIntent.putExtra(CONTENT, content);
        mContext.startActivity(mIntent);
    }

    private void getIntentData() {
        mContent = getIntent().getStringExtra(CONTENT);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Sets the selection highlight colour and 26 dp cursor handles, then makes the forward
        // action pass the selected text on to the contact chooser.
        new SelectableTextHelper.Builder(mContentEditText)
                .setSelectedColor(getResources().getColor(R.color.bind_describe))
                .setCursorHandleSizeInDp(26)
                .setCursorHandleColor(getResources().getColor(com.welrozo.voip.R.color.app_color))
                .build()
                .setOnForwardClidkListener(content -> ChooseToForwardActivity.startThisActivity(getActivity(), content));

    }

    @Override
    protected void initData() {
        getIntentData();
        // If the extra was absent, mContent is null, and TextView.setText treats null as empty
        // text.
        mContentEditText.setText(mContent);
    }

    @Override
    public void initListener() {
        // A tap on the surrounding layout closes the screen.
        mRLContent.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_full_screen_text;
    }


}
