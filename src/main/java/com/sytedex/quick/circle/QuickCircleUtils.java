package com.sytedex.quick.circle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Static helpers shared by the quick circle screens: the cover sensor, the SMS and contacts
 * providers, and the saved circle background.
 */
public class QuickCircleUtils {
    /** The system property that points the cover sensor at another file. */
    public static final String COVER_STATUS_PROPERTY = "quick.circle.cover.status";
    /** The hall sensor's switch state on the device: "0" while the cover is open. */
    private static final String COVER_STATUS_PATH = "/sys/class/switch/hall/state";

    private static final String PREFERENCES = "quick_circle";
    private static final String CIRCLE_BACKGROUD = "circle_backgroud";

    private static Context sContext;

    /** The first line of the sensor's switch state file, "" when it can't be read. */
    public static String getCoverStatus() {
        String path = System.getProperty(COVER_STATUS_PROPERTY, COVER_STATUS_PATH);
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            return "";
        }
    }

    /** Keeps the application context for getSmsInfo. */
    public static void initDataBase(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The contact's display name for the number, or the number itself when none matches. */
    public static String getContactNameByPhoneNumber(Context context, String phoneNumber) {
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
        if (cursor == null) {
            return phoneNumber;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : phoneNumber;
        } finally {
            cursor.close();
        }
    }

    public static String getSmsHourAndMinuteTime(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    public static String getSmsTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    /** The unread messages of the inbox, newest first. */
    public static ArrayList<SmsItem> getSmsInfo() {
        ArrayList<SmsItem> smsInfo = new ArrayList<SmsItem>();
        Cursor cursor = sContext.getContentResolver().query(Uri.parse(SmsGalleryFragment.SMS_URI_INBOX),
                new String[] { "_id", "thread_id", "address", "body", "date" }, "read = ?",
                new String[] { "0" }, "date desc");
        if (cursor == null) {
            return smsInfo;
        }
        try {
            while (cursor.moveToNext()) {
                smsInfo.add(new SmsItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return smsInfo;
    }

    public static void updateSmsToRead(Context context, String threadId, String id) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        context.getContentResolver().update(Uri.parse("content://sms"), values,
                "thread_id = ? AND _id = ?", new String[] { threadId, id });
    }

    public static void setCircleBackgroud(Context context, String type) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(CIRCLE_BACKGROUD, type).commit();
    }

    /** "blue", "champagne" or "white"; null until one is set. */
    public static String getCircleBackgroudType(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(CIRCLE_BACKGROUD, null);
    }
}
