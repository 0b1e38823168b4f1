/*
 * Lets the web page replace the browser header's right-side buttons with a menu it sends as a JSON
 * array under "menu". getRequestObject turns that array into request objects with Gson. doHandler
 * validates the items and then lays them out in one of two ways. With one or two items, they are
 * bound directly to the two right header slots. With three or more, the first item goes in slot 1
 * and slot 2 becomes a "more" icon that opens a popup list of the rest. Every item, wherever it is
 * shown, answers through onClickMenuItem, which sends the item's id, icon and title to the success
 * callback and closes the popup if it is open.
 */
package com.welrozo.im.module.browser.handler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.welrozo.im.module.browser.bean.request.SetNavigationBarRightMenuRequest;
import com.welrozo.im.module.browser.bean.response.SetNavigationBarRightMenuResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置标题右侧按钮列表
 */
public class SetNavigationBarRightMenuHandler extends BaseBridgeHandler<List<SetNavigationBarRightMenuRequest>, SetNavigationBarRightMenuResponse> {
    private static final String TAG = "setNavigationBarRightMenu";
    private static final String DEFAULT_MORE_ICON_NAME = "icon_webview_horizontal_more";
    /**
     * Set only when the more icon is tapped, so it stays null while the menu has two items or
     * fewer; each tap replaces it with a newly built popup.
     */
    private SmartPopupWindow mSmartPopupWindow;

    public SetNavigationBarRightMenuHandler(BrowserFragment browserFragment, boolean isReplaceOldBridge) {
        super(browserFragment, TAG, isReplaceOldBridge);
    }

