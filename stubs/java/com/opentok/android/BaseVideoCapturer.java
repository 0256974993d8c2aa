// Stand-in for BaseVideoCapturer of the OpenTok Android SDK (served, but a native video service
// with camera and renderer that cannot run under Robolectric, so not rebuilt here): the type of
// capturer a Publisher takes. The stand-in publisher sends no frames, so it asks nothing of its
// capturer.
package com.opentok.android;

public abstract class BaseVideoCapturer {
}
