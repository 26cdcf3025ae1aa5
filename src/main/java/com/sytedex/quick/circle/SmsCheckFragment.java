/*
 * Shows the sender name, body and date of one SMS and marks that message read when its view is
 * built. setSmsContent must run before the view is created, because onCreateView copies the stored
 * fields into the text views only once. The back arrow posts Circle.SMS_CIRCLE to the shared UI
 * handler.
 */
package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("NewApi")
public class SmsCheckFragment extends Fragment {

    private String mSmsBody;
    private String mSmsDate;

    public static SmsCheckFragment newInstance() {
        return new SmsCheckFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.sms_check_view, container, false);
        TextView name = (TextView) contentView.findViewById(R.id.sms_phone_name);
        TextView body = (TextView) contentView.findViewById(R.id.sms_body);
        TextView date = (TextView) contentView.findViewById(R.id.sms_date);
        ImageView back = (ImageView) contentView.findViewById(R.id.back_img);
        name.setText(mSmsName);
        body.setText(mSmsBody);
        date.setText(mSmsDate);
        // Runs on every view creation, so recreating the view repeats the read update for the same
        // thread and message ids.
        QuickCircleUtils.updateSmsToRead(getActivity().getBaseContext(), mThreadId, mId);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back to the SMS gallery
                Circle.getUiHandler().sendEmptyMessage(Circle.SMS_CIRCLE);

            }
        });
        return contentView;
    }

    /**
     * Only stores the values; a view that already exists keeps its old text until it is recreated.
     */
    public void setSmsContent(String threadId, String name, String body, String date, String id) {
        mSmsName = name;
        mSmsBody = body;
        mSmsDate = date;
        mId = id;
        mThreadId = threadId;
    }

    private String mSmsName;
    private String mId;
    private String mThreadId;
}
