/*
 * Draws a two-sided PK score bar whose left and right images split the width by layout weights
 * that sum to 1, with a progress image riding on the seam. Callers pass scores to setPkData, which
 * moves the current ratio into mOldRatio and computes a new one with CalculateUtils.getPkRatio.
 * They then call updatePkView, which either snaps the weights or animates from old to new over
 * 2100 ms. clear cancels the animator and restores the 0.5 split so the view can be reused.
 */
package com.yy.mobile.channelpk.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.yy.mobile.channelpk.utils.CalculateUtils;
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionchannelpk.R;

public class PkBarView extends LinearLayout {
    private static final String TAG = PkBarView.class.getSimpleName();

    public final static float DEFAULT_RATIO = 0.5f;
    public final static long DEFAULT_ANIMATION_DURATION = 2100;

    public YYRelativeLayout mRootView;
    public CropImageView mImgLeft;
    public CropImageView mImgRight;
    public ImageView mPkProgressImg;
    public Space mSpaceReady;
    public YYTextView mTvLeftScore;
    public YYTextView mTvRightScore;

    private ValueAnimator mValueAnimator;

    /**
     * True until initPosition runs, so the first update after construction or clear snaps to the
     * ratio instead of animating from 0.5.
     */
    private boolean isInit = true;
    private float mOldRatio = DEFAULT_RATIO;
    protected float mRatio = DEFAULT_RATIO;
    /**
     * Whether the progress image is revealed during animation; it is set through
     * setNeedShowProgress and reset by clear.
     */
    private boolean needShowProgress = false;

    public PkBarView(Context context) {
        this(context, null);
    }

    public PkBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_root_customview_bar, this);
        mRootView = findViewById(R.id.rl_pk_bar_root);
        mImgLeft = findViewById(R.id.img_left_bar);
        mImgRight = findViewById(R.id.img_right_bar);
        mPkProgressImg = findViewById(R.id.img_pk_progress);
        mSpaceReady = findViewById(R.id.space_pk_ready);
        mTvLeftScore = findViewById(R.id.tv_pk_bar_left_score);
        mTvRightScore = findViewById(R.id.tv_pk_bar_right_score);
    }

    /**
     * Per-frame step: the animated value becomes the left weight and its complement the right
     * weight, so a value of 0.6 gives weights 0.6 and 0.4.
     */
    public void onValueAnimationUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) mImgLeft.getLayoutParams();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) mImgRight.getLayoutParams();
        if (needShowProgress && mPkProgressImg.getVisibility() != View.VISIBLE) {
            mPkProgressImg.setVisibility(View.VISIBLE);
        }
        float progress = (float) animation.getAnimatedValue();
        paramsLeft.weight = progress;
        paramsRight.weight = 1 - progress;
        mImgLeft.setLayoutParams(paramsLeft);
        mImgRight.setLayoutParams(paramsRight);

        // Centres the progress image on the left bar's right edge, offset by the root's left
        // padding. getRight reflects the latest layout pass, not the weights just set.
        float tx = mRootView.getPaddingLeft() + mImgLeft.getRight() - mPkProgressImg.getWidth() * 0.5f;
        mPkProgressImg.setX(tx);
    }

    public void playAnimation() {
        // The animator and its listeners are created once and reused; clear drops it, so the next
        // call rebuilds it.
        if (null == mValueAnimator) {
            mValueAnimator = new ValueAnimator();
            mValueAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onValueAnimationUpdate(animation);
                }
            });
            mValueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The progress image shows only while the bar is moving.
                    mPkProgressImg.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // end() jumps a running animation to its final value, which equals mOldRatio after a
        // single setPkData, so the new run starts from where the bar stands.
        if (mValueAnimator.isStarted() && mValueAnimator.isRunning()) {
            mValueAnimator.end();
        }
        mValueAnimator.setFloatValues(mOldRatio, mRatio);
        mValueAnimator.start();
    }

    public void setLeftBitmap(Bitmap leftBitmap) {
        mImgLeft.setImageBitmap(leftBitmap);
    }

    public void setRightBitmap(Bitmap rightBitmap) {
        mImgRight.setImageBitmap(rightBitmap);
    }

    public void setPkData(float lscore, float rscore, String leftScore, String rightScore) {
        // Only the latest pair is kept. Calling this twice before updatePkView, for example 0.5 to
        // 0.6 and then to 0.7, animates from 0.6 to 0.7.
        mOldRatio = mRatio;
        mRatio = CalculateUtils.getPkRatio(lscore, rscore);

        mTvLeftScore.setText(leftScore);
        mTvRightScore.setText(rightScore);
    }

    /**
     * Updates the score texts only; the ratios and bar weights stay as they are.
     */
    public void setPkText(String leftScore, String rightScore){
        mTvLeftScore.setText(leftScore);
        mTvRightScore.setText(rightScore);
    }

    public void updatePkView() {
        // Equal ratios also take the snap path, so an unchanged score starts no animation.
        if (isInit || mOldRatio == mRatio) {
            initPosition();
            return;
        }
        playAnimation();
    }

    public void initPosition() {
        // Marks old as equal to new, so a following update with the same data does not animate.
        mOldRatio = mRatio;
        mPkProgressImg.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) mImgLeft.getLayoutParams();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) mImgRight.getLayoutParams();
        paramsLeft.weight = mRatio;
        paramsRight.weight = 1 - mRatio;
        mImgLeft.setLayoutParams(paramsLeft);
        mImgRight.setLayoutParams(paramsRight);
        isInit = false;
    }

    public float getRatio() {
        return mRatio;
    }

    public float getOldRatio() {
        return mOldRatio;
    }

    public ImageView getProgressImageView() {
        return mPkProgressImg;
    }

    public YYRelativeLayout getBarRootView() {
        return mRootView;
    }

    public void hideReadySpace() {
        mSpaceReady.setVisibility(GONE);
    }

    public void showReadySpace() {
        mSpaceReady.setVisibility(VISIBLE);
    }

    public void setNeedShowProgress(boolean needShowProgress) {
        this.needShowProgress = needShowProgress;
        // Turning it off also clears the drawable and hides the image at once.
        if (!needShowProgress) {
            mPkProgressImg.setImageDrawable(null);
            mPkProgressImg.setVisibility(View.INVISIBLE);
        }
    }

    public void clear() {
        if (null != mValueAnimator) {
            // Listeners are removed before cancel so the end listener does not fire during the
            // reset.
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        mOldRatio = DEFAULT_RATIO;
        mRatio = DEFAULT_RATIO;
        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) mImgLeft.getLayoutParams();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) mImgRight.getLayoutParams();
        paramsLeft.weight = DEFAULT_RATIO;
        paramsRight.weight = DEFAULT_RATIO;
        // With isInit true, the next updatePkView snaps rather than animating.
        isInit = true;
        needShowProgress = false;
        mPkProgressImg.setImageDrawable(null);
        mPkProgressImg.setVisibility(View.INVISIBLE);
        mImgLeft.setImageBitmap(null);
        mImgRight.setImageBitmap(null);
    }
}
