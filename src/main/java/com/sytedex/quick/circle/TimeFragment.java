package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The clock and date on the chosen circle background; a tap slides in the launcher.
 */
@SuppressLint("NewApi")
public class TimeFragment extends Fragment {

    public static TimeFragment newInstance() {
        return new TimeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.time_fragment, container, false);
        String type = QuickCircleUtils.getCircleBackgroudType(getActivity());
        // Any stored value other than "blue" or "champagne", null included, selects white.
        if ("blue".equals(type)) {
            contentView.setBackgroundResource(R.drawable.main_circle_backgroud_blue);
        } else if ("champagne".equals(type)) {
            contentView.setBackgroundResource(R.drawable.main_circle_backgroud_champagne);
        } else {
            contentView.setBackgroundResource(R.drawable.main_circle_backgroud_white);
        }
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Circle.getUiHandler().obtainMessage(Circle.LAUNCHER_CIRCLE, Circle.SLIDE_LEFT, 0)
                        .sendToTarget();
            }
        });
        return contentView;
    }
}
