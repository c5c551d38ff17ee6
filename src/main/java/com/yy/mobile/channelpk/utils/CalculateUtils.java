package com.yy.mobile.channelpk.utils;

import com.yy.mobile.channelpk.ui.view.PkBarView;

public class CalculateUtils {
    /** The left score's share of both; an even split while both are 0. */
    public static float getPkRatio(float lscore, float rscore) {
        // Avoids 0 / 0. With scores 300 and 100 the result is 300 / 400 = 0.75.
        if (lscore + rscore == 0) {
            return PkBarView.DEFAULT_RATIO;
        }
        return lscore / (lscore + rscore);
    }
}
