package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain stand-in for the SVGA player's view (not on Maven Central): an ImageView that shows what
 * Glide loads into it, with no SVGA renderer.
 */
public class SVGAImageView extends ImageView {
    private int mLoops;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        // The loop count is only stored in this stub and never used, unlike the SVGA player, which
        // repeats its animation that many times.
        mLoops = loops;
    }

    public void stopAnimation() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }
}
