/*
 * Checks MainActivity on a closed cover: its window flags and first screen, the show_activity
 * extra, moving between screens, double-tap sleep, what happens when the cover opens or the screen
 * turns on, and CircleLayout's round cropping. Screens are reached either by clicks or by sending
 * a Circle constant to Circle.getUiHandler() and then idling. The shadow named in @Config replaces
 * PowerManager's for every test in this class, so goToSleep only counts.
 */
package com.sytedex.quick.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@Config(shadows = MainActivityTest.SleepRecordingPowerManager.class)
public class MainActivityTest extends CircleTestCase {

    /** Robolectric's PowerManager keeps no record of goToSleep; this one counts the calls. */
    @Implements(PowerManager.class)
    public static class SleepRecordingPowerManager extends ShadowPowerManager {
        /**
         * Static, so the count carries over between tests; the test that reads it resets it first.
         */
        static int sleeps;

        @Implementation
        protected void goToSleep(long time) {
            sleeps++;
        }
    }

    @Test
    public void startsOnTheTimeScreenOverTheKeyguard() {
        start();
        int flags = activity.getWindow().getAttributes().flags;
        // Masking keeps only the two flags, so both must be set while any other flags are ignored.
        assertEquals(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                flags & (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertTrue(screen() instanceof TimeFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showActivityFalseFinishes() {
        start(new Intent().putExtra("show_activity", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeScreenShowsClockOnWhiteAndATapOpensTheLauncher() {
        start();
        Circle.getUiHandler().sendEmptyMessage(Circle.TIME_CIRCLE); idle();
        // Matches a digit, a colon and two digits anywhere in the text, so both 9:05 and 12:30 PM
        // pass.
        assertTrue(((TextView) find(R.id.time_view)).getText().toString().matches(".*\\d:\\d\\d.*"));
        assertFalse(((TextView) find(R.id.date_view)).getText().toString().isEmpty());
        assertEquals(R.drawable.main_circle_backgroud_white,
                shadowOf(screen().getView().getBackground()).getCreatedFromResId());
        screen().getView().performClick();
        idle();
        assertTrue(screen() instanceof LauncherFragment);
    }

    @Test
    public void launcherIconsOpenTheirScreensAndBackReturns() {
        // icons and screens pair by index: icon i is expected to open screens[i], and back must
        // return to the launcher each time.
        int[] icons = { R.id.main_phone_image, R.id.main_sms_image, R.id.main_camera_image,
                R.id.main_music_image, R.id.main_setting_image };
        Class<?>[] screens = { CallLogListFragment.class, SmsGalleryFragment.class, CameraFragment.class,
                MusicFragment.class, SettingListFragment.class };
        start();
        screen().getView().performClick();
        idle();
        for (int i = 0; i < icons.length; i++) {
            tap(icons[i]);
            assertEquals(screens[i], screen().getClass());
            tap(R.id.back_img);
            assertTrue(screen() instanceof LauncherFragment);
        }
    }

    /**
     * MainActivity's own classes are instrumented so that System.currentTimeMillis reads
     * Robolectric's paused clock. The taps land on empty parts of the launcher and the camera, so
     * no tap opens a screen and moves that clock.
     */
    @Test
    @Config(instrumentedPackages = "com.sytedex.quick.circle")
    public void doubleTapSleepsExceptOnTheCamera() {
        SleepRecordingPowerManager.sleeps = 0;
        start();
        // The window's touches reach MainActivity.dispatchTouchEvent.
        View window = activity.getWindow().getDecorView();
        Circle.getUiHandler().sendEmptyMessage(Circle.LAUNCHER_CIRCLE);
        idle();
        // The paused clock starts near 0; the first tap must come long after mCurTime = 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        tapAt(window, 10, 10);
        assertEquals(0, SleepRecordingPowerManager.sleeps);
        // This point is 24 px right of and 32 px below the last tap, so 40 px away, at the same
        // instant: it counts as a double tap.
        tapAt(window, 34, 42);
        assertEquals(1, SleepRecordingPowerManager.sleeps);
        // From (34, 42) this point is 24 px across and 78 px down, about 82 px away, so the
        // distance limit lies between 40 and 82.
        tapAt(window, 10, 120);
        assertEquals("too far from the tap before", 1, SleepRecordingPowerManager.sleeps);
        // The next tap is at the same point as the tap before but 250 ms later, so the time limit
        // is under 250 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        tapAt(window, 10, 120);
        assertEquals("too long after the tap before", 1, SleepRecordingPowerManager.sleeps);
        assertTrue(screen() instanceof LauncherFragment);

        Circle.getUiHandler().sendEmptyMessage(Circle.CAMERA_CIRCLE);
        idle();
        // Moves the clock far past the launcher's last tap, so only the camera's own two taps
        // could pair.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        tapAt(window, 10, 10);
        tapAt(window, 10, 10);
        assertEquals("not on the camera", 1, SleepRecordingPowerManager.sleeps);
    }

    /**
     * Closes the cover, switches to the given screen, then opens the cover and writes the screen's
     * Circle value to the Settings.Global key smart_cover_status, which the activity is expected
     * to react to. getNextStartedActivity removes the intent it returns, so each call sees only
     * what this change started, or null.
     */
    private Intent coverOpensOn(int circle) throws Exception {
        setCover("1");
        Circle.getUiHandler().sendEmptyMessage(circle);
        idle();
        setCover("0");
        Settings.Global.putLong(activity.getContentResolver(), "smart_cover_status", circle);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openingTheCoverHandsOffToTheFullApp() throws Exception {
        start();
        // The time screen is expected to hand off to the home screen and the phone screen to the
        // dialer; the activity stays open in both cases.
        assertTrue(coverOpensOn(Circle.TIME_CIRCLE).hasCategory(Intent.CATEGORY_HOME));
        assertEquals("com.android.dialer.DialtactsActivity",
                coverOpensOn(Circle.PHONE_CIRCLE).getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openingTheCoverOnTheLauncherFinishes() throws Exception {
        start();
        assertEquals(null, coverOpensOn(Circle.LAUNCHER_CIRCLE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewIntentShowsTheTimeScreenAndOpeningTheCoverThenFinishes() throws Exception {
        start();
        Circle.getUiHandler().sendEmptyMessage(Circle.MUSIC_CIRCLE);
        idle();
        // A new intent is expected to bring back the time screen even though the music screen was
        // showing.
        controller.newIntent(new Intent());
        idle();
        assertTrue(screen() instanceof TimeFragment);
        setCover("0");
        Settings.Global.putLong(activity.getContentResolver(), "smart_cover_status", 2);
        idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOnWithTheCoverOpenFinishes() throws Exception {
        start();
        setCover("0");
        // The broadcast is expected to make the activity read the cover, which is now open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumingWithTheCoverOpenFinishes() throws Exception {
        setCover("0");
        start();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreadableSensorKeepsTheScreen() {
        // With no sensor file the reading fails; the activity must stay open, and a
        // smart_cover_status value must still be stored.
        assertTrue(coverStatus.delete());
        start();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(activity.isFinishing());
        assertNotNull(Settings.Global.getString(activity.getContentResolver(), "smart_cover_status"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void croppedRoundBitmapKeepsTheCentreSquareInACircle() {
        // A 300 by 500 bitmap: red bands of 100 rows above and below a green 300 by 300 centre
        // square.
        Bitmap bitmap = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int y = 100; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, Color.GREEN);
            }
        }
        Bitmap round = new CircleLayout(RuntimeEnvironment.getApplication()).getCroppedRoundBitmap(bitmap, 50);
        // Radius 50 gives a 100 by 100 result. (50, 3), near the top edge, must be green, so the
        // red band was cut away. (2, 2) lies about 68 px from the centre (50, 50), outside the
        // radius, so it must be transparent.
        assertEquals(100, round.getWidth());
        assertEquals(100, round.getHeight());
        assertEquals(Color.GREEN, round.getPixel(50, 50));
        assertEquals(Color.GREEN, round.getPixel(50, 3));
        assertEquals(0, Color.alpha(round.getPixel(2, 2)));
    }
}
