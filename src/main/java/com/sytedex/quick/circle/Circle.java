package com.sytedex.quick.circle;

import android.os.Handler;

/**
 * Circle ids and the static handler shared by the quick circle screens.
 */
public class Circle {
    /** time, phone and sms circles (1~3)*/
    public static final int TIME_CIRCLE = 0x001;
    public static final int PHONE_CIRCLE = 0x002;
    public static final int SMS_CIRCLE = 0x003;

    /** SMS check (4)*/
    public static final int SMS_CHECK = 0x004;


    /** music camera setting (5~7)*/
    public static final int MUSIC_CIRCLE = 0X005;
    public static final int CAMERA_CIRCLE = 0X006;
    public static final int SETTING_CIRCLE = 0X007;

    /** show picture and user profile (8～9)*/
    public static final int SHOW_CAMERA_PICTURE_CIRCLE = 0X008;
    public static final int USER_PROFILE_CIRCLE = 0X009;

    /** background color, screen timeout pop-up (10~11)*/
    public static final int BACKGROUD_SELETED_CIRCLE = 0X00A;
    public static final int SCREEN_TIMEOUT_SELETED_CIRCLE = 0X00B;


    /** Slide from the right or left */
    public static final int SLIDE_LEFT = 0X001;
    public static final int SLIDE_RIGHT = 0X002;


    /** launcher and default circle (-1~0) */
    public static final int LAUNCHER_CIRCLE = 0X000;
    public static final int DEFUALT_CIRCLE = -1;

    /** camera capture action */
    public static final String CAMERA_CAPTURE = "com.sytedex.quick.circle.camera";
  

    /**
     * This stays null until setUiHandler is called. Callers such as CircleBackgroudFragment use it
     * without a check.
     */
    private static Handler mUiHandler;

    public static Handler getUiHandler() {
        return mUiHandler;
    }

    public static void setUiHandler(Handler uiHandler) {
        mUiHandler = uiHandler;
    }


}
