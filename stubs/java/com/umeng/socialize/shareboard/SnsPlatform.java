// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): one button of the share board: the word
// it shows (a string resource name), its key and its icons (drawable resource names).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mGrayIcon;
}
