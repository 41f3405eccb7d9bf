/*
 * Robolectric tests for NativeTool that drive it through a test Activity stored in
 * UnityPlayer.currentActivity. Before each test, NativeTool's static _context is cleared by
 * reflection, so a context cached in one test cannot leak into the next.
 */
package com.QuataLia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NativeToolTest {
    /**
     * The field initializer runs for every test instance, so each test gets a new activity in the
     * static UnityPlayer.currentActivity.
     */
    Activity game = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);

    @Before
    public void clearContext() {
        ReflectionHelpers.setStaticField(NativeTool.class, "_context", null);
    }

    @Test
    public void getCurrentNet() {
        ConnectivityManager cm = game.getSystemService(ConnectivityManager.class);
        // This renames the shadow's default active network so the reported type can be checked.
        ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "WIFI");
        assertEquals("WIFI", NativeTool.getCurrentNet());
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, the expected result is the string "null", not a null reference.
        assertEquals("null", NativeTool.getCurrentNet());
    }

    @Test
    public void getSystemAvaialbeMemorySize() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 3221225472 bytes is 3 × 1024³, so the expected 3072.0 shows the size is reported in MiB.
        info.availMem = 3221225472L;
        shadowOf(game.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        assertEquals(3072.0f, NativeTool.getSystemAvaialbeMemorySize(), 0f);
    }

    @Test
    public void sendImageToAlbum() throws Exception {
        // This call is made before the file exists, and the single broadcast asserted below shows
        // it sends none.
        NativeTool.sendImageToAlbum("shot.png");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(game.getExternalFilesDir(null), "shot.png")));
        NativeTool.sendImageToAlbum("shot.png");
        assertEquals(1, shadowOf(game).getBroadcastIntents().size());
    }

    @Test
    public void weiXin() throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The fake package is signed with the SDK's own WX_APP_SIGNATURE constant, read by
        // reflection.
        wx.signatures = new Signature[] {new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(game.getPackageManager()).installPackage(wx);
        NativeTool.registerWX("wx1");
        assertTrue(NativeTool.sendWeiXinText(1, "hi"));
        // The shared text arrives as the "_wxtextobject_text" extra on the started intent.
        assertEquals("hi", shadowOf(game).getNextStartedActivity().getStringExtra("_wxtextobject_text"));
        assertFalse(NativeTool.sendWeiXinText(0, ""));
        assertTrue(NativeTool.sendWeiXinImage(0, "shot.png"));
    }
}
