/*
 * Turns a stored business message row into the bean used for display. It renames several fields
 * and uses Gson to parse the three JSON array columns (multi-content, form and rich) into typed
 * lists. After parsing, it picks a uiType from whether a cover image exists and how many
 * multi-content items were parsed. The list overload maps each row in order.
 */
package com.welrozo.session.storage.db.mapper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welrozo.session.storage.bean.BusiMessageBean;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessMsgMapper {

    public static BusiMessageBean busiMsgTable2BusiMsgBean(BusinessMsgTable businessMsgTable){

        if (businessMsgTable == null) {
            return null;
        }

        BusiMessageBean busiMessageBean = new BusiMessageBean();

        busiMessageBean.setSendTime(businessMsgTable.getSendTime());
        busiMessageBean.setMsgType(businessMsgTable.getMsgType());
        // Column names differ from bean names here: subject becomes title, summary becomes
        // context, linkUrl becomes detailUrl and businessId becomes busId.
        busiMessageBean.setTitle(businessMsgTable.getSubject());
        busiMessageBean.setContext(businessMsgTable.getSummary());
        busiMessageBean.setImageUrl(businessMsgTable.getImageUrl());
        busiMessageBean.setDetailUrl(businessMsgTable.getLinkUrl());
        busiMessageBean.setBusId(businessMsgTable.getBusinessId());
        // The raw JSON strings are kept alongside the parsed lists that are set below.
        busiMessageBean.setJsonString(businessMsgTable.getMultiContent());
        busiMessageBean.setFormString(businessMsgTable.getForm());
        busiMessageBean.setRichString(businessMsgTable.getRich());
        busiMessageBean.setAttNum(businessMsgTable.getAttachNum());
        busiMessageBean.setEnterId(businessMsgTable.getEnterId());
        busiMessageBean.setEnterName(businessMsgTable.getEnterName());
        busiMessageBean.setIsShow(businessMsgTable.getIsShow());
        busiMessageBean.setMsgId(businessMsgTable.getMsgId());
        busiMessageBean.setBizTypeCode(businessMsgTable.getBizTypeCode());

        List<BusiMessageBean.SubContent> multiContents = new ArrayList<>();
        List<BusiMessageBean.Form> formList = new ArrayList<>();
        List<BusiMessageBean.Rich> richList = new ArrayList<>();

        // All three arrays share one try block, so malformed multiContent JSON also stops the form
        // and rich arrays from being parsed. Items added before the failure stay, and the
        // remaining lists stay empty rather than null.
        try{
            if(!TextUtils.isEmpty(businessMsgTable.getMultiContent())){
                JSONArray array = new JSONArray(businessMsgTable.getMultiContent());
                for(int i = 0;i< array.length(); i++){
                    JSONObject item = array.getJSONObject(i);
                    // Each array element is serialized again and passed to a new Gson instance, so
                    // every element must be a JSON object or getJSONObject throws.
                    BusiMessageBean.SubContent subContent = new Gson().fromJson(item.toString(),BusiMessageBean.SubContent.class);
                    multiContents.add(subContent);
                }
            }

            if(!TextUtils.isEmpty(businessMsgTable.getForm())){
                JSONArray array = new JSONArray(businessMsgTable.getForm());
                for(int i = 0;i< array.length(); i++){
                    JSONObject item = array.getJSONObject(i);
                    BusiMessageBean.Form form = new Gson().fromJson(item.toString(),BusiMessageBean.Form.class);
                    formList.add(form);
                }
            }

            if(!TextUtils.isEmpty(businessMsgTable.getRich())){
                JSONArray array = new JSONArray(businessMsgTable.getRich());
                for(int i = 0;i< array.length(); i++){
                    JSONObject item = array.getJSONObject(i);
                    BusiMessageBean.Rich rich = new Gson().fromJson(item.toString(),BusiMessageBean.Rich.class);
                    richList.add(rich);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        busiMessageBean.setMultiContents(multiContents);
        busiMessageBean.setFormList(formList);
        busiMessageBean.setRichList(richList);
        // Example: no image gives 2 whatever the contents, an image with zero parsed sub-contents
        // gives 1, and an image with two gives 3. The last test always holds when reached, so
        // uiType is always set.
        if(TextUtils.isEmpty(businessMsgTable.getImageUrl())){//无封面图
            busiMessageBean.setUiType(2);
        }else if(!TextUtils.isEmpty(businessMsgTable.getImageUrl())&& multiContents.size() <= 0){//单条图文
            busiMessageBean.setUiType(1);
        }else if(!TextUtils.isEmpty(businessMsgTable.getImageUrl())&& multiContents.size() > 0){//多条图文
            busiMessageBean.setUiType(3);
        }

        return busiMessageBean;
    }

    public static List<BusiMessageBean> busiMsgTable2BusiMsgBean(List<BusinessMsgTable> msgList){
        if (msgList == null) {
            return null;
        }

        List<BusiMessageBean> beans = new ArrayList<>();

        for(BusinessMsgTable msgTable : msgList){
            // Null rows are not filtered out: each becomes a null entry in the result, unlike in
            // the notification mappers' list overloads.
            beans.add(busiMsgTable2BusiMsgBean(msgTable));
        }

        return beans;
    }

}
