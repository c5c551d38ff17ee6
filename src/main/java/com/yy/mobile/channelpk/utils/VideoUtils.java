package com.yy.mobile.channelpk.utils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionchannelpk.R;

public class VideoUtils {
    /** The portrait video area's top margin in px. */
    public static int getMarginTop() {
        // Needs BasicConfig's app context to be set first.
        return BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.pk_video_margin_top);
    }
}
