package com.yy.mobile.channelpk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A bar of PkBarView: crops its bitmap rather than squeezing it as the bar's width changes.
 */
public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any scaleType given in the XML attrs.
        setScaleType(ScaleType.CENTER_CROP);
    }
}
