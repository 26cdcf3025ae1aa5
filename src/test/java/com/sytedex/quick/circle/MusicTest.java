/*
 * Opens the music screen with music reported as playing, then checks that its buttons broadcast
 * player commands and that the play button's icon follows the state. commands collects, in sending
 * order, the command extra of every music service command broadcast the application recorded.
 */
package com.sytedex.quick.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MusicTest extends CircleTestCase {

    private List<String> commands() {
        List<String> commands = new ArrayList<String>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.music.musicservicecommand".equals(intent.getAction())) {
                commands.add(intent.getStringExtra("command"));
            }
        }
        return commands;
    }

    private int playIcon() {
        return shadowOf(((ImageView) find(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buttonsDriveThePlayerAndPlayFollowsItsState() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        // Set before the screen opens, so the screen starts by showing the pause icon.
        shadowOf(audio).setIsMusicActive(true);
        open(R.id.main_music_image);
        assertEquals(R.drawable.ic_media_pause, playIcon());

        tap(R.id.btn_prev);
        // isMusicActive stays true throughout, yet each tap on play is expected to flip the icon.
        tap(R.id.btn_play);
        assertEquals(R.drawable.ic_media_play, playIcon());
        tap(R.id.btn_play);
        assertEquals(R.drawable.ic_media_pause, playIcon());
        tap(R.id.btn_next);
        assertEquals(List.of("previous", "togglepause", "togglepause", "next"), commands());
    }
}
