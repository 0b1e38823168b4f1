/*
 * Adds a phone number to IPinyinLetter so PhoneContactMatchUtil can fall back to matching numbers.
 */
package com.welrozo.im.module.contacts.choose;

import com.welrozo.im.sdk.communication.course.bean.contacts.IPinyinLetter;

public abstract class PhonePinyinLetter implements IPinyinLetter {
    public abstract String getPhoneNumber();
}
