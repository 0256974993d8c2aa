/*
 * Runs a job's camera screen: it shows a live preview, takes photos, records videos, and stores
 * each kept item as a media record tied to the job id passed in the fragment arguments. onResume
 * opens the back camera and sets it up through initCamera, startCameraPreview,
 * determineDisplayOrientation and setupCamera, and onStop stops any recording, releases the camera
 * and removes the sensor listener. An orientation-sensor listener keeps mOrientation current, and
 * the photo keep handler reads it to choose how far to rotate the image. Photos and videos each
 * end in a Keep/Remove dialog; Keep saves an image file and writes a MediaClass row through
 * MediaHelper. The recording timer, the isRecording flag and mVideoPath are fields shared between
 * the start, stop and lifecycle paths.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.database.MediaHelper;
import com.ixbevia.teamkonnect.widget.CameraPreview;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class FragmentCapture extends Fragment {

    /**
     * MODULE is the fixed log tag, while TAG is static and each method reassigns it, so a log line
     * carries the name of whichever method set it last, on any thread.
     */
    public static final String MODULE = "FragmentCapture";
    public static String TAG = "";
    /**
     * Codes that the sensor listener writes into mOrientation and the photo Keep handler turns
     * into a rotation of 90, 270, 0 or 180 degrees.
     */
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    /**
     * Upper width bound for a 4:3 size in determineBestSize; the bounds check there compares every
     * candidate against this picture limit.
     */
    private static final int PICTURE_SIZE_MAX_WIDTH = 1280;
    private static final int PREVIEW_SIZE_MAX_WIDTH = 640;
    /**
     * Bundle keys read in onCreate; the job id goes into every MediaClass row this screen saves.
     */
    static final String ARG_JOB_ID = "JobId";
    static final String ARG_JOB_TITLE = "JobTitle";
    Context mContext;
    Activity mActivity;
    /**
     * Set only after MediaRecorder.start succeeds; the video dialog's Keep and Remove handlers
     * read it and set it to "" after a row is saved or the file is deleted.
     */
    String mVideoPath = null;
    /**
     * Flips the video button between start and stop; it becomes true only after startRecording
     * reports success and false again when a stop callback or onStop runs.
     */
    boolean isRecording = false;
    MediaRecorder mVideoRecorder;
    Handler mTimerHandler;
    /**
     * Stays -1 until the first sensor reading falls into one of the four bands in onSensorChanged;
     * with -1 the photo Keep handler keeps its default rotation of 90.
     */
    private int mOrientation = -1;
    SensorManager sensorManager = null;
    private OrientationEventListener mOrientationEventListener;
    //Font
    private Typeface tf_dosis_book, tf_dosis_light, tf_dosis_bold;
    // Timer UI
    private LinearLayout mTimerLayout;
    private TextView mTimerView;
    // Capture UI
    private ImageView mCameraCaptureView, mCameraClickView, mVideoClickView, mGalleryView;
    Bundle Args;
    String Str_JobId;
    String Str_Job_Title;
    CameraPreview cameraPreview;
    FrameLayout cameraPreviewFrame;
    private FragmentManager mManager;

    public FragmentCapture() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            // mContext and mActivity both refer to the host activity, and the dialogs, GPS tracker
            // and MediaHelper are built on them.
            mContext = getActivity();
            mActivity = getActivity();
            mManager = getActivity().getSupportFragmentManager();


            // get fragment input values
            Args = getArguments();
            // Without arguments, Str_JobId and Str_Job_Title stay null, and a null job id is
            // passed into MediaClass unchanged.
            if (Args != null) {
                Str_JobId = Args.getString(ARG_JOB_ID);
                Str_Job_Title = Args.getString(ARG_JOB_TITLE);
                Log.d(MODULE, TAG + " JobId - " + Str_JobId + " JobTitle - " + Str_Job_Title);
            }

            sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            Sensor sensor = null;
            // Uses the first orientation sensor listed; when the list is empty, sensor stays null
            // and only a log line records it.
            if (sensorList.size() > 0) {
                sensor = sensorList.get(0);
            } else {
                Log.d(MODULE, TAG + "-Orientation sensor not present");
            }
            // The listener is registered here and again in onResume, and onStop unregisters it.
            sensorManager.registerListener(orientationListener, sensor, 0, null);
        } catch (Exception e) {
            // Any setup failure is logged and sent as a bug report, and the fragment carries on
            // with whatever fields were already set.
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            // Send bug report
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_capture, container, false);
        // Stops the screen from sleeping while this view is attached, for example during a long
        // recording.
        view.setKeepScreenOn(true);

        // create Fonts
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");


        TAG = "intiUI";
        // A failure in initUI is reported, and the partly wired view is still returned.
        if (view != null) {
            try {
                initUI(view);
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                // Send bug report
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            // The Handler belongs to the thread running initUI (the UI thread), so
            // mCounterRunnable and its text updates run there.
            mTimerHandler = new Handler();


            cameraPreviewFrame = (FrameLayout) view.findViewById(R.id.cameraPreview1);

            // The back camera is chosen here, before onResume opens cameraId, and
            // determineDisplayOrientation and logDisplayOrientation read it too.
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

            mCameraClickView = (ImageView) view.findViewById(R.id.imageViewCameraClick);
            mCameraClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // disable the button while the picture is being taken
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mCameraClickView.setClickable(false);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            TAG = "onClick";
                            Log.d(MODULE, TAG);
                            try {
                                // Only the JPEG callback is given, so data holds the compressed
                                // picture bytes that the dialog later decodes.
                                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                                    @Override
                                    public void onPictureTaken(byte[] data, Camera camera) {
                                        TAG = "onPictureTaken";
                                        Log.d(MODULE, TAG);
                                        try {
                                            // Restarts the preview, which the camera stops after
                                            // takePicture; both calls act on the same camera
                                            // object.
                                            mCamera.startPreview();
                                            camera.startPreview();

                                            // ask whether to keep the photo
                                            showKeepMediaConfirmAlert(mContext, data);
                                        } catch (Exception e) {
                                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                        }
                                    }

                                    private void showKeepMediaConfirmAlert(Context mContext, byte[] data) {
                                        TAG = "showCrateAlbumAlert";
                                        Log.d(MODULE, TAG);
                                        try {
                                            // Reuses the album layout as a Keep/Remove prompt. It
                                            // cannot be cancelled, so the user has to press one of
                                            // the two buttons.
                                            final Dialog alertDialog = new Dialog(mContext);
                                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            alertDialog.setContentView(R.layout.alert_create_album);
                                            alertDialog.setCancelable(false);
                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            lp.copyFrom(alertDialog.getWindow().getAttributes());
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            // The full-width layout parameters are applied after
                                            // show(), once the window is showing.
                                            alertDialog.show();
                                            alertDialog.getWindow().setAttributes(lp);
                                            TextView aTitle = (TextView) alertDialog.findViewById(R.id.textViewATitle);
                                            aTitle.setText(mContext.getString(R.string.app_name));
                                            aTitle.setTypeface(tf_dosis_book);
                                            TextView aMessage = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
                                            aMessage.setText(mContext.getString(R.string.alert_keep_photo));
                                            aMessage.setTypeface(tf_dosis_book);
                                            EditText aName = (EditText) alertDialog.findViewById(R.id.editTextANAme);
                                            aName.setTypeface(tf_dosis_book);
                                            // The layout's name field is not needed for this
                                            // prompt, so it is hidden.
                                            aName.setVisibility(View.GONE);
                                            Button aDone = (Button) alertDialog.findViewById(R.id.buttonADone);
                                            aDone.setText(mContext.getString(R.string.btn_keep));
                                            aDone.setTypeface(tf_dosis_book);
                                            aDone.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    TAG = "onClick";
                                                    Log.d(MODULE, TAG);
                                                    try {
                                                        // Turns the sensor-based orientation into image
                                                        // rotation. For example, PORTRAIT_INVERTED gives
                                                        // 270, LANDSCAPE_NORMAL gives 0, and any other
                                                        // value, including -1, keeps 90.
                                                        int rotate = 90;
                                                        switch (mOrientation) {
                                                            case ORIENTATION_PORTRAIT_NORMAL:
                                                                rotate = 90;
                                                                break;
                                                            case ORIENTATION_PORTRAIT_INVERTED:
                                                                rotate = 270;
                                                                break;
                                                            case ORIENTATION_LANDSCAPE_NORMAL:
                                                                rotate = 0;
                                                                break;
                                                            case ORIENTATION_LANDSCAPE_INVERTED:
                                                                rotate = 180;
                                                                break;
                                                        }
                                                        // Only logs the camera/display angle for the current
                                                        // screen rotation; the rotation applied to the image
                                                        // comes from rotate above.
                                                        logDisplayOrientation();

                                                        // Decodes the JPEG bytes captured when the photo was
                                                        // taken, not the current preview frame.
                                                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                        final Bitmap rotateBitmap = AppMediaUtil.rotateBitmap(bitmap, rotate);
                                                        // The saving path runs only when decoding produced a
                                                        // bitmap. The preview image and the stored file both
                                                        // use the rotated copy.
                                                        if (bitmap != null) {

                                                            // Sets the thumbnail view through runOnUiThread,
                                                            // which runs the block at once when this click is
                                                            // already on the UI thread.
                                                            mActivity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mCameraCaptureView.setImageBitmap(rotateBitmap);
                                                                }
                                                            });

                                                            // A null file name means nothing was written, so no
                                                            // database row is created.
                                                            String fileName = AppMediaUtil.saveCapturedImageOnSDCarrd(rotateBitmap);
                                                            if (fileName != null) {
                                                                // Get location for Current place
                                                                GPSTracker gpsTracker = new GPSTracker(mContext);
                                                                String m_guid = AppUtils.createUniqueId();
                                                                // The stored photo path and its thumbnail path share
                                                                // the saved file name and differ only in the folder
                                                                // constant.
                                                                String mediaPath = AppMediaUtil.APP_MEDIA_PATH + "/" + fileName;
                                                                String mediaThumbpath = AppMediaUtil.APP_MEDIA_THUMB_PATH + "/" + fileName;
                                                                // Latitude and longitude are turned into strings
                                                                // with + "", so they are stored exactly as the
                                                                // tracker returns them.
                                                                String mLatitude = gpsTracker.getLatitude() + "";
                                                                String mLangitude = gpsTracker.getLongitude() + "";
                                                                String mDate = AppMediaUtil.getCurrentFormatDate();
                                                                String upflg = "0";
                                                                // Each row gets a new unique id, the type "Photo",
                                                                // and an upload flag of "0" along with the job id
                                                                // and the location.
                                                                MediaClass mediaClass = new MediaClass(Str_JobId, m_guid, mediaPath, mediaThumbpath, "Photo", mLatitude, mLangitude, mDate, upflg, false);
                                                                MediaHelper mediaHelper = new MediaHelper(mContext);
                                                                long rowId = mediaHelper.saveMediaDetail(mediaClass);
                                                                // A row id of -1 only skips the success log; the
                                                                // dialog is dismissed either way.
                                                                if (rowId != -1) {
                                                                    Log.d(MODULE, TAG + " mediaHelper rowId " + rowId);
                                                                }
                                                            }
                                                        }
                                                        alertDialog.dismiss();
                                                    } catch (Exception e) {
                                                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                                    }
                                                }
                                            });
                                            Button aCancel = (Button) alertDialog.findViewById(R.id.buttonACancel);
                                            aCancel.setTypeface(tf_dosis_book);
                                            aCancel.setText(mContext.getString(R.string.btn_remove));
                                            aCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Remove only closes the dialog, so the captured
                                                    // bytes are dropped and no file or row is created.
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                        } catch (OutOfMemoryError e) {
                                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                            System.gc();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e(MODULE, TAG + ", Exception Occurs " + e);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // Makes the photo button clickable again after the background task,
                            // even if takePicture threw.
                            mCameraClickView.setClickable(true);
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            mVideoClickView = (ImageView) view.findViewById(R.id.imageViewVideoClick);
            mVideoClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TAG = "onClick";
                    Log.d(MODULE, TAG);
                    try {
                        // If recording, stop it; otherwise start capturing the video
                        if (isRecording) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCameraCaptureView.setEnabled(true);
                                    mGalleryView.setEnabled(true);
                                    stopMediaRecording();
                                }
                            });
                        } else {

                            // Capture and gallery are disabled before startRecording. If recording
                            // fails to start they are enabled again and isRecording stays false.
                            mCameraCaptureView.setEnabled(false);
                            mGalleryView.setEnabled(false);

                            boolean isStart = startRecording();
                            if (isStart) {
                                // isRecording is set only on success, so a failed start leaves the
                                // next press trying to start again.
                                isRecording = isStart;
                                // The photo button stays disabled while recording, because the
                                // stop path calls takePicture itself.
                                mCameraClickView.setEnabled(false);

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI Handle show timer
                                        mCameraCaptureView.setVisibility(View.INVISIBLE);
                                        mTimerLayout.setVisibility(View.VISIBLE);
                                        // The timer starts at zero. The first tick comes 1000 ms
                                        // later and still shows 0 seconds, so at 2 s the display
                                        // reads "00 : 00 : 01".
                                        mTimerView.setText("00 : 00 : 00");
                                        startTime = 0;
                                        mTimerHandler.postDelayed(mCounterRunnable, 1000);
                                        Log.e(MODULE, TAG + ", startRecording isRecording " + isRecording);
                                    }
                                });
                            } else {
                                // Start failed: startRecording has already released the recorder
                                // and relocked the camera, so only the buttons need restoring.
                                mCameraCaptureView.setEnabled(true);
                                mGalleryView.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    }
                }
            });
            // The capture view is looked up after the video listener is set; this works because
            // the listener reads the field only when it is clicked.
            mCameraCaptureView = (ImageView) view.findViewById(R.id.imageViewCapture);

            mGalleryView = (ImageView) view.findViewById(R.id.imageViewGalleryClick);
            mGalleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TAG = "onClick-mGalleryView:";
                    Log.d(MODULE, TAG);

                    // Pops this fragment off the activity's back stack; leaving this way goes
                    // through onStop, which stops any recording.
                    mManager.popBackStack();
                }
            });

            mTimerLayout = (LinearLayout) view.findViewById(R.id.linearLayoutTimer);
            mTimerView = (TextView) view.findViewById(R.id.textViewTime);
            // The timer text uses the book font loaded in onCreateView, which must run first.
            mTimerView.setTypeface(tf_dosis_book);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Seconds elapsed in the current recording. It is reset to 0 on start and stop, and read and
     * incremented by mCounterRunnable.
     */
    int startTime = 0;
    /**
     * Ticks once a second by posting itself again at the end of each run. It stops only when
     * removeCallbacks is called in the stop paths or onStop.
     */
    Runnable mCounterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int seconds = startTime;
                setRecordingTime(seconds);
                startTime++;
                Log.d(MODULE, TAG + " total Time : " + startTime);
                mTimerHandler.postDelayed(mCounterRunnable, 1000);
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    };

    public void setRecordingTime(int time) {
        TAG = "setRecordingTime";
        try {
            // Splits seconds into hours, minutes and seconds; for example, 3725 gives 3725/3600 =
            // 1, (3725 % 3600)/60 = 2 and 3725 % 60 = 5, shown as "01 : 02 : 05". Locale.UK fixes
            // the digit format.
            String timeString = String.format(Locale.UK, "%02d : %02d : %02d", time / 3600, (time % 3600) / 60, (time % 60));
            mTimerView.setText(timeString);
            Log.d(MODULE, TAG + " Time : " + timeString);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Stores a coarse device orientation in mOrientation, which the photo Keep handler reads when
     * it computes rotation.
     */
    private SensorEventListener orientationListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            TAG = "onSensorChanged:";
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // values[0] is azimuth, values[1] pitch and values[2] roll, all in degrees;
                // azimuth is read but not used.
                float azimuth = event.values[0]; // orientation contains azimuth, pitch and roll
                float pitch = event.values[1];
                float roll = event.values[2];

                // Pitch is tested before roll, and any reading outside every band leaves
                // mOrientation as it was. For example, pitch -90 sets PORTRAIT_NORMAL, pitch 0
                // with roll 60 sets LANDSCAPE_NORMAL, and pitch 0 with roll 10 changes nothing.
                if (pitch < -45 && pitch > -135) {
                    //top side up
                    mOrientation = ORIENTATION_PORTRAIT_NORMAL;
                    Log.d(MODULE, TAG + "Top side of the phone is Up!");
                } else if (pitch > 45 && pitch < 135) {
                    //bottom side up
                    mOrientation = ORIENTATION_PORTRAIT_INVERTED;
                    Log.d(MODULE, TAG + "Bottom side of the phone is Up!");
                } else if (roll > 45) {
                    //right side up
                    mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
                    Log.d(MODULE, TAG + "Right side of the phone is Up!");
                } else if (roll < -45) {
                    //left side up
                    mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
                    Log.d(MODULE, TAG + "Left side of the phone is Up!");
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        TAG = "onResume";
        Log.d(MODULE, TAG);
        try {
            // Registers again with the default orientation sensor to match the unregister in
            // onStop, so readings resume after the fragment becomes visible again.
            sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), 0, null);
            // With no camera on the device, only an alert appears; mCamera stays null and the
            // capture buttons have nothing to act on.
            if (Camera.getNumberOfCameras() > 0) {
                // Opens the camera chosen in initUI. onStop releases it, so each resume opens it
                // fresh.
                mCamera = Camera.open(cameraId);
                initCamera(mCamera);
            } else {
                AppUtils.showAlert(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.msg_no_camera));
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Applies orientation and sizes and starts the preview, then puts a new CameraPreview built on
     * the same camera at index 0 of the frame.
     */
    void initCamera(Camera camera) {
        TAG = "initCamera";
        Log.d(MODULE, TAG);
        try {
            mCamera = camera;
            startCameraPreview();
            mCamera.startPreview();

            cameraPreview = new CameraPreview(mContext, mCamera);
            // Removes any CameraPreview left from an earlier resume, so the frame holds one
            // preview view for the current camera.
            cameraPreviewFrame.removeAllViews();
            cameraPreviewFrame.addView(cameraPreview, 0);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onPause() {
        TAG = "onPause";
        Log.d(MODULE, TAG);
        super.onPause();
    }


    /**
     * Single release point called from onStop; any failure is caught here, so onStop can still
     * unregister the sensor.
     */
    void releaseResources() {
        TAG = "releaseResources";
        Log.d(MODULE, TAG);
        try {
            releaseCamera();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    void releaseCamera() {
        TAG = "releaseCamera";
        Log.d(MODULE, TAG);
        try {
            // The null check makes a second release safe, and setting mCamera to null afterwards
            // marks it as closed.
            if (mCamera != null) {
                // lock() takes the camera back from MediaRecorder, which startRecording unlocked
                // it for, before the preview is stopped and the camera released.
                mCamera.lock();
                mCamera.stopPreview();

                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    private void startCameraPreview() {
        TAG = "startCameraPreview";
        Log.d(MODULE, TAG);
        try {

            // The display orientation is set and the sizes are chosen before startPreview, so the
            // preview starts with both applied.
            determineDisplayOrientation();
            setupCamera();

            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Computes the preview rotation from the camera's mounting angle and the current screen
     * rotation, and applies it to mCamera. The front camera case also mirrors the angle.
     */
    public void determineDisplayOrientation() {
        TAG = "determineDisplayOrientation:";
        Log.d(MODULE, TAG);
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: {
                    degrees = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    degrees = 90;
                    break;
                }
                case Surface.ROTATION_180: {
                    degrees = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                    degrees = 270;
                    break;
                }
            }

            int displayOrientation;

            // Front example: mounting 270 at ROTATION_0 gives (270+0)%360 = 270, then
            // (360-270)%360 = 90. Back example: mounting 90 at ROTATION_90 gives (90-90+360)%360 =
            // 0. The +360 keeps the result from going negative.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                displayOrientation = (cameraInfo.orientation + degrees) % 360;
                displayOrientation = (360 - displayOrientation) % 360;
            } else {
                displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
            }

            Log.d(MODULE, TAG + displayOrientation);
            mCamera.setDisplayOrientation(displayOrientation);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Uses the same calculation as determineDisplayOrientation but only logs the result and
     * changes nothing on the camera.
     */
    private void logDisplayOrientation() {
        TAG = "logDisplayOrientation:";
        Log.d(MODULE, TAG);
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: {
                    degrees = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    degrees = 90;
                    break;
                }
                case Surface.ROTATION_180: {
                    degrees = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                    degrees = 270;
                    break;
                }
            }

            int displayOrientation;

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                displayOrientation = (cameraInfo.orientation + degrees) % 360;
                displayOrientation = (360 - displayOrientation) % 360;
            } else {
                displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
            }

            Log.d(MODULE, TAG + displayOrientation);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Picks a preview size and a picture size from the camera's supported lists and writes both
     * back in one setParameters call. Any exception, including a null size, is caught before
     * setParameters runs.
     */
    public void setupCamera() {
        TAG = "setupCamera";
        Log.d(MODULE, TAG);

        try {
            Camera.Parameters parameters = mCamera.getParameters();

            Camera.Size bestPreviewSize = determineBestPreviewSize(parameters);
            Camera.Size bestPictureSize = determineBestPictureSize(parameters);

            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);

            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        return determineBestSize(sizes, PREVIEW_SIZE_MAX_WIDTH);
    }

    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        return determineBestSize(sizes, PICTURE_SIZE_MAX_WIDTH);
    }

    /**
     * Returns the widest supported size that is roughly 4:3 and no wider than
     * PICTURE_SIZE_MAX_WIDTH, or the first listed size if none qualifies. For example, from
     * 1920x1080, 1280x960 and 640x480 it picks 1280x960.
     */
    protected Camera.Size determineBestSize(List<Camera.Size> sizes, int widthThreshold) {
        TAG = "determineBestSize";
        Log.d(MODULE, TAG);
        Camera.Size bestSize = null;
        try {
            for (Camera.Size currentSize : sizes) {
                // Integer division makes this test loose. For example, 640x480 gives 160 == 160,
                // and 643x482 also gives 160 == 160, but 1280x720 gives 320 vs 240 and fails.
                boolean isDesiredRatio = (currentSize.width / 4) == (currentSize.height / 3);
                boolean isBetterSize = (bestSize == null) || currentSize.width > bestSize.width;
                boolean isInBounds = currentSize.width <= PICTURE_SIZE_MAX_WIDTH;
                if (isDesiredRatio && isInBounds && isBetterSize) {
                    bestSize = currentSize;
                }
            }

            // Fallback when no 4:3 size passed. An empty list makes get(0) throw, the exception is
            // logged, and null is returned.
            if (bestSize == null) {
                bestSize = sizes.get(0);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return bestSize;
    }

    /**
     * Ends a recording in two stages: takePicture grabs a frame for the thumbnail, and its
     * callback shows the keep prompt, stops the recorder, cancels the timer and restores the UI.
     */
    protected void stopMediaRecording() {
        TAG = "stopMediaRecording";
        Log.d(MODULE, TAG);
        try {
            if (mVideoRecorder != null) {
                // capture a frame for the video thumbnail
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        TAG = "onPictureTaken";
                        Log.d(MODULE, TAG);
                        try {
                            //Refresh the preview
                            mCamera.startPreview();
                            camera.startPreview();
                            // keep the file?
                            showKeepVideoConfirmAlert(mContext, data);

                            // Follows the MediaRecorder stop, reset, release order, then clears
                            // the field so onStop and the next start see no active recorder.
                            mVideoRecorder.stop();
                            mVideoRecorder.reset();
                            mVideoRecorder.release();
                            mVideoRecorder = null;

                            // Cancels the pending timer tick; without this, mCounterRunnable would
                            // keep posting itself every second.
                            mTimerHandler.removeCallbacks(mCounterRunnable);


                            boolean isStop = true;
                            if (isStop) {
                                // With isStop fixed at true, this always sets isRecording to
                                // false.
                                isRecording = isStop ? false : true;
                                mCameraClickView.setEnabled(true);

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI Handle Hide timer
                                        startTime = 0;
                                        mCameraCaptureView.setVisibility(View.VISIBLE);
                                        mTimerLayout.setVisibility(View.INVISIBLE);
                                        Log.e(MODULE, TAG + ", stopMediaRecording isRecording " + isRecording);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        }
                    }

                    // Same prompt layout as for photos, but Keep saves a thumbnail and a video
                    // row, and Remove deletes the recorded file.
                    private void showKeepVideoConfirmAlert(Context mContext, byte[] data) {
                        TAG = "showCrateAlbumAlert";
                        Log.d(MODULE, TAG);
                        try {
                            final Dialog alertDialog = new Dialog(mContext);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setContentView(R.layout.alert_create_album);
                            alertDialog.setCancelable(false);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(alertDialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            alertDialog.show();
                            alertDialog.getWindow().setAttributes(lp);
                            TextView aTitle = (TextView) alertDialog.findViewById(R.id.textViewATitle);
                            aTitle.setText(mContext.getString(R.string.app_name));
                            aTitle.setTypeface(tf_dosis_book);
                            TextView aMessage = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
                            aMessage.setText(mContext.getString(R.string.alert_keep_video));
                            aMessage.setTypeface(tf_dosis_book);
                            EditText aName = (EditText) alertDialog.findViewById(R.id.editTextANAme);
                            aName.setTypeface(tf_dosis_book);
                            aName.setVisibility(View.GONE);
                            Button aDone = (Button) alertDialog.findViewById(R.id.buttonADone);
                            aDone.setText(mContext.getString(R.string.btn_keep));
                            aDone.setTypeface(tf_dosis_book);
                            aDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TAG = "onClick";
                                    Log.d(MODULE, TAG);
                                    alertDialog.dismiss();
                                    try {
                                        // Save the screenshot as a video thumbnail
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        // The thumbnail is always rotated 90 degrees, to match the
                                        // fixed orientation hint given to the recorder.
                                        final Bitmap rotateBitmap = AppMediaUtil.rotateBitmap(bitmap, 90);
                                        if (rotateBitmap != null) {

                                            // Builds the thumbnail name from the video file name;
                                            // for example, ".../x1_y2.mp4" gives "x1_y2.mp4" after
                                            // the last slash, then "x1_y2.jpg".
                                            int splitIndex = mVideoPath.lastIndexOf("/");
                                            String spString = mVideoPath.substring(splitIndex + 1);
                                            String videoThumbName = spString.replace(".mp4", "").trim() + ".jpg";
                                            String fileName = AppMediaUtil.saveVideoThumbnailOnSDCard(rotateBitmap, videoThumbName);
                                            if (fileName != null) {
                                                // Get location for Current place
                                                GPSTracker gpsTracker = new GPSTracker(mContext);

                                                String m_guid = AppUtils.createUniqueId();
                                                // The video row points to the recorded file itself,
                                                // and its thumbnail path uses the video-thumbnail
                                                // folder.
                                                String mediaPath = mVideoPath;
                                                String mediaThumbPath = AppMediaUtil.APP_VIDEO_THUMB_PATH + "/" + fileName;
                                                String mLatitude = gpsTracker.getLatitude() + "";
                                                String mLangitude = gpsTracker.getLongitude() + "";
                                                String mDate = AppMediaUtil.getCurrentFormatDate();
                                                String upflg = "0";
                                                MediaClass mediaClass = new MediaClass(Str_JobId, m_guid, mediaPath, mediaThumbPath, "Video", mLatitude, mLangitude, mDate, upflg, false);
                                                MediaHelper mediaHelper = new MediaHelper(mContext);
                                                long rowId = mediaHelper.saveMediaDetail(mediaClass);
                                                if (rowId != -1) {
                                                    Log.d(MODULE, TAG + " mediaHelper rowId " + rowId);
                                                    // The path is cleared only after a row is stored, so
                                                    // a failed insert leaves mVideoPath set.
                                                    mVideoPath = "";
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                                    }
                                }
                            });
                            Button aCancel = (Button) alertDialog.findViewById(R.id.buttonACancel);
                            aCancel.setTypeface(tf_dosis_book);
                            aCancel.setText(mContext.getString(R.string.btn_remove));
                            aCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    // Deletes the recorded file only if a path is set and the file
                                    // exists; the path is cleared only when the deletion succeeds.
                                    if (mVideoPath.length() > 0) {
                                        File videoFile = new File(mVideoPath);
                                        if (videoFile.exists()) {
                                            if (videoFile.delete()) {
                                                mVideoPath = "";
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        } catch (OutOfMemoryError e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                            System.gc();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Stops a recording with the same picture-callback steps as stopMediaRecording, but without
     * the prompt, so no thumbnail or row is saved and the video file stays on disk.
     */
    protected void stopMediaRecording_withoutConfirm() {
        TAG = "stopMediaRecording";
        Log.d(MODULE, TAG);
        try {
            if (mVideoRecorder != null) {
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        TAG = "onPictureTaken";
                        Log.d(MODULE, TAG);
                        try {
                            //Refresh the preview
                            mCamera.startPreview();
                            camera.startPreview();


                            mVideoRecorder.stop();
                            mVideoRecorder.reset();
                            mVideoRecorder.release();
                            mVideoRecorder = null;

                            mTimerHandler.removeCallbacks(mCounterRunnable);


                            boolean isStop = true;
                            if (isStop) {
                                isRecording = isStop ? false : true;
                                mCameraClickView.setEnabled(true);

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI Handle Hide timer
                                        startTime = 0;
                                        mCameraCaptureView.setVisibility(View.VISIBLE);
                                        mTimerLayout.setVisibility(View.INVISIBLE);
                                        Log.e(MODULE, TAG + ", stopMediaRecording isRecording " + isRecording);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        }
                    }


                });
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    /**
     * Returns true only if prepare and start both succeed. The new file name combines a unique id
     * and a date-time string under the app's video folder.
     */
    protected boolean startRecording() {
        TAG = "startRecording";
        Log.d(MODULE, TAG);
        boolean isTrue = true;
        try {
            // The camera must be unlocked so MediaRecorder can use it; the failure branch and
            // releaseCamera lock it again.
            mCamera.unlock();
            String filename = AppUtils.createUniqueId() + "_" + AppUtils.GetDateTime_filename() + ".mp4";
            String path = AppMediaUtil.APP_VIDEO_PATH + "/" + filename;
            mVideoRecorder = new MediaRecorder();
            mVideoRecorder.setCamera(mCamera);
            // MediaRecorder needs this order: sources first, then the profile and output file,
            // then prepare and start. Changing the order makes those calls throw.
            mVideoRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mVideoRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mVideoRecorder.setProfile(CamcorderProfile.get(0));
            mVideoRecorder.setOutputFile(path);
            // Records while drawing to the surface of the CameraPreview attached in initCamera, so
            // initCamera must have run first.
            mVideoRecorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());
            // The file is tagged with a 90-degree rotation whatever the sensor reports.
            mVideoRecorder.setOrientationHint(90);
            mVideoRecorder.prepare();
            mVideoRecorder.start();
            // The path is stored only after start succeeds, so a failed start leaves mVideoPath
            // unchanged.
            mVideoPath = path;

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            isTrue = false;
            e.printStackTrace();
            // Undoes a partial start: it releases the recorder and locks the camera again so the
            // preview and later photos can use it.
            if (mVideoRecorder != null) {
                mVideoRecorder.release();
                mVideoRecorder = null;
            }
            if (mCamera != null) {
                mCamera.lock();
            }
        }
        return isTrue;
    }

    @Override
    public void onStop() {
        TAG = "onStop";
        Log.d(MODULE, TAG);
        try {
            // Stops an active recording before the camera is released. mVideoRecorder is then set
            // to null.
            if (mVideoRecorder != null) {
                // Stops the recorder directly, without a thumbnail frame or prompt, so the file
                // stays on disk with no row written.
                mVideoRecorder.stop();
                mVideoRecorder.reset();
                mVideoRecorder.release();
                mVideoRecorder = null;
                isRecording = false;
                mTimerHandler.removeCallbacks(mCounterRunnable);
                // Restores every button and hides the timer, because the stop callbacks that
                // normally do this do not run here.
                mCameraClickView.setEnabled(true);
                mCameraCaptureView.setEnabled(true);
                mGalleryView.setEnabled(true);
                mCameraCaptureView.setVisibility(View.VISIBLE);
                mTimerLayout.setVisibility(View.INVISIBLE);
            }
            // The camera is released after the recorder is gone; onResume opens it again.
            releaseResources();

            // Unregisters the listener registered in onCreate and onResume, so no sensor readings
            // arrive while the fragment is stopped.
            sensorManager.unregisterListener(orientationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    // Camera Objects
    private Camera mCamera;
    /**
     * Camera index set in initUI, used by Camera.open and by both orientation calculations.
     */
    private int cameraId;

    /**
     * Turns the current display rotation into an ActivityInfo screen-orientation constant, using
     * the current width and height to tell whether the device's natural orientation is portrait.
     */
    private int getScreenOrientation() {
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            // Natural portrait: for example, a 1080x1920 display at ROTATION_0 has height > width,
            // so it maps to SCREEN_ORIENTATION_PORTRAIT, and ROTATION_90 maps to landscape.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                            "portrait.");
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // Natural landscape or square: for example, a 1920x1200 display at ROTATION_0 maps to
            // LANDSCAPE, and at ROTATION_90 (now 1200x1920) the first test fails, so it maps to
            // PORTRAIT.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                            "landscape.");
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }
}
