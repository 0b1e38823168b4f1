/*
 * Carries no data; its type alone signals a successful language switch.
 */
package com.welrozo.im.module.settings.event;

/**
 * 语言配置切换成功
 */
public class LanguageChangeEvent {

    public LanguageChangeEvent() {
    }
}
