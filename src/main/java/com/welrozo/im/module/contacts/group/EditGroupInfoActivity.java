/*
 * Lets the user edit one text property of a group (its name, notice or synopsis) and saves it
 * through the presenter. The caller picks the property with an edit type. After a successful save,
 * the caller gets the saved text back under EDIT_CONTENT with RESULT_OK. initData reads the extras
 * and sets the length limit, layout and title for that type. initListener wires the clear icon,
 * the character counter and the header's finish button, which skips the request when the text is
 * unchanged. On failure, the server message is shown and the screen stays open.
 */
package com.welrozo.im.module.contacts.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.RefreshGroupListEvent;
import com.welrozo.im.module.contacts.presenter.EditGroupInfoPresenter;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;
import com.welrozo.voip.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EditGroupInfoActivity extends BaseActivity {
    @BindView(R.id.mGroupInfoHeaderView)
    HeaderView mGroupInfoHeaderView;
    @BindView(R.id.alert_edit)
    EditText alertEdit;
    @BindView(R.id.alert_img_clear)
    ImageView alertImgClear;
    @BindView(R.id.alert_edit_text_count)
    TextView alertEditTextCount;

    /**
     * Edit type codes passed to startThisActivityForResult; any other value falls to the switch
     * default in both initData and onRight1.
     */
    public static final int VALUE_NOTICE = 0;
    public static final int VALUE_SYNOPSIS = 1;
    public static final int VALUE_GROUPNAME = 3;

    /**
     * Public because callers read the saved text back from the result intent with this key.
     */
    public static String EDIT_CONTENT = "group_content";
    private static String EDIT_TYPE = "edit_type";
    private static String GROUP_ID = "group_id";

    private EditGroupInfoPresenter mPresenter;
    private int mGroupId = 0;
    private int mEditType = 0;
    /**
     * Maximum character count, overwritten in initData per type (name 20, notice 300, synopsis
     * 100); an unlisted type keeps 30. Both the input filter and the counter text use it.
     */
    private int length = 30;
    /**
     * Starting text, compared with the edit box on finish to detect that nothing changed.
     */
    private String mContent = "";

    @Override
    protected void initPresenter() {
        mPresenter = new EditGroupInfoPresenter(this);
    }

    /**
     * requestCode returns in the caller's onActivityResult, and the result is RESULT_OK only after
     * a successful save.
     */
    public static void startThisActivityForResult(Activity c, int groupId, String content, @EditType int type, int requestCode) {
        Intent intent = new Intent(c, EditGroupInfoActivity.class);
        intent.putExtra(EDIT_TYPE, type);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(EDIT_CONTENT, content);
        c.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        initHeadView();

    }

    @Override
    protected void initData() {
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        // A missing edit type defaults to group-name editing.
        mEditType = getIntent().getIntExtra(EDIT_TYPE, VALUE_GROUPNAME);
        mContent = getIntent().getStringExtra(EDIT_CONTENT);
        switch (mEditType) {
            // Java matches cases by value, so default being first has no effect; unlisted types
            // keep length 30 and the layout's own settings.
            default:
                break;
            case VALUE_GROUPNAME:
                length = 20;
                alertImgClear.setVisibility(View.VISIBLE);
                alertEditTextCount.setVisibility(View.GONE);
                mGroupInfoHeaderView.setHeaderTitleText(R.string.groupinfo_name);
                break;
            case VALUE_NOTICE:
                length = 300;
                alertImgClear.setVisibility(View.GONE);
                alertEditTextCount.setVisibility(View.VISIBLE);
                alertEdit.setMinHeight(300);
                alertEdit.setGravity(Gravity.TOP);
                alertEdit.setSingleLine(false);
                alertEdit.setMaxLines(6);
                mGroupInfoHeaderView.setHeaderTitleText(R.string.group_notice);
                break;
            case VALUE_SYNOPSIS:
                length = 100;
                alertImgClear.setVisibility(View.GONE);
                alertEditTextCount.setVisibility(View.VISIBLE);
                alertEdit.setMinHeight(300);
                alertEdit.setGravity(Gravity.TOP);
                alertEdit.setSingleLine(false);
                alertEdit.setMaxLines(6);
                mGroupInfoHeaderView.setHeaderTitleText(R.string.group_synopsis);
                break;
        }
        // Longer starting text is cut to the limit first, e.g. a 25-character name keeps its first
        // 20. Because mContent itself is cut, finishing without edits counts as unchanged and
        // sends nothing.
        alertEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        if (mContent != null && mContent.length() > length) {
            mContent = mContent.substring(0, length);
        }
        alertEdit.setText(mContent);
        // 设置光标在最后
        alertEdit.setSelection(alertEdit.getText().length());
    }

    @Override
    public void initListener() {
        // Clearing only empties the box; the name branch of the finish handler later rejects empty
        // text.
        alertImgClear.setOnClickListener(view -> alertEdit.setText(""));
        alertEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // 设置EditText内容文本计数
                int len = 0;
                // Shows the count against the limit, e.g. "12/300" for a notice.
                if (s != null) {
                    len = s.length();
                }
                if (alertEditTextCount != null) {
                    alertEditTextCount.setText(len + "/" + length);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mGroupInfoHeaderView.setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                onBackPressed();
            }

            @Override
            public void onRight1() {
                // The unchanged test uses the untrimmed text while the save uses trimmed text, so
                // adding only trailing spaces still sends a request.
                if (mContent != null && mContent.equals(alertEdit.getText().toString())) {
                    onBackPressed();
                    return;
                }
                SDKeyboardUtils.hideSoftInput(EditGroupInfoActivity.this);
                final String values = alertEdit.getText().toString().trim();
                switch (mEditType) {
                    default:
                        onBackPressed();
                        break;
                    case VALUE_GROUPNAME:
                        // Only the name must be non-empty; notice and synopsis may be saved empty.
                        if (SDTextUtil.isEmpty(values)) {
                            ToastUtils.display(getActivity(), getString(R.string.group_name_cannot_be_empty));
                            return;
                        }
                        mPresenter.modifyGroupName(mGroupId, values, new ReqCallback<Void>() {
                            @Override
                            public void onCallback(int code, String msg, Void result) {
                                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                    // After a successful rename, the session title for this group
                                    // is updated and a refresh event is posted so group lists show
                                    // the new name.
                                    UCSSession.updateTitle(mGroupId, 2, values);
                                    //修改成功，刷新UI
                                    SDEventManager.post(new RefreshGroupListEvent());
                                    // The private setResult(String) overload returns the trimmed
                                    // text and closes the screen.
                                    setResult(values);
                                } else {
                                    ToastUtils.display(getActivity(), msg);
                                }
                            }
                        });
                        break;
                    case VALUE_NOTICE:
                        mPresenter.modifyGroupNotice(mGroupId, values, new ReqCallback<Void>() {
                            @Override
                            public void onCallback(int code, String msg, Void result) {
                                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                    setResult(values);
                                } else {
                                    ToastUtils.display(getActivity(), msg);
                                }
                            }
                        });
                        break;
                    case VALUE_SYNOPSIS:
                        mPresenter.modifyGroupSynopsis(mGroupId, values, new ReqCallback<Void>() {
                            @Override
                            public void onCallback(int code, String msg, Void result) {
                                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                    setResult(values);
                                } else {
                                    ToastUtils.display(getActivity(), msg);
                                }
                            }
                        });
                        break;
                }
            }

            @Override
            public void onRight2() {

            }
        });
        alertEdit.requestFocus();
        // Showing the keyboard is posted 100 ms later on the current thread's handler, after focus
        // was requested on the edit box.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(alertEdit);
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when it closes
        // after a save.
        SDKeyboardUtils.hideSoftInput(this);
    }

    /**
     * Puts the text under EDIT_CONTENT with RESULT_OK before onBackPressed closes the screen, so
     * the caller receives it.
     */
    private void setResult(String content) {
        Intent intent = new Intent();
        intent.putExtra(EDIT_CONTENT, content);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * 初始化HeaderView
     */
    private void initHeadView() {
        // The right-hand text button is the one whose clicks reach onRight1, the save path.
        mGroupInfoHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.finish)
                .initShowView(true, false, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_group_info;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EditType {
    }
}
