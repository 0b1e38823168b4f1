/*
 * Presenter for the incoming-call contract; it only hands the view to BasePresenter.
 */
package com.welrozo.voip.activity.income;

import com.brameto.base.BasePresenter;

/**
 * 功能: 语音来电中转
 */
public class CallIncomePresenter extends BasePresenter<CallIncomeContract> {
    public CallIncomePresenter(CallIncomeContract mBaseView) {
        super(mBaseView);
    }
}
