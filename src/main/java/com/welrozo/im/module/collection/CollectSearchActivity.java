/*
 * Search screen over the user's saved collection items, filtered by a fixed type chip from the
 * intent, by tag chips picked from a tag cloud, and by typed text. Chips sit in front of the input
 * in a flex row, and tagList mirrors their order, shifted by one when a type chip exists. Every
 * change to chips or text goes through getSearchResult, whose callback swaps the tag cloud for the
 * result list. When the intent carries a valid session, tapping a result sends it to that session,
 * and a successful send event closes the page. Otherwise results offer a menu, swipe actions,
 * detail pages and multi-select delete or forward.
 */
package com.welrozo.im.module.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.collection.adapter.CollectListAdapter;
import com.welrozo.im.module.collection.adapter.CollectListEntity;
import com.welrozo.im.module.collection.adapter.EditCollectTagAdapter;
import com.welrozo.im.module.collection.adapter.EditCollectTagBean;
import com.welrozo.im.module.collection.detail.CollectAudioDetail;
import com.welrozo.im.module.collection.detail.CollectFileDetail;
import com.welrozo.im.module.collection.detail.CollectImageDetail;
import com.welrozo.im.module.collection.detail.CollectRecordDetailActivity;
import com.welrozo.im.module.collection.detail.CollectRichTextDetail;
import com.welrozo.im.module.collection.detail.CollectVideoDetail;
import com.welrozo.im.module.collection.event.SendCollectMsgEvent;
import com.welrozo.im.module.collection.presenter.CollectSearchPresenter;
import com.welrozo.im.module.collection.util.SendCollectMsgUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.widget.MaxHeightScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;

/**
 * 收藏搜索页
 */
public class CollectSearchActivity extends BaseActivity {

