package com.ixbevia.teamkonnect.video;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.opentok.android.BaseVideoCapturer;

/**
 * The video call's capturer: it keeps which of the device cameras the call uses, the front one
 * when there is one, and swaps between them. The OpenTok stand-in in stubs/ takes no frames, so
 * nothing is captured from the camera.
 */
public class CustomVideoCapturer extends BaseVideoCapturer {
    private static final String MODULE = "CustomVideoCapturer";

    private int mCameraIndex;

    public CustomVideoCapturer(Context context) {
        mCameraIndex = getFrontCameraIndex();
        // With no front camera, the rear one is used. On a device with no camera at all, the index
        // stays -1.
        if (mCameraIndex == -1) {
            mCameraIndex = getRearCameraIndex();
        }
    }

    public boolean isFrontCamera() {
        // The -1 check keeps a device with no cameras from counting as front, since both indexes
        // would be -1 and compare equal.
        return mCameraIndex != -1 && mCameraIndex == getFrontCameraIndex();
    }

    public void swapCamera(int cameraIndex) {
        Log.d(MODULE, "swapCamera " + mCameraIndex + " -> " + cameraIndex);
        mCameraIndex = cameraIndex;
    }

    /** Index of the first front-facing camera, or -1 if there is none. */
    public static int getFrontCameraIndex() {
        return getCameraIndex(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** Index of the first back-facing camera, or -1 if there is none. */
    public static int getRearCameraIndex() {
        return getCameraIndex(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static int getCameraIndex(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Camera ids run from 0 to getNumberOfCameras()-1. The first match wins, so with two front
        // cameras the lower index is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
