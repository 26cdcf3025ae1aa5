package com.sytedex.quick.circle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 相机预览及点击拍照取景背景界面
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, PicturePanel.OnPanelListener {
    /**
     * The preview is sized to the 800x600 ratio, and a tap inside the centred circle takes a
     * picture. Capture stays disabled while a picture panel is open.
     */
    private static final String TAG = CameraPreview.class.getSimpleName();

    /**
     * Other code sets this camera from outside. Every callback here returns early while it is
     * null, and surfaceDestroyed releases it and sets it back to null.
     */
    public Camera mCamera;
    private SurfaceHolder mHolder;
    private int mCenterX;
    private int mCenterY;
    private int mCircelRadius;
    /**
     * Taps capture only while this is true. It is cleared on the tap that starts a capture, and
     * set again by onPictureTaken or onPanelClosed.
     */
    private boolean mIsPreview = true;
    private Context mContext;
    private MediaSaver mMediaSaver;
    private MediaActionSound mCameraSound;
    private Camera.Parameters mParameters;
    private Handler mHandler = new Handler();
    private int mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * These values are both the requested preview size and the ratio onMeasure uses for the view
     * width.
     */
    private int mMinWidth = 800;
    private int mMinHeight = 600;
    private int mWidth;
    private int mHeight;
    public static final int ORIENTATION_HYSTERESIS = 5;

    public CameraPreview(Context context) {
        super(context);
        mContext = context;
        mHolder = getHolder();
        mHolder.addCallback(this);
        // deprecated setting, but required on Android versions prior to 3.0
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mMediaSaver = new MediaSaver(context);
        mCameraSound = new MediaActionSound();
        mCameraSound.load(MediaActionSound.SHUTTER_CLICK);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCameraSound.release();
    }

    /**
     * A point exactly on the edge counts as inside. With centre (240,240) and radius 240, a tap at
     * (480,240) is at distance 240 and is accepted.
     */
    private boolean inCircleTouch(int centerX, int centerY, MotionEvent event, int circelRadius) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();

        if (Math.sqrt(Math.pow(centerX - eventX, 2) + Math.pow(centerY - eventY, 2)) <= circelRadius) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An UNSPECIFIED spec falls back to 500 px; AT_MOST and EXACTLY both take the given size.
     */
    private int measureHeight(int heightSpec) {
        int specMode = MeasureSpec.getMode(heightSpec);
        int specSize = MeasureSpec.getSize(heightSpec);
        int result = 500;
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    private void takePic() {
        // The capture runs on the thread that built mHandler. The picture is turned the way the
        // device is held now. The shutter sound plays only if takePicture returned without throwing.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mCamera != null) {
                        mParameters.setRotation(getJpegRotation(0, mOrientation));
                        mCamera.setParameters(mParameters);
                        mCamera.takePicture(null, null, mPictureCallback); // take a
                                                                           // picture
                        mCameraSound.play(MediaActionSound.SHUTTER_CLICK);
                    }
                } catch (RuntimeException e) {
                    throw e;
                }
            }
        });
    }

    /**
     * Saves the taken picture and restarts the preview.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // mParameters is filled in surfaceChanged, so a capture before that call has no size
            // to read.
            Camera.Size size = mParameters.getPictureSize();
            String title = DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
            mMediaSaver.addImage(data, title, System.currentTimeMillis(), size.width, size.height);
            // The preview stops after a capture, so it is restarted here, unless surfaceDestroyed
            // released the camera meanwhile, and taps are enabled again.
            if (mCamera != null) mCamera.startPreview();
            mIsPreview = true;
        }
    };

    /**
     * @param orientation Orientation in degrees. Either 0,90,180,270 for orientationChanged()
     *  <BR><BR>
     *  or  ORIENTATION_UNKNOWN(-1) for orientationChanged().
     * @return The JPEG orientation (0, 90, 180 or 270) to use for taking a
     *  <BR><BR>
     *         picture, given the sensor orientation.
     */
    public int getJpegRotation(int cameraId, int orientation) {
        // See android.hardware.Camera.Parameters.setRotation for
        // documentation.
        int rotation = 0;
        // Returns 0 for an unknown orientation. Back camera with sensor 90 and device 270 gives
        // (90+270)%360 = 0. Front camera gives (90-270+360)%360 = 180.
        if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation - orientation + 360) % 360;
            } else { // back-facing camera
                rotation = (info.orientation + orientation) % 360;
            }
        }
        return rotation;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mWidth = r - l;
        mHeight = b - t;
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
        // The touch circle is centred in the view with half the shorter side as its radius.
        mCircelRadius = mWidth <= mHeight ? mWidth / 2 : mHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the height at 600/800, so a height of 1000 gives a width of 750.
        int measureHeight = measureHeight(heightMeasureSpec);
        float measureWidth = (float) measureHeight * mMinHeight / mMinWidth;
        setMeasuredDimension((int) measureWidth, measureHeight);
    }

    /**
     * Called when the orientation of the device has changed.
     * 
     * @param orientation
     */
    public void onOrientationChanged(int orientation) {
        // We keep the last known orientation. So if the user first orient
        // the camera then point the camera to floor or sky, we still have
        // the correct orientation.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        mOrientation = roundOrientation(orientation, mOrientation);
    }

    @Override
    public void onPanelClosed(PicturePanel panel) {
        // Capture is enabled again and the preview resumes once the panel is gone.
        mIsPreview = true;
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void onPanelOpened(PicturePanel panel) {
        // Capture is disabled before the preview stops. Errors from stopPreview are swallowed, so
        // closing the panel still works.
        mIsPreview = false;
        try {
            if (mCamera != null) mCamera.stopPreview();
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag is cleared only when a capture starts. On low storage no picture is taken and
        // the next tap checks the storage again.
        if (inCircleTouch(mCenterX, mCenterY, event, mCircelRadius) && mIsPreview == true) {
            if (Storage.getLeftStorage() > 0) {
                mIsPreview = false;
                takePic();
            } else {
                Toast.makeText(mContext, "low storage", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Using the current orientation value and the last rounded value,
     * calculate the rounded value.
     * 
     * @param orientation
     *            The current orientation of the device.
     * @param deviceOrientation
     *            The last rounded orientation, or -1 if unknown.
     */
    public int roundOrientation(int orientation, int deviceOrientation) {
        int roundOrientation;
        boolean flip;
        // With no previous value the result always rounds. Otherwise it changes only when the new
        // reading is at least 50 degrees away, measured around the circle.
        if (deviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            flip = true;
        } else {
            int dist = Math.abs(orientation - deviceOrientation);
            dist = Math.min(dist, 360 - dist);
            // Last 90 and now 130 gives a distance of 40, so 90 is kept. Now 140 gives 50, so
            // ((140+45)/90)*90 = 180. Last 0 and now 350 gives min(350,10) = 10, so 0 is kept.
            flip = dist >= 50;
        }
        if (flip) {
            roundOrientation = (((orientation + 45) / 90) * 90) % 360;
        } else {
            roundOrientation = deviceOrientation;
        }
        return roundOrientation;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        if (mCamera == null) {
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        try {
            // The parameters are kept in a field because onPictureTaken reads the picture size
            // from them.
            mParameters = mCamera.getParameters();

            // set jpeg format
            mParameters.setPictureFormat(ImageFormat.JPEG);
            // Only values the camera supports, so setParameters does not throw.
            if (mParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // set preview size
            if (mParameters.getSupportedPreviewSizes().contains(mCamera.new Size(mMinWidth, mMinHeight))) {
                mParameters.setPreviewSize(mMinWidth, mMinHeight);
            }
            mParameters.setRotation(getJpegRotation(0, mOrientation));
            // flash mode from the system settings, auto by default
            String flashMode = Settings.System.getString(getContext().getContentResolver(),
                    "camera_flash_mode");
            // A missing system setting falls back to automatic flash.
            if (flashMode == null) {
                flashMode = Camera.Parameters.FLASH_MODE_AUTO;
            }
            List<String> flashModes = mParameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(flashMode)) {
                mParameters.setFlashMode(flashMode);
            }

            // start preview with new settings
            mCamera.setParameters(mParameters);

            mCamera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, tell the camera where to draw.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException exception) {
            exception.printStackTrace();
            // The camera is released and nulled here, so later surface callbacks skip it.
            mCamera.release();
            mCamera = null;
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }


}
