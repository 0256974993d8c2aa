// Stand-in for Stream of the OpenTok Android SDK (served, but a native video service with camera
// and renderer that cannot run under Robolectric, so not rebuilt here): one audio/video stream of a
// session, equal only to itself.
package com.opentok.android;

public class Stream {

    Stream() {
    }
}
