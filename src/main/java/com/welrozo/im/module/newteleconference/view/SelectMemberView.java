package com.welrozo.im.module.newteleconference.view;

import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;

import java.util.List;

/**
 * What SelectMemberPresenter asks of the member screen.
 */
public interface SelectMemberView {
    void showLoading();

    void hideLoading();

    void showError();

    void showBindInfo(List<MemberStateBean> stateBeans);

    void addPerson(List<MemberStateBean> stateBeans);

    void addMemberAfterStart();

    void updateMemberState(MemberStateBean stateBean);

    void updateMemberStates(List<MemberStateBean> stateBeans);

    void addStateText(MemberStateBean stateBean);

    void recoveryTextState();

    void toastText(String info);

    void showWaitDialog(String info);

    void changeConfPhone(String phone, int pos);
}
