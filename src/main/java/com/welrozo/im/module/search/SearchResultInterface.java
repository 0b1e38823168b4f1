/*
 * Callbacks from the search fragments to their host: in SearchAllActivity, two of them change
 * which search fragment is shown, and three report a tapped result of a given kind.
 */
package com.welrozo.im.module.search;

public interface SearchResultInterface {

    void showSingleSearch(int type, String arg, boolean haveAnim);

    void showChatRecordDetail(int sessionId, int sessionType, String sessionName, String key,int total);

    void clickChatRecord(int sessionId,int sessionType,String sessionName,String sessionHead,long searchTimestamp);

    void clickEnterDept(int type,String deptName);

    void clickContact(int sessionId,int sessionType,String sessionName,String sessionHead,int isEnterprise);

}
