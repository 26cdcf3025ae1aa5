package com.sytedex.quick.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@Config(shadows = CameraTest.HostSurfaceView.class)
public class CameraTest extends CircleTestCase {

    /** The device gives a SurfaceView's holder a Surface; Robolectric's holder has none. */
    @Implements(SurfaceView.class)
    public static class HostSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }

    private TableProvider media;
    private CameraPreview preview;

    @Before
    public void device() {
        // Each test is a fresh process: Storage has looked up neither the storage nor its mount point.
        ReflectionHelpers.setStaticField(Storage.class, "sStorageManager", null);
        ReflectionHelpers.setStaticField(Storage.class, "sMountPoint", null);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        media = TableProvider.register("media", "title", "_display_name", "datetaken", "mime_type", "_data", "_size");
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "primary", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
    }

    private void openCamera(int availableBlocks) {
        ShadowStatFs.registerStats(cameraDirectory(), 100000, availableBlocks, availableBlocks);
        open(R.id.main_camera_image);
        preview = (CameraPreview) ((ViewGroup) find(R.id.camera_layout)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
        assertTrue(shadowOf(preview.mCamera).isPreviewing());
    }

    private void tapCentre() {
        tapAt(preview, preview.getWidth() / 2f, preview.getHeight() / 2f);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static File cameraDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    }

    private File[] pictures() {
        File[] pictures = cameraDirectory().listFiles();
        return pictures == null ? new File[0] : pictures;
    }

    @Test
    public void aTapInTheCircleSavesAPictureShownInThePanel() throws Exception {
        openCamera(100000);
        assertTrue(preview.getWidth() > 0);
        tapCentre();

        waitFor(() -> pictures().length == 1 && media.count(null) == 1);
        String path = pictures()[0].getPath();
        assertTrue(path, path.matches(".*/DCIM/Camera/\\d{14}\\.jpg"));
        assertEquals(1, media.count("_data = ? AND mime_type = 'image/jpeg'", path));
        Gallery gallery = (Gallery) find(R.id.pic_gallery);
        waitFor(() -> gallery.getAdapter().getCount() == 1);

        tap(R.id.panelHandle);
        assertEquals(View.VISIBLE, find(R.id.panelContent).getVisibility());
        assertEquals(path, gallery.getAdapter().getView(0, null, gallery).getTag());
        tap(R.id.back_img);
        assertTrue(screen() instanceof LauncherFragment);
    }

    @Test
    public void lowStorageShowsAToastAndTakesNothingUntilThereIsRoom() throws Exception {
        openCamera(1000);
        tapCentre();
        assertEquals("low storage", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures().length);
        assertEquals(0, media.count(null));

        ShadowStatFs.registerStats(cameraDirectory(), 100000, 100000, 100000);
        tapCentre();
        waitFor(() -> pictures().length == 1 && media.count(null) == 1);
    }

    @Test
    public void aPictureIsTurnedTheWayTheDeviceIsHeld() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        openCamera(100000);
        // On its side, right edge up (x reads +9.8): the device is at 270 degrees, the camera's sensor at 0.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] { 9.8f, 0, 0 }).build());
        tapCentre();
        assertEquals(270, shadowOf(preview.mCamera.getParameters()).getRotation());
    }

    @Test
    public void theCameraGetsOnlyTheSettingsItSupports() {
        // Robolectric's camera has neither an 800x600 preview, continuous focus nor a torch.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "camera_flash_mode",
                Camera.Parameters.FLASH_MODE_TORCH);
        openCamera(100000);
        Camera.Parameters parameters = preview.mCamera.getParameters();
        assertEquals("640x480", parameters.get("preview-size"));
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getFocusMode());
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, parameters.getFlashMode());
    }

    @Test
    public void aPictureThatCannotBeWrittenGetsNoMediaRecord() {
        assertTrue(new File(cameraDirectory(), "20261216130000.jpg").mkdirs());
        assertNull(Storage.addImage(RuntimeEnvironment.getApplication().getContentResolver(), "20261216130000",
                0, new byte[] { 1 }, 800, 600));
        assertEquals(0, media.count(null));
    }

    // With low storage a tap that would capture shows its toast at once, so these see each tap.
    @Test
    public void anOpenPanelPausesThePreviewAndBlocksCapture() {
        openCamera(1000);
        tap(R.id.panelHandle);
        assertFalse(shadowOf(preview.mCamera).isPreviewing());
        tapCentre();
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        tap(R.id.panelHandle);
        assertEquals(View.GONE, find(R.id.panelContent).getVisibility());
        assertTrue(shadowOf(preview.mCamera).isPreviewing());
        tapCentre();
        assertEquals("low storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOutsideTheCircleTakesNothing() {
        openCamera(1000);
        tapAt(preview, 1, 1);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tapCentre();
        assertEquals("low storage", ShadowToast.getTextOfLatestToast());
    }
}
