/*
 * Hands out Glide RequestOptions that pair a loading placeholder with an error image, for file
 * icons, shared images, generic files and video thumbnails. Every getter except getROChatImage
 * builds its options on the first call and keeps them in a static field. Every later caller then
 * gets that same instance, so a change made by one caller affects all of them. getROChatImage
 * instead builds a fresh instance with a rounding transform on each call.
 */
package com.welrozo.im.utils.glide;

import cn.brameto.activity.R;

import com.bumptech.glide.request.RequestOptions;
import com.brameto.base.glide.GlideRoundTransform;

public class RequestOAppUtils
{
    private static RequestOptions sRequestOptionsFileIcon;
    private static RequestOptions sROChooseFileIcon;
    private static RequestOptions sRequestOptionsChatImage;
    private static RequestOptions sRequestOptionsDefaultImage;
    private static RequestOptions sRequestOptionsDefaultFile;
    private static RequestOptions sRequestOptionsDefaultVideoImage;


    public static RequestOptions getROChatFileIcon()
    {
        if (sRequestOptionsFileIcon == null) {
            sRequestOptionsFileIcon = new RequestOptions();
            sRequestOptionsFileIcon.placeholder(R.drawable.image_download);//加载中图片
            sRequestOptionsFileIcon.error(R.drawable.pic_fail_layer);//加载失败图片
        }
        return sRequestOptionsFileIcon;
    }

    /**
     * Only a placeholder is set here; these options configure no error drawable.
     */
    public static RequestOptions getROChooseFileIcon()
    {
        if (sROChooseFileIcon == null) {
            sROChooseFileIcon = new RequestOptions();
            sROChooseFileIcon.placeholder(R.drawable.bxfile_file_default_pic);
        }
        return sROChooseFileIcon;
    }

    /**
     * The same drawable is used for loading and for failure, so the view looks alike in both
     * states.
     */
    public static RequestOptions getRODefaultImage()
    {
        if (sRequestOptionsDefaultImage == null) {
            sRequestOptionsDefaultImage = new RequestOptions();
            sRequestOptionsDefaultImage.placeholder(R.drawable.share_pic_default);//加载中图片
            sRequestOptionsDefaultImage.error(R.drawable.share_pic_default);//加载失败图片
        }
        return sRequestOptionsDefaultImage;
    }

    public static RequestOptions getRODefaultFile()
    {
        if (sRequestOptionsDefaultFile == null) {
            sRequestOptionsDefaultFile = new RequestOptions();
            sRequestOptionsDefaultFile.placeholder(R.drawable.i_common_filetype_default_big);//加载中图片
            sRequestOptionsDefaultFile.error(R.drawable.i_common_filetype_default_big);//加载失败图片
        }
        return sRequestOptionsDefaultFile;
    }

    public static RequestOptions getRODefaultVideoImage()
    {
        if (sRequestOptionsDefaultVideoImage == null) {
            sRequestOptionsDefaultVideoImage = new RequestOptions();
            sRequestOptionsDefaultVideoImage.placeholder(R.drawable.ct_table_video);//加载中图片
            sRequestOptionsDefaultVideoImage.error(R.drawable.ct_table_video);//加载失败图片
        }
        return sRequestOptionsDefaultVideoImage;
    }

    /**
     * A new instance is created on every call, carrying a GlideRoundTransform constructed with 10.
     * A caller can change it without touching anyone else's options.
     */
    public static RequestOptions getROChatImage()
    {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_chat_image_default);//加载中图片
        requestOptions.error(R.drawable.pic_fail_layer);//加载失败图片
        requestOptions.transform(new GlideRoundTransform(10));
        return requestOptions;
    }
}
