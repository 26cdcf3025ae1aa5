/*
 * Runs MainActivity under Robolectric against a cover sensor file that each test owns. Before
 * every test, closeCover points the system property named by
 * QuickCircleUtils.COVER_STATUS_PROPERTY at a file in a fresh temporary folder and writes the
 * closed reading into it. start then builds and resumes the activity and drains the main looper.
 * Every later helper works on the fragment held in R.id.quick_circle_fragment, and each helper
 * that acts idles the looper afterwards, so posted screen switches have run before a test asserts.
 */
package com.sytedex.quick.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts MainActivity with the cover sensor pointed at a file that reads closed ("1"), and taps
 * through the screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CircleTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File coverStatus;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void closeCover() throws IOException {
        coverStatus = new File(folder.getRoot(), "state");
        // The property must be set before start, because the activity finds the sensor through it;
        // the property is JVM-wide and every test rewrites it.
        System.setProperty(QuickCircleUtils.COVER_STATUS_PROPERTY, coverStatus.getPath());
        setCover("1");
    }

    protected void setCover(String status) throws IOException {
        // Replaces the file's whole content, so a test can switch between "1" and "0" partway
        // through.
        Files.write(coverStatus.toPath(), (status + "\n").getBytes());
    }

    protected MainActivity start() {
        return start(new Intent());
    }

    protected MainActivity start(Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // The window manager tells a shown app that its window is visible; Robolectric does not.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.quick_circle_fragment);
    }

    protected View find(int id) {
        return screen().getView().findViewById(id);
    }

    protected void tap(int id) {
        find(id).performClick();
        idle();
    }

    /** A tap at (x, y) of the view: down, then up 10 ms later. */
    protected static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the clock itself is not advanced; tests move it
        // with ShadowSystemClock where timing matters.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Starts on the time screen, taps it for the launcher, then taps the launcher's icon. */
    protected void open(int launcherIcon) {
        start();
        screen().getView().performClick();
        idle();
        tap(launcherIcon);
    }
}
