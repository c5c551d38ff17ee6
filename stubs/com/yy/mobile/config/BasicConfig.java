package com.yy.mobile.config;

import android.content.Context;

/** Stand-in for the host app's BasicConfig: holds the application context that the host sets. */
public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    private Context mAppContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }
}
