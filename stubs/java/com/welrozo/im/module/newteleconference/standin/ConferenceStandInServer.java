// Stand-in for the phone-conference server (not available): a small in-memory server on 127.0.0.1 with the
// HTTP calls of TeleconferenceService (running and past conferences, a past one's detail, time left, ...)
// answering in the {"msgCode","msg","result"} envelope, and the WebSocket the conference screens use:
// type 12 creates a conference and answers with its id; the long connection is first answered with
// code 200 for a known token (type 1), after which the client sends type 2 (open control), which
// answers with the members (type 2: the host, the conference's owner, in role 1, then the invitees in
// role 2) and the conference state 3 (type 15), then, the first time, every member's state as the
// server calls them (type 16: 2 calling, then 1 in the meeting); type 3 adds members, type 11 ends
// the conference (state 4), which moves it to the history with its invitees. One user per token
// (addUser).
package com.welrozo.im.module.newteleconference.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConferenceStandInServer {

    static class Conference {
        int id;
        String owner;
        String subject;
        String hostMobile;
        long startTime;
        long endTime;
        boolean running = true;
        boolean called;
        JSONArray members = new JSONArray();
    }

    private final HttpServer http;
    private final ServerSocket ws;
    private final Map<String, String> userNames = new HashMap<>();
    private final List<Conference> conferences = new ArrayList<>();
    private int nextId = 1001;
    private volatile boolean stopped = false;

    public ConferenceStandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handleHttp);
        ws = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    public void start() {
        http.start();
        Thread accept = new Thread(() -> {
            while (!stopped) {
                try {
                    Socket socket = ws.accept();
                    new Thread(() -> serveSocket(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        stopped = true;
        http.stop(0);
        try {
            ws.close();
        } catch (IOException ignored) {
        }
    }

    /** The HTTP base address (the "audio conference server" setting). */
    public String getHttpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The WebSocket address (the "audio conference ws" setting); the client appends its token. */
    public String getWsUrl() {
        return "ws://127.0.0.1:" + ws.getLocalPort() + "/ws?";
    }

    public synchronized void addUser(String token, String name) {
        userNames.put(token, name);
    }

    /** A conference that already took place. */
    public synchronized int addPastConference(String token, String subject, String... memberNames) throws JSONException {
        Conference c = new Conference();
        c.id = nextId++;
        c.owner = token;
        c.subject = subject;
        c.startTime = System.currentTimeMillis() - 3600 * 1000;
        c.endTime = c.startTime + 600 * 1000;
        c.running = false;
        for (String name : memberNames) {
            c.members.put(new JSONObject().put("memberName", name).put("mobile", "1380000" + (1000 + c.members.length())));
        }
        conferences.add(c);
        return c.id;
    }

    public synchronized boolean isRunning(int id) {
        Conference c = find(id);
        return c != null && c.running;
    }

    private Conference find(int id) {
        for (Conference c : conferences) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void handleHttp(HttpExchange exchange) throws IOException {
        String body;
        try {
            Map<String, String> q = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            synchronized (this) {
                body = answer(exchange.getRequestURI().getPath(), q).toString();
            }
        } catch (Exception e) {
            body = "{\"msgCode\":\"500\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject ok(Object result) throws JSONException {
        return new JSONObject().put("msgCode", "200").put("msg", "").put("result", result);
    }

    private JSONObject answer(String path, Map<String, String> q) throws JSONException {
        String token = q.get("token");
        if (token == null || !userNames.containsKey(token)) {
            return new JSONObject().put("msgCode", "401").put("msg", "invalid token");
        }
        switch (path) {
            case "/conference/home.html": {
                JSONArray list = new JSONArray();
                for (Conference c : conferences) {
                    if (c.running && token.equals(c.owner)) {
                        list.put(new JSONObject().put("tmConfId", String.valueOf(c.id)).put("subject", c.subject));
                    }
                }
                return ok(new JSONObject().put("totalSize", list.length()).put("resultList", list));
            }
            case "/query/historyconf.html": {
                int page = q.containsKey("currentpage") ? Integer.parseInt(q.get("currentpage")) : 1; // pages count from 1
                int size = q.containsKey("pagesize") ? Integer.parseInt(q.get("pagesize")) : 15;
                String subject = q.get("subject");
                List<Conference> held = new ArrayList<>();
                for (Conference c : conferences) {
                    if (!c.running && token.equals(c.owner) && (subject == null || subject.isEmpty() || c.subject.contains(subject))) {
                        held.add(0, c);
                    }
                }
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * size; i < held.size() && i < page * size; i++) {
                    Conference c = held.get(i);
                    StringBuilder names = new StringBuilder();
                    for (int m = 0; m < c.members.length(); m++) {
                        names.append(m > 0 ? "," : "").append(c.members.getJSONObject(m).getString("memberName"));
                    }
                    list.put(new JSONObject().put("tmConfId", String.valueOf(c.id)).put("subject", c.subject)
                            .put("startTime", c.startTime).put("memberNames", names.toString()).put("isRecording", 0)
                            .put("duration", (int) ((c.endTime - c.startTime) / 1000)));
                }
                return ok(new JSONObject().put("totalSize", held.size()).put("resultList", list));
            }
            case "/query/detail.html": {
                Conference c = find(Integer.parseInt(q.get("conid")));
                if (c == null) {
                    return new JSONObject().put("msgCode", "404").put("msg", "no such conference");
                }
                return ok(new JSONObject().put("userName", userNames.get(c.owner)).put("scheduserMobile", c.hostMobile)
                        .put("subject", c.subject).put("duration", (int) ((c.endTime - c.startTime) / 1000))
                        .put("chargeSum", 0).put("recordFileUrl", "").put("members", c.members)
                        .put("fileTimeLeg", (int) ((c.endTime - c.startTime) / 1000)));
            }
            case "/conference/time.html":
                return ok("600");
            case "/conference/cancel.html":
            case "/conference/theme.html":
            case "/conference/sendsms.html":
                return ok("");
            case "/query/userinfo.html":
                return ok(new JSONObject().put("userName", userNames.get(token)).put("mobile", ""));
            default:
                return new JSONObject().put("msgCode", "404").put("msg", "no such call");
        }
    }

    // ---- WebSocket ----

    private void serveSocket(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String key = null;
            String line = URLDecoder.decode(readLine(in), "UTF-8");
            int at = line.indexOf("'token':'") + 9;
            String token = at < 9 ? "" : line.substring(at, Math.max(at, line.indexOf('\'', at)));
            while (!(line = readLine(in)).isEmpty()) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            synchronized (this) {
                boolean known = userNames.containsKey(token);
                send(out, 1, new JSONObject().put("type", 1).put("msgCode", known ? "200" : "401")
                        .put("msg", known ? "" : "invalid token").toString().getBytes(StandardCharsets.UTF_8));
            }
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    send(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    send(out, 10, payload);
                } else if (opcode == 1) {
                    for (String reply : onText(new String(payload, StandardCharsets.UTF_8))) {
                        send(out, 1, reply.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private static synchronized void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        }
        out.write(payload);
        out.flush();
    }

    private JSONObject memberState(Conference c, JSONObject member, int state) throws JSONException {
        return new JSONObject().put("type", 16).put("tmConfId", c.id).put("memberName", member.optString("memberName"))
                .put("mobile", member.optString("mobile")).put("memberRole", member.optInt("memberRole", 2))
                .put("subscriberState", state).put("enterTime", member.optLong("enterTime", System.currentTimeMillis()));
    }

    /** The host (the owner's name and number as type 12 gave them, role 1, there from the start), then the invitees. */
    private JSONArray people(Conference c) throws JSONException {
        JSONArray people = new JSONArray().put(new JSONObject().put("memberName", userNames.get(c.owner))
                .put("mobile", c.hostMobile).put("memberRole", 1).put("enterTime", c.startTime));
        for (int i = 0; i < c.members.length(); i++) {
            people.put(c.members.getJSONObject(i));
        }
        return people;
    }

    private synchronized List<String> onText(String text) throws JSONException {
        List<String> replies = new ArrayList<>();
        JSONObject msg = new JSONObject(text);
        String token = msg.optString("token");
        int type = msg.optInt("type");
        if (!userNames.containsKey(token)) {
            replies.add(new JSONObject().put("type", type).put("msgCode", "401").put("msg", "invalid token").toString());
            return replies;
        }
        if (type == 12) {
            JSONArray members = msg.optJSONArray("members");
            if (members == null || members.length() == 0) {
                replies.add(new JSONObject().put("type", 12).put("msgCode", "430").put("msg", "no members").toString());
                return replies;
            }
            Conference c = new Conference();
            c.id = nextId++;
            c.owner = token;
            c.subject = msg.optString("subject");
            c.hostMobile = msg.optString("scheduserMobile");
            c.startTime = System.currentTimeMillis();
            c.members = members;
            conferences.add(c);
            replies.add(new JSONObject().put("type", 12).put("msgCode", "200").put("msg", "").put("msgDesc", "")
                    .put("result", c.id).toString());
            return replies;
        }
        Conference c = find(msg.optInt("tmConfId"));
        if (c == null || !c.running) {
            replies.add(new JSONObject().put("type", 15).put("tmConfId", msg.optInt("tmConfId")).put("conferenceState", 4).toString());
            return replies;
        }
        switch (type) {
            case 2: {
                JSONArray people = people(c);
                JSONArray states = new JSONArray();
                for (int i = 0; i < people.length(); i++) {
                    states.put(memberState(c, people.getJSONObject(i), c.called ? 1 : 2));
                }
                JSONObject control = new JSONObject().put("tmConfId", c.id).put("subject", c.subject)
                        .put("userName", userNames.get(token)).put("conferenceState", 3).put("mute", 0)
                        .put("recordStatus", 0).put("isControl", 1).put("members", states);
                replies.add(new JSONObject().put("type", 2).put("msgCode", "200").put("result", control.toString()).toString());
                replies.add(new JSONObject().put("type", 15).put("tmConfId", c.id).put("conferenceState", 3).toString());
                for (int i = 0; !c.called && i < people.length(); i++) {
                    replies.add(memberState(c, people.getJSONObject(i), 2).toString());
                    replies.add(memberState(c, people.getJSONObject(i), 1).toString());
                }
                c.called = true;
                break;
            }
            case 3: {
                JSONArray added = msg.optJSONArray("members");
                for (int i = 0; added != null && i < added.length(); i++) {
                    c.members.put(added.getJSONObject(i));
                    replies.add(memberState(c, added.getJSONObject(i), 2).toString());
                    replies.add(memberState(c, added.getJSONObject(i), 1).toString());
                }
                break;
            }
            case 11:
                c.running = false;
                c.endTime = System.currentTimeMillis();
                replies.add(new JSONObject().put("type", 15).put("tmConfId", c.id).put("conferenceState", 4).toString());
                break;
            default:
                break;
        }
        return replies;
    }
}
