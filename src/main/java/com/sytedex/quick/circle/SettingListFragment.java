/*
 * Shows a three-row settings menu and turns taps into screen-switch messages for Circle's UI
 * handler. The inner adapter gives each row its label and icon from two parallel arrays. The click
 * listener maps a row position to a message code through the three position constants, so the
 * constants and the array order must stay aligned. The back image sends the launcher message
 * instead.
 */
package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

@SuppressLint("NewApi")
public class SettingListFragment extends Fragment {
	
	private static final String TAG = "SettingListFragment";
	
	/**
	 * Row positions, matching the adapter arrays: 0 is the user profile row, 1 the clock style
	 * row, 2 the screen timeout row.
	 */
	private static int USER_PROFILE = 0;
	private static final int CIRCLE_BACKGOUND = 1; 
	private static final int SCREEN_TIMEOUT = 2;
	
	private ListView mListview;

	public static SettingListFragment newInstance() {
		return new SettingListFragment();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
    	View view = inflater.inflate(R.layout.setting_list_view, container, false);
    	mListview = (ListView)view.findViewById(R.id.setting_list);
    	mListview.setAdapter(new SettingListAdapter(getActivity()));
    	mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Map the list row to the UI handler's screen message
				Message msg = new Message();
				if(position == SettingListFragment.USER_PROFILE) {
					msg.what = Circle.USER_PROFILE_CIRCLE;
				} else if(SettingListFragment.CIRCLE_BACKGOUND == position) {
					msg.what = Circle.BACKGROUD_SELETED_CIRCLE;
				} else if(SettingListFragment.SCREEN_TIMEOUT == position) {
					msg.what = Circle.SCREEN_TIMEOUT_SELETED_CIRCLE;
				}
				
				Circle.getUiHandler().sendMessage(msg);
			}
		});
    	
    	view.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaves the settings menu for the launcher screen.
				Circle.getUiHandler().sendEmptyMessage(Circle.LAUNCHER_CIRCLE);
			}
		});
        return view;
    }
    
    
	class SettingListAdapter extends BaseAdapter {
		
		private LayoutInflater layoutinflater;	
		/**
		 * Parallel with imageId: row i shows settingNames[i] with icon imageId[i], and getCount
		 * uses this array's length, so both arrays must have the same length.
		 */
		private int[] settingNames = { R.string.user_profile, R.string.clock_style, R.string.screen_timeout };
		private int[] imageId = { R.drawable.user_profile_icon,
				R.drawable.clock_backgroud_icon,R.drawable.timeout_backgroud_icon };
		  
		public SettingListAdapter(Context context){
			layoutinflater = LayoutInflater.from(context);
		}
		  
		@Override
		public int getCount() {
			return settingNames.length;
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the string resource id, not the resolved text.
			return settingNames[position];
		}
		
		@Override
		public long getItemId(int position) {
			return position;  
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list passes one; the icon and label are set again on
			// every call, so a reused row never keeps another row's content.
			if(convertView == null) {
				convertView = layoutinflater.inflate(R.layout.setting_item, parent, false);  
			}
			  
			ImageView image = (ImageView)convertView.findViewById(R.id.setting_image);
			TextView textview = (TextView)convertView.findViewById(R.id.setting_name);
			
			// The icon is applied as the view's background, not as its image source.
			image.setBackgroundResource(imageId[position]);  
			textview.setText(settingNames[position]);  
			return convertView;	 
		}
	}
	
}
