// Stand-in for Subscriber of the OpenTok Android SDK (served, but a native video service with
// camera and renderer that cannot run under Robolectric, so not rebuilt here): a SubscriberKit of
// one stream.
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
