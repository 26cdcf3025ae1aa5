/*
 * Stand-in for MediaTek's platform class com.mediatek.storage.StorageManagerEx, which only the
 * device's framework holds and no registry serves. It answers with the mount point of the
 * primary external storage.
 */
package com.mediatek.storage;

import android.os.Environment;

public class StorageManagerEx {

    /** The mount point of the default (primary external) storage. */
    public static String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
