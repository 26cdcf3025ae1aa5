package com.sytedex.quick.circle;

/**
 * One message of the SMS inbox; the date is the provider's millisecond value as text.
 */
public class SmsItem {
    private String mId;
    private String mThreadId;
    private String mPhoneNumber;
    private String mSmsbody;
    private String mDate;

    public SmsItem(String id, String threadId, String phoneNumber, String smsbody, String date) {
        mId = id;
        mThreadId = threadId;
        mPhoneNumber = phoneNumber;
        mSmsbody = smsbody;
        mDate = date;
    }

    public String getId() {
        return mId;
    }

    public String getThreadId() {
        return mThreadId;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getSmsbody() {
        return mSmsbody;
    }

    public String getDate() {
        return mDate;
    }
}
