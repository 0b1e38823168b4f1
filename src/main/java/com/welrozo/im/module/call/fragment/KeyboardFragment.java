/*
 * A dial-pad screen: key presses append characters to an input field, and a text watcher strips
 * dashes and a +86 prefix, reformats the number and passes it to the contacts adapter's filter.
 * Filter callbacks then update a one-line summary of the first match and a result list that can be
 * opened and closed. onCreateView must run initView, initData, then initEvent, because the
 * listeners use the views and adapter those steps create. Picking a list row or pressing call
 * saves the number as lastCall and posts a StartCallVoIpEvent, and the call button first asks for
 * contact and microphone permissions. Every path that opens or closes the list goes through
 * showResult, which shares the canTouch and isShowResult flags.
 */
package com.welrozo.im.module.call.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.easyanimations.Animation;
import com.welrozo.easyanimations.AnimationListener;
import com.welrozo.easyanimations.RotationAnimation;
import com.welrozo.easyanimations.SlideInUnderneathAnimation;
import com.welrozo.easyanimations.SlideOutUnderneathAnimation;
import com.welrozo.im.module.call.adapter.DialContactsAdapter;
import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.utils.CheckNumberUtils;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.PhoneNumberUtils;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.voip.event.StartCallVoIpEvent;
import com.welrozo.voip.utils.SoundTool;
import com.welrozo.voip.utils.ToastUtils;
import com.welrozo.voip.utils.UCSVoIpUtils;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public class KeyboardFragment extends BaseFragment implements View.OnClickListener {

    private EditText inputEditText;
    private ImageView iv_back;
    private ImageView iv_keyboard_del;
    private ImageView iv_keyboard_call;
    private ImageView iv_search_updown;
    private TextView tv_new_call_head_title;
    private TextView tv_keyboard_hide;
    private TextView tv_keyboard_searchinfo;
    private ListView mContactsListView;
    private LinearLayout layout_searchinfo;
    private Dialog pDialog;
    /**
     * Upper bound on the field's text length, dashes included, checked before each key press; a
     * press at 900 characters or more is ignored.
     */
    private static final int INPUT_LENGTH = 900;
    private Context ctx;
    private int showType = TYPE_search;
    public static final int TYPE_search = 2;
    /**
     * Current input with every '-' removed and '+86' dropped. onTextChanged writes it,
     * afterTextChanged reads it to reformat the field, and checkContactAndShow reads it to name
     * the typed-number row.
     */
    private String currentNumber = "";
    /**
     * Last one-character value recorded by onTextChanged, used to spot a repeated single-character
     * change.
     */
    private String nextZ;
    private DialContactsAdapter contactsAdapter;
    /**
     * Number passed in through the PHONENUM argument; it is prefilled into the field when not
     * empty.
     */
    private String phoneNum = "";

    /**
     * Builds a new fragment with the number stored under the PHONENUM key that onCreate reads; the
     * instance this is called on is not changed.
     */
    public KeyboardFragment newInstance(String phoneNum) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONENUM", phoneNum);
        KeyboardFragment fragment = new KeyboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.mStatusBar)
    View mStatusBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        // Requires arguments to be set, as newInstance does; if getArguments() returns null, this
        // line throws.
        phoneNum = getArguments().getString("PHONENUM");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Order matters: initData needs mContactsListView from initView, and initEvent needs both
        // the views and contactsAdapter.
        initView(rootView);
        initData(rootView);
        initEvent();
        initKeySound();
        return rootView;
    }

    protected void initEvent() {
        // A long press clears the field; the watcher then sees empty text and calls delete(),
        // which resets the search UI. Returning false leaves the long press unconsumed, so the
        // normal click, another delete, also runs on release.
        iv_keyboard_del.setOnLongClickListener(v -> {
            inputEditText.setText("");
            return false;
        });
        iv_back.setOnClickListener(this);
        iv_keyboard_del.setOnClickListener(this);
        tv_keyboard_searchinfo.setOnClickListener(this);
        iv_search_updown.setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_1).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_2).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_3).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_4).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_5).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_6).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_7).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_8).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_9).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_star).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_0).setOnClickListener(this);
        rootView.findViewById(R.id.keyboard_sharp).setOnClickListener(this);
        iv_keyboard_call.setOnClickListener(this);

        //输入框监听
        inputEditText.addTextChangedListener(new TextWatcher() {
            // Guards afterTextChanged against itself: its setText re-enters the watcher, and this
            // flag makes the nested call return at once instead of recursing.
            private boolean isReformatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every edit here goes through setText, which replaces the whole text, so count is the
            // full new length, not the number of keys pressed.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentNumber = s.toString().replaceAll("-", "").replace("+86", "");
                if (count > 0) {
                    // count == 1 means the field holds a single character. The first such change
                    // records it in nextZ. A second change with the same value, as when
                    // afterTextChanged re-sets an unchanged one-digit text, shows the first match;
                    // any other value replaces nextZ.
                    if (count == 1) {
                        if (nextZ == null || "".equals(nextZ)) {
                            nextZ = "";
                            nextZ = currentNumber;
                        } else if (nextZ.equals(currentNumber)) {
                            if (!contactsAdapter.isEmpty()) {
                                // Index 1 and count - 1 skip row 0, which the item click listener
                                // treats as a toggle row rather than a contact; getItem(1) needs
                                // at least two rows.
                                tv_keyboard_searchinfo.setText(contactsAdapter.getItem(1).getName()+" "+
                                        PhoneNumberUtils.whatNum(contactsAdapter.getItem(1).getPhoneNum()) + "(1/" + (contactsAdapter.getCount() - 1) + ")");
                                iv_search_updown.setVisibility(View.VISIBLE);
                                tv_keyboard_searchinfo.setVisibility(View.VISIBLE);
                                isShowResult = false;
                            }
                        } else {
                            nextZ = currentNumber;
                        }
                    }
                    iv_keyboard_del.setVisibility(View.VISIBLE);

                    // Filtering starts with dashes removed but any +86 kept; the results arrive
                    // later through the listener set below.
                    if (!TextUtils.isEmpty(s.toString()) && contactsAdapter != null) {
                        contactsAdapter.getFilter().filter(s.toString().replaceAll("-", ""));
                    }

                } else {
                    // A change that inserts nothing and leaves the text empty resets the view
                    // through delete().
                    if (s.length() == 0) {
                        delete();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isReformatting) {
                    return;
                }
                isReformatting = true;
                // Reformats from currentNumber, so CheckNumberUtils rebuilds the dashes the user
                // sees and a typed +86 prefix disappears from the field.
                String number = CheckNumberUtils.checkNumber(currentNumber, false);
                inputEditText.setText(number);
                isReformatting = false;
            }
        });
        //设置数据监听
        contactsAdapter.setGetNewResultListener(new DialContactsAdapter.GetNewResultListenner() {
            @Override
            public void refreshNewData() {
                checkContactAndShow();
            }

            @Override
            public void NoData() {
                tv_keyboard_searchinfo.setVisibility(View.GONE);
                iv_search_updown.setVisibility(View.INVISIBLE);
            }

        });
        mContactsListView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions 0 and -1 toggle the list instead of dialing; row 0 is the typed-number row
            // that checkContactAndShow adds.
            if (position == -1 || position == 0) {
                showResult(!isShowResult);
                return;
            }
            Contact contact = (Contact) parent.getAdapter().getItem(position);
            if (contact == null) return;

            //填充号码“-”
            char[] numbers = contact.getPhoneNum().toCharArray();
            int phoneLength = contact.getPhoneNum().length();
            String fullNumber = "";
            for (int i = 0; i < phoneLength; i++) {
                if (i == 3 || i == 7) {
                    fullNumber += "-";
                }
                fullNumber += numbers[i];
            }
            inputEditText.setText(fullNumber);
            showResult(!isShowResult);
            // The summary shows the picked contact, but the counter stays at 1 of count - 1.
            tv_keyboard_searchinfo.setText(contactsAdapter.getItem(position).getName()+" "+
                    PhoneNumberUtils.whatNum(contactsAdapter.getItem(position).getPhoneNum()) + "(1/" + (contactsAdapter.getCount() - 1) + ")");
            // Saves the picked number for redial and dials at once; unlike the call button, this
            // path posts the VoIP event without a permission request.
            SharePrefs.set(ctx, "lastCall", contact.getPhoneNum());
            SDEventManager.post(new StartCallVoIpEvent(contact.getPhoneNum(),"","",false));
        });
    }


    private void initKeySound() {
        SoundTool.getInstance().initKeySound();
    }

    /**
     * Dismisses any progress dialog and clears the field in finally, so even a dismiss that throws
     * leaves pDialog null, and a later call does nothing.
     */
    public void onLoadFinishLoacalAllContact() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pDialog = null;
        }
    }


    private void initView(View rootView) {
        //搜索数据显示与隐藏的控制界面
        iv_search_updown = rootView.findViewById(R.id.iv_search_updown);
        layout_searchinfo = rootView.findViewById(R.id.ll_call_search_info);
        // The result panel starts hidden; showResult slides it in and out.
        layout_searchinfo.setVisibility(View.INVISIBLE);
        iv_back = rootView.findViewById(R.id.header_text_back);
        tv_new_call_head_title = (TextView) rootView.findViewById(R.id.tv_new_call_head_title);
        inputEditText = (EditText) rootView.findViewById(R.id.tv_keyboard_inputinfo);
        iv_keyboard_del = (ImageView) rootView.findViewById(R.id.iv_keyboard_del);
        tv_keyboard_searchinfo = (TextView) rootView.findViewById(R.id.tv_keyboard_searchinfo);
        tv_keyboard_hide = (TextView) rootView.findViewById(R.id.tv_keyboard_hide);
        mContactsListView = (ListView) rootView.findViewById(R.id.contact_swiplist);
        iv_keyboard_call = (ImageView) rootView.findViewById(R.id.iv_keyboard_call);
        tv_new_call_head_title.setVisibility(View.INVISIBLE);
        tv_keyboard_hide.setVisibility(View.INVISIBLE);
        // This runs before initEvent adds the text watcher, so the prefilled number is not
        // filtered or reformatted at this point.
        if (!"".equals(phoneNum))
            inputEditText.setText(phoneNum);
        // Sizes the status-bar spacer; requireNonNull throws if the fragment is no longer attached
        // to an activity.
        mStatusBar.getLayoutParams().height= SDBarUtils.getStatusBarHeight(Objects.requireNonNull(getActivity()));
    }

    /**
     * Removes the last character through setText, which re-enters the watcher. If that empties the
     * field, the watcher calls delete() again, which finds no text and resets the UI. Example: '5'
     * becomes '', and the nested call then hides the arrow and delete key and shows the
     * direct-dial hint.
     */
    private void delete() {
        String oldText = inputEditText.getText().toString();
        if (oldText.length() > 0) {
            String newtext = oldText.substring(0, oldText.length() - 1);
            inputEditText.setText(newtext);
        } else {
            //处理清除的时候要执行的东西
            showResult(false);
            tv_keyboard_searchinfo.setVisibility(View.VISIBLE);
            tv_keyboard_searchinfo.setText(R.string.include_keyboard_direct_dial);
            iv_search_updown.setVisibility(View.INVISIBLE);
            iv_keyboard_del.setVisibility(View.INVISIBLE);
        }
    }

    private void initData(View rootView) {
        //数据初始化
        contactsAdapter = new DialContactsAdapter(getActivity(), null);
        mContactsListView.setAdapter(contactsAdapter);
    }

    /**
     * 有搜索结果时，把当前输入的号码作为一条联系人加入列表，并显示第一条匹配结果
     */
    private void checkContactAndShow() {
        // After add and reverseList, row 0 is taken to be the typed-number row, so the first match
        // is read from index 1 and the counter shows count - 1. With no matches, the summary line
        // and arrow are hidden.
        if (contactsAdapter.getCount() > 0) {
            Contact contact = new Contact();
            contact.setName(currentNumber);
            contactsAdapter.add(contact);
            contactsAdapter.reverseList();
            contactsAdapter.notifyDataSetChanged();
            tv_keyboard_searchinfo.setText(contactsAdapter.getItem(1).getName()+" "+
                    PhoneNumberUtils.whatNum(contactsAdapter.getItem(1).getPhoneNum()) + "(1/" + (contactsAdapter.getCount() - 1) + ")");

            tv_keyboard_searchinfo.setVisibility(View.VISIBLE);
            iv_search_updown.setVisibility(View.VISIBLE);
        } else {
            tv_keyboard_searchinfo.setVisibility(View.INVISIBLE);
            iv_search_updown.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * isShowResult tracks whether the panel is open, and canTouch is false while a toggle
     * animation runs; both change only in the animation end callbacks.
     */
    boolean isShowResult = false;
    boolean canTouch = true;
    /**
     * Requests made while canTouch is false are dropped, not queued, and opening is refused on an
     * empty field. Each direction rotates the arrow for 300 ms, then swaps its icon and slides the
     * panel for 200 ms, and only then sets isShowResult. Callers passing !isShowResult
     * mid-animation therefore read the old state. Closing runs even when the panel is already
     * closed.
     */
    private void showResult(boolean isShow) {
        if (canTouch) {
            if (isShow) {
                if (inputEditText.getText().length() <= 0) {
                    return;
                }
                canTouch = false;
                new RotationAnimation(iv_search_updown).setDuration(300).setPivot(0).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_search_updown.setImageResource(R.drawable.keyboard_down);
                        new SlideInUnderneathAnimation(layout_searchinfo).setDirection(3).setDuration(200).setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                canTouch = true;
                                isShowResult = true;
                            }
                        }).animate();
                    }
                }).animate();
            } else {
                canTouch = false;
                new RotationAnimation(iv_search_updown).setDuration(300).setPivot(0).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_search_updown.setImageResource(R.drawable.keyboard_up);
                        new SlideOutUnderneathAnimation(layout_searchinfo).setDirection(3).setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                canTouch = true;
                                isShowResult = false;
                            }
                        }).setDuration(200).animate();
                    }
                }).animate();
            }
        }

    }

    /**
     * Keys 0 to 9 pass their digit; star, sharp and delete pass 11, 12 and 13.
     */
    private void play(int keyNumber) {
        SoundTool.getInstance().playAlice(keyNumber, 0.24f);
    }

    /**
     * 给输入框填数据
     */
    private void input(String number) {
        String oldText = inputEditText.getText().toString();
        String newText = oldText + number;
        inputEditText.setText(newText);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        // Each key's character comes from the tag set on its view in the layout, not from its id.
        switch (view.getId()) {
            case R.id.header_text_back://退出
                getActivity().finish();
                break;
            case R.id.keyboard_star:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(11);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_sharp:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(12);
                    input(view.getTag().toString());
                }
                break;
            case R.id.iv_keyboard_del://删除
                delete();
                play(13);
                break;
            case R.id.keyboard_0:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(0);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_1:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(1);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_2:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(2);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_3:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(3);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_4:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(4);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_5:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(5);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_6:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(6);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_7:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(7);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_8:
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(8);
                    input(view.getTag().toString());
                }
                break;
            case R.id.keyboard_9:// 键盘9事件
                if (inputEditText.getText().length() < INPUT_LENGTH) {
                    play(9);
                    input(view.getTag().toString());
                }
                break;
            case R.id.iv_keyboard_call:
                // RxPermissions emits true only when both permissions are granted; otherwise a
                // permission dialog is shown. From here the call always takes the VoIP path.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    startCall(true);
                                } else {
                                    PermissionUtil.showCommonPermissionDialog(getActivity());
                                }
                            }
                        });

                break;
            case R.id.tv_keyboard_searchinfo://搜索信息
            case R.id.iv_search_updown://搜索信息
                // 控制搜索数据的显示于隐藏
                showResult(!isShowResult);
                break;
        }
    }

    /*
     * 开始拨打电话
     */
    private void startCall(boolean canUseApp) {
        String initPhonenum;
        initPhonenum = inputEditText.getText().toString().replaceAll("-", "");
        // Empty input acts as redial: it only fills the field with the saved lastCall number, so a
        // second press places the call.
        if (initPhonenum.length() < 1) {
            inputEditText.setText(SharePrefs.get(ctx, "lastCall", ""));
        } else if (initPhonenum.contains("#")) {
            ToastUtils.display(getActivity(), R.string.note_for_noNumber);
        } else if (initPhonenum.contains("*") && !initPhonenum.startsWith("*")) {
            ToastUtils.display(getActivity(), R.string.note_for_noNumber);
        } else {
            // Only numbers that pass the checks are saved for redial; canUseApp chooses between
            // the VoIP event and the system dialer.
            SharePrefs.set(ctx, "lastCall", initPhonenum);
            if (canUseApp) {
                SDEventManager.post(new StartCallVoIpEvent(initPhonenum,"","",false));
            } else {
                UCSVoIpUtils.startSystemCall(initPhonenum, getActivity());
            }
        }
    }


    /**
     * Layout resource for the base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keyboard;
    }

    /**
     * These base-class hooks are left empty; setup runs from onCreateView instead.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }
}
