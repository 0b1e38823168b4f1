/*
 * Edits the tags of one or more collected items whose ids arrive in the intent. Chosen tags are
 * shown as TextView chips inside a FlexboxLayout, inserted before its last flex item, and
 * mSelectTags holds their names in the same order as the chips. removeTagView relies on that
 * order. A RecyclerView lists every known tag, and each item's select flag mirrors whether its
 * name is in mSelectTags. With one id, that item's current tags are loaded and turned into chips
 * before the full tag list is fetched, so they show as selected. The header's finish action sends
 * the chips plus any typed text through the presenter.
 */
package com.welrozo.im.module.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.collection.adapter.EditCollectTagAdapter;
import com.welrozo.im.module.collection.adapter.EditCollectTagBean;
import com.welrozo.im.module.collection.presenter.CollectSearchPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.widget.MaxHeightScrollView;

import java.util.ArrayList;
import java.util.List;

public class EditTagActivity extends BaseActivity {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.et_add_tag)
    EditText etAddTag;
    @BindView(R.id.flexbox_add_tag)
    FlexboxLayout flexboxAddTag;
    @BindView(R.id.rv_tag_list)
    RecyclerView rvmSelectTags;
    @BindView(R.id.scv_max_height)
    MaxHeightScrollView scvMaxHeight;
    @BindView(R.id.tv_all_tags)
    TextView tvAllTags;

    /**
     * Carries out the item and tag queries and the save; created in initPresenter.
     */
    private CollectSearchPresenter mPresenter;
    private ArrayList<String> mCollectIds;

    /**
     * Input text captured on delete key down, so key up can tell whether the field was already
     * empty before this press.
     */
    private String mBeforeDeleteKeyText = "";
    private EditCollectTagAdapter mTagAdapter;
    /**
     * The chip currently highlighted for deletion. There is at most one at a time, and a second
     * tap or delete press on it removes it.
     */
    private TextView mSelectDeleteTextView;

    private ArrayList<String> mSelectTags = new ArrayList<>();
    /**
     * Tags the single item had when loaded. It stays empty for multi-item edits and is used only
     * to decide whether the finish button should be enabled.
     */
    private ArrayList<String> mOrignalTags = new ArrayList<>();

    /**
     * Pass the ids of the collected items to tag. An empty list makes initData close the screen at
     * once.
     */
    public static void startThisActivity(Context context, ArrayList<String> collectIds) {
        Intent intent = new Intent(context, EditTagActivity.class);
        intent.putStringArrayListExtra(CollectConst.COLLECT_ID_LIST, collectIds);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectSearchPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        // Row direction with wrap and start alignment makes the tag list flow like chips, filling
        // each line before starting a new one.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rvmSelectTags.setLayoutManager(manager);
        // The adapter starts with no data; getAllTags fills it once the server replies.
        mTagAdapter = new EditCollectTagAdapter(R.layout.adapter_edit_collect_tags_item, null);
        rvmSelectTags.setAdapter(mTagAdapter);
        showKeyBoard();
    }

    @Override
    protected void initData() {
        mCollectIds = getIntent().getStringArrayListExtra(CollectConst.COLLECT_ID_LIST);
        // With no ids there is nothing to tag, so the screen closes before any request is made.
        if (SDTextUtil.isEmptyList(mCollectIds)) {
            finish();
            return;
        }
        // Only a single item has its existing tags preloaded. For several items the chips start
        // empty.
        if (mCollectIds.size() == 1) {
            mPresenter.getCollectInfo(mCollectIds.get(0), new ReqCallback<UCSColletMessageInfo>() {
                @Override
                public void onCallback(int code, String msg, UCSColletMessageInfo ucsColletMessageInfo) {
                    if(ucsColletMessageInfo != null && !SDTextUtil.isEmptyList(ucsColletMessageInfo.getTags())) {
                        // These tags become the baseline for setHeaderRightColor, so finish stays
                        // disabled until the selection differs from them.
                        mOrignalTags = ucsColletMessageInfo.getTags();
                        for (String tagName : ucsColletMessageInfo.getTags()) {
                            addTagView(tagName);
                        }
                    }
                    // Fetched after the chips exist, so the selection marks in getAllTags reflect
                    // the item's current tags. It also runs when the lookup failed or returned no
                    // tags.
                    getAllTags();
                }
            });
        } else {
            getAllTags();
        }
    }

    /**
     * Builds one bean per known tag and marks it selected when its name equals any chip in
     * mSelectTags. Example: all = [work, home] with chip [home] gives work unselected and home
     * selected. The "all tags" label is hidden when the list comes back empty or null.
     */
    private void getAllTags() {
        mPresenter.getAllTags(new ReqCallback<List<String>>() {
            @Override
            public void onCallback(int code, String msg, List<String> all) {
                List<EditCollectTagBean> fixTagBeans = new ArrayList<>();
                if (!SDTextUtil.isEmptyList(all)) {
                    for (String str : all) {
                        EditCollectTagBean bean = new EditCollectTagBean(str);
                        for (String selected : mSelectTags) {
                            if (selected.equals(str)) {
                                bean.setSelect(true);
                                break;
                            }
                        }
                        fixTagBeans.add(bean);
                    }
                }
                if (SDTextUtil.isEmptyList(fixTagBeans)) {
                    tvAllTags.setVisibility(View.GONE);
                } else {
                    tvAllTags.setVisibility(View.VISIBLE);
                }
                mTagAdapter.setNewData(fixTagBeans);
            }
        });
    }

    @Override
    public void initListener() {
        // Tapping a list item toggles it. A selected tag has its chip removed at once (isDelete
        // false, no highlight step), and an unselected tag gets a new chip. The bean's flag then
        // flips to match.
        mTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditCollectTagBean bean = mTagAdapter.getItem(position);
                if (bean != null) {
                    if (bean.isSelect()) {
                        removeTagView(bean.getTagName(), false);
                    } else {
                        addTagView(bean.getTagName());
                    }
                    bean.setSelect(!bean.isSelect());
                }
                mTagAdapter.notifyDataSetChanged();
            }
        });
        flexboxAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoard();
            }
        });
        // Any resize of the chip area, such as a chip added or removed, scrolls the capped-height
        // scroll view to the bottom after 50 ms so the newest row stays in view, then rechecks the
        // finish button.
        flexboxAddTag.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if(scvMaxHeight != null) {
                    scvMaxHeight.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scvMaxHeight.smoothScrollTo(0, flexboxAddTag.getHeight());
                        }
                    }, 50);
                }

                setHeaderRightColor();
            }
        });
        etAddTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, go or done on the keyboard commits the trimmed text as a new chip and
                // clears the field. Blank text returns false, so the editor keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    String str = etAddTag.getText().toString().trim();
                    if (SDTextUtil.isEmpty(str)) {
                        return false;
                    }
                    addTagView(str);
                    etAddTag.setText("");
                    return true;
                }
                return false;
            }
        });
        // Backspace on an empty field works on the last chip in two presses. The first press
        // highlights it, and the second press removes it and unmarks it in the list. Example:
        // chips [a, b] with empty input, the first press highlights b, the second leaves [a], and
        // the third highlights a. Returning false lets the EditText still handle the key itself.
        etAddTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event != null && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mBeforeDeleteKeyText = etAddTag.getText().toString().trim();
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (SDTextUtil.isEmpty(mBeforeDeleteKeyText)
                                && !SDTextUtil.isEmptyList(mSelectTags)) { //input was empty: delete key acts on the last tag
                            String removeTagName = mSelectTags.get(mSelectTags.size() - 1);
                            if (removeTagView(removeTagName,true)) {
                                notifyAdapterRemove(removeTagName);
                            }
                        }
                    }
                }
                return false;
            }
        });
        // Touching the tag list hides the keyboard. Returning false keeps scrolling and item
        // clicks working.
        rvmSelectTags.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyBoard();
                return false;
            }
        });
    }

    /**
     * Decides whether finish is usable. Typed text always enables it. With empty input, it is
     * disabled when there are neither original nor chosen tags, or when both are non-empty and
     * contain the same names. Any other case enables it. Example: original [a, b] and chips [b, a]
     * disable it, while chips [a] enable it. containsAll both ways ignores order and repeats.
     */
    private void setHeaderRightColor() {
        if(mHeaderView != null && etAddTag != null) {
            if(SDTextUtil.isEmpty(etAddTag.getText().toString().trim())) {
                if(SDTextUtil.isEmptyList(mOrignalTags) && SDTextUtil.isEmptyList(mSelectTags)) {
                    mHeaderView.getHeaderRight1().setAlpha(0.4f);
                    mHeaderView.getHeaderRight1().setEnabled(false);
                } else if(!SDTextUtil.isEmptyList(mOrignalTags) && !SDTextUtil.isEmptyList(mSelectTags)) {
                    if(mOrignalTags.containsAll(mSelectTags) && mSelectTags.containsAll(mOrignalTags)) {
                        mHeaderView.getHeaderRight1().setAlpha(0.4f);
                        mHeaderView.getHeaderRight1().setEnabled(false);
                    } else {
                        mHeaderView.getHeaderRight1().setAlpha(1f);
                        mHeaderView.getHeaderRight1().setEnabled(true);
                    }
                } else {
                    mHeaderView.getHeaderRight1().setAlpha(1f);
                    mHeaderView.getHeaderRight1().setEnabled(true);
                }
            } else {
                mHeaderView.getHeaderRight1().setAlpha(1f);
                mHeaderView.getHeaderRight1().setEnabled(true);
            }
        }
    }

    /**
     * The soft input is requested 100 ms after the focus request instead of right away.
     */
    private void showKeyBoard() {
        etAddTag.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(etAddTag);
            }
        }, 100);
    }

    private void hideKeyBoard() {
        etAddTag.clearFocus();
        SDKeyboardUtils.hideSoftInput(this);
    }

    /**
     * Removes the tag view for the given tag, never the trailing edit text.
     * With isDelete, the first call only marks the view as selected and a
     * second call on the selected view removes it.
     *
     * @param tagName
     * @param isDelete
     * @return true if the view was removed
     */
    private boolean removeTagView(String tagName, boolean isDelete) {
        // Names not among the chips return false with nothing changed. For a repeated name,
        // indexOf picks the first occurrence.
        if (mSelectTags.contains(tagName)) {
            int index = mSelectTags.indexOf(tagName);
            // The index must be below the last flex item, so that trailing item is never removed.
            if (index < (flexboxAddTag.getFlexItemCount() - 1)) {
                if(isDelete) {
                    View view = flexboxAddTag.getChildAt(index);
                    // A second delete on the already highlighted chip removes both the view and
                    // the name at the same index, which keeps the two aligned.
                    if(view == mSelectDeleteTextView) {
                        if (mSelectDeleteTextView != null) {
                            mSelectDeleteTextView.setSelected(false);
                        }
                        mSelectDeleteTextView = null;
                        flexboxAddTag.removeViewAt(index);
                        mSelectTags.remove(index);
                        return true;
                    } else if(view instanceof TextView) {
                        if (mSelectDeleteTextView != null) {
                            mSelectDeleteTextView.setSelected(false);
                        }
                        mSelectDeleteTextView = (TextView)view;
                        mSelectDeleteTextView.setSelected(true);
                    }
                } else {
                    // Removal from the list click skips the highlight step, but still clears any
                    // highlight so it does not point at a removed view.
                    if (mSelectDeleteTextView != null) {
                        mSelectDeleteTextView.setSelected(false);
                    }
                    mSelectDeleteTextView = null;
                    flexboxAddTag.removeViewAt(index);
                    mSelectTags.remove(index);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates a 30dp-high chip with selector colours and background, so setSelected switches it to
     * its highlighted look. No duplicate check is made, so the same name can become two chips.
     */
    private void addTagView(final String textString) {
        final TextView textView = new TextView(EditTagActivity.this);
        textView.setText(textString);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColorStateList(R.color.selector_tag_edit_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setHeight(SDSizeUtils.dp2px(30));
        textView.setBackground(getResources().getDrawable(R.drawable.selector_tag_edit));
        textView.setPadding(SDSizeUtils.dp2px(10), 0, SDSizeUtils.dp2px(10), 0);
        // Inserting at the last flex item's position keeps that item at the end. Example: with
        // chips [a] plus the trailing item, the count is 2 and the new chip goes to index 1. If
        // the flexbox is empty, the chip is simply appended.
        int flexNum = flexboxAddTag.getFlexItemCount();
        if(flexNum > 0) {
            flexboxAddTag.addView(textView, flexNum - 1);
        } else {
            flexboxAddTag.addView(textView);
        }
        mSelectTags.add(textString);
        // Tapping a chip works like the delete key. The first tap highlights it, and a tap on the
        // highlighted chip removes it and clears its mark in the tag list.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mSelectDeleteTextView) {
                    if (mSelectDeleteTextView != null) {
                        mSelectDeleteTextView.setSelected(false);
                    }
                    mSelectDeleteTextView = null;
                    mSelectTags.remove(textString);
                    flexboxAddTag.removeView(textView);
                    notifyAdapterRemove(textString);
                } else if (view instanceof TextView) {
                    if (mSelectDeleteTextView != null) {
                        mSelectDeleteTextView.setSelected(false);
                    }
                    mSelectDeleteTextView = (TextView) view;
                    mSelectDeleteTextView.setSelected(true);
                }
            }
        });
    }

    /**
     * Clears the select flag on the first list item with this name and refreshes the list. Nothing
     * happens while the list has no data.
     */
    private void notifyAdapterRemove(String editText) { //change tags list
        if (!SDTextUtil.isEmptyList(mTagAdapter.getData())) {
            for (EditCollectTagBean bean : mTagAdapter.getData()) {
                if (bean.getTagName().equals(editText)) {
                    bean.setSelect(false);
                    break;
                }
            }
            mTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both the header's cancel and the system back key lead here. "Give up" closes the screen
     * without saving, and "continue" only dismisses the dialog.
     */
    private void onBack() {
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.showTipsDialog(this, this.getString(R.string.confirm_to_give_up_edit), this.getString(R.string.give_up),
                this.getString(R.string.manual_input_fragment_contitnue), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismissDialog();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismissDialog();
                    }
                });
    }

    private void initHeadView() {
        mHeaderView
                .setHeaderLeftText(R.string.cancel).setHeaderLeftTextColor(R.color.color_333333)
                .setHeaderTitleText(R.string.collection).setHeaderTitleTextColor(R.color.color_333333)
                .setHeaderRightText(R.string.finish).setHeaderRightTextColor(R.color.tm_blue)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() { onBack(); }

                    @Override
                    public void onRight1() {
                        String editTags = etAddTag.getText().toString().trim();
                        // With several items, saving needs at least one chip or some typed text,
                        // otherwise a toast asks for a tag. A single item may be saved with an
                        // empty tag list.
                        if (mCollectIds.size() > 1) { //multi select
                            if(SDTextUtil.isEmptyList(mSelectTags) && SDTextUtil.isEmpty(editTags)) {
                                SDToastUtils.showShortToastInCenter(R.string.please_add_tag);
                            } else {
                                setTags(editTags);
                            }
                        } else { //single select
                            setTags(editTags);
                        }
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * Sends the chips in order, plus the typed text as one extra tag if it was never committed.
     * Example: chips [a] and typed "b" send [a, b]. The progress dialog stays up until the
     * callback. Success closes the screen; failure shows a toast and keeps the edits so the user
     * can retry.
     */
    private void setTags(String editTag) {
        showProDialog();
        ArrayList<String> averTags = new ArrayList<>();
        averTags.addAll(mSelectTags);
        if (!SDTextUtil.isEmpty(editTag)) {
            averTags.add(editTag);
        }
        mPresenter.setTags(mCollectIds, averTags, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean aBoolean) {
                dismissProDialog();
                if (aBoolean) {
                    SDToastUtils.showShortToastInCenter(R.string.save_collect_success);
                    finish();
                } else {
                    SDToastUtils.showShortToastInCenter(R.string.save_collect_fail);
                }
            }
        });
    }

    /**
     * Hides the keyboard whenever the screen loses the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideKeyBoard();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_collect_tag;
    }
}
