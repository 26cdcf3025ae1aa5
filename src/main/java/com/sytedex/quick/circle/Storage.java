/*
 * Resolves the camera folder DCIM/Camera on the default storage path from StorageManagerEx,
 * reports free space there, lists its pictures from MediaStore, and writes JPEG bytes into it and
 * registers them with MediaStore. getFileDirectory recomputes the path on every call and, as a
 * side effect, stores the mount point in sMountPoint, which getAvailableSpace reads right after
 * calling it. Space queries return a byte count or one of the negative sentinels. Saving runs
 * writeFile before the MediaStore insert, so a failed write never creates a record.
 */
package com.sytedex.quick.circle;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;

import com.mediatek.storage.StorageManagerEx;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Storage {
    private static final String TAG = Storage.class.getSimpleName();

    public static final String DCIM;
    public static final String DIRECTORY;
    public static final String FOLDER_PATH;
    public static final String BUCKET_ID;

    /**
     * Negative so that any real byte count, which is never below 0, can be told apart from them.
     */
    public static final long UNAVAILABLE = -1L;
    public static final long PREPARING = -2L;
    public static final long UNKNOWN_SIZE = -3L;
    public static final long LOW_STORAGE_THRESHOLD = 50000000;
    public static final long LOW_STORAGE_5M = 5 * 1024 * 1024;

    private static StorageManager sStorageManager;
    private static String sMountPoint;

    static {
        DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        DIRECTORY = DCIM + "/Camera";
        FOLDER_PATH = '/' + Environment.DIRECTORY_DCIM + "/Camera";
        BUCKET_ID = String.valueOf(DIRECTORY.toLowerCase().hashCode());
    }

    public static long getAvailableSpace() {
        StorageManager storageManager = getStorageManager();
        // Called only for its side effect; without it sMountPoint could be stale or still null.
        getFileDirectory(); // sets sMountPoint
        if (null == sMountPoint) {
            return UNAVAILABLE;
        }

        // A volume still being checked gives PREPARING, while any state other than mounted gives
        // UNAVAILABLE.
        String state = storageManager.getVolumeState(sMountPoint);
        if (Environment.MEDIA_CHECKING.equals(state)) {
            return PREPARING;
        }
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return UNAVAILABLE;
        }

        File dir = new File(getFileDirectory());
        // Creates the folder if missing so the write check and StatFs test the real target; an
        // existing read-only folder still yields UNAVAILABLE.
        dir.mkdirs();
        if (!dir.isDirectory() || !dir.canWrite()) {
            return UNAVAILABLE;
        }

        try {
            StatFs stat = new StatFs(getFileDirectory());
            // The block size is widened to long before multiplying: 1,000,000 free blocks of 4096
            // bytes give 4,096,000,000, beyond the int range.
            return stat.getAvailableBlocks() * (long) stat.getBlockSize();
        } catch (Exception e) {
            Log.i(TAG, "Fail to access external storage", e);
        }
        return UNKNOWN_SIZE;
    }

    public static long getLeftStorage() {
        // Keeps a 5 MiB reserve: 20,000,000 free bytes leave 14,757,120. Sentinels are shifted
        // too, so UNAVAILABLE becomes -5,242,881.
        return getAvailableSpace() - Storage.LOW_STORAGE_5M;
    }

    public static int getBucketId(String bucketName) {
        return bucketName.toLowerCase().hashCode();
    }

    public static List<String> getCameraPicture(ContentResolver contentResolver) {
        List<String> pictures = new ArrayList<String>();
        final String projection[] = new String[] {
            MediaStore.Images.Media.DATA
        };

        final String[] selectionArgs = {
            "image/jpeg"
        };

        // Asks MediaStore for JPEG paths newest first by DATE_TAKEN; the folder and extension
        // filters are applied in Java below.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + " = ?", selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " desc");

        if (cursor == null) {
            // A null cursor gives null, not an empty list, so callers must check for both.
            return null;
        }

        try {
            while (cursor.moveToNext()) {
                String picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Keeps only paths under the current camera folder that end in lower-case .jpg or
                // .png; getFileDirectory is evaluated again for each row.
                if (picPath != null && picPath.startsWith(getFileDirectory())) {
                    if (picPath.endsWith(".jpg") || picPath.endsWith(".png")) {
                        pictures.add(picPath);
                    }
                }
            }
        } finally {
            cursor.close();
        }

        return pictures;
    }

    /**
     * Returns null when the bytes cannot be written, without touching MediaStore; otherwise the
     * record's size is the byte array's length.
     */
    public static Uri addImage(ContentResolver resolver, String title, long date, byte[] jpeg, int width, int height) {
        // Save the image.
        String path = generateFilepath(title);
        if (!writeFile(path, jpeg)) {
            return null;
        }
        return addImage(resolver, title, date, jpeg.length, path, width, height);
    }

    public static Uri addImage(ContentResolver resolver, String title, long date, int length, String path, int width,
            int height) {
        // Insert into MediaStore.
        ContentValues values = new ContentValues(9);

        values.put(ImageColumns.TITLE, title);
        // The display name always ends in .jpg and the MIME type is fixed to image/jpeg, matching
        // the path built by generateFilepath.
        values.put(ImageColumns.DISPLAY_NAME, title + ".jpg");
        values.put(ImageColumns.DATE_TAKEN, date);
        values.put(ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(ImageColumns.DATA, path);
        values.put(ImageColumns.SIZE, length);

        try {
            return resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Throwable th) {
            return null;
        }
    }

    public static void deleteImage(ContentResolver resolver, Uri uri) {
        try {
            resolver.delete(uri, null, null);
        } catch (Throwable th) {
            Log.e(TAG, "Failed to delete image: " + uri);
        }
    }

    public static boolean writeFile(String path, byte[] jpeg) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(jpeg);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to write data", e);
            return false;
        } finally {
            try {
                // If the stream never opened, out is null and the resulting exception is swallowed
                // here along with any close error, so the true or false already returned stands.
                out.close();
            } catch (Exception e) {
            }
        }
    }

    // Get a file name and path for the media item
    public static String generateFilepath(String title) {
        // For title T and mount point M this gives M/DCIM/Camera/T.jpg, or DIRECTORY/T.jpg when no
        // mount point is reported.
        return getFileDirectory() + '/' + title + ".jpg";
    }

    // This should only be used for OSX compatibility
    public static void ensureOSXCompatible() {
        File nnnAAAAA = new File(DCIM, "100ANDRO");
        if (!(nnnAAAAA.exists() || nnnAAAAA.mkdirs())) {
            Log.e(TAG, "Failed to create " + nnnAAAAA.getPath());
        }
    }

    public static String getFileDirectory() {
        sMountPoint = StorageManagerEx.getDefaultPath();
        String directory = DIRECTORY;
        if (null != sMountPoint) {
            // Only the mount-point path is created here; the fallback DIRECTORY is returned
            // without creating it.
            directory = sMountPoint + FOLDER_PATH;
            Storage.mkFileDir(directory);
        }
        return directory;
    }

    private static StorageManager getStorageManager() {
        if (null == sStorageManager) {
            sStorageManager = (StorageManager) ActivityThread.currentApplication()
                    .getSystemService(Context.STORAGE_SERVICE);
        }
        return sStorageManager;
    }

    public static void mkFileDir(String dirName) {
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            Log.d(TAG, "dir not exit,will create this");
            dirFile.mkdirs();
        }
    }

}
