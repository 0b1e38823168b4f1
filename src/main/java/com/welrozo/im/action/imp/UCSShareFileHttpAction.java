/*
 * Sends the share-space HTTP requests and turns their responses into result beans. Each public
 * method fills a string parameter map, joins it in getDefaultProtocolWrap with a URL made of the
 * base address from configuration preferences plus a servlet path, hands that to the inherited
 * doRequestHttpResource, and parses the returned bytes with AllShareFileParser or
 * ShareFileListParser. The headers come from getHttpActionHeaderMap, which this class fills with a
 * timestamp, the app version code, a valid-code digest, sid and enter id. getAllShareFileList also
 * relabels each parsed file with its group's name, looked up through the chat module given to the
 * constructor.
 */
package com.welrozo.im.action.imp;

import android.content.Context;

import cn.calnotra.util.MD5Util;
import cn.brameto.activity.R;

import com.brameto.base.utils.PackUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.UCSChatModule;
import com.welrozo.im.action.parser.AllShareFileParser;
import com.welrozo.im.action.parser.ShareFileListParser;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.action.AHttpRequestAction;
import com.welrozo.im.sdk.action.imp.ProtocolWrap;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UCSShareFileHttpAction extends AHttpRequestAction {

    // 共享资料首页分页
    private static final String ALLPATH = "/mySharingSpaceServlet";

    // 获取共享资料列表
    private static final String PATH = "/SharingSpaceServlet";

    // 删除共享服务器节目
    private static final String DEL_PATH = "/UpAttach";

    /**
     * Source of group info, read only in getAllShareFileList to swap author names for group names.
     */
    private UCSChatModule mUCSChatModule;

    public UCSShareFileHttpAction(UCSChatModule mUCSChatModule, Context context) {
        super(context);
        this.mUCSChatModule = mUCSChatModule;
    }

    /**
     * 所有的群分页信息
     *
     * @param token 用户标识
     */
    public UCSResultBean<AllShareFilePageBean> getAllShareFilePage(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("clanType", "2");// 为空或不传则 为单群组 2为共享空间
        maps.put("token", token);
        maps.put("type", "getSharingFilesPages");
        maps.put("fileName", "getSharingFilesPages");
        maps.put("key", "");
        // Goes to the same ALLPATH endpoint as getAllShareFileList; the two requests differ in the
        // type value and the other parameters, and here fileName repeats the type value while key
        // is sent empty.
        byte[] rspb = doRequestHttpResource(getAllShareFileProtocolWrap(maps));
        AllShareFileParser parser = new AllShareFileParser();
        UCSResultBean<AllShareFilePageBean> result = parser.parse(rspb);
        return result;
    }

    /**
     * @param token    用户token
     * @param fileName 文件名
     * @param page     第几页
     */
    public ShareFileListResultBean getAllShareFileList(String token, String fileName, int page) {
        Map<String, String> maps = new HashMap<>();
        maps.put("clanType", "" + 2);
        maps.put("token", token);
        maps.put("type", "" + "getSharingFiles");
        maps.put("page", "" + page);
        // fileName is always sent, empty by default and replaced only by non-empty text, so a null
        // or empty filter still sends the key with an empty value.
        maps.put("fileName", "");
        if (!SDTextUtil.isEmpty(fileName)) {
            maps.put("fileName", fileName);
        }

        byte[] rspb = doRequestHttpResource(getAllShareFileProtocolWrap(maps));

        // true makes the parser read the clanroomList array used by this cross-group listing.
        ShareFileListParser parser = new ShareFileListParser(true);
        ShareFileListResultBean result = parser.parse(rspb);

        // 这里需要设置成对应的群名
        if (result != null && result.getResult() != null && result.getResult().size() != 0) {
            List<ShareFileBean> shareFileBeen = result.getResult();
            for (ShareFileBean shareFileBean : shareFileBeen) {
                // 更新群名称
                int groupid = shareFileBean.getGroupId();
                // Looked up once per file, so several files from one group repeat the same lookup.
                UCSGroupInfo ucsGroupInfo = mUCSChatModule.getUcsChatAction().getGroupInfoBlock(groupid);

                // 更新群名称
                if (ucsGroupInfo != null) {
                    shareFileBean.setAuthorName(ucsGroupInfo.getName());
                } else {
                    // 设置群组Id 编号
                    if (SDTextUtil.isEmpty(shareFileBean.getAuthorName())) {
                        shareFileBean.setAuthorName("" + shareFileBean.getGroupId());
                    }
                }
                // Rebuilt here because the parser already formatted fromAuthorName from the
                // original user_name, which would be stale after the name swap above.
                shareFileBean.setFromAuthorName(UCSChatApplication.getContext().getString(R.string.file_from_author, shareFileBean.getAuthorName()));
            }
        }

        return result;
    }

    /**
     * 获取某个群的共享文件列表信息；
     */
    public ShareFileListResultBean getShareFileList(String token, int clanId, int pagesize, int page) {
        // Unlike the all-groups calls, this one names a single group through clan_id, sends a page
        // size and no type, and goes to PATH.
        Map<String, String> maps = new HashMap<>();
        maps.put("clan_id", "" + clanId);
        maps.put("token", token);
        maps.put("page", "" + page);
        maps.put("pagesize", "" + pagesize);

        byte[] rspb = doRequestHttpResource(getShareFileProtocolWrap(maps));
        // false makes the parser read the sharingData array; author names are left as the server
        // sent them.
        ShareFileListParser parser = new ShareFileListParser(false);
        ShareFileListResultBean result = parser.parse(rspb);
        return result;
    }

    /**
     * 获得所有群共享文件.
     */
    private ProtocolWrap getAllShareFileProtocolWrap(Map<String, String> decodePara) {
        return getDefaultProtocolWrap(decodePara, getShareFileBusinessUrl(ALLPATH));
    }


    /**
     * 获取某个群所有共享文件.
     */
    private ProtocolWrap getShareFileProtocolWrap(Map<String, String> decodePara) {
        return getDefaultProtocolWrap(decodePara, getShareFileBusinessUrl(PATH));
    }

    /**
     * 返回共享文件的地址信息；
     */
    private String getShareFileBusinessUrl(String businessPath) {
        // Joins base and path without doubling the slash: a base ending in "/" gets the path with
        // its slashes removed, e.g. "/SharingSpaceServlet" becomes "SharingSpaceServlet", and an
        // empty path returns the base alone.
        String shareFileBaseUrl = getShareFileUrl();
        if (SDTextUtil.isEmpty(businessPath)) {
            return shareFileBaseUrl;
        } else {
            if (shareFileBaseUrl.endsWith("/")) {
                return shareFileBaseUrl + businessPath.replace("/", "");
            } else {
                return shareFileBaseUrl + businessPath;
            }
        }
    }

    /**
     * 返回共享文件根路径.
     */
    private String getShareFileUrl() {
        // Read from preferences on every call, so a changed base address applies to the next
        // request.
        String shareFileUrl = UCSConfig.getConfigSharedPreferencesManager().getShareFileUrl(getContext());
        return shareFileUrl;
    }

    private ProtocolWrap getDefaultProtocolWrap(Map<String, String> decodePara, String urlPath) {
        ProtocolWrap protocolWrap = new ProtocolWrap();
        protocolWrap.setUrlPath(urlPath);
        protocolWrap.setUrlParams(decodePara);
        return protocolWrap;
    }

    @Override
    protected Map<String, String> getHttpActionHeaderMap(Context context) {
        Map<String, String> requestHeadPara = new HashMap<String, String>();
        // One timestamp feeds both the endTimestamp header and the valid-code source, so the two
        // always match; e.g. time 1000 and version code 25 give the source "simba-uc::1000::25",
        // whose MD5Util.generate result is sent as valid-code.
        long endTimestamp = System.currentTimeMillis();
        int version = PackUtils.getVersionCode(context);
        String validCodeSource = "simba-uc::" + endTimestamp + "::" + version;
        requestHeadPara.put("user-agent", "Simba::android::client");
        requestHeadPara.put("Charset", "UTF-8");
        requestHeadPara.put("endTimestamp", "" + endTimestamp);
        requestHeadPara.put("version", "" + version);
        requestHeadPara.put("valid-code", MD5Util.generate(validCodeSource));
        requestHeadPara.put("sid", "" + context.getString(R.string.custom_client_sid));
        // Read at request time from UCSChat's current-user enter-list cache, so a different enter
        // id between requests changes this header.
        requestHeadPara.put("enterId", "" + UCSChat.getCurrentUserEnterListCache().getCurrentEnterId());
        return requestHeadPara;
    }

}
