/*
 * Checks PkBarView under Robolectric with the view set as an Activity's content. The first score
 * update sets the left bar's weight at once, and a later change animates it while the progress
 * image shows. Clock-driven frames are used to look inside that animation. Other tests cover the
 * even split at 0 : 0, text and ready-space upkeep, turning progress off, and clear, after which
 * the next update jumps again as a first one.
 */
package com.yy.mobile.channelpk.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PkBarViewTest {
    private PkBarView bar;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar is made from code with the Activity as context and set as content so it gets
        // laid out.
        bar = new PkBarView(activity);
        activity.setContentView(bar);
    }

    /**
     * The left bar's LinearLayout weight stands for the left score's share.
     */
    private float leftWeight() {
        return ((LinearLayout.LayoutParams) bar.mImgLeft.getLayoutParams()).weight;
    }

    @Test
    public void firstUpdateJumpsAndAChangeAnimates() {
        // Frames wait for the clock, so the animation can be seen halfway.
        ShadowChoreographer.setPaused(true);
        bar.setNeedShowProgress(true);
        bar.setPkData(300, 100, "300", "100");
        bar.updatePkView();
        // 300 / 400 = 0.75 is set straight away on the first update, and the progress image stays
        // hidden.
        assertEquals(0.75f, leftWeight(), 0);
        assertEquals(View.INVISIBLE, bar.mPkProgressImg.getVisibility());

        bar.setPkData(100, 300, "100", "300");
        bar.updatePkView();
        // Half a second into the change, the weight lies between the old share and the new one,
        // and the progress image is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(leftWeight() < 0.75f && leftWeight() > 0.25f);
        assertEquals(View.VISIBLE, bar.mPkProgressImg.getVisibility());
        // Idling one more full duration ends the animation. 100 / 400 = 0.25, checked with a small
        // tolerance because the weight is animated in float steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PkBarView.DEFAULT_ANIMATION_DURATION));
        assertEquals(0.25f, leftWeight(), 1e-6);
        assertEquals(View.INVISIBLE, bar.mPkProgressImg.getVisibility());
        assertEquals("100", bar.mTvLeftScore.getText().toString());
    }

    @Test
    public void bothScoresZeroSplitEvenly() {
        bar.setPkData(0, 0, "0", "0");
        // 0 + 0 would divide by zero, so the default even split, 0.5, is used instead.
        assertEquals(0.5f, bar.getRatio(), 0);
    }

    @Test
    public void upkeepAndClearForReuse() {
        bar.setPkText("1", "2");
        assertEquals("2", bar.mTvRightScore.getText().toString());
        bar.hideReadySpace();
        assertEquals(View.GONE, bar.mSpaceReady.getVisibility());
        bar.showReadySpace();
        assertEquals(View.VISIBLE, bar.mSpaceReady.getVisibility());
        bar.setNeedShowProgress(false);
        // With progress turned off, the progress image holds no drawable.
        assertNull(bar.mPkProgressImg.getDrawable());

        bar.setLeftBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        bar.setPkData(300, 100, "300", "100");
        bar.updatePkView();
        bar.setPkData(100, 300, "100", "300");
        bar.updatePkView();
        // clear resets the ratio to the even split and drops the left bitmap.
        bar.clear();
        assertEquals(0.5f, bar.getRatio(), 0);
        assertNull(((BitmapDrawable) bar.mImgLeft.getDrawable()).getBitmap());
        bar.setPkData(300, 100, "300", "100");
        bar.updatePkView();
        // After clear, the update jumps to 300 / 400 = 0.75 with no animation, as on a first
        // update.
        assertEquals(0.75f, leftWeight(), 0);
    }
}
