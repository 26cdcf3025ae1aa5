/*
 * Walks the three settings rows and their screens: ringer profiles, the clock background and the
 * screen timeout. row clicks a list entry straight through performItemClick, using the position as
 * its id. openTimeout writes SCREEN_OFF_TIMEOUT before the screen opens, so the screen shows that
 * value. Several checks leave a screen and open it again to see the stored choice.
 */
package com.sytedex.quick.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends CircleTestCase {

    private void row(int position) {
        ListView list = (ListView) find(R.id.setting_list);
        // getChildAt only returns rows that are laid out; all three rows are present, so positions
        // 0 to 2 work.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private boolean checked(int id) {
        return ((RadioButton) find(id)).isChecked();
    }

    @Test
    public void threeRowsOpenProfileBackgroundAndTimeout() {
        open(R.id.main_setting_image);
        ListView list = (ListView) find(R.id.setting_list);
        assertEquals(3, list.getChildCount());
        assertEquals("Clock style", ((TextView) list.getChildAt(1).findViewById(R.id.setting_name)).getText());
        assertEquals(R.drawable.timeout_backgroud_icon,
                shadowOf(list.getChildAt(2).findViewById(R.id.setting_image).getBackground()).getCreatedFromResId());

        // Row i is expected to open screens[i]; back returns to the list, and a final back goes to
        // the launcher.
        Class<?>[] screens = { UserProfileFragment.class, CircleBackgroudFragment.class, ScreenTimeoutFragment.class };
        for (int i = 0; i < screens.length; i++) {
            row(i);
            assertEquals(screens[i], screen().getClass());
            tap(R.id.back_img);
            assertTrue(screen() instanceof SettingListFragment);
        }
        tap(R.id.back_img);
        assertTrue(screen() instanceof LauncherFragment);
    }

    @Test
    public void profilesSetTheRingerAndReopenChecked() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        // A ring volume of 1 is expected to show as the general profile.
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        open(R.id.main_setting_image);
        row(0);
        assertTrue(checked(R.id.user_profile_general_box));

        // Silent, meeting, outdoor and general are expected to set the ringer to silent, to
        // vibrate, to normal at the highest ring volume, and to normal.
        tap(R.id.user_profile_silent_box);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        tap(R.id.user_profile_meeting_box);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // The boxes act as one choice: checking meeting unchecks silent.
        assertFalse(checked(R.id.user_profile_silent_box));
        tap(R.id.back_img);
        row(0);
        assertTrue(checked(R.id.user_profile_meeting_box));

        tap(R.id.user_profile_outdoor_box);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        tap(R.id.back_img);
        row(0);
        assertTrue(checked(R.id.user_profile_outdoor_box));
        assertFalse(checked(R.id.user_profile_meeting_box));

        tap(R.id.user_profile_general_box);
        tap(R.id.back_img);
        row(0);
        assertTrue(checked(R.id.user_profile_general_box));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void champagneIsSavedCheckedAndShownOnTheTimeScreen() {
        open(R.id.main_setting_image);
        row(1);
        assertTrue("nothing stored selects white", checked(R.id.white_box));

        tap(R.id.champagne_box);
        assertFalse(checked(R.id.white_box));
        tap(R.id.back_img);
        assertTrue(screen() instanceof SettingListFragment);
        row(1);
        assertTrue(checked(R.id.champagne_box));

        // The time screen reads the stored background, here champagne instead of white.
        Circle.getUiHandler().sendEmptyMessage(Circle.TIME_CIRCLE);
        idle();
        assertEquals(R.drawable.main_circle_backgroud_champagne,
                shadowOf(screen().getView().getBackground()).getCreatedFromResId());
    }

    private RadioGroup openTimeout(int timeout) {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        open(R.id.main_setting_image);
        row(2);
        return (RadioGroup) find(R.id.screen_timeout_radiogroup);
    }

    @Test
    public void timeoutShowsTheCurrentOneAndWritesAPick() throws Exception {
        RadioGroup group = openTimeout(60000);
        // There are six choices. Child 2 is one minute, matching the 60000 ms written, and child 4
        // is expected to write 300000 ms, five minutes.
        assertEquals(6, group.getChildCount());
        RadioButton oneMinute = (RadioButton) group.getChildAt(2);
        assertEquals("1 minute", oneMinute.getText());
        assertTrue(oneMinute.isChecked());

        // Clicking child 4 unchecks the one-minute button through the RadioGroup.
        group.getChildAt(4).performClick();
        assertFalse(oneMinute.isChecked());
        assertEquals(300000, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void aTimeoutOfNoEntryChecksNone() {
        // 45000 ms matches no choice, and getCheckedRadioButtonId gives -1 when none is checked.
        assertEquals(-1, openTimeout(45000).getCheckedRadioButtonId());
    }
}
