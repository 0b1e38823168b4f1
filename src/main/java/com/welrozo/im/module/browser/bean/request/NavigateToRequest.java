/*
 * Describes a page to open or load: its title and a fallback title, an address, a pass-back key,
 * full-screen and hidden-navbar flags, bar colours, and a nested Transparent style. Only two
 * getters do work. getShowTitle chooses which title to display, and getUrl URL-decodes the stored
 * address on each read. Every other member is plain storage.
 */
package com.welrozo.im.module.browser.bean.request;

import com.brameto.base.utils.SDTextUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 *	跳转、加载页面类型的访问协议
 */
public class NavigateToRequest {
    /**
     * {
     *        "title": "xxxxxxxx",
     *        "url": "/xxlb/.../html...",
     *        "key": "标记",
     *        "maxScreen": false
     * }
     */

    private String title; //页面标题
    private String loadUrlTitle; // 页面标题为空时显示的标题
    private String url; // 互联网内容访问URL或工作台相对地址
    private String key; // 传递标记
    private boolean maxScreen; // 是否占满
    private String bgcolor; //顶部导航部分底色
    private String barstyle; //顶部导航部分风格
    private String titlecolor; //顶部标题颜色
    private String tintcolor; //顶部按钮风格色
    /**
     * Null until set; the getter returns it as stored, so readers must allow for a missing
     * transparent style.
     */
    private Transparent transparent; //透明状态下的导航栏风格与颜色
    private boolean hideNavbar;
    private boolean mAutoRefreshWhenHttpError;

    public String getTitle() {
        return title;
    }

    /**
     * Returns title if it is not empty by SDTextUtil.isEmpty, otherwise loadUrlTitle if that is
     * not empty, otherwise title as stored. For example, title "" with loadUrlTitle "News" gives
     * "News", and with both null it gives null.
     */
    public String getShowTitle() {
        if (!SDTextUtil.isEmpty(title)) {
            return title;
        }
        if (!SDTextUtil.isEmpty(loadUrlTitle)) {
            return loadUrlTitle;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the field decoded once; the field keeps its encoded form, so every call gives the
     * same address: "a%2520b" is "a%20b" each time.
     */
    public String getUrl() {
        // An empty address skips decoding and falls through to the raw return below.
        if (!SDTextUtil.isEmpty(url)) {
            try {
                // A stray '%' that is not followed by two hex digits makes URLDecoder throw
                // IllegalArgumentException; the URL is then returned as given.
                return URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // After the trace is printed, control falls through and the stored undecoded url
                // is returned.
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * The value is stored as given and decoded only when read. An address passed in already
     * decoded that still contains '%' or '+' will be altered or left raw when getUrl reads it.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isMaxScreen() {
        return maxScreen;
    }

    public void setMaxScreen(boolean maxScreen) {
        this.maxScreen = maxScreen;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getBarstyle() {
        return barstyle;
    }

    public void setBarstyle(String barstyle) {
        this.barstyle = barstyle;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    public void setTitlecolor(String titlecolor) {
        this.titlecolor = titlecolor;
    }

    public String getTintcolor() {
        return tintcolor;
    }

    public void setTintcolor(String tintcolor) {
        this.tintcolor = tintcolor;
    }

    public Transparent getTransparent() {
        return transparent;
    }

    public void setTransparent(Transparent transparent) {
        this.transparent = transparent;
    }

    public boolean isHideNavbar() {
        return hideNavbar;
    }

    public void setHideNavbar(boolean hideNavbar) {
        this.hideNavbar = hideNavbar;
    }

    public String getLoadUrlTitle() {
        return loadUrlTitle;
    }

    public void setLoadUrlTitle(String loadUrlTitle) {
        this.loadUrlTitle = loadUrlTitle;
    }

    public boolean isAutoRefreshWhenHttpError() {
        return mAutoRefreshWhenHttpError;
    }

    public void setAutoRefreshWhenHttpError(boolean mAutoRefreshWhenHttpError) {
        this.mAutoRefreshWhenHttpError = mAutoRefreshWhenHttpError;
    }

    /**
     * Nested static class, so it can be built without an outer instance. Its three fields mirror
     * the outer barstyle, titlecolor and tintcolor and are plain storage.
     */
    public static class Transparent {
        private String barstyle;
        private String titlecolor;
        private String tintcolor;

        public String getBarstyle() {
            return barstyle;
        }

        public void setBarstyle(String barstyle) {
            this.barstyle = barstyle;
        }

        public String getTitlecolor() {
            return titlecolor;
        }

        public void setTitlecolor(String titlecolor) {
            this.titlecolor = titlecolor;
        }

        public String getTintcolor() {
            return tintcolor;
        }

        public void setTintcolor(String tintcolor) {
            this.tintcolor = tintcolor;
        }
    }
}
