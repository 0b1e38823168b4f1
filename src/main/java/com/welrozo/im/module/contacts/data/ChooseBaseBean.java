/*
 * Selection-state contract shared by chooser items: required, disabled and click-selected flags,
 * each with a getter and a setter.
 */
package com.welrozo.im.module.contacts.data;

public interface ChooseBaseBean {
    boolean isRequired();
    void setRequired(boolean isRequired);
    boolean isDisabled();
    void setDisabled(boolean isDisabled);
    boolean isClickSelected();
    void setClickSelected(boolean isClickSelected);
}
