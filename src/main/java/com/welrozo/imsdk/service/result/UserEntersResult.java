/*
 * Pairs an enterprise ID with a list of EnterInfo entries on top of BaseResult; the two fields are
 * set independently, and nothing here ties the ID to the entries in the list.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterInfo;

import java.util.ArrayList;

/**
 * 用户加入的企业号返回包
 */
public final class UserEntersResult extends BaseResult {
    /** 企业号ID **/
    private int enterId = 0;
    /** 企业号列表 **/
    private ArrayList<EnterInfo> result;

    /**
     * 构造函数
     */
    public UserEntersResult(){
        super();
    }

    /**
     * 返回企业号ID
     * @return
     */
    public int getEnterId() {
        // Returns 0 when setEnterId was never called.
        return enterId;
    }
    /**
     * 设置企业号ID
     * @param enterId
     */
    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    /**
     * 返回企业号列表
     * @return
     */
    public ArrayList<EnterInfo> getResult() {
        // Null until setResult runs; after that it is the caller's own list reference.
        return result;
    }
    /**
     * 设置企业号列表
     * @param result
     */
    public void setResult(ArrayList<EnterInfo> result) {
        this.result = result;
    }
}
