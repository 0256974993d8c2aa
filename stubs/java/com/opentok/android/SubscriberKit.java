// Stand-in for SubscriberKit of the OpenTok Android SDK (served, but a native video service with
// camera and renderer that cannot run under Robolectric, so not rebuilt here): keeps the
// subscribing settings of one stream and reports to its listeners when the session subscribes it;
// its view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError exception);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    private final Stream mStream;
    private final View mView;
    SubscriberListener mSubscriberListener;
    VideoListener mVideoListener;
    private boolean mSubscribeToAudio = true;

    SubscriberKit(Context context, Stream stream) {
        mStream = stream;
        mView = new View(context);
    }

    public void setSubscriberListener(SubscriberListener listener) {
        mSubscriberListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public Stream getStream() {
        return mStream;
    }

    public View getView() {
        return mView;
    }

    /**
     * Always true here, unlike the SDK, which reports the subscribe-to-video setting.
     */
    public boolean getSubscribeToVideo() {
        return true;
    }

    public boolean getSubscribeToAudio() {
        return mSubscribeToAudio;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        mSubscribeToAudio = subscribeToAudio;
    }
}
