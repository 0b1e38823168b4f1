/*
 * Shows a control menu for one conference member and runs the action the user picks. onCreate
 * finds the views, builds the action labels from the member's role and subscriber state, and then
 * attaches a click handler that matches the chosen label to an action. The theme change opens a
 * text dialog and sends the new subject through the HTTP request singleton. Every other action
 * sends a command for the member's number through the WebSocket singleton, and the speech and
 * voice actions also post a local MemberStateEvent first. The label strings are the only link
 * between the list and the handler, so both sides must build them the same way.
 */
package com.welrozo.im.module.newteleconference.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.dialog.SupportDialog;
import com.welrozo.im.module.newteleconference.adapter.MemberControlAdapter;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.MemberStateEvent;
import com.welrozo.im.module.newteleconference.manager.TmCurrnetStateNew;
import com.welrozo.im.module.newteleconference.net.httpRequest.ConfHttpRequest;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.utils.SyLinearLayoutManager;
import com.welrozo.voip.utils.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewTmControlMenuDialog extends SupportDialog {

    private Context mContext;
    /**
     * Member the menu acts on; its role, subscriber state, name and conference phone number decide
     * the labels, the header text and the target of every request.
     */
    private MemberStateBean bean;
    /**
     * Action labels in display order, filled once by initData and handed to the adapter.
     */
    private List<String> states;
    private Button cancelBtn;
    private Button showNum;
    private RecyclerView lv;
    private MemberControlAdapter adapter;

    public NewTmControlMenuDialog(Context context, MemberStateBean bean) {
        super(context);
        this.mContext = context;
        this.bean = bean;
        states = new ArrayList<>();

    }

    /**
     * Order matters: initComponent must find the views before initData fills them, and initData
     * creates the adapter that initEvent attaches the listener to, so swapping the last two leaves
     * adapter null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tm_dialog_choose_control);
        initComponent();
        initData();
        initEvent();
    }

    private void initComponent() {
        showNum = (Button) findViewById(R.id.tm_just_show_num);
        cancelBtn = (Button) findViewById(R.id.tm_dialogChooseNum_btn_cancel);
        lv = findViewById(R.id.tm_dialogChooseControl_lv_controls);
        lv.setLayoutManager(new SyLinearLayoutManager(mContext));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // The clicked label is compared with resource strings rebuilt here; whichever branch runs,
        // the menu is dismissed afterwards.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            if (mContext.getString(R.string.change_meeting_theme).equals(item)) {
                // The current subject is only a hint, and showEditDialog already trims the text
                // and rejects empty input, so content here is never empty.
                showEditDialog(mContext, TmCurrnetStateNew.getInstance().getSubject(), content -> {
                    String realContent = content;
                    // Subjects are capped at 20 characters: a 25-character entry is cut to its
                    // first 20, and the request and the locally stored subject both use that
                    // shortened text.
                    if (content.length() > 20) {
                        realContent = content.substring(0, 20);
                    }
                    ConfHttpRequest.getInstance().changeTheme(TmCurrnetStateNew.getInstance().getCurrentTmId(), realContent);
                    TmCurrnetStateNew.getInstance().setSubject(realContent);
                });

            } else if (mContext.getString(R.string.ban_speak2).equals(item)) {
                // 禁言 
                EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(bean.getMemberName() + "[" + bean.getConfPhoneNum() + "]" + mContext.getString(R.string.baned_speak), "", 3, 0, "")));
                // The status event above is posted before the server command; flag 1 forbids
                // speech and the cancel branch below sends 0 for the same number.
                LongWebSocket.getInstance().forbiddenSpeak(1, bean.getConfPhoneNum());

            } else if ((mContext.getString(R.string.cancel) + mContext.getString(R.string.ban_speak2)).equals(item)) {
                // 取消禁言 
                EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(bean.getMemberName() + "[" + bean.getConfPhoneNum() + "]" + mContext.getString(R.string.cancel_baned_speak), "", 3, 0, "")));
                LongWebSocket.getInstance().forbiddenSpeak(0, bean.getConfPhoneNum());

            } else if (mContext.getString(R.string.has_no_voice).equals(item)) {
                // Same pattern for voice: a local status line first, then mutePhones with 1 here
                // and 0 in the cancel branch.
                EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(bean.getMemberName() + "[" + bean.getConfPhoneNum() + "]" + mContext.getString(R.string.no_voice), "", 3, 0, "")));
                LongWebSocket.getInstance().mutePhones(1, bean.getConfPhoneNum());

            } else if ((mContext.getString(R.string.cancel) + mContext.getString(R.string.has_no_voice)).equals(item)) {
                EventBus.getDefault().post(new MemberStateEvent(new MemberStateBean(bean.getMemberName() + "[" + bean.getConfPhoneNum() + "]" + mContext.getString(R.string.cancel_no_voice), "", 3, 0, "")));
                LongWebSocket.getInstance().mutePhones(0, bean.getConfPhoneNum());

            } else if (mContext.getString(R.string.remove_meeting).equals(item)) {
                // Removing a member and hanging up both send closePhones for the member's number;
                // only the label that initData offered differs.
                LongWebSocket.getInstance().closePhones(bean.getConfPhoneNum());

            } else if (mContext.getString(R.string.invate_join_meeting).equals(item)) {
                // Offered only for subscriber states 3 and 7; calls the member's number again.
                LongWebSocket.getInstance().callPhones(bean.getConfPhoneNum());

            } else if (mContext.getString(R.string.hang_up).equals(item)) {
                LongWebSocket.getInstance().closePhones(bean.getConfPhoneNum());

            }
            // Runs after every branch, including the theme branch, so the edit dialog stays open
            // after this menu closes.
            dismiss();
        });
    }

    /**
     * Labels depend on role, then on state. Role 1 gets only the theme change. Otherwise state 2
     * gives hang up, state 6 gives both cancel labels, and states 3 and 7 give invite. Any other
     * state gives a speech label and a voice label, using the cancel form for state 4 and state 5
     * respectively. Role 2 adds remove in the state 6 and fallback cases. Example: role 2 with
     * state 4 yields cancel plus ban_speak2, has_no_voice, and remove_meeting.
     */
    private void initData() {
        if (bean.getMemberRole() == 1) {
            states.add(mContext.getString(R.string.change_meeting_theme));
        } else {
            if (bean.getSubscriberState() == 2) {
                states.add(mContext.getString(R.string.hang_up));
            } else if (bean.getSubscriberState() == 6) {
                // Cancel labels are the cancel string joined to the base label; initEvent
                // recognises them by the same concatenation, so both places must change together.
                states.add(mContext.getString(R.string.cancel) + mContext.getString(R.string.ban_speak2));
                states.add(mContext.getString(R.string.cancel) + mContext.getString(R.string.has_no_voice));
                if (bean.getMemberRole() == 2) {
                    states.add(mContext.getString(R.string.remove_meeting));
                }
            } else if (bean.getSubscriberState() == 3 || bean.getSubscriberState() == 7) {
                states.add(mContext.getString(R.string.invate_join_meeting));
            } else {
                if (bean.getSubscriberState() == 4) {
                    states.add(mContext.getString(R.string.cancel) + mContext.getString(R.string.ban_speak2));
                } else {
                    states.add(mContext.getString(R.string.ban_speak2));
                }

                if (bean.getSubscriberState() == 5) {
                    states.add(mContext.getString(R.string.cancel) + mContext.getString(R.string.has_no_voice));
                } else {
                    states.add(mContext.getString(R.string.has_no_voice));
                }
                if (bean.getMemberRole() == 2) {
                    states.add(mContext.getString(R.string.remove_meeting));
                }
            }
        }

        // The adapter wraps the finished states list, so it can only be built after the labels
        // above.
        adapter = new MemberControlAdapter(states);
        lv.setAdapter(adapter);
        // Role 1 sees the host text followed by the bracketed number; other roles see
        // name[number], with MessageFormat filling {0} and {1} in order.
        if (bean.getMemberRole() == 1) {//主持人
            showNum.setText(MessageFormat.format(mContext.getString(R.string.i_host) + "[{0}]", bean.getConfPhoneNum()));
        } else {
            showNum.setText(MessageFormat.format("{0}[{1}]", bean.getMemberName(), bean.getConfPhoneNum()));
        }
        showNum.setTextSize(13);
        // Cancel closes the menu without sending any request.
        cancelBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * Builds a two-button dialog around a borderless EditText. The hint shows the current value,
     * but the field starts empty. The builder is returned already shown.
     */
    public static Dialog showEditDialog(Context context, String hintContent, final OnSureEditContentListener listener) {
        final TextDialogBuilder builder = new TextDialogBuilder(context);
        EditText editText = new EditText(context);
        editText.setHint(hintContent);
        editText.setBackgroundDrawable(null);
        builder.setCustomView(editText, context);
        builder.withCustomTitleColor(com.welrozo.voip.R.color.black);
        builder.withTitle(context.getString(R.string.change_meeting_theme));
        builder.withCustomTitleGravity(Gravity.CENTER);
        builder.withButton1Text(R.string.cancel);
        builder.withButton2Text(R.string.ok);
        builder.setButton1Click(view -> builder.dismiss());
        // Confirm trims the input. Empty or whitespace-only text shows a toast and keeps the
        // dialog open; otherwise the dialog closes before the listener receives the trimmed text.
        builder.setButton2Click(view -> {
            String result = editText.getText().toString().trim();
            if (result.length() < 1) {
                ToastUtils.display(context, context.getString(R.string.meeting_theme_can_not_empty));
                return;
            }
            builder.dismiss();
            if (null != listener) {
                listener.onSureEditContent(result);
            }
        });
        builder.show();
        return builder;
    }

    /**
     * Receives the confirmed, trimmed, non-empty text from showEditDialog.
     */
    public interface OnSureEditContentListener {
        void onSureEditContent(String content);
    }

}
