package com.yy.mobile.memoryrecycle.drawablerecycle;

import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host app's recycling drawable cache: loads the drawable from the app context. */
public class DrawableUtil {
    public static Drawable getDrawable(int resId) {
        return BasicConfig.getInstance().getAppContext().getDrawable(resId);
    }
}
