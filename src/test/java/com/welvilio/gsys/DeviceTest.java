/*
 * Exercises the device-facing bridge calls on one started activity: dialog and keyboard,
 * meta-data, connectivity and density, files read from an expansion zip, image decoding to raw
 * pixels, and opening links and finishing. The tests call idle after UI calls, so any posted work
 * has run before the checks.
 */
package com.welvilio.gsys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DeviceTest extends AppTest {
    @Test
    public void alertDialogAndKeyboard() {
        start();
        mCppToJava.AlertDialog("Level saved");
        mCppToJava.ShowKeyBoard();
        // Runs anything that SystemHelper posted with runOnUiThread.
        idle();
        assertEquals("Level saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        InputMethodManager imm = mActivity.getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        mCppToJava.HideKeyBoard();
        idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void metaDataConnectionAndDpi() {
        start();
        assertEquals("upsight-secret", mCppToJava.GetMetaDataString("UPSIGHT_SECRET"));
        assertNull(mCppToJava.GetMetaDataString("MISSING"));
        // The default shadow reports a connected active network. Setting it to null makes
        // getActiveNetworkInfo return null, so the check gives false.
        assertTrue(mCppToJava.CheckInternetConnection());
        shadowOf(mActivity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(mCppToJava.CheckInternetConnection());
        // A delta of 0 demands exact equality with xdpi.
        assertEquals(mActivity.getResources().getDisplayMetrics().xdpi, mCppToJava.getDpi(), 0);
    }

    @Test
    public void filesComeFromTheExpansionZip() throws Exception {
        start();
        String pkg = mActivity.getPackageName();
        // Must match ObbFileSystem.getObbFile, which inserts the versionCode; this path assumes
        // versionCode 1.
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + pkg + "/main.1." + pkg + ".obb");
        obb.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry("levels/1.txt"));
            zip.write("pipes".getBytes());
            zip.putNextEntry(new ZipEntry("sound.ogg"));
            zip.write(new byte[] {1, 2, 3});
        }
        // OpenFile returns the entry size: 5 bytes for pipes and 3 for the three-byte entry.
        assertEquals(5, mCppToJava.OpenFile("levels/1.txt"));
        assertEquals(3, mCppToJava.OpenFile("sound.ogg"));
        assertArrayEquals("pipes".getBytes(), mCppToJava.GetFileData("levels/1.txt"));
        mCppToJava.CloseFile("levels/1.txt");
        assertNull(mCppToJava.GetFileData("levels/1.txt"));
        // A missing entry gives -1, while a missing zip would also give -1.
        assertEquals(-1, mCppToJava.OpenFile("missing.txt"));
    }

    @Test
    public void imageDataIsScaledRawPixels() throws Exception {
        start();
        File png = File.createTempFile("face", ".png");
        // A 2x2 red image that GetImageData is asked to scale to 4x3.
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] pixels = mCppToJava.GetImageData(png.toURI().toString(), 4, 3);
        // 4 wide times 3 high pixels at 4 bytes each gives 48 bytes.
        assertEquals(4 * 3 * 4, pixels.length);
        // Offset 44 is the last pixel (index 11 times 4). getInt reads big-endian, so matching
        // Color.RED (0xFFFF0000) means each pixel is stored as alpha, red, green, blue.
        assertEquals(Color.RED, ByteBuffer.wrap(pixels).getInt(44));
        // A string that does not parse as a URL gives null instead of throwing.
        assertNull(mCppToJava.GetImageData("no url", 4, 3));
    }

    @Test
    public void openLinkAndFinish() {
        start();
        mCppToJava.OpenLink("https://example.org/");
        Intent view = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/", view.getDataString());
        mCppToJava.Finish();
        // Finish ends the analytics session before finishing the activity.
        assertTrue(log("Analytics").contains("session end"));
        assertTrue(mActivity.isFinishing());
    }
}
