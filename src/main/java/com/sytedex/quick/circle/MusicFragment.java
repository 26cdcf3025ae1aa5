package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Previous, play/pause and next, sent to the music player as service commands.
 */
@SuppressLint("NewApi")
public class MusicFragment extends Fragment implements View.OnClickListener {
    private static final String SERVICE_COMMAND = "com.android.music.musicservicecommand";

    private ImageView mPlay;
    private boolean mPlaying;

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prev:
                sendCommand("previous");
                break;
            case R.id.btn_play:
                mPlaying = !mPlaying;
                showPlayState();
                sendCommand("togglepause");
                break;
            case R.id.btn_next:
                sendCommand("next");
                break;

            default:
                break;
        }
    }

    private void sendCommand(String command) {
        Intent intent = new Intent(SERVICE_COMMAND);
        intent.putExtra("command", command);
        getActivity().sendBroadcast(intent);
    }

    private void showPlayState() {
        mPlay.setImageResource(mPlaying ? R.drawable.ic_media_pause : R.drawable.ic_media_play);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.music_control_view, container, false);
        mPlay = (ImageView) contentView.findViewById(R.id.btn_play);
        mPlay.setOnClickListener(this);
        contentView.findViewById(R.id.btn_prev).setOnClickListener(this);
        contentView.findViewById(R.id.btn_next).setOnClickListener(this);
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mPlaying = audioManager.isMusicActive();
        showPlayState();

        contentView.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Circle.getUiHandler().sendEmptyMessage(Circle.LAUNCHER_CIRCLE);
            }
        });
        return contentView;
    }
}
