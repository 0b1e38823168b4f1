package com.welrozo.voip.activity.income;

import com.brameto.base.BaseView;

/**
 * 功能: 语音来电契约类
 */
public interface CallIncomeContract extends BaseView<CallIncomePresenter> {


}
