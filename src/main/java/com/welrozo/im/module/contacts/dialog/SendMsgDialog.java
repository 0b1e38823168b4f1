/*
 * Shows a confirmation dialog with a message and an optional image before they are sent to a
 * chosen contact. On OK it dismisses and hands the contact, text and image URL back through
 * OnSureClickListener. init sets the layout and looks up the views; the full constructor then
 * stores its arguments, fills the views and wires the buttons. initComponentValue reads both the
 * fields and the views, so both must be set before it runs.
 */
package com.welrozo.im.module.contacts.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotra.dialog.custom.NiftyDialogBuilder;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.voip.R;

public class SendMsgDialog extends NiftyDialogBuilder {

    private ChooseContactsBean mContact;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private TextView mContentText;
    private ImageView mImageView;
    /**
     * Optional; when it is null, the OK button only dismisses.
     */
    private OnSureClickListener listener;

    public SendMsgDialog(Context context) {
        super(context, R.style.dialog_untran);
    }

    /**
     * chat may be null; then no title is set and the listener receives a null contact.
     */
    public SendMsgDialog(Context context, ChooseContactsBean chat, String content, String imageUrl , OnSureClickListener listener) {
        this(context);
        if (chat != null) {
            mTitle = chat.getName();
        }
        mContent = content;
        mImageUrl = imageUrl;
        mContact = chat;
        this.listener = listener;
        initComponentValue();
        initEvent();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setCustomView(cn.brameto.activity.R.layout.dialog_receivemsg);
        initComponent();
    }


    public void initComponent() {
        mContentText = (TextView) findViewById(cn.brameto.activity.R.id.receive_text_content);
        mImageView = (ImageView) findViewById(cn.brameto.activity.R.id.receive_img);
        // Makes long content scrollable inside the text view.
        mContentText.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    public void initEvent() {
        setButton1Click(view -> dismiss());
        setButton2Click(view -> {
            // The dialog is dismissed first, then the listener runs with the same values the
            // dialog displayed.
            dismiss();
            if (listener != null) {
                listener.onSureClick(mContact, mContent, mImageUrl);
            }
        });
    }

    private void initComponentValue() {
        if (mTitle != null) {
            withTitle(mTitle);
        }

        // Values that SDTextUtil treats as empty are skipped, so the view keeps what the layout
        // gave it.
        if (!SDTextUtil.isEmpty(mImageUrl)) {
            GlideUtils.loadImage(mImageView, mImageUrl);
        }

        if (!SDTextUtil.isEmpty(mContent)) {
            mContentText.setText(mContent);
        }
        withButton1Text(cn.brameto.activity.R.string.cancel);
        withButton2Text(cn.brameto.activity.R.string.ok);
    }


    /**
     * Callback for OK; its parameter named chat receives the message content, not a chat.
     */
    public interface OnSureClickListener {
        void onSureClick(ChooseContactsBean contact, String chat, String imageUrl);
    }

}
