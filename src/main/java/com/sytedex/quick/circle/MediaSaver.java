package com.sytedex.quick.circle;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * Takes the raw image data provided by the camera, keeps it in a small in-memory queue and
 * stores it sequentially on its own background thread.
 */
public class MediaSaver extends Thread {

    private static final String TAG = MediaSaver.class.getSimpleName();

    private boolean mStop;
    private Context mContext;
    private ContentResolver mContentResolver;

    private ArrayList<SaveRequest> mQueue;

    /**
     * Once this many requests are pending, addImage blocks, which bounds the raw image buffers
     * held in memory.
     */
    private static final int SAVE_QUEUE_LIMIT = 3;

    /**
     * A callback to be invoked when a picture is saved on the storage.
     */
    public interface OnMediaSavedListener {
        /**
         * @param uri URI of the saved media.
         */
        void onMediaSaved(Uri uri);
    }

    public MediaSaver(Context context) {
        mContentResolver = context.getContentResolver();
        mContext = context;
        mQueue = new ArrayList<SaveRequest>();
        // The thread starts inside the constructor, so saving can begin as soon as the object
        // exists.
        start();
    }

    private Uri storeImage(byte[] data, String name, long date, int width, int height) {
        return Storage.addImage(mContentResolver, name, date, data, width, height);
    }

    public void addImage(final byte[] data, String title, long date, int width, int height) {
        SaveRequest r = new SaveRequest();
        r.data = data;
        r.date = date;
        r.title = title;
        r.width = width;
        r.height = height;
        synchronized (this) {
            // A loop rather than an if, because notifyAll wakes every waiter and the size must be
            // checked again. Interrupts are swallowed and waiting resumes.
            while (mQueue.size() >= SAVE_QUEUE_LIMIT) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    // ignore.
                }
            }
            mQueue.add(r);
            notifyAll(); // Tell saving thread to work.
        }
    }

    /**
     * Sets the stop flag and wakes the thread. A save already in progress completes, but no
     * further request is taken.
     */
    public void finish() {
        synchronized (this) {
            mStop = true;
            notifyAll();
        }
    }

    public boolean queueFull() {
        boolean full;
        synchronized (this) {
            full = (mQueue.size() >= SAVE_QUEUE_LIMIT);
        }
        return full;
    }

    @Override
    public void run() {
        while (true) {
            SaveRequest r;
            synchronized (this) {
                if (mQueue.isEmpty()) {
                    notifyAll(); // notify that the queue is empty
                    if (mStop)
                        break;

                    try {
                        wait();
                    } catch (InterruptedException ex) {
                        // ignore
                    }
                    continue;
                }
                // Stopping drops whatever is still queued
                if (mStop)
                    break;
                r = mQueue.remove(0);
                notifyAll(); // the queue is not full
            }
            // Runs outside the lock so addImage callers are not blocked during the write. The
            // broadcast is sent only when a URI came back.
            Uri uri = storeImage(r.data, r.title, r.date, r.width, r.height);
            if (uri != null) {
                mContext.sendBroadcast(new Intent(Circle.CAMERA_CAPTURE));
            }
        }

        synchronized (this) {
            if (!mQueue.isEmpty()) {
                Log.e(TAG, "Media saver thread stopped with " + mQueue.size() + " images unsaved");
                mQueue.clear();
                notifyAll(); // wake callers waiting for room
            }
        }
    }

    private static class SaveRequest {
        byte[] data;
        String title;
        long date;
        int width, height;
    }
}