    @Override
    protected List<SetNavigationBarRightMenuRequest> getRequestObject(String data) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only the "menu" array is read and other keys in the payload are ignored; on
            // malformed JSON the method returns null, which isValidRequestList then rejects as
            // empty.
            String dataStr = jsonObject.optJSONArray("menu").toString();
            return gson.fromJson(dataStr, new TypeToken<List<SetNavigationBarRightMenuRequest>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void doHandler(List<SetNavigationBarRightMenuRequest> requests) {
        // An empty list, or any item that fails the checks, is answered with fail code -201 and
        // leaves the header unchanged.
        if (!isValidRequestList(requests)) {
            doFailCallBackFunction(-201);
            return;
        }

        // Example: 3 items put item 0 in slot 1 and items 1 and 2 in the popup; 2 items fill both
        // slots directly; 1 item fills slot 1 only.
        if (requests.size() > 2) {
            initBrowserHeaderTitleRightItemGreater2(requests);
        } else {
            initBrowserHeaderTitleRightItemUnder2(requests);
        }
        // Reached only for a valid list, after either layout has been applied to the fragment.
        getBrowserFragment().setHasSetRightBtnByJs(true);
    }

    /**
     * Each item needs a non-empty id plus an icon or a title. The loop stops at the first failing
     * item, so errorCount only counts faults of that item, and any nonzero count rejects the whole
     * list.
     */
    private boolean isValidRequestList(List<SetNavigationBarRightMenuRequest> requests) {
        if (SDEmptyUtils.isEmpty(requests)) {
            return false;
        }

        int errorCount = 0;
        for (SetNavigationBarRightMenuRequest request : requests) {
            if (request == null) {
                errorCount++;
            }

            if (SDTextUtil.isEmpty(request.getId())) {
                errorCount++;
            }

            if (SDTextUtil.isEmpty(request.getIcon()) && SDTextUtil.isEmpty(request.getTitle())) {
                errorCount++;
            }

            if (errorCount > 0) {
                break;
            }
        }

        return errorCount == 0;
    }

    private void initBrowserHeaderTitleRightItemGreater2(List<SetNavigationBarRightMenuRequest> requests) {
        initBrowserHeaderTitleRight1View(requests.get(0));
        // Removing the first item from the same list leaves exactly the items meant for the popup.
        // The click listener below holds on to this list, so the list must not be changed after
        // this point.
        requests.remove(0);
        initBrowserHeaderTitleRight2ViewToMore(requests);
    }

    private void initBrowserHeaderTitleRight2ViewToMore(List<SetNavigationBarRightMenuRequest> requests) {
        getBrowserFragment().setHeaderTitleRight2IconByIcoName(DEFAULT_MORE_ICON_NAME);
        // Replaces any listener already set on slot 2. Each tap builds a fresh popup from requests
        // and shows it at the header view using the offsets 2, 2, 120 and 0.
        getBrowserFragment().setHeaderTitleRight2OnClickListener(view -> {
            initSmartPopupWindow(requests);
            mSmartPopupWindow.showAtAnchorView(getBrowserFragment().getBrowserHeaderTitleView(), 2, 2, 120, 0);
        });
    }

    private void initBrowserHeaderTitleRightItemUnder2(List<SetNavigationBarRightMenuRequest> requests) {
        initBrowserHeaderTitleRight1View(requests.get(0));
        if (requests.size() == 2) {
            initBrowserHeaderTitleRight2View(requests.get(1));
        }
    }

    /**
     * An icon name takes priority over the title; the title is shown as text only when no icon is
     * given.
     */
    private void initBrowserHeaderTitleRight1View(SetNavigationBarRightMenuRequest request) {
        if (!SDTextUtil.isEmpty(request.getIcon())) {
            getBrowserFragment().setHeaderTitleRight1IconByIcoName(request.getIcon());
        } else {
            UCSLogUtils.d("webviewLog::::setNavigationBarRightMenu:::::" + request.getTitle());
            getBrowserFragment().setHeaderTitleRight1TextValue(request.getTitle());
        }

        getBrowserFragment().setHeaderTitleRight1OnClickListener(view -> onClickMenuItem(request));
    }

    private void initBrowserHeaderTitleRight2View(SetNavigationBarRightMenuRequest request) {
        if (!SDTextUtil.isEmpty(request.getIcon())) {
            getBrowserFragment().setHeaderTitleRight2IconByIcoName(request.getIcon());
        } else {
            getBrowserFragment().setHeaderTitleRight2TextValue(request.getTitle());
        }

        getBrowserFragment().setHeaderTitleRight2OnClickListener(view -> onClickMenuItem(request));
    }

    /**
     * Shared by both header slots and the popup rows, so a tap anywhere produces the same
     * response, built from the tapped item.
     */
    final void onClickMenuItem(SetNavigationBarRightMenuRequest request) {
        SetNavigationBarRightMenuResponse response = new SetNavigationBarRightMenuResponse();
        response.setIcon(request.getIcon());
        response.setId(request.getId());
        response.setTitle(request.getTitle());
        doSuccessCallBackFunction(response);
        // 菜单项不超过两个时不会创建弹窗
        if (mSmartPopupWindow != null && mSmartPopupWindow.isShowing()) {
            mSmartPopupWindow.dismiss();
        }
    }

    private void initSmartPopupWindow(List<SetNavigationBarRightMenuRequest> requests) {
        // A new content view and a new adapter are created on every call; the previous popup
        // object is replaced rather than reused.
        View contentView = View.inflate(getContext(), R.layout.pop_menu_more, null);
        mSmartPopupWindow = SmartPopupWindow.Builder.build(getBrowserFragment().getActivity(), contentView)
                .setAlpha(0.4f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();
        RecyclerView mRVMenu = contentView.findViewById(R.id.mRVMenu);
        mRVMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mRVMenu.setAdapter(new BaseQuickAdapter<SetNavigationBarRightMenuRequest, BaseViewHolder>(R.layout.item_menu_more, requests) {
            @Override
            protected void convert(BaseViewHolder helper, SetNavigationBarRightMenuRequest item) {
                //最后一个分隔线不需要显示
                if (helper.getLayoutPosition() == (mData.size() - 1)) {
                    helper.setGone(R.id.mDividerView, false);
                }
                // The item's icon name is turned into a mipmap resource id by name each time the
                // row is bound.
                helper.setImageResource(R.id.mIVIcon, SDResourcesUtil.getMipmapResIdByName(SetNavigationBarRightMenuHandler.this.getContext(), item.getIcon()));
                helper.setText(R.id.mTVName, item.getTitle());
                helper.itemView.setOnClickListener(view -> onClickMenuItem(item));
            }
        });

    }
}
