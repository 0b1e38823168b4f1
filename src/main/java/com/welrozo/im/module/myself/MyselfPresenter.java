/*
 * Builds the function-group lists shown on the "myself" screen and fetches the user's grade for
 * the same view. parseItemsDefaultXml reads a bundled XML resource through parseItems, which walks
 * pull-parser events and hands each start tag to getFunctionGroup to build groups and their items.
 * getItemsFromServer asks the account API for the group/app list in the current service language
 * and maps the response through getGroupItem and getFunctionItems into the same
 * FunctionGroup/FunctionItem shapes. getWcUserGrade runs a Retrofit-style Rx request off the main
 * thread and reports the grade back on it. All results reach the screen only through mView, which
 * is held by BasePresenter together with mLifecycleOwner.
 */
package com.welrozo.im.module.myself;

import android.arch.lifecycle.LifecycleOwner;
import android.util.Xml;

import cn.calnotra.util.RegexUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.page.GetGroupAppListResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.myself.api.MyselfHttpWork;
import com.welrozo.im.module.myself.api.MyselfService;
import com.welrozo.im.module.myself.bean.FunctionGroup;
import com.welrozo.im.module.myself.bean.FunctionItem;
import com.welrozo.im.module.myself.bean.UserGradeResult;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.page.UCSGroupAppResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.page.UCSMyAppResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.page.UCSMyGroupAppResponse;
import com.welrozo.im.sdk.utils.code.CommonCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParser;

