// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the share platforms. The app's share
// board only holds its own buttons, which belong to no platform, so their clicks carry none.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
