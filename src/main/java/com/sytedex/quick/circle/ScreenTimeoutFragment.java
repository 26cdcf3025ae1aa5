/*
 * Lets the user pick the system screen-off timeout from a list of radio buttons. The view is built
 * from two parallel resource arrays, one of labels and one of millisecond values. The button whose
 * value matches the current system setting is checked first, and only then is the change listener
 * attached, which writes the chosen value back to system settings. The back image asks Circle's UI
 * handler to show the settings screen.
 */
package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

@SuppressLint("NewApi")
public class ScreenTimeoutFragment extends Fragment {
	
    /** Screen-off timeout in ms used when the system setting is missing. */
    private static final int FALLBACK_SCREEN_TIMEOUT_VALUE = 30000;
    
	private static final String TAG = "ScreenTimeoutFragment";

	/**
	 * Button labels; index i pairs with mScreenTimeoutValue[i], so the values array must be at
	 * least as long as this one.
	 */
	private String[] mScreenTimeout;
	private String[] mScreenTimeoutValue;
	
	private RadioGroup mRadioGroupView;
	
	public static ScreenTimeoutFragment newInstance() {
		return new ScreenTimeoutFragment();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
    	View view = inflater.inflate(R.layout.screen_timeout_view, container, false);
    	mRadioGroupView = (RadioGroup)view.findViewById(R.id.screen_timeout_radiogroup);
    	
        mScreenTimeout = getActivity().getResources().getStringArray(R.array.screen_timeout_entries);
        mScreenTimeoutValue = getActivity().getResources().getStringArray(R.array.screen_timeout_values);
        
        // Fill the radio group, each button tagged with its timeout value
        int screenTimeout =
                Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
                        FALLBACK_SCREEN_TIMEOUT_VALUE);
        for(int i = 0; i < mScreenTimeout.length; i++) {
        	RadioButton button = new RadioButton(getActivity());
        	RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, 
        			RadioGroup.LayoutParams.WRAP_CONTENT);
        	button.setText(mScreenTimeout[i]);
        	// The value travels as a string tag; the listener parses it back with Integer.valueOf,
        	// so each value entry must be a decimal integer.
        	button.setTag(mScreenTimeoutValue[i]);
        	button.setTextColor(0xff848484);
        	
        	mRadioGroupView.addView(button, layoutParams);
        }
        
        
        // Child i is matched with value i, which holds only while the group contains just the
        // buttons added above, in the same order. Example: a stored timeout of 30000 checks the
        // button tagged "30000"; if no value matches, no button is checked.
        for(int i = 0; i < mRadioGroupView.getChildCount(); i++) {
        	RadioButton button = (RadioButton)mRadioGroupView.getChildAt(i);
        	if(Integer.valueOf(mScreenTimeoutValue[i]) == screenTimeout) {
        		button.setChecked(true);
        	} 
        }
        
        // Attached after the initial check so that checking the current button during setup does
        // not write the setting back.
        mRadioGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				RadioButton button = (RadioButton)mRadioGroupView.findViewById(checkedId);
				String value = (String)button.getTag();
				Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
				        Integer.valueOf(value));
			}
		});
        
        view.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to the settings list screen.
				Circle.getUiHandler().sendEmptyMessage(Circle.SETTING_CIRCLE);
			}
		});
        
        return view;
    }
	
}
