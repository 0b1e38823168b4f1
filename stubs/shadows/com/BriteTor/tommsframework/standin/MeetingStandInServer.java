// Stand-in for the meeting client's media server (not available): the data server (DTS) and the content
// server (CSS) on a loopback address, speaking the framing the client's PacketBuffer writes and reads (0xAF, command,
// 16-bit little-endian length). DTS: version check, user code, the RSA-exchanged SEED session key, login;
// then the newcomer's enter notice to everyone and the users already in the meeting (exist-user); a closed
// connection is sent to the others as a disconnect. The first user in a meeting is its moderator and presenter
// (passed on when they leave). Chat messages are passed on to their target (0: everyone), re-encrypted; the other
// meeting messages (contents open, drawing, poll answers, ...) are passed on as they are; poll answers are kept.
// The settings that the server applies for everyone (show who speaks, the videos shown and their quality, the video
// layout) are sent to every member of the meeting, the sender included.
// All users of a meeting get the meeting's one session key. CSS: version, login and session check, uploads of
// contents (prepare, file, data chunks, complete), the content list, a content's file list and file downloads
// (result, data chunks, done). Meetings, their users and contents are kept in memory; addMember puts a member in
// a meeting who joined from elsewhere, share has such a member share and open a content (pollFile writes a poll
// in the client's poll file format, encryptedFile a file encrypted as the client's are), pollAnswerFrom,
// drawFrom and permissionRequestFrom have them answer a poll, draw or ask the moderator for a permission. Audio and
// video are not served.
package com.BriteTor.tommsframework.standin;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class MeetingStandInServer {

    public static final int DTS_VERSION = 1;
    public static final long CSS_VERSION = 65537L;

    /** One user in a meeting; conn is null for a member who joined from elsewhere. */
    public static class Member {
        public final long userCode;
        public final String userId;
        public String name;
        final long dtsKey;
        Connection conn;

        Member(long userCode, String userId, long dtsKey) {
            this.userCode = userCode;
            this.userId = userId;
            this.dtsKey = dtsKey;
        }
    }

    /** A chat message the server passed on. */
    public static class Chat {
        public final long target;
        public final long sender;
        public final String text;

        Chat(long target, long sender, String text) {
            this.target = target;
            this.sender = sender;
            this.text = text;
        }
    }

    /** A meeting message (command 6), or a setting (commands 5 and 7), the server passed on. */
    public static class Message {
        public final int command;
        public final int mode;
        public final long sender;
        public final long target;
        /** What follows the target and the sender. */
        public final byte[] args;

        Message(int command, int mode, long sender, long target, byte[] args) {
            this.command = command;
            this.mode = mode;
            this.sender = sender;
            this.target = target;
            this.args = args;
        }
    }

    /** A content uploaded to the CSS. */
    public static class Content {
        public final long id;
        public final int type;
        public final String name;
        public final long owner;
        long fileId;
        long size;
        int chunks;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Content(long id, int type, String name, long owner) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.owner = owner;
        }

        public int size() {
            return data.size();
        }
    }

    private final ServerSocket dts;
    private final ServerSocket css;
    private final Map<Long, Map<Long, Member>> meetings = new LinkedHashMap<>();
    private final List<Chat> chats = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Long, long[]> authority = new LinkedHashMap<>();
    private final Map<Long, List<Content>> contents = new LinkedHashMap<>();
    private final Map<Long, byte[]> keys = new LinkedHashMap<>();
    private final Map<Long, byte[]> pollAnswers = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextCode = 0x1001;
    private int dtsVersion = DTS_VERSION;
    private volatile boolean stopped = false;

    /** host: a loopback address of this machine (127.x.y.z); the ports are the ones the client names. */
    public MeetingStandInServer(String host, int dtsPort, int cssPort) throws IOException {
        InetAddress loopback = InetAddress.getByName(host);
        dts = new ServerSocket();
        dts.setReuseAddress(true);
        dts.bind(new java.net.InetSocketAddress(loopback, dtsPort));
        css = new ServerSocket();
        css.setReuseAddress(true);
        css.bind(new java.net.InetSocketAddress(loopback, cssPort));
    }

    public void start() {
        accept(dts, true);
        accept(css, false);
    }

    public void stop() {
        stopped = true;
        try {
            dts.close();
            css.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Map<Long, Member> users : meetings.values()) {
                for (Member m : users.values()) {
                    if (m.conn != null) {
                        m.conn.close();
                    }
                }
            }
        }
    }

    /** The version the DTS reports in its init response. */
    public synchronized void setDtsVersion(int version) {
        dtsVersion = version;
    }

    /** Puts a member who joined from another device into a meeting. */
    public synchronized long addMember(long sessionId, String userId, String name) {
        Member m = new Member(nextCode++, userId, random.nextInt() & 0xFFFFFFFFL);
        m.name = name;
        meeting(sessionId).put(m.userCode, m);
        for (Member to : meeting(sessionId).values()) {
            if (to.conn != null && to.conn.sessionKey != null) {
                to.conn.send(new Writer(3).u8(9).i32(sessionId).i32(m.userCode).raw(userRecord(m, to.conn).toBytes()));
            }
        }
        claimAuthority(sessionId, m.userCode);
        return m.userCode;
    }

    public synchronized List<String> memberIds(long sessionId) {
        List<String> ids = new ArrayList<>();
        for (Member m : meeting(sessionId).values()) {
            ids.add(m.userId);
        }
        return ids;
    }

    public synchronized List<Chat> chats() {
        return new ArrayList<>(chats);
    }

    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized List<Content> contents(long sessionId) {
        List<Content> list = contents.get(sessionId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The moderator's user code, 0 for none. */
    public synchronized long moderator(long sessionId) {
        long[] a = authority.get(sessionId);
        return a == null ? 0 : a[0];
    }

    /** Makes the user moderator and presenter when the meeting has none, and tells everyone. */
    private void claimAuthority(long sessionId, long userCode) {
        long[] a = authority.get(sessionId);
        if (a == null || a[0] == 0) {
            authority.put(sessionId, new long[]{userCode, userCode});
            sendAuthority(sessionId, null);
        }
    }

    private void sendAuthority(long sessionId, Connection only) {
        long[] a = authority.get(sessionId);
        Writer w = new Writer(3).u8(17).i32(sessionId).i32(0).i32(a == null ? 0 : a[0]).i32(a == null ? 0 : a[1]);
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.conn.sessionKey != null && (only == null || only == m.conn)) {
                m.conn.send(w);
            }
        }
    }

    private Connection dtsOf(long sessionId, String userId) {
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.userId.equals(userId)) {
                return m.conn;
            }
        }
        return null;
    }

    private List<Content> contentList(long sessionId) {
        List<Content> list = contents.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            contents.put(sessionId, list);
        }
        return list;
    }

    /** The content-added notice (its file count, not deleted, visible) as one user's CSS gets it. */
    private static Writer added(long sessionId, Content c, Connection to) {
        byte[] name = to.encode(c.name);
        return new Writer(-54).u8(5).i32(sessionId).i32(0).i32(c.id).u8(c.type).i32(1).u8(0).u8(1)
                .u16be(name.length).raw(name);
    }

    private synchronized Content content(long sessionId, long contentId) {
        for (Content c : contentList(sessionId)) {
            if (c.id == contentId) {
                return c;
            }
        }
        return null;
    }

    private synchronized byte[] meetingKey(long sessionId) {
        byte[] key = keys.get(sessionId);
        if (key == null) {
            key = new byte[16];
            random.nextBytes(key);
            keys.put(sessionId, key);
        }
        return key;
    }

    /**
     * A member who joined from elsewhere shares a content of one file (uploaded as the CSS keeps it) and opens it
     * in the main view: the CSS tells everyone of the new content, the DTS passes on the member's open message.
     */
    public synchronized long share(long sessionId, long owner, int type, String name, byte[] data) {
        Content c = new Content(nextCode++, type, name, owner);
        c.fileId = nextCode++;
        c.size = data.length;
        c.data.write(data, 0, data.length);
        contentList(sessionId).add(c);
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.conn.css != null) {
                m.conn.css.send(added(sessionId, c, m.conn));
            }
        }
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.userCode != owner) {
                m.conn.send(new Writer(6).u8(9).i32(0).i32(owner).i32(c.id).i32(c.fileId).u8(1).i32(0));
            }
        }
        return c.id;
    }

    /** A poll file as a member's program writes one: header, enabled/anonymous/multiple, title and items. */
    public byte[] pollFile(long sessionId, String title, boolean multiple, String... items) {
        Writer w = new Writer(0).raw("TommsFactory Polling Data File Ver 1.7".getBytes(StandardCharsets.UTF_16LE))
                .i32(1).i32(0).i32(multiple ? 1 : 0).raw(encode(meetingKey(sessionId), title));
        for (String item : items) {
            w.raw(encode(meetingKey(sessionId), item));
        }
        return w.toBytes();
    }

    /** A file as a member's program encrypts one with the session key: marker, first 10 KB encoded, the rest. */
    public byte[] encryptedFile(long sessionId, byte[] data) {
        int first = Math.min(data.length, 10 * 1024);
        return new Writer(0).raw("TommsFactory Encrypted Data File Ver 1.7".getBytes(StandardCharsets.UTF_16LE))
                .raw(encode(meetingKey(sessionId), Arrays.copyOf(data, first)))
                .raw(Arrays.copyOfRange(data, first, data.length)).toBytes();
    }

    /** A member who joined from elsewhere answers the open poll: the DTS passes the answer on to everyone. */
    public synchronized void pollAnswerFrom(long sessionId, long sender, boolean... choices) {
        byte[] answers = new byte[7];
        for (int i = 0; i < choices.length && i < 7; i++) {
            answers[i] = (byte) (choices[i] ? 1 : 0);
        }
        pollAnswers.put(sender, answers);
        byte[] key = meeting(sessionId).get(sender).userId.getBytes(StandardCharsets.UTF_16LE);
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.userCode != sender) {
                m.conn.send(new Writer(6).u8(10).i32(0).i32(sender).u8(1).u8(1).i32(1500).raw(answers)
                        .u16le(key.length).raw(key));
            }
        }
    }

    /** A member who joined from elsewhere draws an item (in the client's draw item format) on a content's file. */
    public synchronized void drawFrom(long sessionId, long sender, long contentId, byte[] item) {
        Content c = content(sessionId, contentId);
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.userCode != sender) {
                m.conn.send(new Writer(6).u8(6).i32(0).i32(sender).i32(c.id).i32(c.fileId).u8(1).raw(item));
            }
        }
    }

    /** A member who joined from elsewhere asks the moderator for a permission (the client's permission types). */
    public synchronized void permissionRequestFrom(long sessionId, long sender, int type) {
        Member moderator = meeting(sessionId).get(moderator(sessionId));
        if (moderator != null && moderator.conn != null) {
            moderator.conn.send(new Writer(6).u8(17).i32(moderator.userCode).i32(sender).u8(type));
        }
    }

    /** The answers (seven slots) of a user's last poll answer, null for none. */
    public synchronized byte[] pollAnswer(long userCode) {
        return pollAnswers.get(userCode);
    }

    /** Sends a chat line from a member to everyone in the meeting, as the DTS passes one on. */
    public synchronized void chatFrom(long sessionId, long sender, String text) {
        deliverChat(sessionId, 0, sender, text);
    }

    private Map<Long, Member> meeting(long sessionId) {
        Map<Long, Member> users = meetings.get(sessionId);
        if (users == null) {
            users = new LinkedHashMap<>();
            meetings.put(sessionId, users);
        }
        return users;
    }

    private void accept(ServerSocket server, boolean isDts) {
        Thread t = new Thread(() -> {
            while (!stopped) {
                try {
                    Socket s = server.accept();
                    Connection c = new Connection(s, isDts);
                    Thread r = new Thread(c::run);
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** One client socket, with its own session key. */
    class Connection {
        final Socket socket;
        final boolean isDts;
        final long socketKey = random.nextInt() & 0xFFFFFFFFL;
        byte[] sessionKey;
        long sessionId;
        String userId;
        Member member;
        long cssUserCode;
        Content upload;
        Connection css;

        Connection(Socket socket, boolean isDts) {
            this.socket = socket;
            this.isDts = isDts;
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] head = new byte[4];
                    in.readFully(head);
                    int length = (head[2] & 0xFF) | (head[3] & 0xFF) << 8;
                    byte[] body = new byte[Math.max(0, length - 4)];
                    in.readFully(body);
                    Reader r = new Reader(body);
                    if (isDts) {
                        onDts(head[1], r, head, body);
                    } else {
                        onCss(head[1], r);
                    }
                }
            } catch (Exception e) {
                // closed
            } finally {
                close();
                leave();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void send(Writer w) {
            sendRaw(w.toFrame());
        }

        synchronized void sendRaw(byte[] frame) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException ignored) {
            }
        }

        void onDts(byte command, Reader r, byte[] head, byte[] body) throws Exception {
            byte sub = r.u8();
            if (command == 1 && sub == 1) {
                r.u8();
                r.i32();
                send(new Writer(1).u8(2).i32(dtsVersionNow()).i32(socketKey).u8(3).raw(new byte[]{127, 0, 0, 1}));
            } else if (command == 3 && sub == 1) {
                if (r.i32() != socketKey) {
                    return;
                }
                sessionId = r.i32() & 0xFFFFFFFFL;
                r.u8();
                userId = r.ascii();
                synchronized (MeetingStandInServer.this) {
                    member = new Member(nextCode++, userId, socketKey);
                    member.conn = this;
                }
                send(new Writer(3).u8(2).i32(member.userCode));
            } else if (command == 3 && sub == 3) {
                r.i32();
                r.i32();
                r.i32();
                byte[] blob = r.bytes(r.u16le());
                sessionKey = meetingKey(sessionId);
                byte[] encrypted = rsaEncrypt(blob, sessionKey);
                reverse(encrypted);
                send(new Writer(3).u8(4).i32(0).i32(0).u16be(encrypted.length).raw(encrypted));
            } else if (command == 3 && sub == 5) {
                r.u8();
                r.u8();
                r.u8();
                r.ascii();
                r.bytes(r.u16le());
                member.name = decode(r.bytes(r.u16le()));
                // user accepted: its code, the session flags and the two encoder profiles (w, h, kbps, key, fps)
                Writer ok = new Writer(3).u8(8).i32(member.userCode).i32(0);
                for (int[] p : new int[][]{{640, 480, 512, 30, 15}, {320, 240, 256, 30, 15}}) {
                    for (int v : p) {
                        ok.u16be(v);
                    }
                }
                send(ok);
                join();
            } else if (command == 6 && sub == 2) {
                long target = r.i32() & 0xFFFFFFFFL;
                r.i32();
                String text = decode(r.bytes(r.u16le()));
                synchronized (MeetingStandInServer.this) {
                    deliverChat(sessionId, target, member.userCode, text);
                }
            } else if (member != null && (command == 5 && sub == 8 || command == 7 && (sub == -92 || sub == -94))) {
                // show who speaks, the videos shown and their quality, the video layout: everyone applies them
                // from the server, the sender too
                byte[] frame = frame(head, body);
                synchronized (MeetingStandInServer.this) {
                    messages.add(new Message(command, sub, member.userCode, 0, Arrays.copyOfRange(body, Math.min(9, body.length), body.length)));
                    for (Member m : meeting(sessionId).values()) {
                        if (m.conn != null) {
                            m.conn.sendRaw(frame);
                        }
                    }
                }
            } else if (command == 6 && member != null) {
                long target = r.i32();
                byte[] frame = frame(head, body);
                if (sub == 10) {
                    r.i32();
                    r.u8();
                    r.u8();
                    r.i32();
                    byte[] answers = r.bytes(7);
                    synchronized (MeetingStandInServer.this) {
                        pollAnswers.put(member.userCode, answers);
                    }
                }
                synchronized (MeetingStandInServer.this) {
                    messages.add(new Message(command, sub, member.userCode, target, Arrays.copyOfRange(body, Math.min(9, body.length), body.length)));
                    for (Member m : meeting(sessionId).values()) {
                        if (m.conn != null && m != member && (target == 0 || target == m.userCode)) {
                            m.conn.sendRaw(frame);
                        }
                    }
                }
            }
        }

        void onCss(byte command, Reader r) throws Exception {
            byte sub = r.u8();
            Connection dtsConn;
            synchronized (MeetingStandInServer.this) {
                dtsConn = userId == null ? null : dtsOf(sessionId, userId);
            }
            if (command == -56 && sub == 2) {
                send(new Writer(-56).u8(3).i32(CSS_VERSION).i32(socketKey));
            } else if (command == -56 && sub == 4) {
                if (r.i32() != socketKey) {
                    return;
                }
                sessionId = r.i32() & 0xFFFFFFFFL;
                r.u8();
                userId = r.ascii();
                cssUserCode = nextCode();
                send(new Writer(-56).u8(5).i32(cssUserCode).u8(0));
            } else if (command == -56 && sub == 8) {
                send(new Writer(-56).u8(9).i32(1));
            } else if (command == -54 && sub == 1) {
                List<Content> list = contents(sessionId);
                if (list.isEmpty()) {
                    send(new Writer(-54).u8(2).i32(0));
                }
                for (Content c : list) {
                    byte[] name = dtsConn.encode(c.name);
                    send(new Writer(-54).u8(2).i32(list.size()).i32(0).i32(c.id).u8(c.type).i32(1).u8(0).u8(1)
                            .u16be(name.length).raw(name).u8(0));
                }
            } else if (command == -55 && sub == 1 && dtsConn != null) {
                // upload prepare: the new content's id comes back in the upload result
                r.i32();
                int type = r.u8();
                r.i32();
                r.bytes(3);
                String name = dtsConn.decode(r.bytes(r.u16le()));
                upload = new Content(nextCode(), type, name, dtsConn.member.userCode);
                send(new Writer(-55).u8(4).i32(cssUserCode).i32(0).i32(1).i32(upload.id));
            } else if (command == -55 && sub == 5 && upload != null) {
                // one file of the content: start sending (result 1)
                r.i32();
                upload.fileId = r.i32();
                r.i32();
                upload.size = r.i32();
                send(new Writer(-55).u8(8).i32(cssUserCode).i32(upload.id).i32(upload.fileId).i32(1));
            } else if (command == -55 && sub == 12 && upload != null) {
                r.i32();
                r.i32();
                r.i32();
                byte[] data = r.bytes((int) r.i32());
                upload.data.write(data, 0, data.length);
                upload.chunks++;
                if (upload.data.size() >= upload.size) {
                    send(new Writer(-55).u8(8).i32(cssUserCode).i32(upload.id).i32(upload.fileId).i32(6));
                } else if (upload.chunks % 10 == 0) {
                    send(new Writer(-55).u8(8).i32(cssUserCode).i32(upload.id).i32(upload.fileId).i32(7));
                }
            } else if (command == -55 && sub == 3 && upload != null && r.i32() == upload.id) {
                Content done = upload;
                upload = null;
                synchronized (MeetingStandInServer.this) {
                    contentList(sessionId).add(done);
                    for (Member m : meeting(sessionId).values()) {
                        if (m.conn != null && m.conn != dtsConn && m.conn.css != null) {
                            m.conn.css.send(added(sessionId, done, m.conn));
                        }
                    }
                }
            } else if (command == -54 && sub == 3) {
                // file list: each content here has one file
                r.i32();
                Content c = content(sessionId, r.i32());
                if (c != null && dtsConn != null) {
                    byte[] name = dtsConn.encode(c.name);
                    send(new Writer(-54).u8(4).i32(1).i32(0).i32(c.id).i32(c.fileId).i32(0).u8(0).i32(0)
                            .u16be(name.length).raw(name).u16be(name.length).raw(name).i32(0));
                }
            } else if (command == -55 && sub == 9) {
                // file download: the result with the size, the data in chunks (offset, length, bytes), done
                r.i32();
                Content c = content(sessionId, r.i32());
                long fileId = r.i32();
                if (c == null || c.fileId != fileId || r.u8() != 0) {
                    send(new Writer(-55).u8(10).i32(sessionId).i32(c == null ? 0 : c.id).i32(fileId).i32(3));
                    return;
                }
                byte[] data = c.data.toByteArray();
                send(new Writer(-55).u8(10).i32(sessionId).i32(c.id).i32(fileId).i32(1).i32(data.length));
                for (int offset = 0; offset < data.length; offset += 4096) { // frames are at most 8 KB
                    int n = Math.min(4096, data.length - offset);
                    send(new Writer(-55).u8(12).i32(sessionId).i32(c.id).i32(fileId).i32(offset).i32(n)
                            .raw(Arrays.copyOfRange(data, offset, offset + n)));
                }
                send(new Writer(-55).u8(10).i32(sessionId).i32(c.id).i32(fileId).i32(2));
            }
            if (dtsConn != null) {
                dtsConn.css = this;
            }
        }

        void join() {
            synchronized (MeetingStandInServer.this) {
                Map<Long, Member> users = meeting(sessionId);
                Writer exist = new Writer(3).u8(22).i32(sessionId).u8(users.size());
                for (Member m : users.values()) {
                    Writer record = userRecord(m, this);
                    exist.u16be(record.size() + 4).i32(m.userCode).raw(record.toBytes());
                }
                users.put(member.userCode, member);
                for (Member m : users.values()) {
                    if (m.conn != null) {
                        m.conn.send(new Writer(3).u8(9).i32(sessionId).i32(member.userCode).raw(userRecord(member, m.conn).toBytes()));
                    }
                }
                // after the newcomer's own enter notice, which the client takes as its registration
                send(exist);
                if (moderator(sessionId) != 0) {
                    sendAuthority(sessionId, this);
                }
                claimAuthority(sessionId, member.userCode);
            }
        }

        void leave() {
            if (!isDts || member == null) {
                return;
            }
            synchronized (MeetingStandInServer.this) {
                Map<Long, Member> users = meeting(sessionId);
                if (users.remove(member.userCode) == null) {
                    return;
                }
                for (Member m : users.values()) {
                    if (m.conn != null) {
                        m.conn.send(new Writer(3).u8(12).i32(0).i32(sessionId).i32(member.userCode));
                    }
                }
                if (moderator(sessionId) == member.userCode) {
                    authority.remove(sessionId);
                    if (!users.isEmpty()) {
                        claimAuthority(sessionId, users.keySet().iterator().next());
                    }
                }
            }
        }

        byte[] frame(byte[] head, byte[] body) {
            byte[] frame = new byte[head.length + body.length];
            System.arraycopy(head, 0, frame, 0, head.length);
            System.arraycopy(body, 0, frame, head.length, body.length);
            return frame;
        }

        String decode(byte[] block) {
            if (block.length < 5 || sessionKey == null) {
                return null;
            }
            int padding = block[0] & 0x0F; // bits numbered from the top: flag 0x10, padding in the low four
            int count = ByteBuffer.wrap(block, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            byte[] data = new byte[count];
            System.arraycopy(block, 5, data, 0, count);
            seed(false, sessionKey, data);
            return new String(data, 0, count - padding, StandardCharsets.UTF_16LE).trim();
        }

        byte[] encode(String text) {
            return MeetingStandInServer.encode(sessionKey, text);
        }
    }

    /** A string as the client's libSeedx encodes one: flag and padding, padded length, SEED blocks. */
    static byte[] encode(byte[] sessionKey, String text) {
        return encode(sessionKey, text.getBytes(StandardCharsets.UTF_16LE));
    }

    static byte[] encode(byte[] sessionKey, byte[] plain) {
        int padding = (16 - plain.length % 16) % 16;
        byte[] data = new byte[plain.length + padding];
        System.arraycopy(plain, 0, data, 0, plain.length);
        seed(true, sessionKey, data);
        ByteBuffer block = ByteBuffer.allocate(5 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        block.put((byte) (0x10 | padding)).putInt(data.length).put(data);
        return block.array();
    }

    private synchronized int dtsVersionNow() {
        return dtsVersion;
    }

    private synchronized long nextCode() {
        return nextCode++;
    }

    private void deliverChat(long sessionId, long target, long sender, String text) {
        chats.add(new Chat(target, sender, text));
        for (Member m : meeting(sessionId).values()) {
            if (m.conn != null && m.userCode != sender && (target == 0 || target == m.userCode)) {
                byte[] block = m.conn.encode(text);
                m.conn.send(new Writer(6).u8(2).i32(target).i32(sender).u16be(block.length).raw(block));
            }
        }
    }

    /** A user record as the client reads it: DTS key, id, encrypted name, type, features, flags. */
    private static Writer userRecord(Member m, Connection to) {
        byte[] name = to.encode(m.name == null ? m.userId : m.name);
        byte[] id = m.userId.getBytes(StandardCharsets.US_ASCII);
        return new Writer(0).i64(m.dtsKey).u16le(id.length).raw(id).u16be(name.length).raw(name)
                .u8(1).i32(0xFFFFFFFFL).u8(0).u8(0).u8(2);
    }

    /** Encrypts the session key with the client's exported public key blob (little-endian modulus). */
    private static byte[] rsaEncrypt(byte[] blob, byte[] key) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(blob).order(ByteOrder.LITTLE_ENDIAN);
        b.position(12);
        int bits = b.getInt();
        int exponent = b.getInt();
        byte[] modulus = new byte[bits / 8];
        b.get(modulus);
        reverse(modulus);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(exponent)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(key);
    }

    private static void seed(boolean encrypt, byte[] key, byte[] data) {
        SEEDEngine engine = new SEEDEngine();
        engine.init(encrypt, new KeyParameter(key));
        for (int i = 0; i + 16 <= data.length; i += 16) {
            engine.processBlock(data, i, data, i);
        }
    }

    private static void reverse(byte[] data) {
        for (int i = 0, j = data.length - 1; i < j; i++, j--) {
            byte t = data[i];
            data[i] = data[j];
            data[j] = t;
        }
    }

    static class Reader {
        final ByteBuffer b;

        Reader(byte[] body) {
            b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        }

        byte u8() {
            return b.get();
        }

        long i32() {
            return b.getInt() & 0xFFFFFFFFL;
        }

        int u16le() {
            return b.getShort() & 0xFFFF;
        }

        byte[] bytes(int n) {
            byte[] out = new byte[n];
            b.get(out);
            return out;
        }

        String ascii() {
            return new String(bytes(u16le()), StandardCharsets.US_ASCII);
        }
    }

    static class Writer {
        final byte command;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer(int command) {
            this.command = (byte) command;
        }

        Writer u8(int v) {
            out.write(v);
            return this;
        }

        Writer u16le(int v) {
            out.write(v & 0xFF);
            out.write((v >> 8) & 0xFF);
            return this;
        }

        Writer u16be(int v) {
            out.write((v >> 8) & 0xFF);
            out.write(v & 0xFF);
            return this;
        }

        Writer i32(long v) {
            for (int i = 0; i < 4; i++) {
                out.write((int) (v >> (8 * i)) & 0xFF);
            }
            return this;
        }

        Writer i64(long v) {
            return i32(v).i32(v >>> 32);
        }

        Writer raw(byte[] data) {
            out.write(data, 0, data.length);
            return this;
        }

        int size() {
            return out.size();
        }

        byte[] toBytes() {
            return out.toByteArray();
        }

        byte[] toFrame() {
            byte[] body = out.toByteArray();
            byte[] frame = new byte[body.length + 4];
            frame[0] = (byte) 0xAF;
            frame[1] = command;
            frame[2] = (byte) (frame.length & 0xFF);
            frame[3] = (byte) ((frame.length >> 8) & 0xFF);
            System.arraycopy(body, 0, frame, 4, body.length);
            return frame;
        }
    }
}
