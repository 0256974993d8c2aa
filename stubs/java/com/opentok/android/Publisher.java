// Stand-in for Publisher of the OpenTok Android SDK (served, but a native video service with camera
// and renderer that cannot run under Robolectric, so not rebuilt here): a PublisherKit with a name
// and a capturer.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    private final String mName;
    private final BaseVideoCapturer mCapturer;

    public Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context);
        mName = name;
        mCapturer = capturer;
    }

    /** Style keys only tune the renderer, which the stand-in does not have. */
    public void setStyle(String key, String value) {
    }
}
