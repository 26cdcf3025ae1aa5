/*
 * Shows the SMS list from QuickCircleUtils.getSmsInfo as a horizontal gallery with previous and
 * next arrows and a counter such as "2" over "/5". One list, mSmsInfo, is shared by the adapter,
 * the item click listener and the selection logic, so a gallery position indexes the same SmsItem
 * everywhere. Tapping a message posts Circle.SMS_CHECK with that item, and the back arrow posts
 * Circle.LAUNCHER_CIRCLE. Selection changes drive the counter and arrow visibility, while arrow
 * clicks only move the selection.
 */
package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SmsGalleryFragment extends Fragment implements OnClickListener {

    private static final String TAG = "SmsGalleryFragment";
    public final static String SMS_URI_INBOX = "content://sms/inbox";
    /**
     * Reloaded on each onCreateView, and the new adapter is given this same list reference, so
     * both agree on indices.
     */
    private ArrayList<SmsItem> mSmsInfo;
    private ImageView mPrevious;
    private ImageView mNext;
    private TextView mSmsIndex;
    private TextView mSmsCount;
    private Gallery mSmsGallery;
    private TextView mTipTextView;

    public static SmsGalleryFragment newInstance() {
        return new SmsGalleryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.sms_gallery_view, container, false);
        mPrevious = (ImageView) contentView.findViewById(R.id.previous);
        mNext = (ImageView) contentView.findViewById(R.id.next);
        mSmsIndex = (TextView) contentView.findViewById(R.id.sms_index);
        mSmsCount = (TextView) contentView.findViewById(R.id.sms_count);
        mTipTextView = (TextView) contentView.findViewById(R.id.unread_message_tip_text);
        mPrevious.setOnClickListener(this);
        mNext.setOnClickListener(this);

        mSmsInfo = QuickCircleUtils.getSmsInfo();
        mSmsGallery = (Gallery) contentView.findViewById(R.id.sms_gallery);
        // An empty list hides the gallery and both arrows and shows the tip text instead; a single
        // message keeps the gallery but hides both arrows, since there is nowhere to move.
        if (mSmsInfo.size() > 0) {
            mSmsGallery.setVisibility(View.VISIBLE);
            mTipTextView.setVisibility(View.GONE);
            if (mSmsInfo.size() == 1) {
                mPrevious.setVisibility(View.GONE);
                mNext.setVisibility(View.GONE);
            }
        } else {
            mSmsGallery.setVisibility(View.GONE);
            mTipTextView.setVisibility(View.VISIBLE);
            mPrevious.setVisibility(View.GONE);
            mNext.setVisibility(View.GONE);
        }

        mSmsGallery.setAdapter(new SmsListAdapter(getActivity(), mSmsInfo));
        mSmsGallery.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Show the detail of the selected SMS
                Message msg = new Message();
                msg.what = Circle.SMS_CHECK;
                // The message carries the SmsItem itself, not its index, so the handler receives
                // the chosen message directly.
                msg.obj = mSmsInfo.get(position);
                Circle.getUiHandler().sendMessage(msg);
            }
        });

        mSmsGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The counter is rebuilt on every selection: with 5 messages and position 2
                // selected, the index text becomes "3" and the count text "/5".
                String countStr = "/" + mSmsGallery.getCount();
                mSmsIndex.setText(String.valueOf(position + 1));
                mSmsCount.setText(countStr);
                // With one message or none there is no neighbour, so the arrow visibility set in
                // onCreateView is left alone.
                if (mSmsGallery.getCount() <= 1) {
                    return;
                }
                // Position 0 shows only next, the last position shows only previous, and anything
                // between shows both; with 5 messages, position 4 hides next.
                if (position == 0) {
                    mPrevious.setVisibility(View.GONE);
                    mNext.setVisibility(View.VISIBLE);
                } else if (position == mSmsGallery.getCount() - 1) {
                    mPrevious.setVisibility(View.VISIBLE);
                    mNext.setVisibility(View.GONE);
                } else {
                    mPrevious.setVisibility(View.VISIBLE);
                    mNext.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        contentView.findViewById(R.id.back_img).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Circle.getUiHandler().sendEmptyMessage(Circle.LAUNCHER_CIRCLE);
            }
        });
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The arrows move one message back or forward; onItemSelected updates them and the index.
        int step = view.getId() == R.id.next ? 1 : -1;
        // The arrows are hidden at either end, so a visible arrow keeps the new position within 0
        // to getCount() - 1; any view other than next counts as previous.
        mSmsGallery.setSelection(mSmsGallery.getSelectedItemPosition() + step);
    }

    /**
     * Binds each SmsItem's contact name, trimmed body and formatted date into an sms_item row; the
     * id of each row is simply its position.
     */
    class SmsListAdapter extends BaseAdapter {

        private LayoutInflater layoutinflater;
        private List<SmsItem> smsInfo;
        private Context context;

        public SmsListAdapter(Context context, ArrayList<SmsItem> smsInfo) {
            layoutinflater = LayoutInflater.from(context);
            this.smsInfo = smsInfo;
            this.context = context;
        }

        @Override
        public int getCount() {
            return smsInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return smsInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView;
            // A recycled row is reused as is; every text field is overwritten below, so text from
            // its previous message does not survive.
            if (convertView == null) {
                contentView = layoutinflater.inflate(R.layout.sms_item, parent, false);
            } else {
                contentView = convertView;
            }
            String name = QuickCircleUtils.getContactNameByPhoneNumber(context, smsInfo.get(position).getPhoneNumber());
            TextView phone = (TextView) contentView.findViewById(R.id.sms_name);
            TextView body = (TextView) contentView.findViewById(R.id.sms_body);
            TextView date = (TextView) contentView.findViewById(R.id.sms_date);
            phone.setText(name);
            body.setText(smsInfo.get(position).getSmsbody().trim());
            // The stored date is a numeric string; it is trimmed and parsed with Long.valueOf,
            // which throws NumberFormatException for anything else, before
            // QuickCircleUtils.getSmsTime formats it.
            date.setText(QuickCircleUtils.getSmsTime(Long.valueOf(smsInfo.get(position).getDate().trim())));
            return contentView;
        }

    }
}
