// Stand-in for Stream of the OpenTok Android SDK (a video service that no registry serves and that
// is not rebuilt here): one audio/video stream of a session, equal only to itself.
package com.opentok.android;

public class Stream {

    Stream() {
    }
}
