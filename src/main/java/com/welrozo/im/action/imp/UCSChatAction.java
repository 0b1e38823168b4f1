/*
 * Facade that builds and holds one instance of each chat sub-action (power, share file, group,
 * enterprise, event, app HTTP) and delegates to them. isUsableJS checks a locally stored JS-SDK
 * record for the token and asks the power action remotely when that record does not settle the
 * check. The watermark methods build two text rows from the last login record, the cached
 * enterprise member info and the stored nickname.
 */
package com.welrozo.im.action.imp;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.UCSChatModule;
import com.welrozo.im.action.IUCSChatAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfoResultBlock;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.event.request.CaptureEventRequest;
import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.storage.db.bean.OpenJssdkTable;
import com.welrozo.im.utils.DateUtils;
import com.welrozo.im.utils.SharePrefs;

import io.dcloud.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UCSChatAction implements IUCSChatAction {

    /**
     * Module that provides the DAO session used to read stored JS-SDK records.
     */
    private UCSChatModule mUCSChatModule;

    private UCSPowerAction mUCSPowerAction;
    private UCSShareFileHttpAction mUCSShareFileHttpAction;
    private UCSChatGroupAction mUCSChatGroupAction;
    private UCSEnterpriseReqAction mUCSEnterpriseReqAction;
    private UCSAppHttpAction mUCSAppHttpAction;
    private UCSEventAppearsAction mUCSEventAppearsAction;

    public UCSChatAction(UCSChatModule ucsClentModule, Application context) {
        mUCSChatModule = ucsClentModule;
        mUCSPowerAction = new UCSPowerAction();
        mUCSShareFileHttpAction= new UCSShareFileHttpAction(ucsClentModule, context);
        mUCSChatGroupAction = new UCSChatGroupAction();
        mUCSEnterpriseReqAction = new UCSEnterpriseReqAction();
        mUCSEventAppearsAction = new UCSEventAppearsAction();
        mUCSAppHttpAction = new UCSAppHttpAction(context);
    }

    public UCSShareFileHttpAction getUCSShareFileHttpAction() {
        return mUCSShareFileHttpAction;
    }

    public UCSAppHttpAction getUCSAppHttpAction() {
        return mUCSAppHttpAction;
    }

    @Override
    public UCSPowerAction getUCSPowerAction() {
        return mUCSPowerAction;
    }

    /**分享文件管理接口*/
    public UCSShareFileHttpAction getUCSSharFileHttpAction() {
        return mUCSShareFileHttpAction;
    }


    /**
     * 判断是否可用jsSDK
     */
    public long isUsableJS(String domain, String accessToken){


        OpenJssdkTable openJssdkTable
                = mUCSChatModule.getUCSChatDaoManager().getDaoSession().getOpenJssdkDao().getOpenJssdkTableByToken(accessToken);

        // No stored record, or an empty domain list, always means a remote authority request.
        if(openJssdkTable == null||UCSTextUtils.isEmpty(openJssdkTable.getNameList())){//判断当前域名是否禁用
            return getUCSPowerAction().getOpenJsSdkAuthorityByToken(accessToken);
        }else{
            String nameList = openJssdkTable.getNameList();

            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {}.getType();
            // The stored name list is a JSON array of domain strings, decoded with Gson.
            List<String> list = gson.fromJson(nameList, type);

            if (list.contains(domain)){
                // -1000 comes back only when the domain is listed and the record has not yet
                // expired; an expired record falls through to a remote request.
                if (System.currentTimeMillis() > getTimeOutTime(openJssdkTable)){
                    return getUCSPowerAction().getOpenJsSdkAuthorityByToken(accessToken);
                }else {
                    return -1000;
                }
            }else {
                return getUCSPowerAction().getOpenJsSdkAuthorityByToken(accessToken);
            }

        }
    }

    /**
     * 获得当前的timeout
     * @param openJssdkTable openJssdkTable
     * @return long
     */
    private long getTimeOutTime(OpenJssdkTable openJssdkTable) {
        // expirationTime is in minutes and createTime in ms. Example: 30 → 30*60*1000 = 1,800,000
        // ms, so a record created at T expires at T + 1,800,000.
        long timeOutTime = openJssdkTable.getExpirationTime() * 60L * 1000L;
        return openJssdkTable.getCreateTime()+ timeOutTime;
    }

    public UCSGroupInfo getGroupInfoBlock(int colGroupId){
        return mUCSChatGroupAction.getGroupInfoBlock(colGroupId);
    }

    public List<String> getChatDefaultBackgroundWaterMarkText(){
        // Row one holds the app name and login time; row two holds the user name and uid.
        List<String> textRows = new ArrayList<>();
        LoginInfoDBEntity loadInfo = UCSAccount.loadLastInfo();
        textRows.add(getWaterMarkLoginTim(loadInfo));
        textRows.add(getWaterMarkUserName(loadInfo));
        return textRows;
    }


    private String getWaterMarkLoginTim(LoginInfoDBEntity loadInfo){
        // Formats the last login timestamp as yyyy-MM-dd HH:mm:ss after the app name.
        String timeString = DateUtils.showDateStringFormSimple(loadInfo.getLastLoginTime(), "yyyy-MM-dd HH:mm:ss");
        return UCSChatApplication.getContext().getString(R.string.app_name)+" "+timeString;
    }

    private String getWaterMarkUserName(LoginInfoDBEntity loadInfo){
        UCSEnterUserInfoResultBlock ucsEnterUserInfoResultBlock = null;
        // The enterprise lookup runs only when an enterprise list is cached, and it uses that
        // list's enterprise id together with the current uid.
        if(UCSChat.getCurrentUserEnterListCache()!=null&&UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult()!=null){
            EnterIdAndUserIdRequest enterIdAndUserIdRequest
                    = new EnterIdAndUserIdRequest(UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult().getEnterId(),(int)UCSChat.getUid());
            String enterUserInfoBlock = mUCSEnterpriseReqAction.getEnterUserInfoBlock(enterIdAndUserIdRequest);
            Gson gson =new Gson();
            ucsEnterUserInfoResultBlock = gson.fromJson(enterUserInfoBlock,UCSEnterUserInfoResultBlock.class);
        }
        String userName =  null;
        // Name priority: enterprise real name, then the stored nickName preference when no user
        // entity exists, otherwise the entity's nickname.
        if(ucsEnterUserInfoResultBlock != null && ucsEnterUserInfoResultBlock.getEnterUserInfo() != null){
            userName = ucsEnterUserInfoResultBlock.getEnterUserInfo().getRealName();
        }else if(UCSChat.getUserInfoEntity() == null){
            userName = SharePrefs.get(UCSChatApplication.getContext(),"nickName","");
        }else{
            userName = UCSChat.getUserInfoEntity().getNickName();
        }
        if(!SDTextUtil.isEmpty(userName)){
            // Names longer than 4 characters become their first 3 plus "...", e.g. "Alexander" →
            // "Ale..."; a 4-character name is kept whole.
            if(userName.length()>4){
                userName = userName.substring(0,3)+"...";
            }
        }
        return userName+" "+loadInfo.getUid();
    }


    public long appearCaptureEvent(CaptureEventRequest captureEventRequest){
        return mUCSEventAppearsAction.appearCaptureEvent(captureEventRequest);
    }
    public long appearShareEvent(ShareEventRequest shareEventRequest){
        return mUCSEventAppearsAction.appearShareEvent(shareEventRequest);
    }

}
