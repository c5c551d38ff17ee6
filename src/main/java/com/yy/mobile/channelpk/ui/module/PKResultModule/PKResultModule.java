/*
 * Shows win, loss or draw icons for the left and right sides when a PK ends. onPkStart and
 * onPkGoing hide the root, and onPkEnd calls updateView, which reads the current scores from the
 * channel PK core and sets both icons. The icon views are protected so subclasses can reuse them.
 */
package com.yy.mobile.channelpk.ui.module.PKResultModule;

import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.memoryrecycle.drawablerecycle.DrawableUtil;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yymobile.core.ICoreManagerBase;

/****************
 * 普通PK结束
 ****************/
public class PKResultModule extends LayoutModule {

    protected ImageView leftResult;
    protected ImageView rightResult;

    @Override
    public int onViewAttach() {
        return R.id.module_pk_result;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_result;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        leftResult = rootView.findViewById(R.id.left_icon);
        rightResult = rootView.findViewById(R.id.right_icon);
    }

    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
    }

    @Override
    public void onPkStart() {
        // INVISIBLE rather than GONE keeps the module's space in the layout while hidden.
        mRootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPkGoing() {
        mRootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPkEnd() {
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Derives a state by comparing lnum with rnum, then maps that state to drawables. For example,
     * lnum 5 and rnum 3 gives left victory and right lost, and equal scores give samescore on both
     * sides. The three comparisons cover every case, so exactly one branch below runs. The result
     * of getChannelPkInfo is dereferenced directly, so the core must hold PK info when this is
     * called.
     */
    protected void updateView() {
        mRootView.setVisibility(View.VISIBLE);
        ChannelPkNotifyInfo pkInfo = ((IChannelPKCore) ICoreManagerBase.getCore(IChannelPKCore.class)).getChannelPkInfo();
        int leftWin = 0;
        int rightWin = 1;
        int draw = 2;
        int state;
        if (pkInfo.lnum > pkInfo.rnum) {
            // 左边赢
            state = leftWin;
        } else if (pkInfo.lnum < pkInfo.rnum) {
            // 右边赢
            state = rightWin;
        } else {
            // 平手
            state = draw;
        }
        if (state == leftWin) {
            leftResult.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_victory));
            rightResult.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_lost));
        } else if (state == rightWin) {
            leftResult.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_lost));
            rightResult.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_victory));
        } else if (state == draw) {
            leftResult.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_samescore));
            rightResult.setImageDrawable(DrawableUtil.getDrawable(R.drawable.happypk_samescore));
        }
    }
}
