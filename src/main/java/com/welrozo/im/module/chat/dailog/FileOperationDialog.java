/*
 * Shows an action sheet for a file: forward, share, delete the local copy, collect, open the chat,
 * or cancel. The type passed to the constructor decides which rows are hidden and which element
 * gets a different background. The collect row and its divider appear only when
 * CustomVersionUtil.isOpenCollection() is true. Each click calls the matching OperationListener
 * method, if one is set, and then dismisses the dialog.
 */
package com.welrozo.im.module.chat.dailog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.CustomVersionUtil;

public class FileOperationDialog extends SupportDialog implements View.OnClickListener {
    /**
     * Layout types: 1 hides the chat and remove rows, 2 hides the chat row, 3 hides the remove
     * row, 4 keeps every row, and 5 hides the share row. Any other value behaves like 4.
     */
    public static final int STATUS_TYPE1 = 1;
    public static final int STATUS_TYPE2 = 2;
    public static final int STATUS_TYPE3 = 3;
    public static final int STATUS_TYPE4 = 4;
    public static final int STATUS_TYPE5 = 5;

    ViewGroup removeLayout;
    ViewGroup shareLayout;
    ViewGroup openChatLayout;

    private Context mContext;
    private int mType;


    private TextView transpondBtn;

    private TextView shareBtn;
    private TextView removeBtn;
    private Button cancelBtn;
    private TextView openChatBtn;
    private TextView tvCollectBtn;// 收藏到设备或者收藏到文件夹
    private View collectLineView;

    private OperationListener mListener;
    private int mContactType;

    private long sessionId;


    public FileOperationDialog(Context context, int type, int contactType, long sessionId) {
        super(context);
        mContext = context;
        mType = type;
        mContactType = contactType;
        this.sessionId = sessionId;
    }

    /**
     * Without a listener, every action button just closes the dialog.
     */
    public void setOperationListener(OperationListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fileoperation);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
        transpondBtn = (TextView) findViewById(R.id.dialog_btn_transpond);
        tvCollectBtn = (TextView) findViewById(R.id.dialog_btn_collect);
        collectLineView = findViewById(R.id.collect_line_view);
        removeBtn = (TextView) findViewById(R.id.dialog_btn_remove);
        shareBtn = (TextView) findViewById(R.id.dialog_btn_share);
        openChatBtn = (TextView) findViewById(R.id.dialog_btn_chat);

        openChatLayout = (ViewGroup) findViewById(R.id.dialog_layout_chat);
        removeLayout = (ViewGroup) findViewById(R.id.dialog_layout_remove);
        shareLayout = (ViewGroup) findViewById(R.id.dialog_layout_share);

        // The label is built from HTML, so "(本地)" appears in red after "删除".
        removeBtn.setText(Html.fromHtml("删除 <font color=\"#ff0000\">(本地)</font>"));

        switch (mType) {
            case STATUS_TYPE1:
                openChatLayout.setVisibility(View.GONE);
                removeLayout.setVisibility(View.GONE);
                // With the chat and remove rows gone, the share button gets a different
                // background. Type 2 sets it on the button, while types 3 and 5 set it on a
                // layout.
                shareBtn.setBackgroundResource(com.welrozo.voip.R.drawable.x_itemone_bg);
                break;
            case STATUS_TYPE2:
                openChatLayout.setVisibility(View.GONE);
                shareBtn.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
                break;
            case STATUS_TYPE3:
                removeLayout.setVisibility(View.GONE);
                shareLayout.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
                break;
            case STATUS_TYPE4:
                break;
            case STATUS_TYPE5:
                shareLayout.setVisibility(View.GONE);
                openChatLayout.setBackgroundResource(com.welrozo.voip.R.drawable.x_itembottom_bg);
                break;
            default:
                break;
        }

        // The collect button and its divider line are shown or hidden together.
        if (CustomVersionUtil.isOpenCollection()) {
            tvCollectBtn.setVisibility(View.VISIBLE);
            collectLineView.setVisibility(View.VISIBLE);
        } else {
            tvCollectBtn.setVisibility(View.GONE);
            collectLineView.setVisibility(View.GONE);
        }
        validateGroup();
    }

    private void validateGroup() {
    }

    private void initEvent() {
        cancelBtn.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
        transpondBtn.setOnClickListener(this);
        tvCollectBtn.setOnClickListener(this);
        openChatBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_chat:
                if (mListener != null) mListener.openChat();
                break;
            case R.id.dialog_btn_collect:
                if (mListener != null) mListener.collectFile();
                break;
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_remove:
                if (mListener != null) mListener.deleteFile();
                break;
            case R.id.dialog_btn_share:
                if (mListener != null) mListener.shareFile();
                break;
            case R.id.dialog_btn_transpond:
                if (mListener != null) mListener.transpondFile();
                break;
        }
        // Reached for every click, so cancel calls dismiss twice; the second call finds the dialog
        // already dismissed.
        dismiss();
    }

    /**
     * Each callback runs before the dialog dismisses.
     */
    public interface OperationListener {
        void transpondFile();

        void shareFile();

        void deleteFile();

        void collectFile();

        void openChat();
    }
}
