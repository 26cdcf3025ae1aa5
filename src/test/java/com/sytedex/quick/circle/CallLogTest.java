package com.sytedex.quick.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import java.util.GregorianCalendar;

public class CallLogTest extends CircleTestCase {
    private TableProvider calls;

    @Before
    public void providers() {
        calls = TableProvider.register("call_log", "number", "date");
        TableProvider.register("com.android.contacts", "number", "display_name")
                .add("number", "5551234", "display_name", "Alice");
    }

    @Test
    public void callsShowNewestFirstWithNames() {
        calls.add("number", "5551234", "date", new GregorianCalendar(2026, 11, 14, 7, 0).getTimeInMillis());
        calls.add("number", "5559999", "date", new GregorianCalendar(2026, 11, 16, 18, 45).getTimeInMillis());
        calls.add("number", "5551234", "date", new GregorianCalendar(2026, 11, 15, 12, 10).getTimeInMillis());
        open(R.id.main_phone_image);

        assertTrue(screen() instanceof CallLogListFragment);
        ListView list = (ListView) find(R.id.contant_list);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("5559999", text(first, R.id.phone_name));
        assertEquals("5559999", text(first, R.id.phone_number));
        assertEquals("12-16 18:45", text(first, R.id.date));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Alice", text(second, R.id.phone_name));
        assertEquals("5551234", text(second, R.id.phone_number));
        assertEquals("12-15 12:10", text(second, R.id.date));
        assertEquals("12-14 07:00", text(list.getAdapter().getView(2, null, list), R.id.date));
        assertEquals(View.GONE, find(R.id.no_call_log_tip_text).getVisibility());
    }

    @Test
    public void anEmptyLogShowsTheTip() {
        open(R.id.main_phone_image);
        assertEquals(View.VISIBLE, find(R.id.no_call_log_tip_text).getVisibility());
        assertEquals(View.GONE, find(R.id.contant_list).getVisibility());
    }
}
