package com.yy.mobile.util.log;

import android.util.Log;

/** Stand-in for the host app's logger: writes to android.util.Log. */
public class MLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
