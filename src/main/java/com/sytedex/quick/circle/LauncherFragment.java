package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The launcher circle: each icon opens its screen through the Circle UI handler.
 */
@SuppressLint("NewApi")
public class LauncherFragment extends Fragment implements View.OnClickListener {

    public static LauncherFragment newInstance() {
        return new LauncherFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_phone_image:
                Circle.getUiHandler().sendEmptyMessage(Circle.PHONE_CIRCLE);
                break;
            case R.id.main_sms_image:
                Circle.getUiHandler().sendEmptyMessage(Circle.SMS_CIRCLE);
                break;
            case R.id.main_camera_image:
                Circle.getUiHandler().sendEmptyMessage(Circle.CAMERA_CIRCLE);
                break;
            case R.id.main_music_image:
                Circle.getUiHandler().sendEmptyMessage(Circle.MUSIC_CIRCLE);
                break;
            case R.id.main_setting_image:
                Circle.getUiHandler().sendEmptyMessage(Circle.SETTING_CIRCLE);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.launcher_fragment, container, false);
        contentView.findViewById(R.id.main_phone_image).setOnClickListener(this);
        contentView.findViewById(R.id.main_sms_image).setOnClickListener(this);
        contentView.findViewById(R.id.main_camera_image).setOnClickListener(this);
        contentView.findViewById(R.id.main_music_image).setOnClickListener(this);
        contentView.findViewById(R.id.main_setting_image).setOnClickListener(this);
        return contentView;
    }
}
