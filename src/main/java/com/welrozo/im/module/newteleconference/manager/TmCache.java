/*
 * Static, unsynchronized store of conference member lists shared across screens: a start list, a
 * choose list derived from it for editing, a current-state list, and a log of status entries.
 * initContactBeansForStartTm clears the start list and puts the current user at index 0, so it
 * runs before members are added. initChooseTmPersonData copies the start list without that first
 * entry. The getFrom methods rebuild the start list this way, append members, and post
 * EnterConfMainEvent once it is filled.
 */
package com.welrozo.im.module.newteleconference.manager;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.account.bean.user.UserBindingInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.newteleconference.bean.NormalMemberBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.DialogEvent.EnterConfMainEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.utils.SharePrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Summary:Issue With TM and Contact Or Calllog
 */
public class TmCache {
    private static List<MemberStateBean> lst_bean_forstartTm=new ArrayList<>(); //开始发起创建会议的人员列表
    private static List<MemberStateBean> lst_bean_forChooseTmPerson = new ArrayList<>();//选择电话会议人时的人员列表
    private static  List<MemberStateBean> lst_bean_forCurrentState=new ArrayList<>();//当前会议状态列表
    private static List<MemberStateBean> allTextState = new ArrayList<>(); //全部状态列表

    /**
     * Stores the caller's list object itself, so later edits through this class change that list;
     * a null argument makes initChooseTmPersonData copy nothing.
     */
    public static void  setLst_bean_forstartTm(List<MemberStateBean> _list){
        lst_bean_forstartTm=_list;
    }

    /**
     * Returns the live list, so callers that modify it modify the cache.
     */
    public static  List<MemberStateBean>  getAllTextState() {
        return allTextState;
    }


    /**
     * Drops a new entry only when it equals the last entry in time, mobile, name and state. Two
     * identical updates in a row store one entry, but A, B, A stores three.
     */
    public static void addState2Cache(MemberStateBean _memberStateBean){
        boolean  toAdd=true;
        if (allTextState.size()>0)
        {
            MemberStateBean lastState=allTextState.get(allTextState.size()-1);

            boolean time=lastState.getTime().equals(_memberStateBean.getTime());
            boolean mobile=lastState.getMobile().equals(_memberStateBean.getMobile());
            boolean name=lastState.getMemberName().equals(_memberStateBean.getMemberName());
            boolean state=(lastState.getSubscriberState()==_memberStateBean.getSubscriberState());
            if(time&&mobile&&name&&state){
                toAdd=false;
            }
        }

        if(toAdd){
            allTextState.add(_memberStateBean);
        }


    }

    public static void clear_Lst_bean_textState() {
       allTextState.clear();
    }

    public static List<MemberStateBean> getLst_bean_forCurrentState() {
        return lst_bean_forCurrentState;
    }

    public static void setLst_bean_forCurrentState(List<MemberStateBean> lst_bean_forCurrentState) {
        TmCache.lst_bean_forCurrentState = lst_bean_forCurrentState;
    }


    /**
     * 选择人员做初始化,初始化人员编辑模式所选中的人
     */
    public static void  initChooseTmPersonData(){
        // For example, a start list [me, A, B] yields a choose list [A, B].
        lst_bean_forChooseTmPerson.clear();

        if(lst_bean_forstartTm!=null){
            lst_bean_forChooseTmPerson.addAll(lst_bean_forstartTm);
        }
        if(lst_bean_forChooseTmPerson.size()>0) {
            // Index 0 is where initContactBeansForStartTm puts the current user, so the editing
            // list never shows them.
            lst_bean_forChooseTmPerson.remove(0);
        }
    }


    /**
     * Matches on mobile against the current-state list and returns the first match's state; 1 when
     * there is no match, the same state given to the self entry.
     */
    public static int findBeforeState(MemberStateBean _bean) {//通过号码在之前找原始的状态
        int beforeState=1;
        Iterator<MemberStateBean> it=lst_bean_forCurrentState.iterator();
        while(it.hasNext()){
            MemberStateBean bean=it.next();
            if(bean.getMobile().equals(_bean.getMobile())){
                beforeState=bean.getSubscriberState();
                break;
            }

        }
        return beforeState;
    }

