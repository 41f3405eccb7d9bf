/*
 * Static helpers callable from Unity: network state, saving an image to the gallery, free memory,
 * and WeChat sharing. Each helper gets its Context through getContext, which caches the current
 * Unity activity. registerWX must run before either send method, since both pass the shared api
 * field, which stays null until then.
 */
package com.QuataLia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;

public class NativeTool {
    public static IWXAPI api;

    /**
     * Cached once non-null; while UnityPlayer.currentActivity is null, each call looks it up
     * again.
     */
    private static Context _context = null;
    public static Context getContext()
    {
        if(_context==null)
        {
            _context = UnityPlayer.currentActivity;
        }
        return _context;
    }
    public static String getCurrentNet()
    {
        Context context = getContext();
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if(networkINfo == null || !networkINfo.isConnected())
        {
            // This is the literal string "null", not a Java null.
            return "null";
        }
        return networkINfo.getTypeName();
    }
    // Inserts the image into the gallery and asks the media scanner to pick it up.
    public static void sendImageToAlbum(String filePath){
        Context context = getContext();
        // The argument is taken as a file name under the app's external files directory,
        // not as an absolute path.
        File file = new File(context.getExternalFilesDir(null), filePath);
        String absolutepath = file.getAbsolutePath();
        // If insertImage throws FileNotFoundException, the broadcast is skipped and the error is
        // silently dropped.
        try{
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    absolutepath, "", null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + absolutepath)));
        }
        catch (FileNotFoundException ex){
        }
    }
    public static float getSystemAvaialbeMemorySize(){
        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(outInfo);
        // availMem is in bytes, so dividing twice by 1024 gives MiB; for example, 2147483648 bytes
        // gives 2048.0.
        return outInfo.availMem / 1024.0f / 1024.0f;
    }

    public static void registerWX(String appid)
    {
        // Each call replaces any earlier api instance.
        api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp(appid);
    }

    public static boolean sendWeiXinText(int scene, String text)
    {
        return WeiXin.sendText(api, scene, text);
    }

    public static boolean sendWeiXinImage(int scene, String imagepath)
    {
        return WeiXin.sendImage(api, scene, imagepath);
    }

}