public class MyselfPresenter extends BasePresenter<MyselfContract.MyselfView>
        implements MyselfContract.MyselfPresenter {
    MyselfPresenter(LifecycleOwner lifecycleOwner, MyselfContract.MyselfView uiView) {
        super(lifecycleOwner, uiView);
    }

    @Override
    public List<FunctionGroup> parseItemsDefaultXml() {
        // The raw stream is handed straight to parseItems, which closes it in its finally block.
        InputStream inputStream = UCSChatApplication.mContext.getResources().openRawResource(R.raw.myself_function_items);
        return parseItems(inputStream);
    }

    /**
     * Returns null only for a null stream; otherwise it returns a list. If parsing throws, the
     * groups completed so far are still returned because the exception is caught inside.
     */
    private List<FunctionGroup> parseItems(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }

        // Holds the group being filled between its opening and closing tag; getFunctionGroup
        // receives it and returns it, replaced or extended.
        FunctionGroup functionGroup = null;
        List<FunctionGroup> list = new ArrayList<FunctionGroup>();

        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            xmlParser.setInput(inputStream, "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Every start tag goes through getFunctionGroup: a "group" tag starts a
                        // fresh group, an "item" tag appends to the current one, and any other tag
                        // returns it unchanged.
                        functionGroup = getFunctionGroup(xmlParser, functionGroup, "group", "item");
                        break;
                    case XmlPullParser.END_TAG:
                        if (functionGroup != null) {
                            // Only a closing group tag commits the group; item end tags are
                            // ignored. For example, group, item, item, /group adds one group with
                            // two items. Resetting to null makes later items outside any group get
                            // dropped.
                            if (xmlParser.getName().equalsIgnoreCase("group")) {
                                list.add(functionGroup);
                                functionGroup = null;
                            }
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Nullable
    private FunctionGroup getFunctionGroup(XmlPullParser xmlParser, FunctionGroup home, String nodeGroup, String nodeItem) {
        String srcName;
        srcName = xmlParser.getName();
        if (srcName.equalsIgnoreCase(nodeGroup)) {

            // A new group tag replaces any group not yet closed, so its items are lost.
            home = new FunctionGroup();
            String templateType = xmlParser.getAttributeValue(null, "template-type");
            String firstGroup = xmlParser.getAttributeValue(null, "first-group");

            if (firstGroup != null) {
                // Any value other than "true" clears the flag; an absent attribute leaves
                // FunctionGroup's own default.
                home.setFirstGroup("true".equals(firstGroup));
            }
            // A group is first only where its attribute says so and the resource flag is on.
            home.setFirstGroup(home.isFirstGroup() && UCSChatApplication.getContext().getResources()
                    .getBoolean(R.bool.is_show_in_top_horizontal));
            if (templateType != null) {
                // A non-numeric template-type throws NumberFormatException, which parseItems
                // catches, ending the whole parse.
                home.setTemplateType(Integer.valueOf(templateType));
            }
            // A fresh list is needed so later item tags can append to it.
            home.setFunctionItemList(new ArrayList<>());
        }

        if (srcName.equalsIgnoreCase(nodeItem)) {
            String appName = xmlParser.getAttributeValue(null, "appName");
            // The attribute value is passed to SDResourcesUtil as a resource name, and its result
            // replaces the raw value.
            appName = SDResourcesUtil.getResourceStringByName(UCSChatApplication.mContext, appName);
            String appLogoUrl = xmlParser.getAttributeValue(null, "appLogoUrl");

            String appAccessUrl = xmlParser.getAttributeValue(null, "appAccessUrl");
            int appSort = RegexUtils.getInt(xmlParser.getAttributeValue(null, "appSort"));

            FunctionItem functionItem = new FunctionItem();

            functionItem.appName = appName;
            functionItem.appLogoUrl = appLogoUrl;
            functionItem.appAccessUrl = appAccessUrl;
            functionItem.appSort = appSort;

            // An item met while no group is open is built but not stored.
            if (home != null) {
                home.getFunctionItemList().add(functionItem);
            }
        }
        return home;
    }

    @Override
    public void getItemsFromServer() {
        // 设置接口调用语言
        String languageCode = SDLanguageUtils.getInstance().getCurrentLanguageByService(UCSChatApplication.getContext());
        // The client sid comes from a string resource and the language code from SDLanguageUtils;
        // the lifecycle owner is passed along with the request.
        UCSAccount.getMultilingualGroupAppList(mLifecycleOwner, BaseApplication.mContext.getString(R.string.custom_client_sid), languageCode, new IResultReceiver<GetGroupAppListResponse>() {
            @Override
            public void complete(GetGroupAppListResponse resultInfo) {
                // Called before the code check, and also in onException, so the refresh indicator
                // stops on every outcome.
                mView.completeRefresh();
                // Any non-success code only stops the refresh; the view keeps its current list.
                if (resultInfo.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    //成功
                    UCSGroupAppResponse result = resultInfo.getResult();
                    List<FunctionGroup> resultList;
                    if (result != null && result.getMyGroupApps() != null) {
                        // An empty group list gives an empty list, which the view ignores.
                        resultList = getGroupItem(result);
                        mView.setResultList(resultList);
                    }

                }
            }

            @Override
            public void onException(Throwable throwable) {
                mView.completeRefresh();
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Returns an empty list when the server lists no groups; group order follows the server list.
     */
    private List<FunctionGroup> getGroupItem(UCSGroupAppResponse result) {
        // Each server group becomes one FunctionGroup at the same index.
        List<UCSMyGroupAppResponse> myGroupApps = result.getMyGroupApps();

        if (SDTextUtil.isEmptyList(myGroupApps)) {
            return new ArrayList<FunctionGroup>();
        }

        List<FunctionGroup> functionGroupList = new ArrayList<FunctionGroup>();
        for (int i = 0; i < myGroupApps.size(); i++) {
            UCSMyGroupAppResponse myGroupApp = myGroupApps.get(i);
            FunctionGroup functionGroup = new FunctionGroup();

            functionGroup.setCreateTime(myGroupApp.getCreateTime());
            // With the flag on, only index 0 is marked first; three groups give true, false,
            // false. With it off, none is.
            if (UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_show_in_top_horizontal)) {
                functionGroup.setFirstGroup(i == 0);
            } else {
                functionGroup.setFirstGroup(false);
            }

            // Every group gets the same template type, taken from a resource rather than from the
            // server.
            functionGroup.setTemplateType(UCSChatApplication.getContext().getResources()
                    .getInteger(R.integer.show_in_top_type));
            functionGroup.setSectionalizationId(myGroupApp.getSectionalizationId());
            functionGroup.setSectionalizationSort(myGroupApp.getSectionalizationSort());
            // This is null rather than empty when the group has no apps.
            functionGroup.setFunctionItemList(getFunctionItems(myGroupApp));
            functionGroupList.add(functionGroup);
        }
        return functionGroupList;
    }

    /**
     * Copies each app's fields one-to-one in server order; returns null when the group has no
     * apps.
     */
    private List<FunctionItem> getFunctionItems(UCSMyGroupAppResponse myGroupApp) {
        ArrayList<UCSMyAppResponse> myApps = myGroupApp.getMyApps();

        if (SDTextUtil.isEmptyList(myApps)) {
            return null;
        }

        List<FunctionItem> functionItemList = new ArrayList<FunctionItem>();

        for (UCSMyAppResponse myApp : myApps) {
            FunctionItem functionItem = new FunctionItem();
            functionItem.appName = myApp.getAppName();
            functionItem.appAccessUrl = myApp.getAppAccessUrl();
            functionItem.appLogoUrl = myApp.getAppLogoUrl();
            functionItem.appId = myApp.getAppId();
            functionItem.appSort = myApp.getAppSort();
            functionItem.createTime = myApp.getCreateTime();
            functionItemList.add(functionItem);
        }
        return functionItemList;
    }

    /** 获取用户等级 */
    @Override
    public void getWcUserGrade(int id) {
        // If the service cannot be created, no request is made and the view is not updated.
        MyselfService service = MyselfHttpWork.getInstance().create(MyselfService.class);
        if (service == null) {
            return;
        }
        // The id is sent as a string. The request runs on the IO scheduler and the callbacks run
        // on the main thread, so mView can be touched in them.
        service.getUserGrade(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserGradeResult>() {
                    @Override
                    public void accept(UserGradeResult userGradeResult) throws Exception {
                        UserGradeResult.DataBean data = userGradeResult.getData();
                        // Only status 200 with a data body updates the view; anything else is
                        // silently ignored.
                        if (userGradeResult.getStatus() == 200 && data != null) {
                            String defaultName = UCSChatApplication.getContext().getString(R.string.user_grade_register);
                            String userGradeName = SDTextUtil.isEmpty(data.getUser_grade_name())? defaultName : data.getUser_grade_name();
                            // An empty grade becomes 0. A non-numeric one makes parseInt throw,
                            // and RxJava passes that to the error consumer below, so the view is
                            // left unchanged.
                            int userGrade = SDTextUtil.isEmpty(data.getUser_grade())? 0 : Integer.parseInt(data.getUser_grade());
                            mView.setWCUserGrade(userGrade, userGradeName);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; the view gets no callback.
                        throwable.printStackTrace();
                    }
                });
    }

}
