// Stand-in for Unity, a host program that is not here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /**
     * Only tests set this field here, whereas Unity assigns the running activity itself.
     */
    public static Activity currentActivity;
}
