// Stand-in for the Agora RTC SDK's engine (io.agora.rtc.RtcEngine), which needs a device, native code and the
// vendor's servers. Engines in this process that join the same channel name see each other: each join reports
// onJoinChannelSuccess to its own handler and onUserJoined (and, with video on both sides, onFirstRemoteVideoDecoded)
// to both sides; leaveChannel reports onUserOffline to the others; stream messages reach the others.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK, callbacks run synchronously on the thread that calls joinChannel, leaveChannel
 * or sendStreamMessage, and the token is ignored. The profile, role, audio, video-source and
 * view-setup calls do nothing but return success. A uid of 0 gets the next number counting up from
 * 1000. Remote video sizes come from the other engine's encoder configuration, or 640 by 360
 * without one. destroy leaves the channel only for the most recently created engine.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int nextUid = 1000;
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private final String appId;
    private String channel;
    private int uid;
    private boolean videoEnabled;
    private boolean speakerphone;
    private int nextStreamId = 1;
    private VideoEncoderConfiguration configuration;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }
        current = new RtcEngine(appId, handler);
        return current;
    }

    public static synchronized void destroy() {
        if (current != null) {
            current.leaveChannel();
            current = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        this.configuration = config;
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public boolean setVideoSource(IVideoSource source) {
        return true;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        handler.onConnectionStateChanged(3, 1);
        handler.onJoinChannelSuccess(channelName, uid, 0);
        for (RtcEngine other : others) {
            handler.onUserJoined(other.uid, 0);
            other.handler.onUserJoined(uid, 0);
            if (videoEnabled && other.videoEnabled) {
                handler.onFirstRemoteVideoDecoded(other.uid, other.width(), other.height(), 0);
                other.handler.onFirstRemoteVideoDecoded(uid, width(), height(), 0);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            others = new ArrayList<>(members);
            channel = null;
        }
        for (RtcEngine other : others) {
            other.handler.onUserOffline(uid, 0);
        }
        return 0;
    }

    public int createDataStream(boolean reliable, boolean ordered) {
        return nextStreamId++;
    }

    public int sendStreamMessage(int streamId, byte[] message) {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return -3;
            }
            others = new ArrayList<>(CHANNELS.get(channel));
            others.remove(this);
        }
        for (RtcEngine other : others) {
            other.handler.onStreamMessage(uid, streamId, message);
        }
        return 0;
    }

    private int width() {
        return configuration != null ? configuration.dimensions.width : 640;
    }

    private int height() {
        return configuration != null ? configuration.dimensions.height : 360;
    }
}
