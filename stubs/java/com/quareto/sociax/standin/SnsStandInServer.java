// Stand-in for the feed's HTTP API server (not available): a small in-memory server on 127.0.0.1 that
// answers the calls the feed client (com.quareto.sociax.api.Api) makes under /api/{mod}/{act}: login with
// the main app's token, user profiles, posts (list, user's list, mentions, post, delete, picture upload),
// comments to the user, unread notices and topics. Users are known by token (addUser); everything is
// kept in memory and lost when the server stops.
package com.quareto.sociax.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnsStandInServer {

    static class User {
        int uid;
        String name;
        String intro = "";
        String cover = "";
        int unreadAtme, unreadComment, unreadDigg;
    }

    static class Post {
        int id;
        int uid;
        String content;
        List<String> images = new ArrayList<>();
        long ctime;
    }

    private final HttpServer server;
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<String> topics = new ArrayList<>();
    private int nextPostId = 1;
    private int nextFileId = 1;

    public SnsStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the client is pointed at, e.g. http://127.0.0.1:40123. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A user the main app logs in with the given token. */
    public synchronized void addUser(String imToken, int uid, String name) {
        User user = new User();
        user.uid = uid;
        user.name = name;
        usersByToken.put(imToken, user);
        users.put(uid, user);
    }

    /** A post as if the user had sent it; a mention of another user (@name) counts as unread for them. */
    public synchronized int addPost(int uid, String content) {
        Post post = new Post();
        post.id = nextPostId++;
        post.uid = uid;
        post.content = content;
        post.ctime = System.currentTimeMillis() / 1000;
        posts.add(0, post);
        for (User u : users.values()) {
            if (content != null && content.contains("@" + u.name) && u.uid != uid) {
                u.unreadAtme++;
            }
        }
        return post.id;
    }

    public synchronized void addTopic(String topic) {
        topics.add(topic);
    }

    public synchronized List<String> getPostContents() {
        List<String> list = new ArrayList<>();
        for (Post p : posts) {
            list.add(p.content);
        }
        return list;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int code = 200;
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            if (path.length != 4 || !"api".equals(path[1])) {
                throw new NoSuchFieldException();
            }
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            byte[] upload = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                body = answer(path[2] + "/" + path[3], q, upload);
            }
        } catch (SecurityException e) {
            code = 401;
            body = "{\"status\":0,\"msg\":\"not logged in\"}";
        } catch (NoSuchFieldException e) {
            code = 404;
            body = "{\"status\":0,\"msg\":\"no such call\"}";
        } catch (Exception e) {
            code = 400;
            body = "{\"status\":0,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private User me(Map<String, String> q) {
        User user = sessions.get(q.get("oauth_token"));
        if (user == null) {
            throw new SecurityException();
        }
        return user;
    }

    private JSONObject user(User u) throws JSONException {
        return new JSONObject().put("uid", u.uid).put("uname", u.name).put("avatar", "")
                .put("cover", u.cover).put("intro", u.intro);
    }

    private JSONObject post(Post p) throws JSONException {
        User author = users.get(p.uid);
        JSONArray attach = new JSONArray();
        for (String url : p.images) {
            attach.put(new JSONObject().put("origin", url).put("middle", url).put("small", url));
        }
        return new JSONObject().put("feed_id", p.id).put("uid", p.uid).put("uname", author == null ? "" : author.name)
                .put("avatar", "").put("content", p.content).put("type", p.images.isEmpty() ? "post" : "postimage")
                .put("ctime", p.ctime).put("comment_count", 0).put("digg_count", 0).put("from", "").put("attach", attach);
    }

    private String page(List<Post> list, Map<String, String> q) throws JSONException {
        int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 20;
        int maxId = q.containsKey("max_id") ? Integer.parseInt(q.get("max_id")) : 0;
        JSONArray array = new JSONArray();
        for (Post p : list) {
            if ((maxId == 0 || p.id < maxId) && array.length() < count) {
                array.put(post(p));
            }
        }
        return array.toString();
    }

    private String answer(String call, Map<String, String> q, byte[] upload) throws Exception {
        switch (call) {
            case "oauth/authorize": {
                User user = usersByToken.get(q.get("token"));
                if (user == null) {
                    return new JSONObject().put("status", 0).put("msg", "unknown token").toString();
                }
                String key = "k" + user.uid + "-" + System.nanoTime();
                sessions.put(key, user);
                return new JSONObject().put("status", 1).put("uid", user.uid)
                        .put("oauth_token", key).put("oauth_token_secret", "s" + key).toString();
            }
            case "user/show": {
                me(q);
                User user = users.get(Integer.parseInt(q.get("uid")));
                if (user == null) {
                    throw new IllegalArgumentException();
                }
                return user(user).toString();
            }
            case "user/upload_cover": {
                User user = me(q);
                user.cover = "http://127.0.0.1/cover/" + (nextFileId++) + ".jpg";
                return new JSONObject().put("status", "1").put("image", user.cover).toString();
            }
            case "weibo/public_timeline":
                me(q);
                return page(posts, q);
            case "weibo/user_timeline": {
                me(q);
                int uid = Integer.parseInt(q.get("uid"));
                List<Post> list = new ArrayList<>();
                for (Post p : posts) {
                    if (p.uid == uid) {
                        list.add(p);
                    }
                }
                return page(list, q);
            }
            case "weibo/mentions_feed": {
                User user = me(q);
                List<Post> list = new ArrayList<>();
                for (Post p : posts) {
                    if (p.content != null && p.content.contains("@" + user.name)) {
                        list.add(p);
                    }
                }
                user.unreadAtme = 0;
                return page(list, q);
            }
            case "weibo/comments_to_me":
                me(q);
                return "[]";
            case "weibo/upload_photo":
                me(q);
                if (upload.length == 0) {
                    throw new IllegalArgumentException();
                }
                return new JSONObject().put("url", "http://127.0.0.1/photo/" + (nextFileId++) + ".jpg").toString();
            case "weibo/post_weibo": {
                User user = me(q);
                String content = q.get("content");
                String images = q.get("images");
                if ((content == null || content.trim().isEmpty()) && (images == null || images.isEmpty())) {
                    return new JSONObject().put("status", 0).put("msg", "empty post").toString();
                }
                int id = addPost(user.uid, content);
                if (images != null && !images.isEmpty()) {
                    for (String url : images.split(",")) {
                        posts.get(0).images.add(url);
                    }
                }
                return new JSONObject().put("status", 1).put("feed_id", id).toString();
            }
            case "weibo/del_weibo": {
                User user = me(q);
                int id = Integer.parseInt(q.get("feed_id"));
                for (Post p : posts) {
                    if (p.id == id) {
                        if (p.uid != user.uid) {
                            return new JSONObject().put("status", 0).put("msg", "not yours").toString();
                        }
                        posts.remove(p);
                        return new JSONObject().put("status", 1).toString();
                    }
                }
                return new JSONObject().put("status", 0).put("msg", "no such post").toString();
            }
            case "weibo/topics":
                me(q);
                return new JSONArray(topics).toString();
            case "message/get_unread_count": {
                User user = me(q);
                return new JSONObject().put("atme", user.unreadAtme).put("comment", user.unreadComment)
                        .put("digg", user.unreadDigg).put("last_time", System.currentTimeMillis() / 1000).toString();
            }
            default:
                throw new NoSuchFieldException();
        }
    }
}
