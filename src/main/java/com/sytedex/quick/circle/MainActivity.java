/*
 * Full-screen activity that shows above the lock screen and hosts one circle screen at a time in
 * the R.id.quick_circle_fragment frame. It switches screens when messages arrive on UIHandler and
 * stores the message code in mCurrentFragment. A screen on/off receiver and a content observer on
 * the global "smart_cover_status" setting both check QuickCircleUtils.getCoverStatus(). When it
 * reads "0", the activity either finishes or opens the full app that matches the current screen.
 * Two quick, nearby taps put the device to sleep, except on the camera screen. The receiver is
 * registered from onCreate to onDestroy, and the observer from onResume to onPause.
 */
package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class MainActivity extends FragmentActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    private static final int COVER_DOWN_KEY_CODE = 38;
    private static final int COVER_UP_KEY_CODE = 36;

    private FrameLayout mQuickCircleBackgroud;
    /**
     * Message code of the screen last requested through UIHandler, or the value set by onCreate or
     * onNewIntent. It decides what startActivity() and the observer do, and whether a double tap
     * may sleep the device.
     */
    private int mCurrentFragment;
    /**
     * Wall-clock times of the two latest ACTION_UP events. Both start at 0, so the first tap gives
     * a gap far above 200 ms and never sleeps.
     */
    private long mCurTime;
    private long mLastTime;
    /**
     * Position of the previous ACTION_UP, starting at (0,0). It is the centre that the next tap is
     * measured against.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    private SmartCoverSettingObserver mSmartCoverSettingObserver;

    /**
     * msg.what selects the screen. arg1 carries the slide direction only for LAUNCHER_CIRCLE, and
     * obj must be an SmsItem for SMS_CHECK.
     */
    Handler UIHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Circle.LAUNCHER_CIRCLE:
                    showLaucherFragment(msg.arg1);
                    break;
                case Circle.TIME_CIRCLE:
                    showTimeFragment();
                    break;
                case Circle.PHONE_CIRCLE:
                    showCallLogListFragment();
                    break;
                case Circle.SMS_CIRCLE:
                    showSmsListFragment();
                    break;
                case Circle.SMS_CHECK:
                    showSmsCheckFragment((SmsItem) msg.obj);
                    break;
                case Circle.MUSIC_CIRCLE:
                    showMusicFragment();
                    break;
                case Circle.CAMERA_CIRCLE:
                    showCameraFragment();
                    break;
                case Circle.SETTING_CIRCLE:
                    showSettingFragment();
                    break;
                case Circle.USER_PROFILE_CIRCLE:
                    showUserProfileFragment();
                    break;
                case Circle.BACKGROUD_SELETED_CIRCLE:
                    showBackgroudFragment();
                    break;
                case Circle.SCREEN_TIMEOUT_SELETED_CIRCLE:
                    showScreenTimeoutFragment();
                    break;
            }
            // This runs even for codes that match no case, so such a message leaves the screen as
            // it is but changes mCurrentFragment.
            mCurrentFragment = msg.what;
        };
    };

    private BroadcastReceiver mScreenOnOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The status is trimmed here, so a value like "0" with trailing whitespace still
            // finishes the activity. This runs on both screen on and screen off. Any other status
            // writes the thread CPU time into the setting, and that write notifies observers of
            // the same URI.
            if ("0".equals(QuickCircleUtils.getCoverStatus().trim())) {
                finish();
            } else {
                Settings.Global.putLong(context.getContentResolver(), "smart_cover_status",
                        SystemClock.currentThreadTimeMillis());
            }
        }
    };
    /**
     * Holds the fragment created by most show methods. showLaucherFragment and
     * showScreenTimeoutFragment use locals and leave it unchanged.
     */
    private Fragment mNewFragment;

    @SuppressLint("NewApi")
    private void showBackgroudFragment() {
        mNewFragment = CircleBackgroudFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces whatever screen occupies the frame.
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        // Adds a back-stack entry on every switch, so Back steps through earlier screens and the
        // stack grows with each switch.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showUserProfileFragment() {
        mNewFragment = UserProfileFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showScreenTimeoutFragment() {
        ScreenTimeoutFragment fragment = ScreenTimeoutFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showCameraFragment() {
        mNewFragment = CameraFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showMusicFragment() {
        mNewFragment = MusicFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showSmsCheckFragment(SmsItem smsItem) {
        mNewFragment = SmsCheckFragment.newInstance();
        // A number with no contact gets whatever getContactNameByPhoneNumber returns for it.
        String name = QuickCircleUtils.getContactNameByPhoneNumber(this, smsItem.getPhoneNumber());
        // The date string is parsed as a long after trimming. Non-numeric text makes Long.valueOf
        // throw NumberFormatException.
        String time = QuickCircleUtils.getSmsHourAndMinuteTime(Long.valueOf(smsItem.getDate().trim()));
        ((SmsCheckFragment) mNewFragment).setSmsContent(smsItem.getThreadId(), name,
                smsItem.getSmsbody(), time, smsItem.getId());

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showSmsListFragment() {
        mNewFragment = SmsGalleryFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showCallLogListFragment() {
        mNewFragment = CallLogListFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showSettingFragment() {
        mNewFragment = SettingListFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.quick_circle_fragment, mNewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Divides by the display density and adds 0.5 so the int cast rounds positive values to the
     * nearest dip. For example, 75 px at density 2.0 gives 37.5 + 0.5 = 38.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Euclidean distance test, inclusive of the limit. From (10,10) to (40,50) the distance is
     * sqrt(900 + 1600) = 50, which passes with length 50.
     */
    private boolean inLegalDoubleTouch(int x, int y, MotionEvent event, int length) {
        int pointX = (int) event.getX();
        int pointY = (int) event.getY();
        // Second touch must land within the given radius of the first one
        return Math.sqrt(Math.pow(x - pointX, 2.0) + Math.pow(y - pointY, 2.0)) <= length;
    }

    private void goToSleep() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Uses the current uptime as the event time, so the sleep request applies immediately.
        powerManager.goToSleep(SystemClock.uptimeMillis());
    }

    /**
     * Only ACTION_UP is considered. Example: an up at 1000 ms at (100,100), then one at 1150 ms at
     * (120,130). The gap of 150 is below 200 and the distance of about 36 is within 50, so the
     * device sleeps. The position is stored even on the camera screen, and every event still
     * reaches super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mLastTime = mCurTime;
            mCurTime = System.currentTimeMillis();
            if (Circle.CAMERA_CIRCLE != mCurrentFragment) {
                if ((mCurTime - mLastTime) < 200
                        && inLegalDoubleTouch((int) mLastTouchX, (int) mLastTouchY, event, 50)) {
                    goToSleep();
                }
            }
            mLastTouchX = event.getX();
            mLastTouchY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra counts as true. Only an explicit false finishes.
        if (intent.hasExtra("show_activity") && !intent.getBooleanExtra("show_activity", true)) {
            // finish() does not end onCreate. The setup below still runs, and onDestroy later
            // unregisters the receiver.
            finish();
        }
        setContentView(R.layout.activity_main);
        Window window = getWindow();
        // Lets the window appear over the keyguard and dismiss it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);

        mQuickCircleBackgroud = (FrameLayout) findViewById(R.id.quick_circle_fragment);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on/off broadcasts are only delivered to receivers registered in code, so this
        // cannot move to the manifest.
        registerReceiver(mScreenOnOffReceiver, localIntentFilter);

        // UIHandler is passed to Circle.setUiHandler, the route by which switch messages reach
        // this activity.
        Circle.setUiHandler(UIHandler);
        QuickCircleUtils.initDataBase(this);
        showTimeFragment();
        // Set by hand because showTimeFragment does not touch mCurrentFragment.
        mCurrentFragment = Circle.TIME_CIRCLE;
        // The Handler is created on the UI thread, so onChange runs there and may touch fragments.
        // Registration waits for onResume.
        mSmartCoverSettingObserver = new SmartCoverSettingObserver(new Handler());
    }

    private void customSlideLeftAnimations(FragmentTransaction transaction) {
        // Left and right slides differ only in the enter animation and share the exit animation.
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_exit);
    }

    private void customSlideRightAnimations(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_exit);
    }

    @SuppressLint("NewApi")
    private void showLaucherFragment(int direction) {
        LauncherFragment launcherFragment = LauncherFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Any direction other than SLIDE_LEFT or SLIDE_RIGHT switches with no custom animation.
        if (direction == Circle.SLIDE_LEFT) {
            customSlideLeftAnimations(transaction);
        } else if (direction == Circle.SLIDE_RIGHT) {
            customSlideRightAnimations(transaction);
        }
        transaction.replace(R.id.quick_circle_fragment, launcherFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressLint("NewApi")
    private void showTimeFragment() {
        mNewFragment = TimeFragment.newInstance();
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.quick_circle_fragment, mNewFragment);
        beginTransaction.addToBackStack(null);
        // replace has already added the fragment. show additionally clears any hidden state so it
        // is visible.
        beginTransaction.show(mNewFragment);
        beginTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate. Unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mScreenOnOffReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTimeFragment();
        // DEFUALT_CIRCLE (-1) is not a UIHandler code. With it, the observer finishes the activity
        // instead of launching an app, and startActivity() falls through to default.
        mCurrentFragment = Circle.DEFUALT_CIRCLE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with register() in onResume, so cover changes are ignored while the activity is in
        // the background.
        mSmartCoverSettingObserver.unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compared untrimmed here, unlike in the screen receiver.
        String coverStatus = QuickCircleUtils.getCoverStatus();
        if ("0".equals(coverStatus)) {
            // As in onCreate, execution continues, so the observer is registered even while
            // finishing, and onPause removes it.
            finish();
        }
        mSmartCoverSettingObserver.register();
    }

    /**
     * Maps the current screen to a full app. LAUNCHER_CIRCLE and TIME_CIRCLE start the home screen
     * directly and leave the names empty. Example: MUSIC_CIRCLE launches
     * com.android.music/com.android.music.MediaPlaybackActivity. If a named component is not
     * installed, startActivity(Intent) throws ActivityNotFoundException, which is not caught here.
     */
    private void startActivity() {
        String packageName = "";
        String activityName = "";
        switch (mCurrentFragment) {
            case Circle.LAUNCHER_CIRCLE:
            case Circle.TIME_CIRCLE:
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                break;
            case Circle.PHONE_CIRCLE:
                packageName = "com.android.dialer";
                activityName = "com.android.dialer.DialtactsActivity";
                break;
            case Circle.SMS_CIRCLE:
            case Circle.SMS_CHECK:
                packageName = "com.android.mms";
                activityName = "com.android.mms.ui.BootActivity";
                break;
            case Circle.MUSIC_CIRCLE:
                packageName = "com.android.music";
                activityName = "com.android.music.MediaPlaybackActivity";
                break;
            case Circle.CAMERA_CIRCLE:
                packageName = "com.android.gallery3d";
                activityName = "com.android.camera.CameraLauncher";
                break;
            case Circle.SETTING_CIRCLE:
            case Circle.USER_PROFILE_CIRCLE:
            case Circle.BACKGROUD_SELETED_CIRCLE:
            case Circle.SCREEN_TIMEOUT_SELETED_CIRCLE:
                packageName = "com.android.settings";
                activityName = "com.android.settings.Settings";
                break;

            default:
                break;
        }

        // Home was already started or no mapping exists, so there is nothing more to launch.
        if ("".equals(packageName) && "".equals(activityName)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starts the app in its own task, reset to its root, rather than on top of this activity's
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = new ComponentName(packageName, activityName);
        intent.setComponent(componentName);
        startActivity(intent);
    }

    /**
     * Reacts to writes of the global "smart_cover_status" setting, but re-reads the status through
     * QuickCircleUtils rather than from the URI.
     */
    private class SmartCoverSettingObserver extends ContentObserver {

        public SmartCoverSettingObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            String coverStatus = QuickCircleUtils.getCoverStatus();
            // Only a "0" status acts. Other values, including the screen receiver's timestamp
            // writes, change nothing unless getCoverStatus then reads "0".
            if ("0".equals(coverStatus)) {
                // With no screen-specific app, or on the launcher, the activity closes with
                // finish_anim used for both enter and exit.
                if (Circle.DEFUALT_CIRCLE == mCurrentFragment
                        || Circle.LAUNCHER_CIRCLE == mCurrentFragment) {
                    finish();
                    overridePendingTransition(R.animator.finish_anim, R.animator.finish_anim);
                } else {
                    // Hands over to the app matching the open screen, and this activity stays
                    // alive behind it.
                    startActivity();
                }
            }
        }

        public void register() {
            // notifyForDescendants is false, so only this exact setting URI triggers onChange.
            getApplicationContext().getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("smart_cover_status"), false, this);
        }

        public void unRegister() {
            // Uses the application context's resolver, matching register(), so the same observer
            // registration is removed.
            getApplicationContext().getContentResolver().unregisterContentObserver(this);
        }
    }
}
