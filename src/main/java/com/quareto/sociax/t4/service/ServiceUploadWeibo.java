package com.quareto.sociax.t4.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.event.PostWeiboEvent;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelDraft;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.model.ModelWeibo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a post in the background: uploads its pictures, then the text. A sent post is announced
 * (PostWeiboEvent); one that could not be sent is kept as a draft.
 */
public class ServiceUploadWeibo extends IntentService {

    public ServiceUploadWeibo() {
        super("ServiceUploadWeibo");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("type", 23);
        String content = intent.getStringExtra("content");
        ArrayList<String> images = intent.getStringArrayListExtra("image_list");
        ModelDraft draft = (ModelDraft) intent.getSerializableExtra("draft");
        if (content == null && draft != null) {
            content = draft.getContent();
        }
        try {
            List<String> urls = new ArrayList<>();
            if (images != null) {
                for (String path : images) {
                    urls.add(new Api.WeiboApi().uploadImage(new File(path)));
                }
            }
            int feedId = new Api.WeiboApi().postWeibo(content, urls);
            if (feedId <= 0) {
                throw new IllegalStateException("post refused");
            }
            final ModelWeibo weibo = new ModelWeibo();
            weibo.setWeiboId(feedId);
            weibo.setContent(content);
            weibo.setType(urls.isEmpty() ? "post" : "postimage");
            weibo.setPhotoList(urls.isEmpty() ? null : urls);
            ModelUser my = Quareto.getMy();
            if (my != null) {
                weibo.setUid(my.getUid());
                weibo.setUsername(my.getUserName());
                weibo.setUserface(my.getUserface());
            }
            weibo.setTimestamp(System.currentTimeMillis() / 1000);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new PostWeiboEvent(weibo));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Quareto.getWeiboDraftSQL().addWeiboDraft(new ModelDraft(type, content, images));
        }
    }
}
