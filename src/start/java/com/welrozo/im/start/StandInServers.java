package com.welrozo.im.start;

import android.content.Context;

import com.BriteTor.tommsframework.standin.MeetingStandInServer;
import com.quareto.sociax.standin.SnsStandInServer;
import com.welrozo.im.module.newteleconference.standin.ConferenceStandInServer;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.standin.FileStandInServer;
import com.welrozo.imsdk.ImEngine;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in servers the program uses, started on 127.0.0.1: the file server, the feed, the
 * conference and the meeting's media server (at the fixed ports HDMeetingActivity names, on a loopback
 * address of the run's own; only a run that goes to a meeting starts it, the others leave meeting null). Their addresses
 * go to the engine's stand-in as the IM server's settings (the system properties "imsdk.config.<url
 * type>" that its config lists serve), with the version it offers as the latest (whose package, the
 * program's package as this build links it, the file server serves); the feed and the conference
 * server learn of each login's token, as servers that take the IM server's tokens do. The start and
 * the tests that use these servers start them the same way, and close them.
 */
public final class StandInServers implements AutoCloseable {

    public static final String OFFERED_VERSION = "7.1.0";
    private static final String CONFIG = "imsdk.config.";
    private static final String LATEST_VERSION = "imsdk.latestVersion";
    /** The media server's ports are fixed: each run takes a loopback address of its own, so that runs side by side don't meet. */
    public static final String MEETING_HOST = "127." + ThreadLocalRandom.current().nextInt(1, 255) + "."
            + ThreadLocalRandom.current().nextInt(256) + "." + ThreadLocalRandom.current().nextInt(1, 255);

    public final FileStandInServer files;
    public final SnsStandInServer feed;
    public final ConferenceStandInServer conference;
    public final MeetingStandInServer meeting;
    private final ImEngine.LoginListener logins;

    private StandInServers(boolean withMeeting) throws IOException {
        files = new FileStandInServer();
        feed = new SnsStandInServer();
        conference = new ConferenceStandInServer();
        meeting = withMeeting ? new MeetingStandInServer(MEETING_HOST, 15601, 15603) : null;
        logins = (token, uid, name) -> {
            feed.addUser(token, uid, name);
            conference.addUser(token, name);
        };
    }

    public static StandInServers start(boolean withMeeting) throws IOException, JSONException {
        StandInServers servers = new StandInServers(withMeeting);
        servers.files.start();
        servers.feed.start();
        servers.conference.start();
        if (withMeeting) {
            servers.meeting.start();
        }
        ImEngine.addLoginListener(servers.logins);
        String files = servers.files.getUrl();
        set("mb_upload_path_url", files + "/upload");
        set("mb_upload_face_url", files + "/upload");
        set("upload_offline_files_url", files + "/offline");
        set("aot_space_server_url", files + "/space");
        set("android_update_server_url", servers.files.offer(new File("target/resources.ap_")));
        System.setProperty(LATEST_VERSION, OFFERED_VERSION);
        set("mb_application_noenter_url", files + "/page/apps.html");
        set("aot_workdesk_url", files + "/page/workdesk.html");
        set("mb_audioconference_guide_url", files + "/page/conference-guide.html");
        set("mb_join_organization_url", files + "/page/join-organization.html");
        // mini-apps: the package's address and version, under the app id that their callers name
        set("mb_qingsou_app_url", new JSONObject().put("url", files + "/app/H5_APP_ID_PLACEHOLDER-1.0.zip").put("verson", "1.0").toString());
        set("mb_bug_feedback_v2_url", new JSONObject().put("url", files + "/app/H5509368E-1.0.zip").put("verson", "1.0").toString());
        set("aot_colleague_server_url", servers.feed.getUrl());
        set("aot_audioconference_server_v3_url", servers.conference.getHttpUrl());
        set("aot_audioconference_ws", servers.conference.getWsUrl());
        set("aot_hdmeeting_api", "http://" + MEETING_HOST);
        // the phone engine's stand-in (ShadowPhone) registers with its SIP server in memory
        set("aot_tcp_voip_addr", "127.0.0.1:5060");
        set("aot_stun_addr", "127.0.0.1");
        return servers;
    }

    /** Whether the client's settings hold each address that the IM server serves now (it asks for them as it starts). */
    public static boolean servedTo(Context context) {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(CONFIG) && !System.getProperty(name).equals(
                    UCSConfig.getConfigSharedPreferencesManager().getString(context, name.substring(CONFIG.length()), ""))) {
                return false;
            }
        }
        return true;
    }

    private static void set(String urlType, String address) {
        System.setProperty(CONFIG + urlType, address);
    }

    @Override
    public void close() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(CONFIG)) {
                System.clearProperty(name);
            }
        }
        System.clearProperty(LATEST_VERSION);
        ImEngine.removeLoginListener(logins);
        if (meeting != null) {
            meeting.stop();
        }
        conference.stop();
        feed.stop();
        files.stop();
    }
}
