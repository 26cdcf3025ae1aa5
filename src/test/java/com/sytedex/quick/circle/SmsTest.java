/*
 * Backs the SMS screens with two TableProviders, registered anew before every test: an sms table,
 * and a contacts table that holds one named number. The tests add rows, open the SMS screen from
 * the launcher, and read the gallery page on show, the index and count texts and the previous and
 * next arrows. The last test sends a received-SMS broadcast and checks which number was looked up
 * in contacts.
 */
package com.sytedex.quick.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.GregorianCalendar;

public class SmsTest extends CircleTestCase {
    /**
     * GregorianCalendar counts months from 0 and uses the default time zone, so the times shown
     * match the hours and minutes given here.
     */
    private static final long OLDER = new GregorianCalendar(2026, 11, 15, 8, 30).getTimeInMillis();
    private static final long NEWER = new GregorianCalendar(2026, 11, 16, 9, 5).getTimeInMillis();

    private TableProvider sms;
    private TableProvider contacts;

    @Before
    public void providers() {
        // Registered in @Before, so each test starts with empty tables; TableProvider adds the _id
        // column itself.
        sms = TableProvider.register("sms", "thread_id", "address", "body", "date", "read");
        contacts = TableProvider.register("com.android.contacts", "number", "display_name");
        contacts.add("number", "5551234", "display_name", "Alice");
    }

    private Gallery gallery() {
        return (Gallery) find(R.id.sms_gallery);
    }

    private void tapGallery() {
        tapAt(gallery(), gallery().getWidth() / 2f, gallery().getHeight() / 2f);
    }

    @Test
    public void unreadMessagesShowOneAPageNewestFirst() {
        // Two unread rows and one read row that is the newest of all; only the two unread rows are
        // expected, the later first, which gives the count /2.
        sms.add("thread_id", 1, "address", "5551234", "body", "Lunch?", "date", NEWER, "read", 0);
        sms.add("thread_id", 2, "address", "5559999", "body", "Call me", "date", OLDER, "read", 0);
        sms.add("thread_id", 3, "address", "5551234", "body", "Seen", "date", NEWER + 1, "read", 1);
        open(R.id.main_sms_image);

        assertTrue(screen() instanceof SmsGalleryFragment);
        View page = gallery().getSelectedView();
        assertEquals("Alice", text(page, R.id.sms_name));
        assertEquals("Lunch?", text(page, R.id.sms_body));
        assertEquals("12-16 09:05", text(page, R.id.sms_date));
        assertEquals("1", ((TextView) find(R.id.sms_index)).getText().toString());
        assertEquals("/2", ((TextView) find(R.id.sms_count)).getText().toString());
        // The first page hides previous; the last page hides next.
        assertEquals(View.GONE, find(R.id.previous).getVisibility());

        tap(R.id.next);
        page = gallery().getSelectedView();
        assertEquals("an unknown number shows itself", "5559999", text(page, R.id.sms_name));
        assertEquals("Call me", text(page, R.id.sms_body));
        assertEquals("2", ((TextView) find(R.id.sms_index)).getText().toString());
        assertEquals(View.VISIBLE, find(R.id.previous).getVisibility());
        assertEquals(View.GONE, find(R.id.next).getVisibility());

        tap(R.id.previous);
        assertEquals("1", ((TextView) find(R.id.sms_index)).getText().toString());
        tap(R.id.back_img);
        assertTrue(screen() instanceof LauncherFragment);
    }

    @Test
    public void anEmptyInboxShowsTheTip() {
        sms.add("thread_id", 1, "address", "5551234", "body", "Seen", "date", NEWER, "read", 1);
        open(R.id.main_sms_image);
        assertEquals(View.VISIBLE, find(R.id.unread_message_tip_text).getVisibility());
        assertEquals(View.GONE, find(R.id.sms_gallery).getVisibility());
        assertEquals(View.GONE, find(R.id.previous).getVisibility());
        assertEquals(View.GONE, find(R.id.next).getVisibility());
    }

    @Test
    public void aTapOpensTheMessageAndMarksItRead() {
        // id is the row's _id, used below to check that this row was marked read.
        long id = sms.add("thread_id", 7, "address", "5551234", "body", "Lunch?", "date", NEWER, "read", 0);
        sms.add("thread_id", 8, "address", "5559999", "body", "Call me", "date", OLDER, "read", 0);
        open(R.id.main_sms_image);
        // Tapping the gallery's centre opens the selected message, the newest one.
        tapGallery();

        assertTrue(screen() instanceof SmsCheckFragment);
        assertEquals("Alice", text(screen().getView(), R.id.sms_phone_name));
        assertEquals("Lunch?", text(screen().getView(), R.id.sms_body));
        // The message screen shows only the time of day.
        assertEquals("09:05", text(screen().getView(), R.id.sms_date));
        assertEquals(1, sms.count("_id = ? AND read = 1", String.valueOf(id)));

        tap(R.id.back_img);
        assertTrue(screen() instanceof SmsGalleryFragment);
        // Back reloads the gallery: the opened message is now read, so one unread message remains.
        assertEquals("/1", ((TextView) find(R.id.sms_count)).getText().toString());
        assertEquals("Call me", text(gallery().getSelectedView(), R.id.sms_body));
    }

    @Test
    public void aReceivedSmsIsParsedAndItsSenderLookedUp() {
        // SMS-DELIVER from 5551234, 7-bit text "hi".
        byte[] pdu = { 0x00, 0x04, 0x07, (byte) 0x81, 0x55, 0x15, 0x32, (byte) 0xF4, 0x00, 0x00,
                0x62, 0x21, 0x61, 0x01, 0x02, 0x03, 0x00, 0x02, (byte) 0xE8, 0x34 };
        // The PDU goes in a pdus array extra. The receiver is expected to parse the sender and
        // look it up once in contacts, which TableProvider records in lookups.
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] { pdu });
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
        assertEquals(Arrays.asList("5551234"), contacts.lookups);
    }
}
