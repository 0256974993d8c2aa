// Stand-in for PublisherKit of the OpenTok Android SDK (served, but a native video service with
// camera and renderer that cannot run under Robolectric, so not rebuilt here): keeps the publishing
// settings and reports its stream to the listener when the session publishes it; its view is a
// plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError exception);
    }

    private final View mView;
    PublisherListener mListener;
    Stream mStream;
    private boolean mPublishAudio = true;
    private boolean mPublishVideo = true;

    PublisherKit(Context context) {
        mView = new View(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        mListener = listener;
    }

    public View getView() {
        return mView;
    }

    public boolean getPublishAudio() {
        return mPublishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        mPublishAudio = publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        mPublishVideo = publishVideo;
    }
}
