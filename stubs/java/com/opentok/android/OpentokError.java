// Stand-in for OpentokError of the OpenTok Android SDK (served, but a native video service with
// camera and renderer that cannot run under Robolectric, so not rebuilt here). The stand-in session
// reports no errors; the type is the one the listeners take.
package com.opentok.android;

public class OpentokError {

    private final String mMessage;

    public OpentokError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
