/*
 * Pairs the "myself" screen with its presenter: the view asks for function groups and a grade
 * level, and results come back through the view's three callbacks.
 */
package com.welrozo.im.module.myself;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;
import com.welrozo.im.module.myself.bean.FunctionGroup;

import java.util.List;

/**
 * 我的界面Contract
 */
public interface MyselfContract {


  /**
   * Only parseItemsDefaultXml returns a value; the other two return nothing, so their results have
   * to arrive through MyselfView.
   */
  interface MyselfPresenter extends IPresenter {

    /**
     * 从服务器获取数据
     */
    void getItemsFromServer();

    /**
     * 解析默认的xml
     */
    List<FunctionGroup> parseItemsDefaultXml();

    /**
     * 获取微信界别聊天等级
     */
    void getWcUserGrade(int userId);
  }

  interface MyselfView extends BaseView<MyselfPresenter> {

    /**
     * 设置结果集
     *
     * @param resList 结果集
     */
    void setResultList(List<FunctionGroup> resList);

    /**
     * 设置等级
     */
    void setWCUserGrade(int level, String tel);


    /**
     * 完成刷新
     */
    void completeRefresh();
  }
}
