package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recent calls, newest first: the contact name (or the number), the number and the date.
 */
@SuppressLint("NewApi")
public class CallLogListFragment extends Fragment {

    public static CallLogListFragment newInstance() {
        return new CallLogListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.constant_list_view, container, false);
        List<Map<String, String>> calls = new ArrayList<Map<String, String>>();
        Cursor cursor = getActivity().getContentResolver().query(Calls.CONTENT_URI,
                new String[] { Calls.NUMBER, Calls.DATE }, null, null, Calls.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Map<String, String> call = new HashMap<String, String>();
                    call.put("name", QuickCircleUtils.getContactNameByPhoneNumber(getActivity(),
                            cursor.getString(0)));
                    call.put("number", cursor.getString(0));
                    call.put("date", QuickCircleUtils.getSmsTime(cursor.getLong(1)));
                    calls.add(call);
                }
            } finally {
                cursor.close();
            }
        }

        ListView list = (ListView) contentView.findViewById(R.id.contant_list);
        list.setAdapter(new SimpleAdapter(getActivity(), calls, R.layout.contant_item,
                new String[] { "name", "number", "date" },
                new int[] { R.id.phone_name, R.id.phone_number, R.id.date }));
        if (calls.isEmpty()) {
            list.setVisibility(View.GONE);
            contentView.findViewById(R.id.no_call_log_tip_text).setVisibility(View.VISIBLE);
        }

        contentView.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Circle.getUiHandler().sendEmptyMessage(Circle.LAUNCHER_CIRCLE);
            }
        });
        return contentView;
    }
}
