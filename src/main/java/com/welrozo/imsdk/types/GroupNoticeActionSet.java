package com.welrozo.imsdk.types;

/**
 * 群通告操作结构
 */
public final class GroupNoticeActionSet {
    //群组账号
    private int groupNumber;
    //操作类型，可选值：0-设置，1-清除
    private short actionType;
    //推送设置开关，可选值：0-禁用，1-启用
    private short notify_state;
    /**
     * Per the field comments, both shorts are 0/1 codes; the default of 0 means "set" with notify
     * "disabled".
     */
    public GroupNoticeActionSet(){
       this.groupNumber = 0;
       this.actionType = 0;
       this.notify_state = 0;
    }

    /**
     * 群号
     * @return 群号
     */
    public int getGroupNumber(){
        return this.groupNumber;
    }

    /**
     * 群通告操作类型
     * @return 群通告操作类型
     */
    public short getActionType(){
        return this.actionType;
    }

    /**
     * 群通告操作状态
     * @return 群通告操作状态
     */
    public short getNotifyState(){
        // The same 0/1 meaning is carried by GroupNotifyState, but here it is kept as a raw short,
        // so out-of-range values are not rejected.
        return this.notify_state;
    }

    /**
     * 设置群组账号
     * @param groupNumber 群组账号
     */
    public void setGroupNumber(int groupNumber){
        this.groupNumber = groupNumber;
    }

    /**
     * 设置群通告操作类型
     * @param actionType 操作类型
     */
    public void setActionType(short actionType){
        this.actionType = actionType;
    }

    /**
     * 设置群通告操作状态
     * @param notify_state 群通告操作状态
     */
    public void setNotifyState(short notify_state){
        // No range check is made; a value other than 0 or 1 is stored as given.
        this.notify_state = notify_state;
    }

}
