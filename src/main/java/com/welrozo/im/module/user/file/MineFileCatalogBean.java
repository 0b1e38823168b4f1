/*
 * Holds the data for one row of the file catalog list: an icon resource, text, a row type and a
 * click type. MineFileCatalogAdapter uses the row type to choose a layout. MyFileActivity uses the
 * click type to decide which screen a tap opens.
 */
package com.welrozo.im.module.user.file;

public class MineFileCatalogBean {
    /**
     * Row kinds that the adapter turns into its own view-type numbers.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITME = 2;


    /**
     * Click actions. Rows with no action use 0, which matches none of these.
     */
    public static final int CLICKTYPE_SHARE_DEP = 1;                //共享空间-单位目录
    public static final int CLICKTYPE_SHARE_GROUP = 2;              //共享空间-部门目录
    public static final int CLICKTYPE_OFFLINE_SEND = 3;             //私聊文件-已发送文件
    public static final int CLICKTYPE_OFFLINE_REC = 4;              //私聊文件-已接收文件
    public static final int CLICKTYPE_OFFLINE_DEP_GROUP = 5;        //群文件
    public static final int CLICKTYPE_OFFLINE_DOWN = 6;             //已下载文件


    /**
     * These defaults are always overwritten by the only constructor.
     */
    private int imgRes = -1;
    private String text = "";
    private int type = 0;


    /**
     * MyFileActivity's click handler switches on this value. Title and spacer rows use 0.
     */
    private int ClickType = 0;


    public MineFileCatalogBean(int imgRes, String text, int type,
                               int clickType) {
        super();
        this.imgRes = imgRes;
        this.text = text;
        this.type = type;
        this.ClickType = clickType;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getClickType() {
        return ClickType;
    }

}
