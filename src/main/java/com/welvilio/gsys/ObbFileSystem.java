/*
 * Serves the game's files from the main expansion zip. OpenFile reads a whole entry into memory
 * and caches it by path, GetFileData returns the cached bytes, and CloseFile drops them. The zip
 * is opened and closed on each OpenFile call, so a path has to be opened before its data is
 * fetched. Data for a path that was never opened, or has been closed, comes back null.
 */
package com.welvilio.gsys;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads the game's data from the entries of its main APK expansion file, a zip. */
public class ObbFileSystem {
    String TAG = "GsysObbFileSystem";
    HashMap<String, byte[]> mOpenFiles = new HashMap<String, byte[]>();

    /**
     * Builds <external storage>/Android/obb/<pkg>/main.<versionCode>.<pkg>.obb; for example,
     * version 1 of package p gives Android/obb/p/main.1.p.obb. Utils.sCurrentActivity must already
     * be set.
     */
    File getObbFile() throws PackageManager.NameNotFoundException {
        Activity activity = Utils.sCurrentActivity;
        String pkg = activity.getPackageName();
        int version = activity.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        return new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + pkg + "/main." + version + "." + pkg + ".obb");
    }

    // The entry's size, or -1 where the expansion file or the entry is missing.
    public int OpenFile(String relativePath) {
        try (ZipFile zip = new ZipFile(getObbFile())) {
            ZipEntry entry = zip.getEntry(relativePath);
            if (entry == null) {
                return -1;
            }
            // The buffer takes the entry's recorded size. readFully fills exactly that many bytes
            // and throws EOFException, an IOException that turns into -1, if the stream ends
            // early.
            byte[] data = new byte[(int) entry.getSize()];
            new DataInputStream(zip.getInputStream(entry)).readFully(data);
            // Opening the same path again replaces the cached bytes.
            mOpenFiles.put(relativePath, data);
            return data.length;
        } catch (IOException | PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.toString());
            return -1;
        }
    }

    public byte[] GetFileData(String relativePath) {
        return mOpenFiles.get(relativePath);
    }

    public void CloseFile(String relativePath) {
        mOpenFiles.remove(relativePath);
    }
}
