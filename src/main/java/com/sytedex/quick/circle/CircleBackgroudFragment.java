/*
 * Lets the user pick the circle background from three radio buttons and returns to the settings
 * circle through a back image. A click checks the chosen button, unchecks the other two, and
 * stores the matching name ("blue", "champagne" or "white") through QuickCircleUtils. When the
 * view is built, the stored name is read back to set the initial checks. The back image posts
 * SETTING_CIRCLE to the shared handler held in Circle.
 */
package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

@SuppressLint("NewApi")
public class CircleBackgroudFragment extends Fragment implements View.OnClickListener {
    /**
     * These buttons are assigned only in onCreateView, so onClick relies on the view having been
     * inflated first.
     */
    private RadioButton mBlueBox;
    private RadioButton mChampagneBox;
    private RadioButton mWhiteBox;

    public static CircleBackgroudFragment newInstance() {
        return new CircleBackgroudFragment();
    }

    @Override
    public void onClick(View v) {

        // Each branch sets all three buttons itself, so after any click exactly one of them is
        // checked.
        switch (v.getId()) {
            case R.id.blue_box:
                mBlueBox.setChecked(true);
                mChampagneBox.setChecked(false);
                mWhiteBox.setChecked(false);
                // The stored string is the key that onCreateView compares against, so these names
                // must stay equal to the ones tested there.
                QuickCircleUtils.setCircleBackgroud(getActivity(), "blue");
                break;
            case R.id.champagne_box:
                mBlueBox.setChecked(false);
                mChampagneBox.setChecked(true);
                mWhiteBox.setChecked(false);
                QuickCircleUtils.setCircleBackgroud(getActivity(), "champagne");
                break;
            case R.id.white_box:
                mBlueBox.setChecked(false);
                mChampagneBox.setChecked(false);
                mWhiteBox.setChecked(true);
                QuickCircleUtils.setCircleBackgroud(getActivity(), "white");
                break;

            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.circle_backgroud_view, container, false);

        mBlueBox = (RadioButton) contentView.findViewById(R.id.blue_box);
        mChampagneBox = (RadioButton) contentView.findViewById(R.id.champagne_box);
        mWhiteBox = (RadioButton) contentView.findViewById(R.id.white_box);
        mBlueBox.setOnClickListener(this);
        mChampagneBox.setOnClickListener(this);
        mWhiteBox.setOnClickListener(this);
        // Only "blue" and "champagne" are matched; a null, empty or unknown value falls through to
        // the white button.
        String type = QuickCircleUtils.getCircleBackgroudType(getActivity());
        if ("blue".equals(type)) {
            mBlueBox.setChecked(true);
            mChampagneBox.setChecked(false);
            mWhiteBox.setChecked(false);
        } else if ("champagne".equals(type)) {
            mBlueBox.setChecked(false);
            mChampagneBox.setChecked(true);
            mWhiteBox.setChecked(false);
        } else {
            mBlueBox.setChecked(false);
            mChampagneBox.setChecked(false);
            mWhiteBox.setChecked(true);
        }

        View backImg = contentView.findViewById(R.id.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                // The UI handler must be set before this click, or the call throws.
                Circle.getUiHandler().sendEmptyMessage(Circle.SETTING_CIRCLE);

            }
        });
        
        return contentView;
    }

}
