/*
 * Holds one file or folder entry parsed from a JSON object, with equality and hashing based only
 * on f_id. The constructor reads every key with JSONObject's opt getters, so a missing key leaves
 * 0 or an empty string instead of throwing, and a null JSON object leaves all defaults in place.
 */
package com.welrozo.im.module.file.download.bean;

import com.welrozo.im.utils.TimeUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Clanroom implements Serializable {
    public String clanName;
    public int f_id;
    public long clan_id;
    public String downUrl;
    public String fileType;
    public long objsize;
    public String objname;
    public long create_time;
    public String path;
    public String objstate;
    public String createaccnbr;
    public int enter_id;
    public int auth_num;
    public String parent_id;
    public String objRealName;
    public String user_name;
    public String memo;
    public String departName = "";
    public String showTime = "";
    public int grouptype =0;
    public Clanroom(JSONObject json) {
        if (json == null) {
            return;
        }
        f_id = json.optInt("f_id");
        objname = json.optString("objname");
        objsize = json.optLong("objsize");
        // The creation time is nested as createDate.time; if createDate is absent, create_time
        // stays 0 and showTime stays empty.
        JSONObject createDate=json.optJSONObject("createDate");
        if(createDate!=null){
            create_time = createDate.optLong("time");
            showTime = TimeUtils.parseDate(create_time, 2);
        }

        path = json.optString("path");
        objstate = json.optString("objstate");
        createaccnbr = json.optString("createaccnbr");
        fileType = json.optString("fileType");
        enter_id = json.optInt("enter_id");
        clan_id = json.optInt("clan_id");
        auth_num = json.optInt("auth_num");
        downUrl = json.optString("downUrl");
        parent_id = json.optString("parent_id");
        objRealName = json.optString("objRealName");
        user_name = json.optString("user_name");
        memo = json.optString("memo");
        // departName is filled from the "clanName" key; the constructor does not set the clanName
        // field itself.
        departName = json.optString("clanName");
        initDapart();
    }
    public void initDapart(){

    }
    /**
     * Any fileType other than "1" counts as a folder, including a missing key, which optString
     * turns into "".
     */
    public boolean isDir()
    {
        return fileType == null || !fileType.equals("1");
    }
    public boolean isExist()
    {

        // Only an objstate of exactly "1" marks the entry as existing.
        return objstate != null && objstate.equals("1");
    }
    @Override
    public boolean equals(Object clanroom) {
        // Two entries with the same f_id are equal whatever their other fields, and hashCode
        // returns f_id to stay consistent, so sets and maps treat them as one.
        if(clanroom instanceof Clanroom) {
            return ((Clanroom)clanroom).f_id==f_id;
        }
        return false;
    }
    @Override
    public int hashCode() {
        return f_id;
    }

}
