/*
 * Group member record from UCSGroupMember with two extra flags, clickSelected and isEnable, that
 * start false and change only through their setters.
 */
package com.welrozo.im.module.contacts.bean;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

public class ChooseGroupMemberBean extends UCSGroupMember {

  private boolean clickSelected=false;
  private boolean isEnable=false;


  public boolean isClickSelected() {
    return clickSelected;
  }

  public void setClickSelected(boolean clickSelected) {
    this.clickSelected = clickSelected;
  }

  public boolean isEnable() {
    return isEnable;
  }

  public void setEnable(boolean enable) {
    isEnable = enable;
  }
}