    @BindView(R.id.ll_cancel_top)
    LinearLayout llCancelTop;
    @BindView(R.id.ll_multi_sellect)
    LinearLayout llMultiSellect;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.iv_clean_search)
    ImageView ivCleanSearch;
    /**
     * Holds the search chips followed by the text input; the code treats the last child as the
     * input, so chips are inserted before it and never removed from the end.
     */
    @BindView(R.id.search_flexbox)
    FlexboxLayout searchFlexbox;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_cancel_bottom)
    TextView tvCancelBottom;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.scv_max_height)
    MaxHeightScrollView scvMaxHeight;
    @BindView(R.id.rv_tag_list)
    RecyclerView rvTagList;
    @BindView(R.id.tv_all_tags)
    TextView tvAllTags;

    private CollectSearchPresenter mPresenter;//presenter
    private CollectListAdapter mResultAdapter;//搜索结果列表
    private EditCollectTagAdapter mTagAdapter;//标签列表
    /**
     * Collection type fixed by the intent; 0 means no type filter and no type chip.
     */
    private int mSearchType = 0;
    /**
     * Names of the tag chips in display order; the type chip is never stored here, so chip view
     * index equals list index plus one when mSearchType > 0.
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Trimmed input text captured on DEL key-down, read on key-up to decide whether the key press
     * should remove the last tag instead of a character.
     */
    private String mBeforeDeleteKeyText = "";
    private boolean isMultiSelect = false;//是否多选
    /**
     * Adapter positions of checked results in multi-select mode; cleared whenever multi-select
     * ends or a batch delete succeeds.
     */
    private Set<Integer> selectedPosition = new HashSet<>();//选中的条目position
    //是否为选择发送模式
    private boolean isChooseToSend = false;
    /**
     * Target session for choose-to-send mode; the id stays 0 when the intent has no session
     * extras, which keeps the page in browse mode.
     */
    private int mSessionId;
    private int mSessionType;
    private String mSessionAvatar;
    private String mSessionName;

    /**
     * 类型搜索
     *
     * @param context
     */
    public static void startThisActivity(Context context, int searchType) {
        // Opens the page in browse mode; a searchType above 0 shows a fixed type chip and runs a
        // search at once.
        Intent intent = new Intent(context, CollectSearchActivity.class);
        intent.putExtra(CollectConst.SEARCH_TYPE, searchType);
        context.startActivity(intent);
    }


    /**
     * 选择要发送的数据
     *
     * @param context
     * @param type        搜索类型
     * @param sessionId   会话id
     * @param sessionType 会话类型
     * @param sessionName
     * @param avatar
     */
    public static void startChooseToSend(Context context, int type, int sessionId, int sessionType, String sessionName, String avatar) {
        // Opens the page in choose-to-send mode; initData only enables that mode when sessionId >
        // 0 and sessionType is a user, group or file-assistant session.
        Intent intent = new Intent(context, CollectSearchActivity.class);
        intent.putExtra(CollectConst.SEARCH_TYPE, type);
        intent.putExtra(CollectConst.SESSION_ID, sessionId);
        intent.putExtra(CollectConst.SESSION_TYPE, sessionType);
        intent.putExtra(CollectConst.SESSION_AVATAR, avatar);
        intent.putExtra(CollectConst.SESSION_NAME, sessionName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_collect;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectSearchPresenter(this);
    }

    @Override
    protected void initView() {
        // Result list: vertical layout with a divider drawable; the 1 passed to
        // DividerItemDecoration is its vertical orientation value.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItem = new DividerItemDecoration(this, 1);
        dividerItem.setDrawable(getResources().getDrawable(R.drawable.diver_ef_10));
        rvSearchResult.addItemDecoration(dividerItem);
        rvSearchResult.setLayoutManager(layoutManager);

        // The adapter starts with no data and gets an empty zero-height header view; results are
        // set later by setNewData in the search callback.
        mResultAdapter = new CollectListAdapter(null);
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mResultAdapter.addHeaderView(view);
        TextView empty_text = new TextView(this);
        // Empty-state text fills the screen height minus the status bar and 100 dp, so the "no
        // result" message is centred in the space below the search bar.
        empty_text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SDScreenUtils.getScreenHeight() - SDScreenUtils.getStatusHeight(this) - SDSizeUtils.dp2px(100)));
        empty_text.setGravity(Gravity.CENTER);
        empty_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        empty_text.setTextColor(getResources().getColor(com.welrozo.voip.R.color.words_999999));
        empty_text.setText(R.string.no_result);
        mResultAdapter.setEmptyView(empty_text);
        // With false, the adapter does not show the header together with the empty view.
        mResultAdapter.setHeaderAndEmpty(false);
        rvSearchResult.setAdapter(mResultAdapter);

        // Tag cloud: chips flow in rows, wrap to new lines and are centred horizontally.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        rvTagList.setLayoutManager(flexboxLayoutManager);
        mTagAdapter = new EditCollectTagAdapter(R.layout.adapter_collect_tags_item, null);
        rvTagList.setAdapter(mTagAdapter);


        // Registers for SendCollectMsgEvent; paired with the unregister in onDestroy.
        SDEventManager.register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras read as 0 or null, so a plain startThisActivity launch never meets the
        // choose-to-send condition below.
        mSessionId = intent.getIntExtra(CollectConst.SESSION_ID, 0);
        mSessionType = intent.getIntExtra(CollectConst.SESSION_TYPE, 0);
        mSessionAvatar = intent.getStringExtra(CollectConst.SESSION_AVATAR);
        mSessionName = intent.getStringExtra(CollectConst.SESSION_NAME);
        // In choose-to-send mode, swiping and long-press menus are switched off, so a tap on a row
        // can only send the item.
        if (mSessionId > 0 && (mSessionType == UCSSessionType.USER || mSessionType == UCSSessionType.GROUP
                || mSessionType == UCSSessionType.FILE_ASSISTANT)) {
            mResultAdapter.setCanSwipe(false);
            mResultAdapter.setCanLongPress(false);
            isChooseToSend = true;
        }
        // Picks the label for the fixed type chip; a type not listed in the switch leaves the
        // label empty but still adds a chip and searches.
        mSearchType = intent.getIntExtra(CollectConst.SEARCH_TYPE, 0);
        if (mSearchType > 0) {
            String text = "";
            switch (mSearchType) {
                case CollectTypeEnum.COLLECT_TYPE_FORWARD:
                    text = getString(R.string.tv_msg_str);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_IMAGE:
                    text = getString(R.string.picture);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_AUDIO:
                    text = getString(R.string.audio_collect);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_VIDEO:
                    text = getString(R.string.select_camera_dialog_video);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_LOCATION:
                    text = getString(R.string.chat_bottom_item_send_my_location);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_LINK:
                    text = getString(R.string.link_collect);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_FILE:
                    text = getString(R.string.file);
                    break;

            }
            // Passing mSearchType (> 0) as viewTag adds the chip without putting it in tagList and
            // without a click-to-remove handler, so the type filter cannot be removed.
            addTagKeyView(text, mSearchType);
            getSearchResult();
        } else {
            // With no type filter the page opens on the tag cloud, with the input focused and the
            // keyboard raised.
            showTagList();
        }

        // The tag cloud loads in every mode; each tag already in tagList is shown as selected.
        getTags();
    }

    @Override
    public void initListener() {
        // A cloud tap toggles a tag: a selected tag loses its chip through removeTagView, an
        // unselected one gets a chip through addTagKeyView with viewTag -1. Either path searches
        // again.
        mTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //模拟多选
                EditCollectTagBean item = mTagAdapter.getItem(position);
                if (item != null) {
                    if (item.isSelect()) {
                        removeTagView(item.getTagName(), true);
                    } else {
                        addTagKeyView(item.getTagName(), -1);
                    }
                    // The select flag is flipped after the chip change, so it matches the chip
                    // state the branch above just produced.
                    item.setSelect(!item.isSelect());
                }
                mTagAdapter.notifyDataSetChanged();
            }
        });
        // Tapping the chip row away from a chip goes back to the tag cloud and raises the
        // keyboard.
        searchFlexbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagList();
            }
        });

        //编辑框获取焦点时展示标签云
        etSearchKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTagList();
                }
            }
        });
        // Each text change searches again live with the keyboard kept open; the cloud returns only
        // when text, type and tags are all empty.
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: mSearchType 0, no tags, text cleared to spaces, so the trimmed text is
                // empty and the results are hidden without raising the keyboard again.
                if (SDTextUtil.isEmpty(s.toString().trim()) && mSearchType <= 0 && SDTextUtil.isEmptyList(tagList)) {
                    //如果所有的关键字都没有，则把结果隐藏，展示之前的标签云
                    showSearchResult(false, false);
                } else {
                    // false keeps the keyboard up while the user is still typing.
                    getSearchResult(false);
                }

            }

        });
        // Touching the result list hides the keyboard; returning false leaves the touch for the
        // list to scroll or click.
        rvSearchResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyBoard();
                return false;
            }
        });
        // Decides whether to show the clear-all icon after every relayout of the chip row, since
        // chips are added and removed in many places.
        searchFlexbox.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                //针对获取多少子view，如果获取关键字还有其他搜索条件的话，要判断多出几个了
                int minSize = mSearchType > 0 ? 2 : 1;
                // minSize counts the views that are always there: the input, plus the type chip
                // when a type is set. Example: type set and one tag chip gives 3 children > 2, so
                // the icon shows.
                if (searchFlexbox.getChildCount() > minSize) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else if (!SDTextUtil.isEmpty(etSearchKey.getText().toString())) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    ivCleanSearch.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Done, Go and Search IME actions run a search that hides the keyboard; returning false
        // lets the default action handling go on.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchResult();
                }
                return false;
            }
        });
        // Backspace on an empty input removes the last tag chip, as in a token field; returning
        // false lets the EditText still delete characters.
        etSearchKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听点击删除按钮
                if (event == null) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //按下时先记录删除前的字符串，抬起时如果删除前为空并且标签不为空，再删除最后一个标签
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Key-down fires before the character is removed, so this records the text
                        // as it was before the deletion.
                        mBeforeDeleteKeyText = etSearchKey.getText().toString().trim();
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Example: input "" and tagList ["work", "photo"]: key-up removes "photo",
                        // unchecks it in the cloud, then searches again or shows the cloud.
                        if (SDTextUtil.isEmpty(mBeforeDeleteKeyText)) {
                            if (!SDTextUtil.isEmptyList(tagList)) {
                                //删除前是空字符串，删除最后一个标签
                                String willRemoveText = tagList.get(tagList.size() - 1);
                                // Unchecks the tag in the cloud first, because removeTagView only
                                // updates the chip row and tagList.
                                notifyAdapterRemove(willRemoveText);
                                removeTagView(willRemoveText, false);
                            }
                        }
                    }
                }
                return false;
            }
        });
        //更多点击菜单
        mResultAdapter.setOnClickPopupList(new CollectListAdapter.OnCollectMenuClickListener() {
            @Override
            public void onMenuClick(View view, String text, int position) {
                // Menu actions are matched by their localized label text, so these string
                // resources must match the ones the adapter shows in its menu.
                if (SDTextUtil.isEmpty(text)) {
                    return;
                }
                // Forwards only this row's content, through the same forward screen the
                // multi-select forward uses.
                if (getString(R.string.chatmsg_transpond_str).equals(text)) {
                    CollectListEntity item = mResultAdapter.getItem(position);
                    if (item == null || item.getData() == null) {
                        return;
                    }
                    // Raw list, since startForwardActivity receives the item's content objects and
                    // not the list entities.
                    List collectList = new ArrayList<>();
                    collectList.add(item.getData().getContent());
                    SendCollectMsgUtil.startForwardActivity(getActivity(), collectList);
                    return;
                }
                // Turns on multi-select mode; rows are then checked by tapping ll_content.
                if (getString(R.string.chatmsg_multiple_choice_str).equals(text)) {
                    setMultiState(true);
                    return;
                }
                if (getString(R.string.chatmsg_delete_str).equals(text)) {
                    CollectListEntity item = mResultAdapter.getItem(position);
                    if (item == null || item.getData() == null) {
                        return;
                    }
                    ArrayList<String> deleteList = new ArrayList<>();
                    deleteList.add(item.getCollectId());
                    // The row is removed only after the presenter reports success; on failure a
                    // toast shows and the row stays.
                    mPresenter.deleteCollect(deleteList, new ReqCallback<Boolean>() {
                        @Override
                        public void onCallback(int resultCode, String msg, Boolean deleteResult) {
                            if (deleteResult) {
                                mResultAdapter.remove(position);
                            } else {
                                SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                            }
                            // Refresh runs on both outcomes, so the row's menu or swipe state is
                            // redrawn either way.
                            mResultAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
        mResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CollectListEntity item;
                // Sub-view clicks inside a result row: tag editing, swipe-to-delete confirm, and
                // the row body.
                switch (view.getId()) {
                    case R.id.iv_edit_label:
                        item = mResultAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        ArrayList<String> collectIdList = new ArrayList<>();
                        collectIdList.add(item.getCollectId());
                        //取消正在滑动的条目
                        mResultAdapter.notifyDataSetChanged();
                        // The tag editor gets a one-element id list, the same form used for batch
                        // edits.
                        EditTagActivity.startThisActivity(CollectSearchActivity.this, collectIdList);
                        break;
                    // Same delete flow as the menu delete: the row is removed only when the
                    // presenter reports success.
                    case R.id.tv_confirm_delete:
                        item = mResultAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        ArrayList<String> deleteList = new ArrayList<>();
                        deleteList.add(item.getCollectId());
                        mPresenter.deleteCollect(deleteList, new ReqCallback<Boolean>() {
                            @Override
                            public void onCallback(int resultCode, String msg, Boolean deleteResult) {
                                if (deleteResult) {
                                    mResultAdapter.remove(position);
                                } else {
                                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                                }
                                mResultAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    // Row body taps are handled in priority order: choose-to-send first, then
                    // multi-select toggle, then opening details.
                    case R.id.ll_content:
                        // Sends the item to the session from the intent; the page closes later
                        // through onEventMainThread once the send reports success.
                        if (isChooseToSend) {

                            //选择一条收藏数据
                            item = mResultAdapter.getItem(position);
                            if (item == null) {
                                return;
                            }
                            //转发选择
                            SendCollectMsgUtil.sendCollectMsg(CollectSearchActivity.this, mSessionId, mSessionType, mSessionName, mSessionAvatar, item);
                            return;
                        }
                        //多选中的点击
                        if (isMultiSelect) {
                            // Toggles the entity's select flag and its position in
                            // selectedPosition together, so batch delete and forward see the same
                            // set the adapter draws as checked.
                            if (mResultAdapter != null) {
                                item = mResultAdapter.getItem(position);
                                if (item != null) {
                                    if (item.isSelect()) {
                                        selectedPosition.remove(position);
                                        item.setSelect(false);
                                    } else {
                                        selectedPosition.add(position);
                                        item.setSelect(true);
                                    }
                                }
                                mResultAdapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        // Reached only in browse mode when multi-select is off.
                        jumpToCollectDetail(position);
                        break;
                }
            }
        });
    }

    /**
     * 跳转到收藏的详情页面
     *
     * @param position
     */
    private void jumpToCollectDetail(int position) {
        // Opens the detail page that matches the item type; location, link and card items also
        // need content of the matching class, otherwise the tap does nothing.
        CollectListEntity item = mResultAdapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT:
                CollectRichTextDetail.startThisActivity(this, item.getCollectId());
                break;
            case CollectTypeEnum.COLLECT_TYPE_IMAGE:
                CollectImageDetail.startThisActivity(this, item.getCollectId());
                break;
            case CollectTypeEnum.COLLECT_TYPE_AUDIO:
                CollectAudioDetail.startThisActivity(this, item.getCollectId());
                break;
            case CollectTypeEnum.COLLECT_TYPE_VIDEO:
                CollectVideoDetail.startThisActivity(this, item.getCollectId());
                break;
            case CollectTypeEnum.COLLECT_TYPE_LOCATION:
                // Location details need the stored location object, passed along with the collect
                // id.
                if (item.getData() != null) {
                    if (item.getData().getContent() instanceof CollectLocationContent) {
                        CollectLocationContent content = (CollectLocationContent) item.getData().getContent();
                        LocationOverlayActivity.startShowCollectLocationOverlay(this, item.getCollectId(), content.getLocation());
                    }
                }
                break;
            // Links open in the in-app browser with the stored URL and title.
            case CollectTypeEnum.COLLECT_TYPE_LINK:
                if (item.getData() != null) {
                    if (item.getData().getContent() instanceof CollectLinkContent) {
                        CollectLinkContent content = (CollectLinkContent) item.getData().getContent();
                        BrowserActivity.startShowCollectLink(this, item.getCollectId(), content.getLink().getLinkUrl(), content.getLink().getTitle());
                    }
                }
                break;
            case CollectTypeEnum.COLLECT_TYPE_FILE:
                CollectFileDetail.startThisActivity(this, item.getCollectId());
                break;
            case CollectTypeEnum.COLLECT_TYPE_FORWARD:
                if (item.getData() != null) {
                    if (item.getData().getContent() instanceof CollectRecordContent) {
                        CollectRecordContent content = (CollectRecordContent) item.getData().getContent();
                    }
                }
                // Record (forwarded chat) items open their detail page by collect id alone,
                // whatever the content class is.
                CollectRecordDetailActivity.startThisActivity(this, item.getCollectId());
                break;
            case CollectTypeEnum.COLLECT_TYPE_CARD:
                if (item.getData() != null) {
                    if (item.getData().getContent() instanceof CollectBusinessCardContent) {
                        CollectBusinessCardContent content = (CollectBusinessCardContent) item.getData().getContent();
                        // Cards with no user or a user id of 0 or below open nothing.
                        if (content.getCard() != null && content.getCard().getUserId() > 0) {
                            // A card that shows the current user opens their own profile; any
                            // other user opens the friend detail page tied to this collect id.
                            if (content.getCard().getUserId() == UCSChat.getUid()) {
                                UserInfoActivity.startThisActivity(this);
                            } else {
                                FriendInfoDetailActivity.startShowCollectCard(this, item.getCollectId(), content.getCard().getUserId(), false);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 添加标签输入
     *
     * @param tagText
     * @param viewTag
     */
    private void addTagKeyView(String tagText, final int viewTag) {
        // Builds a chip and inserts it just before the last flexbox child, so the input always
        // stays at the end of the row.
        final TextView textView = new TextView(this);
        textView.setText(tagText);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.tm_blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // An empty row has no input to keep at the end yet, so the chip is simply appended.
        int flexItemCount = searchFlexbox.getFlexItemCount();
        if (flexItemCount > 0) {
            searchFlexbox.addView(textView, flexItemCount - 1);
        } else {
            searchFlexbox.addView(textView);
        }
        // Only user tags, passed with viewTag -1, are tracked in tagList, trigger a search and
        // become removable by tap.
        if (viewTag <= 0) {
            //viewTag大于0说明是初始化的类型
            tagList.add(tagText);
            getSearchResult();
            // Tapping a chip removes it from tagList, the row and the cloud selection, then
            // searches again with a hidden keyboard, even when no keywords remain.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagList.remove(tagText);
                    searchFlexbox.removeView(textView);
                    notifyAdapterRemove(tagText);
                    getSearchResult();
                }
            });
        }
    }

    /**
     * 通知adapter一个标签移除了
     */
    private void notifyAdapterRemove(String willRemoveText) {
        // Clears the cloud's select flag for the first tag whose name equals the removed chip
        // text; names not in the cloud change nothing.
        if (SDTextUtil.isEmptyList(mTagAdapter.getData())) {
            return;
        }
        for (EditCollectTagBean tagBean : mTagAdapter.getData()) {
            if (tagBean.getTagName().equals(willRemoveText)) {
                tagBean.setSelect(false);
                break;
            }
        }
        mTagAdapter.notifyDataSetChanged();
    }

    /**
     * 移除标签
     *
     * @param removeText
     * @param isNeedRefreshAdapter 是否控制键盘
     */
    private void removeTagView(String removeText, boolean isNeedRefreshAdapter) {
        // Takes the tag's list index and turns it into a chip view index; a name not in tagList
        // returns at once without searching.
        if (tagList.contains(removeText)) {
            int index = tagList.indexOf(removeText);
            tagList.remove(index);
            //有类型标签时，前面多一个view
            if (mSearchType > 0) {
                // Shifts past the type chip, which sits at view index 0 but is not in tagList.
                // Example: tags ["a","b"] with a type chip, removing "b" gives index 1+1 = 2.
                index++;
            }
            //因为总是多一个最后的input，所以只移除前面的。
            if (index < searchFlexbox.getFlexItemCount() - 1) {
                // The bound leaves the final input view in place. In the example the row [type, a,
                // b, input] has 4 items and 2 < 3, so view 2 is removed.
                searchFlexbox.removeViewAt(index);
            }

        } else {
            //标签中不包含，不作处理
            return;
        }
        // Leaving no keywords at all returns to the cloud; otherwise the narrowed search runs, and
        // the flag only decides whether the keyboard is hidden or shown.
        if (SDTextUtil.isEmpty(etSearchKey.getText().toString().trim()) && SDTextUtil.isEmptyList(tagList) && mSearchType <= 0) {
            //如果所有的关键字都没有，则把结果列表隐藏，展示之前的标签云
            showSearchResult(false, isNeedRefreshAdapter);
        } else {
            getSearchResult(isNeedRefreshAdapter);
        }

    }

    /**
     * Switches between multi-select, with the top cancel bar and bottom delete/forward bar, and
     * normal search, with the search bar. The adapter is told so it can draw check marks.
     */
    private void setMultiState(boolean isMulti) {
        if (isMulti) {
            llCancelTop.setVisibility(View.VISIBLE);
            llSearchContent.setVisibility(View.GONE);
            isMultiSelect = true;
            llMultiSellect.setVisibility(View.VISIBLE);
            llSearchContent.setVisibility(View.GONE);
            mResultAdapter.setMultiSelect(true);
            mResultAdapter.notifyDataSetChanged();
        } else {
            llCancelTop.setVisibility(View.GONE);
            llSearchContent.setVisibility(View.VISIBLE);
            isMultiSelect = false;
            llMultiSellect.setVisibility(View.GONE);
            llSearchContent.setVisibility(View.VISIBLE);
            // Unchecks each selected entity by its stored position before clearing the set, so no
            // row stays checked after leaving multi-select.
            if (selectedPosition.size() > 0) {
                for (Integer index : selectedPosition) {
                    mResultAdapter.getData().get(index).setSelect(false);
                }
                selectedPosition.clear();
            }
            mResultAdapter.setMultiSelect(false);
            mResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Default search path: hides the keyboard once results arrive.
     */
    private void getSearchResult() {
        getSearchResult(true);
    }

    /**
     * 获取搜索结果
     */
    private void getSearchResult(final boolean isHideKeyboard) {
        // Sends the type filter, all tag chips and the trimmed typed text in one request; the
        // latest state is read at call time.
        mPresenter.searchCollect(mSearchType, tagList, etSearchKey.getText().toString().trim(), new ReqCallback<List<CollectListEntity>>() {
            @Override
            public void onCallback(int resultCode, String msg, List<CollectListEntity> listData) {
                // The result list is shown before the new data is set, so the empty view appears
                // when the list is empty.
                showSearchResult(true, isHideKeyboard);
                mResultAdapter.setNewData(listData);
            }
        });
    }


    private void showTagList() {
        showSearchResult(false, true);
    }

    /**
     * 展示搜索结果
     *
     * @param isResult       展示结果,否则展示标签云
     * @param isHideKeyboard 是否控制键盘（展示结果时隐藏，展示标签云时弹出）
     */
    private void showSearchResult(boolean isResult, boolean isHideKeyboard) {
        // The result list and the tag cloud take turns: showing one hides the other.
        if (isResult) {
            llTags.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
            if (isHideKeyboard) {
                hideKeyBoard();
            }

        } else {
            // Back to the cloud: the input is focused with the cursor at the end, so typing goes
            // on after any existing text.
            llTags.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);
            etSearchKey.requestFocus();
            etSearchKey.setSelection(etSearchKey.length());
            // Here the flag raises the keyboard instead of hiding it.
            if (isHideKeyboard) {
                showKeyBoard();
            }
        }
    }


    /**
     * Focus is cleared too, so the focus listener can raise the cloud again on the next tap into
     * the input.
     */
    private void hideKeyBoard() {
        etSearchKey.clearFocus();
        SDKeyboardUtils.hideSoftInput(this);
    }

    private void showKeyBoard() {
        //延时弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 100 ms after the caller's focus request, not directly
                // inside it.
                SDKeyboardUtils.showSoftInput(etSearchKey);
            }
        }, 100);
    }

    /**
     * Loads all tag names and builds the cloud beans, marking as selected each name already
     * present in the field tagList.
     */
    private void getTags() {
        mPresenter.getAllTags(new ReqCallback<List<String>>() {
            @Override
            public void onCallback(int resultCode, String msg, List<String> results) {
                List<EditCollectTagBean> tagList = new ArrayList<>();
                if (!SDTextUtil.isEmptyList(results)) {
                    for (String tagName : results) {
                        EditCollectTagBean editCollectTagBean = new EditCollectTagBean(tagName);
                        //设置当前是否被选中
                        for (String selectedTag : CollectSearchActivity.this.tagList) {
                            // The outer class name is needed because the local list shadows the
                            // field of the same name.
                            if (selectedTag.equals(tagName)) {
                                editCollectTagBean.setSelect(true);
                                break;
                            }
                        }
                        tagList.add(editCollectTagBean);
                    }
                }
                // The "all tags" heading is hidden when there are no tags to show.
                if (SDTextUtil.isEmptyList(tagList)) {
                    tvAllTags.setVisibility(View.GONE);
                } else {
                    tvAllTags.setVisibility(View.VISIBLE);
                }
                mTagAdapter.setNewData(tagList);

            }
        });
    }

    @Override
    public void onBackPressed() {
        //如果在多选状态下，点击关闭
        if (isMultiSelect) {
            // Back in multi-select mode only leaves that mode; the page stays open.
            setMultiState(false);
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard from staying on screen after the page loses the foreground.
        hideKeyBoard();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no send event reaches a page that is being
        // destroyed.
        SDEventManager.unregister(this);
        super.onDestroy();
    }


    /**
     * Click targets: cancel closes the page, the clear icon resets all keywords, and the bottom
     * bar cancels, deletes or forwards the multi-selection.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_clean_search, R.id.tv_cancel_bottom, R.id.iv_delete, R.id.iv_forward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clean_search:
                // Removes exactly tagList.size() chip views, starting after the type chip when
                // there is one, so the type chip and the input remain.
                if (mSearchType > 0) {
                    searchFlexbox.removeViews(1, tagList.size());
                } else {
                    searchFlexbox.removeViews(0, tagList.size());
                }
                tagList.clear();
                for (EditCollectTagBean tagBean : mTagAdapter.getData()) {
                    tagBean.setSelect(false);
                }
                mTagAdapter.notifyDataSetChanged();
                // Clearing the text fires the text watcher, which searches again when a type chip
                // remains and otherwise hides the results; showTagList then shows the cloud with
                // the keyboard up.
                etSearchKey.setText("");
                showTagList();
                break;
            case R.id.tv_cancel_bottom:
                //取消多选
                setMultiState(false);
                break;
            case R.id.iv_delete:
                //删除收藏的信息
                if (selectedPosition.size() <= 0) {
                    // Delete and forward both need at least one checked row.
                    SDToastUtils.showShortToastInCenter(R.string.sellect_message_before_collect);
                    return;
                }
                // Collects ids from the selected positions, skipping entities with no data.
                final ArrayList<String> idSelectList = new ArrayList<>();
                for (Integer index : selectedPosition) {
                    CollectListEntity entity = mResultAdapter.getData().get(index);
                    if (entity == null || entity.getData() == null) {
                        continue;
                    }
                    idSelectList.add(entity.getCollectId());
                }
                // The local list is pruned only on success and only when it holds data; the loop
                // removes every entity whose id was sent.
                mPresenter.deleteCollect(idSelectList, new ReqCallback<Boolean>() {
                    @Override
                    public void onCallback(int resultCode, String msg, Boolean deleteResult) {
                        if (deleteResult) {
                            if (!SDTextUtil.isEmptyList(mResultAdapter.getData())) {
                                // Iterator removal edits the adapter's list in place while walking
                                // it; the adapter is redrawn through setMultiState(false) below.
                                Iterator<CollectListEntity> iter = mResultAdapter.getData().iterator();
                                while (iter.hasNext()) {
                                    CollectListEntity listEntity = iter.next();
                                    for (String id : idSelectList) {
                                        if (listEntity.getCollectId().equals(id)) {
                                            iter.remove();
                                            break;
                                        }
                                    }
                                }
                                // The set is cleared before setMultiState(false), so that call has
                                // no stale positions to uncheck in the pruned list.
                                selectedPosition.clear();
                                setMultiState(false);
                            }
                        } else {
                            SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                        }
                    }
                });
                break;
            case R.id.iv_forward:
                //转发收藏的信息
                if (selectedPosition.size() <= 0) {
                    // Same empty-selection guard as delete.
                    SDToastUtils.showShortToastInCenter(R.string.sellect_message_before_collect);
                    return;
                }
                // Gathers the content object of each selected row with data, in the set's
                // iteration order, for the forward screen.
                List collectList = new ArrayList<>();
                for (Integer index : selectedPosition) {
                    CollectListEntity entity = mResultAdapter.getData().get(index);
                    if (entity == null || entity.getData() == null) {
                        continue;
                    }
                    collectList.add(entity.getData().getContent());
                }
                // Multi-select ends right after the forward screen is opened, without waiting for
                // any result from it.
                SendCollectMsgUtil.startForwardActivity(getActivity(), collectList);
                setMultiState(false);
                break;
        }
    }

    /**
     * Delivered on the main thread; a successful send of a chosen item closes this search page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCollectMsgEvent e) {
        if (e == null) {
            return;
        }
        // A send that did not succeed leaves the page open so another item can be chosen.
        if (e.isSendStatue()) {
            finish();
        }
    }

    /**
     * Fixed page label reported to the base activity's page record.
     */
    @Override
    public String getPageRecordTag() {
        return "收藏";
    }


}
