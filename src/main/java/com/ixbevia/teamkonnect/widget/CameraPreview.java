package com.ixbevia.teamkonnect.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface that shows a camera's preview: it hands its holder to the camera when the surface is
 * made and restarts the preview when the surface changes. The owner opens and releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String MODULE = "CameraPreview";

    private final Camera mCamera;
    private final SurfaceHolder mHolder;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        // Without this registration the surface callbacks never run and the preview never starts.
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            // Failures are only logged, so the view stays blank instead of throwing.
            Log.e(MODULE, "surfaceCreated, Exception Occurs " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is no preview to restart.
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before the display is set again. Errors from this sequence
            // are logged, not thrown.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(MODULE, "surfaceChanged, Exception Occurs " + e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released by its owner.
    }
}
