// Stand-in for the IM server's file server (not available): a small in-memory server on 127.0.0.1 that
// keeps the files the client uploads and serves them back. /upload takes the multipart part "upfile" of
// pictures, voice, video and faces (OkHttpUtils.uploadImage, UCSImageAsyncUploadTask) and answers with the
// file's address. /offline is the offline-file upload of OkHttpUtils.uploadFile: asked for a file by its
// MD5 it answers ret-code -1 and "address|md5" in ret-msg when it holds the file, else ret-code 0, a
// request id and the address to post the file to, whose answer is "address|md5". /space is a group's shared
// file space (UCSShareFileHttpAction, UploadFilePresenter): SharingSpaceServlet lists the files of the
// group clan_id by page (from 0), servlet/uploadfile4mobile keeps a file for the group of the clan_id
// header. /files/{id}/{name} downloads a kept file, /package/{name} the update package given to offer,
// /page/{name} is a plain page, and /app/{appId}-{version}.zip a mini-app package of a plain page whose
// manifest names that version. Everything is kept in memory and lost when the server stops.
package com.welrozo.im.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileStandInServer {

    /** A file the server keeps: its name, content, MD5, and for a shared file its group and owner. */
    public static class Stored {
        public final int id;
        public final String name;
        public final byte[] data;
        final String md5;
        final int group;
        final String owner;
        final long time = System.currentTimeMillis();

        Stored(int id, String name, byte[] data, int group, String owner) throws Exception {
            this.id = id;
            this.name = name;
            this.data = data;
            this.group = group;
            this.owner = owner;
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            md5 = hex.toString();
        }
    }

    private final HttpServer server;
    private final List<Stored> files = new ArrayList<>();
    private File updatePackage;
    private int nextRequest = 1;

    public FileStandInServer() throws IOException {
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

    /** Serves file as the update package; returns its address. */
    public synchronized String offer(File file) {
        updatePackage = file;
        return getUrl() + "/package/" + file.getName();
    }

    public synchronized List<Stored> getFiles() {
        return new ArrayList<>(files);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int code = 200;
        String type = "application/octet-stream";
        try (InputStream in = exchange.getRequestBody()) {
            byte[] request = in.readAllBytes();
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (path.equals("/upload")) {
                    body = address(keep(request, exchange, 0, null)).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain; charset=utf-8";
                } else if (path.equals("/offline")) {
                    body = new byte[0];
                    offline(request, exchange);
                } else if (path.equals("/space/SharingSpaceServlet")) {
                    body = list(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (path.equals("/space/servlet/uploadfile4mobile")) {
                    int group = Integer.parseInt(exchange.getRequestHeaders().getFirst("clan_id"));
                    body = address(keep(request, exchange, group, exchange.getRequestHeaders().getFirst("acc_nbr")))
                            .getBytes(StandardCharsets.UTF_8);
                    type = "text/plain; charset=utf-8";
                } else if (path.startsWith("/files/")) {
                    body = files.get(Integer.parseInt(path.split("/")[2]) - 1).data;
                } else if (path.startsWith("/package/") && updatePackage != null
                        && path.substring("/package/".length()).equals(updatePackage.getName())) {
                    body = Files.readAllBytes(updatePackage.toPath());
                    type = "application/vnd.android.package-archive";
                } else if (path.startsWith("/page/")) {
                    body = page(path.substring("/page/".length())).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else if (path.startsWith("/app/") && path.endsWith(".zip") && path.lastIndexOf('-') > 5) {
                    body = miniApp(path.substring(5, path.lastIndexOf('-')), path.substring(path.lastIndexOf('-') + 1, path.length() - 4));
                    type = "application/zip";
                } else {
                    throw new NoSuchFieldException(path);
                }
            }
        } catch (NoSuchFieldException | IndexOutOfBoundsException e) {
            code = 404;
            body = new byte[0];
        } catch (Exception e) {
            code = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String address(Stored file) throws IOException {
        return getUrl() + "/files/" + file.id + "/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20");
    }

    /** Keeps the multipart part "upfile" of request (under the name it carries) for group and owner. */
    private Stored keep(byte[] request, HttpExchange exchange, int group, String owner) throws Exception {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(request, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(boundary); start >= 0; start = text.indexOf(boundary, start + 1)) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || end < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            int name = headers.indexOf("filename=\"");
            if (headers.contains("name=\"upfile\"") && name >= 0) {
                String fileName = URLDecoder.decode(headers.substring(name + 10, headers.indexOf('"', name + 10)), "UTF-8");
                byte[] data = new byte[end - headersEnd - 4];
                System.arraycopy(request, headersEnd + 4, data, 0, data.length);
                Stored file = new Stored(files.size() + 1, fileName, data, group, owner);
                files.add(file);
                return file;
            }
        }
        throw new IllegalArgumentException("no upfile part");
    }

    /** The offline-file upload: a check by MD5, then the file itself posted with the request id. */
    private void offline(byte[] request, HttpExchange exchange) throws Exception {
        String md5 = exchange.getRequestHeaders().getFirst("file-md5");
        Stored held = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            held = keep(request, exchange, 0, exchange.getRequestHeaders().getFirst("acc_nbr"));
        } else {
            for (Stored file : files) {
                if (file.md5.equalsIgnoreCase(md5)) {
                    held = file;
                }
            }
        }
        if (held == null) {
            exchange.getResponseHeaders().set("ret-code", "0");
            exchange.getResponseHeaders().set("request-id", String.valueOf(nextRequest++));
            exchange.getResponseHeaders().set("ret-msg", getUrl() + "/offline");
        } else {
            exchange.getResponseHeaders().set("ret-code", "POST".equals(exchange.getRequestMethod()) ? "0" : "-1");
            exchange.getResponseHeaders().set("request-id", exchange.getRequestHeaders().getFirst("request-id") == null
                    ? "" : exchange.getRequestHeaders().getFirst("request-id"));
            exchange.getResponseHeaders().set("ret-msg", address(held) + "|" + held.md5);
        }
    }

    /** One page of a group's shared files, newest first. */
    private String list(Map<String, String> q) throws Exception {
        int group = Integer.parseInt(q.get("clan_id"));
        int page = Integer.parseInt(q.get("page"));
        int size = Integer.parseInt(q.get("pagesize"));
        List<Stored> shared = new ArrayList<>();
        for (Stored file : files) {
            if (file.group == group) {
                shared.add(0, file);
            }
        }
        JSONArray data = new JSONArray();
        for (int i = page * size; i < shared.size() && i < (page + 1) * size; i++) {
            Stored file = shared.get(i);
            data.put(new JSONObject().put("f_id", file.id).put("clan_id", group).put("createaccnbr", file.owner)
                    .put("user_name", file.owner).put("objRealName", file.name).put("objsize", file.data.length)
                    .put("downUrl", address(file)).put("createDate", new JSONObject().put("time", file.time)));
        }
        return new JSONObject().put("code", 0).put("page", page).put("pageCount", (shared.size() + size - 1) / size)
                .put("sharingData", data).toString();
    }

    private static String page(String name) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1></body></html>";
    }

    /** A mini-app package: appId/www/ holds the runtime's manifest (version, launch page) and a plain page. */
    private static byte[] miniApp(String appId, String version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(appId + "/www/manifest.json"));
            zip.write(new JSONObject().put("id", appId).put("name", appId).put("launch_path", "index.html")
                    .put("version", new JSONObject().put("name", version)).toString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(appId + "/www/index.html"));
            zip.write(page(appId).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
