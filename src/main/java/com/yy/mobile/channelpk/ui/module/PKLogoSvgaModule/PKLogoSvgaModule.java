/*
 * Plays a one-shot SVGA logo animation over the PK area and keeps it vertically placed for the
 * current orientation. onViewCreated finds the views, sets a single loop, picks a Glide request
 * manager and positions the root. onOrientationChanged repositions it. The isShow flag lets only
 * the first of onPkGoing or onPkEnd after onPkStart load the animation, so each round shows it
 * once.
 */
package com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.channelpk.ui.PKConstants;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.utils.VideoUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yy.mobile.util.log.MLog;

public class PKLogoSvgaModule extends LayoutModule {
    private final static String TAG = "[channelpk_main] PKLogoSvgaModule";
    private final static String LOGO_START_SVGA = "https://assets.example/assets/norsvga/logo-start.svga";

    private RequestManager glideRequest;

    /**
     * Set by showLogoSvga and cleared only by onPkStart; it starts false, so a round entered
     * without onPkStart still plays once.
     */
    private boolean isShow = false;
    private SVGAImageView svgaImageView;
    private RelativeLayout svgaRootView;

    @Override
    public int onViewAttach() {
        return R.id.module_pk_logo_svga;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.layout_pk_nor_svga_base_component;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        svgaRootView = rootView.findViewById(R.id.svga_root_view);
        svgaImageView = rootView.findViewById(R.id.svga_view);
        // One loop, so the logo plays through once and stops.
        svgaImageView.setLoops(1);
        Context context = mContext.get() != null ? mContext.get() : rootView.getContext();
        // Glide.with rejects an Activity that is already destroyed, so that case falls back to the
        // application context. isDestroyed exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity
                && ((Activity) context).isDestroyed()) {
            glideRequest = Glide.with(BasicConfig.getInstance().getAppContext());
        } else {
            glideRequest = Glide.with(context);
        }
        onLayoutChange();
    }

    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
        onLayoutChange();
    }

    @Override
    public void onPkStart() {
        isShow = false;
    }

    @Override
    public void onPkGoing() {
        showLogoSvga(LOGO_START_SVGA);
    }

    @Override
    public void onPkEnd() {
        showLogoSvga(LOGO_START_SVGA);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        svgaImageView.stopAnimation();
    }

    public void showLogoSvga(String logoURL) {
        if (isShow) {
            return;
        }
        isShow = true;
        // The Glide request built in onViewCreated targets the SVGA view, so onViewCreated must
        // run before this.
        glideRequest.load(logoURL).into(svgaImageView);
    }

    public void onLayoutChange() {
        // Landscape centres the logo on half of screenWith: with screenWith 1080 and LOGO_SVGA
        // 200, the top margin is 540 - 100 = 440.
        if (isLandScape()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaRootView.getLayoutParams();
            layoutParams.topMargin = screenWith / 2 - PKConstants.SIZE.LOGO_SVGA / 2;
            svgaRootView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgaRootView.getLayoutParams();
            // Portrait centres it at half of screenWith / mRatio, shifted down by
            // VideoUtils.getMarginTop(). The cast truncates the quotient before the integer
            // halving.
            layoutParams.topMargin = (int) (screenWith / mRatio) / 2 + VideoUtils.getMarginTop() - PKConstants.SIZE.LOGO_SVGA / 2;
            svgaRootView.setLayoutParams(layoutParams);

        }
        MLog.info(TAG, "isLandscape:" + isLandScape() + " params.topMargin:" + ((RelativeLayout.LayoutParams) svgaRootView.getLayoutParams()).topMargin);
        MLog.info(TAG, "screenWith:" + screenWith + " mRatio:" + mRatio + " (int) (screenWith / mRatio) / 2:" + (int) (screenWith / mRatio) / 2);
    }
}
