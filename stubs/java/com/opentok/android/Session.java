// Stand-in for Session of the OpenTok Android SDK (served, but a native video service with camera
// and renderer that cannot run under Robolectric, so not rebuilt here). It lets the call screen
// run: connect reports onConnected and then one remote Stream through onStreamReceived, subscribe
// reports the subscriber's onConnected, publish the publisher's onStreamCreated, and disconnect
// reports onStreamDestroyed, the subscriber's onDisconnected and onDisconnected. Every event comes
// on the main looper, as the SDK's do. Own disconnects drop no remote stream, so onStreamDropped is
// not reported for them.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onError(Session session, OpentokError exception);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SessionListener mListener;
    private boolean mConnected;
    private PublisherKit mPublisher;
    private SubscriberKit mSubscriber;

    /**
     * The key and session id are ignored here, unlike the SDK, which needs them to reach a real
     * session.
     */
    public Session(Context context, String apiKey, String sessionId) {
    }

    public void setSessionListener(SessionListener listener) {
        mListener = listener;
    }

    /**
     * The token is never checked and connect always succeeds, while the SDK can report onError.
     */
    public void connect(String token) {
        mConnected = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnected && mListener != null) {
                    mListener.onConnected(Session.this);
                    mListener.onStreamReceived(Session.this, new Stream());
                }
            }
        });
    }

    public void subscribe(final SubscriberKit subscriber) {
        mSubscriber = subscriber;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnected && subscriber.mSubscriberListener != null) {
                    subscriber.mSubscriberListener.onConnected(subscriber);
                }
            }
        });
    }

    public void publish(final PublisherKit publisher) {
        mPublisher = publisher;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnected) {
                    publisher.mStream = new Stream();
                    if (publisher.mListener != null) {
                        publisher.mListener.onStreamCreated(publisher, publisher.mStream);
                    }
                }
            }
        });
    }

    public void disconnect() {
        if (!mConnected) {
            return;
        }
        mConnected = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPublisher != null && mPublisher.mStream != null && mPublisher.mListener != null) {
                    mPublisher.mListener.onStreamDestroyed(mPublisher, mPublisher.mStream);
                }
                if (mSubscriber != null && mSubscriber.mSubscriberListener != null) {
                    mSubscriber.mSubscriberListener.onDisconnected(mSubscriber);
                }
                if (mListener != null) {
                    mListener.onDisconnected(Session.this);
                }
            }
        });
    }

    /** The stand-in has no video to pause or resume. */
    public void onPause() {
    }

    public void onResume() {
    }
}