    /**
     *  下面两个函数复用于编辑选人的时候，当前状态的时候本地更新，以及编辑时候选择变化通联的时候的状态
     */
    public static List<MemberStateBean> getChooseTmPersonData(){
        return lst_bean_forChooseTmPerson;
    }


    /**
     * Summary:初始化启动发起电话会议人列表
     */
    public static void initContactBeansForStartTm(boolean _needName){  // fromHistory 判断是从通讯录页面添加还是从历史会议添加


        // Cleared before the user check, so missing user info leaves the start list empty.
        lst_bean_forstartTm.clear();
        UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
        if(userInfoEntity==null){
            return;
        }
        // A saved attend number for this user ID replaces the account's user number as the self
        // entry's number.
        String  strNum=SharePrefs.getTmAttendNumber(UCSChat.getUid()+"");

        final MemberStateBean me;
        if(SDTextUtil.isEmpty(strNum)){
            me= new MemberStateBean(userInfoEntity.getNickName(), userInfoEntity.getUserNumber()+"",1,userInfoEntity.getAvatar());
        }else{
            me= new MemberStateBean(userInfoEntity.getNickName(), strNum,1,userInfoEntity.getAvatar());
        }

        me.setSimbaID(UCSChat.getUid());
        // The bind mobile is filled in asynchronously, so it may arrive after the self entry is
        // already in the list and in use.
        UCSAccount.getUserBindingInfo(null, (int) UCSChat.getUid(), new IResultReceiver<UserBindingInfoResponse>() {
            @Override
            public void complete(UserBindingInfoResponse result) {
                me.setBindMobile(Long.valueOf(result.getResult().getResult().getMobile()));
            }

            @Override
            public void onException(Throwable t) {
                t.printStackTrace();
            }
        });

        String selfName="";
        // True, as passed by getFromSelect, gives the "me" label; false, as passed by
        // getFromHistory and toTmHistoryActivity, gives the host label.
        if(_needName){
            selfName=UCSChatApplication.mContext.getString(R.string.me);
        }
        else{
            selfName= UCSChatApplication.mContext.getString(R.string.i_host);
        }
        me.setMemberName(selfName);
        lst_bean_forstartTm.add(me);
    }


    public static List<MemberStateBean> getListBeanForStartTm() {
        return lst_bean_forstartTm;
    }


    /**
     * Summary:发起电话会议时，如果选人页面存在同一名字，且是同一电话号码时处理步骤
     */
    public static void findOldBeanAndDele(MemberStateBean _newBean){

        // Removes only the first entry matching both name and conference number; the break stops
        // the loop right after the index-based removal.
        for (int i=0;i<lst_bean_forstartTm.size();i++){
            if( lst_bean_forstartTm.get(i).getMemberName().equals(_newBean.getMemberName())
                    && lst_bean_forstartTm.get(i).getConfPhoneNum().equals(_newBean.getConfPhoneNum())){
                lst_bean_forstartTm.remove(i);
                break;
            }
        }
    }


