/*
 * Carries a list of UCSBizType, which is null until setBizTypes runs; the setter and getter share
 * the same list object.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

import java.util.ArrayList;

public class UCSBizTypesResult {
    private ArrayList<UCSBizType> bizTypes;
    /*
    返回业务类别列表
     */
    public ArrayList<UCSBizType> getBizTypes(){ return bizTypes; }
    /*
    对业务类别列表赋值
     */
    public void setBizTypes(ArrayList<UCSBizType> bizTypes){
        this.bizTypes = bizTypes;
    }
}
