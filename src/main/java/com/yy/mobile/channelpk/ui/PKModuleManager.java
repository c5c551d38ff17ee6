/*
 * Builds the PK area inside a host ViewGroup, adds a logo module and a result module to it, and
 * passes the host's round events, orientation changes and destroy on to the modules in the order
 * they were added. The constructor runs first: it registers a fresh IChannelPKCore, measures the
 * screen's short side, reads the orientation and inflates the area where each module's container
 * id is looked up. addModule gives each module its context, sizes and orientation before asking
 * for its view, so the module can use them while building it. After onDestroy the module list is
 * empty and the area is gone from the host.
 */
package com.yy.mobile.channelpk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.channelpk.coremodule.core.ChannelPKCoreImpl;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule.PKLogoSvgaModule;
import com.yy.mobile.channelpk.ui.module.PKLogoSvgaModule.PKRevengeLogoSvgaModule;
import com.yy.mobile.channelpk.ui.module.PKResultModule.PKResultModule;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yymobile.core.ICoreManagerBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in's start: the host hands it the ViewGroup that the PK area goes into, then passes the
 * round's events, orientation changes and destroy, which reach every module.
 */
public class PKModuleManager {
    /** The PK video's width / height. */
    private static final float VIDEO_RATIO = 1.5f;

    private final List<PKModule> mModules = new ArrayList<>();
    private final Context mContext;
    private final ViewGroup mParent;
    private final View mPkArea;
    private final int mScreenWith;
    private boolean mIsLandScape;

    public PKModuleManager(Context context, ViewGroup parent, boolean isRevenge) {
        // Each construction replaces any core registered earlier, so a notice must be set on the
        // core that the latest manager registered.
        ICoreManagerBase.addCore(IChannelPKCore.class, new ChannelPKCoreImpl());
        mContext = context;
        mParent = parent;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the short side in either orientation; a 320 x 480 screen gives 320 both ways.
        mScreenWith = Math.min(metrics.widthPixels, metrics.heightPixels);
        mIsLandScape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Inflating with attachToRoot false takes the parent's layout params without adding the
        // view, so the next line adds it once.
        mPkArea = LayoutInflater.from(context).inflate(R.layout.layout_channel_pk_area, parent, false);
        parent.addView(mPkArea);
        addModule(isRevenge ? new PKRevengeLogoSvgaModule() : new PKLogoSvgaModule());
        addModule(new PKResultModule());
    }

    void addModule(PKModule module) {
        module.mContext = new WeakReference<>(mContext);
        module.screenWith = mScreenWith;
        module.mRatio = VIDEO_RATIO;
        module.mIsLandScape = mIsLandScape;
        // The id must name a ViewGroup inside the PK area; with -1 no container is looked up and
        // null is passed on.
        ViewGroup container = module.onViewAttach() == -1 ? null : (ViewGroup) mPkArea.findViewById(module.onViewAttach());
        View view = module.onCreateView(LayoutInflater.from(mContext), container);
        if (view != null) {
            container.addView(view);
        }
        // This runs even when the view is null, so a module with no view still joins the list and
        // gets every event.
        module.onViewCreated(view);
        mModules.add(module);
    }

    public void onPkStart() {
        for (PKModule module : mModules) {
            module.onPkStart();
        }
    }

    public void onPkGoing() {
        for (PKModule module : mModules) {
            module.onPkGoing();
        }
    }

    public void onPkEnd() {
        for (PKModule module : mModules) {
            module.onPkEnd();
        }
    }

    public void onOrientationChanged(boolean isLandScape) {
        // The orientation is kept here so that modules added later start in the current
        // orientation.
        mIsLandScape = isLandScape;
        for (PKModule module : mModules) {
            module.onOrientationChanged(isLandScape);
        }
    }

    public void onDestroy() {
        for (PKModule module : mModules) {
            module.onDestroy();
        }
        mModules.clear();
        mParent.removeView(mPkArea);
    }
}
