package com.quareto.sociax.api;

import android.os.Handler;
import android.os.Looper;

import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.api.RequestResponseHandler;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;
import com.quareto.sociax.thinksnsbase.network.ApiHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The feed server's calls, grouped by module as the server groups them.
 */
public class Api {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Runs a call on a worker thread and gives its parsed result to the listener on the main
     * thread.
     */
    private interface Call {
        Object run() throws Exception;
    }

    private static void async(final Call call, final ApiHttpClient.HttpResponseListener listener) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                boolean ok;
                try {
                    result = call.run();
                    ok = true;
                } catch (Exception e) {
                    result = e.getMessage();
                    ok = false;
                }
                final Object data = result;
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(data);
                        }
                    }
                });
            }
        });
    }

    public static class Oauth {
        /**
         * Trades the main app's token for the feed's OAuth token pair; the listener then gets the
         * logged-in user.
         */
        public void authorize(final String imToken, final String password, ApiHttpClient.HttpResponseListener listener) {
            async(new Call() {
                @Override
                public Object run() throws Exception {
                    JSONObject json = new JSONObject(ApiHttpClient.execute("oauth", "authorize",
                            params("token", imToken, "password", password), null));
                    if (json.optInt("status", 1) != 1) {
                        throw new IOException(json.optString("msg"));
                    }
                    ApiHttpClient.setTokenInfo(json.getString("oauth_token"), json.getString("oauth_token_secret"));
                    ModelUser user = new ModelUser();
                    user.setUid(json.getInt("uid"));
                    return user;
                }
            }, listener);
        }
    }

    public static class Users {
        /**
         * Fetches a user's profile; the listener gets a list holding that one user.
         */
        public void show(final ModelUser user, ApiHttpClient.HttpResponseListener listener) {
            async(new Call() {
                @Override
                public Object run() throws Exception {
                    JSONObject json = new JSONObject(ApiHttpClient.execute("user", "show",
                            params("uid", String.valueOf(user.getUid())), null));
                    ListData<SociaxItem> list = new ListData<>();
                    list.add(new ModelUser(json));
                    return list;
                }
            }, listener);
        }

        /**
         * Uploads a picture as the user's cover; blocks, and returns the server's answer
         * ({"status":"1","image":url}).
         */
        public Object changeBackGround(String path) {
            try {
                return ApiHttpClient.execute("user", "upload_cover", null, new File(path));
            } catch (IOException e) {
                return "{\"status\":\"0\"}";
            }
        }
    }

    public static class WeiboApi {
        /** Everyone's posts, newest first, older than maxId (0 for the first page). */
        public void publicTimeline(int count, int maxId, RequestResponseHandler handler) {
            ApiHttpClient.get("weibo", "public_timeline", params("count", String.valueOf(count), "max_id", String.valueOf(maxId)), handler);
        }

        /** One user's posts, newest first. */
        public void userTimeline(int uid, int count, int maxId, RequestResponseHandler handler) {
            ApiHttpClient.get("weibo", "user_timeline", params("uid", String.valueOf(uid), "count", String.valueOf(count), "max_id", String.valueOf(maxId)), handler);
        }

        /** The topics people post under; the answer is a JSON array of names. */
        public void topics(RequestResponseHandler handler) {
            ApiHttpClient.get("weibo", "topics", null, handler);
        }

        public void atMeWeibo(int count, int maxId, RequestResponseHandler handler) {
            ApiHttpClient.get("weibo", "mentions_feed", params("count", String.valueOf(count), "max_id", String.valueOf(maxId)), handler);
        }

        public void commentMeWeibo(int count, int maxId, String type, RequestResponseHandler handler) {
            ApiHttpClient.get("weibo", "comments_to_me", params("count", String.valueOf(count), "max_id", String.valueOf(maxId), "type", type), handler);
        }

        /** Posts text with the pictures already uploaded; blocks and returns the new post's id. */
        public int postWeibo(String content, List<String> imageUrls) throws IOException, JSONException {
            StringBuilder images = new StringBuilder();
            if (imageUrls != null) {
                for (String url : imageUrls) {
                    images.append(images.length() > 0 ? "," : "").append(url);
                }
            }
            JSONObject json = new JSONObject(ApiHttpClient.execute("weibo", "post_weibo",
                    params("content", content, "images", images.toString()), null));
            return json.optInt("feed_id");
        }

        /** Uploads one picture; blocks and returns its address on the server. */
        public String uploadImage(File file) throws IOException, JSONException {
            return new JSONObject(ApiHttpClient.execute("weibo", "upload_photo", null, file)).getString("url");
        }

        public boolean deleteWeibo(int feedId) throws IOException, JSONException {
            JSONObject json = new JSONObject(ApiHttpClient.execute("weibo", "del_weibo",
                    params("feed_id", String.valueOf(feedId)), null));
            return json.optInt("status") == 1;
        }
    }

    public static class Message {
        /** Blocks; the user's unread notices. */
        public SociaxItem getUnreadCount() throws IOException, JSONException, DataInvalidException {
            return new ModelNotification(new JSONObject(ApiHttpClient.execute("message", "get_unread_count", null, null)));
        }
    }
}