    /**
     * Rebuilds the start list with the host self entry, then adds each history member, except one
     * whose name equals _nameSelf, with state 2 and an empty avatar.
     */
    public static void getFromHistory(List<NormalMemberBean> listBean,String _nameSelf){
        TmCache.initContactBeansForStartTm(false);
        for(NormalMemberBean beanItem:listBean){
            int state=2;
            if(!beanItem.getMemberName().equals(_nameSelf)){//删除自己
                final MemberStateBean memberStateBean=new MemberStateBean(beanItem.getMemberName(),beanItem.getMobile(),state,"");
                // An 8-digit entry is used as a user ID and its avatar and bind mobile are
                // fetched asynchronously; an 11-character entry is a mobile number; any other
                // entry keeps only name and number.
                if (beanItem.getMobile().matches("\\d{8}")) {//simbaID
                    memberStateBean.setSimbaID(Long.valueOf(beanItem.getMobile()));
                    UCSAccount.getPublicInfo(null, (int)memberStateBean.getSimbaID(), new IResultReceiver<PublicInfoResponse>() {
                        @Override
                        public void complete(PublicInfoResponse result) {
                            String avatar = result.getResult().getResult().getAvatar();
                            memberStateBean.setAvatar(avatar);
                        }

                        @Override
                        public void onException(Throwable t) {
                            t.printStackTrace();
                        }
                    });

                    UCSAccount.getUserBindingInfo(null, (int) memberStateBean.getSimbaID(), new IResultReceiver<UserBindingInfoResponse>() {
                        @Override
                        public void complete(UserBindingInfoResponse result) {
                            memberStateBean.setBindMobile(Long.valueOf(result.getResult().getResult().getMobile()));

                        }
                        @Override
                        public void onException(Throwable t) {
                            t.printStackTrace();
                        }
                    });

                } else if (beanItem.getMobile().length() == 11) {//绑定的手机号码
                    memberStateBean.setBindMobile(Long.valueOf(beanItem.getMobile()));
                }
                lst_bean_forstartTm.add(memberStateBean);
            }

        }
        // Posted right after the loop, so avatars and bind mobiles from the asynchronous lookups
        // can still arrive afterwards.
        EventBus.getDefault().post(new EnterConfMainEvent());
    }


    public static void getFromSelect(MemberStateBean _memberStateBean)
    {
        // Self is labelled "me" and placed before the single selected member.
        TmCache.initContactBeansForStartTm(true);
        lst_bean_forstartTm.add(_memberStateBean);
        EventBus.getDefault().post(new EnterConfMainEvent());
    }

    //电话会议组
    public static void getFromSelect(List<MemberStateBean> _listForMembers) {
        // Group variant: self is labelled "me", followed by all given members in order.
        TmCache.initContactBeansForStartTm(true);
        lst_bean_forstartTm.addAll(_listForMembers);

        EventBus.getDefault().post(new EnterConfMainEvent());
    }

    /**
     * Leaves the current-state list and the status log untouched.
     */
    public static void clearAllBean(){
        lst_bean_forstartTm.clear();
        lst_bean_forChooseTmPerson.clear();
    }

    /**
     * Replaces the start list's contents without re-adding self, so any self entry must come from
     * _temInfo.
     */
    public static void addTmStateToHaveSelect(List<MemberStateBean> _temInfo){
        lst_bean_forstartTm.clear();
        lst_bean_forstartTm.addAll(_temInfo);
    }


// Deal With SubscriberList(Auto Refresh)
    public static void updateTempCurrentMemberStatusInfo(MemberStateBean _msb){ //更新状态
        // Changes the state of only the first entry matching both name and mobile; nothing is
        // added when none matches.
        Iterator<MemberStateBean> it=lst_bean_forCurrentState.iterator();

        while (it.hasNext()) {
            MemberStateBean temBean=it.next();
            if(temBean.getMemberName().equals(_msb.getMemberName())&&temBean.getMobile().equals(_msb.getMobile())){
                temBean.setSubscriberState(_msb.getSubscriberState());
                break;
            }

        }
    }


    /**
     * Keyed by conference number: returns false without adding when an entry with the same number
     * exists, otherwise appends the entry and returns true.
     */
    public static boolean addTempCurrentMemberStatusInfo(MemberStateBean _msb){

        for(int i=0;i<lst_bean_forCurrentState.size();i++){
            if(lst_bean_forCurrentState.get(i).getConfPhoneNum().equals(_msb.getConfPhoneNum())){
                return false;
            }
        }
       lst_bean_forCurrentState.add(_msb);
       return true;
    }


    /**
     * Matches on _bean's current name and conference number, so _bean must still hold the old
     * number when this is called.
     */
    public static void changeConfNum(MemberStateBean _bean, String _confNum){ //编辑人员，联动处理设置
        for(MemberStateBean mb:lst_bean_forstartTm){
            if( mb.getMemberName().equals(_bean.getMemberName())&&mb.getConfPhoneNum().equals(_bean.getConfPhoneNum())){
                mb.setConfPhoneNum(_confNum);
                break;
            }
        }
    }

}
