package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * General, silent, meeting and outdoor profiles, set on the ringer; the current one is checked.
 */
@SuppressLint("NewApi")
public class UserProfileFragment extends Fragment implements View.OnClickListener {
    private static final int[] BOX_IDS = { R.id.user_profile_general_box, R.id.user_profile_silent_box,
            R.id.user_profile_meeting_box, R.id.user_profile_outdoor_box };

    private RadioButton[] mBoxes = new RadioButton[BOX_IDS.length];
    private AudioManager mAudioManager;

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_profile_general_box:
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                if (mAudioManager.getStreamVolume(AudioManager.STREAM_RING) == max) {
                    // One step below the maximum, so that reopening reads General, not Outdoor.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, max - 1, 0);
                }
                break;
            case R.id.user_profile_silent_box:
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
            case R.id.user_profile_meeting_box:
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
            case R.id.user_profile_outdoor_box:
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING,
                        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                break;

            default:
                break;
        }
        check(v.getId());
    }

    /** Leaves exactly one box checked. */
    private void check(int id) {
        for (RadioButton box : mBoxes) {
            box.setChecked(box.getId() == id);
        }
    }

    /** The box of the ringer's profile; normal at the ring stream's maximum volume is outdoor. */
    private int currentProfile() {
        switch (mAudioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return R.id.user_profile_silent_box;
            case AudioManager.RINGER_MODE_VIBRATE:
                return R.id.user_profile_meeting_box;
            default:
                return mAudioManager.getStreamVolume(AudioManager.STREAM_RING)
                        == mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
                        ? R.id.user_profile_outdoor_box : R.id.user_profile_general_box;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.user_profile_view, container, false);
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        for (int i = 0; i < BOX_IDS.length; i++) {
            mBoxes[i] = (RadioButton) contentView.findViewById(BOX_IDS[i]);
            mBoxes[i].setOnClickListener(this);
        }
        check(currentProfile());

        contentView.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Circle.getUiHandler().sendEmptyMessage(Circle.SETTING_CIRCLE);
            }
        });
        return contentView;
    }
}
