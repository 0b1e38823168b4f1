/*
 * Shows a dialog for forwarding a link message to a chosen contact. The contact's name becomes the
 * title, and the message text goes to NetWorm.anliysis, whose emitted LinkMessage fills the title,
 * description and image views. initComponentValue writes to views that init binds, so it depends
 * on that binding having happened first. The parsed LinkMessage is kept in a field that callers
 * read through getLinkMessage or replace through setLinkMessage.
 */
package com.welrozo.im.module.contacts.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotra.dialog.custom.NiftyDialogBuilder;
import cn.brameto.activity.R;

import com.example.networm.patternContent.LinkMessage;
import com.example.networm.patternContent.NetWorm;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;

public class SendLinkMsgDialog extends NiftyDialogBuilder {

    /**
     * Contact the link is sent to; when null, the dialog title is left unset.
     */
    private ChooseContactsBean mContact;
    /**
     * Raw message text that is handed to NetWorm for parsing.
     */
    private String mMsgContent;
    @BindView(R.id.transmit_text_linkmsg_from)
    TextView transmitTextLinMsgFrom;
    @BindView(R.id.transmit_text_linkmsg_title)
    TextView transmitTextLinkMsgTitle;
    @BindView(R.id.transmit_text_linkmsg_content)
    TextView transmitTextLinkMsgContent;
    @BindView(R.id.transmit_img_linkmsg)
    ImageView transmitImgLinkMsg;
    /**
     * Null until the parse emits a result or setLinkMessage is called.
     */
    private LinkMessage mLinkMessage;

    /**
     * Reached only through the public constructor, which chains here to apply the dialog_untran
     * style.
     */
    private SendLinkMsgDialog(Context context) {
        super(context, com.welrozo.voip.R.style.dialog_untran);
    }

    public SendLinkMsgDialog(Context context, ChooseContactsBean contact, String msgContent) {
        this(context);
        mMsgContent = msgContent;
        mContact = contact;
        initComponentValue();
        initEvent();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout must be set before ButterKnife.bind, because binding looks each required view
        // up by id in the dialog's window and throws if one is missing.
        setCustomView(R.layout.dialog_transmitlinkmsg);
        ButterKnife.bind(this);
    }

    public void initEvent() {
        // Cancel and OK both just dismiss the dialog here.
        setButton1Click(view -> dismiss());
        setButton2Click(view -> dismiss());
    }

    private void initComponentValue() {
        if (mContact != null) {
            withTitle(mContact.getName());
        }
        // The result arrives through the subscriber, so mLinkMessage and the views stay empty
        // until it emits; a null emission is stored but leaves the views unchanged.
        new NetWorm().anliysis(mMsgContent)
                .subscribe(linkMessage -> {
                    mLinkMessage = linkMessage;
                    if (mLinkMessage != null) {
                        transmitTextLinkMsgTitle.setText(linkMessage.title);
                        transmitTextLinkMsgContent.setText(linkMessage.description);
                        GlideUtils.loadImage(transmitImgLinkMsg, linkMessage.imgsrc);
                    }
                });
        // Button1 is cancel and Button2 is OK, the same order that initEvent wires.
        withButton1Text(R.string.cancel);
        withButton2Text(R.string.ok);

    }

    /**
     * Returns null if parsing has not emitted yet and setLinkMessage was never called.
     */
    public LinkMessage getLinkMessage() {
        return mLinkMessage;
    }

    public void setLinkMessage(LinkMessage linkMessage) {
        mLinkMessage = linkMessage;
    }
}
