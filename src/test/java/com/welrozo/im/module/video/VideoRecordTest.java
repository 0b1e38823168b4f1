package com.welrozo.im.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.ChatTestSupport;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.viewholder.ToVideoViewHolder;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.start.StandInServers;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageVideoOffline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A short video recorded from the chat is sent, reaches the peer through the file server, shows in
 * its view holder and opens in the preview.
 * The camera and the recorder are devices: Robolectric's stand-ins run them, and the test writes what the
 * recorder would have written to its output file.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class VideoRecordTest {

    private StandInServers servers;

    @Before
    public void startServers() throws Exception {
        servers = StandInServers.start(false);
    }

    @After
    public void stopServers() {
        servers.close();
    }

    @Test
    public void recordedVideoIsSentAndPreviewed() throws Exception {
        ChatTestSupport.login();
        int friend = ChatTestSupport.account("secret2");
        BaseChatActivity<?> chat = ChatTestSupport.open(friend, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // the device: a back camera that records 480p
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 720, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));

        // the chat's video function
        chat.startActivityForResult(new Intent(chat, VideoRecordActivity.class), 7);
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, open.intent).setup().get();
        SurfaceView surface = recorder.findViewById(R.id.sv_video_record);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        UserTouch.tap(recorder.findViewById(R.id.tv_video_record));
        ShadowMediaRecorder device = shadowOf(recorderOf(recorder));
        Files.write(new File(device.getOutputPath()).toPath(), new byte[4096]);
        UserTouch.tap(recorder.findViewById(R.id.tv_video_record));
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());

        shadowOf(chat).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        RecyclerView list = chat.findViewById(R.id.mRVMsgList);
        ChatAdapter messages = (ChatAdapter) list.getAdapter();
        ChatTestSupport.await(() -> messages.getData().size() == 1);
        RecyclerView.ViewHolder shown = ChatTestSupport.holderAt(chat, 0);
        assertEquals(ToVideoViewHolder.class, shown.getClass());
        assertEquals(4096, messages.getData().get(0).getChatVideo().getVideoSize());
        List<MessageItem> inbox = ChatTestSupport.inbox(friend);
        ChatTestSupport.await(() -> inbox.size() == 1);
        assertEquals(4096, ChatTestSupport.download(((MessageVideoOffline) inbox.get(0).getContent()).getVideoUri()).length);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        long end = System.currentTimeMillis() + 600; // past the program's double-tap guard
        ChatTestSupport.await(() -> System.currentTimeMillis() > end);
        UserTouch.tap(shown.itemView.findViewById(R.id.mIVPlay));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup();
    }

    private static MediaRecorder recorderOf(VideoRecordActivity recorder) throws Exception {
        java.lang.reflect.Field field = VideoRecordActivity.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        return (MediaRecorder) field.get(recorder);
    }
}
