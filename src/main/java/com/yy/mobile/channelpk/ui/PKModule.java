package com.yy.mobile.channelpk.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of every PK module. PKModuleManager sets the context, screenWith (the screen's short side in
 * px), mRatio (the PK video's width / height) and the orientation before onCreateView.
 */
public abstract class PKModule {
    protected WeakReference<Context> mContext;
    protected View mRootView;
    protected int screenWith;
    protected float mRatio;
    /**
     * Package-private so that addModule can set it before onCreateView without calling
     * onOrientationChanged.
     */
    boolean mIsLandScape;

    /**
     * The id of the container that the module's view goes into, -1 for none.
     */
    public abstract int onViewAttach();

    /**
     * A module with no view returns null, and addModule still passes that null on to
     * onViewCreated.
     */
    @Nullable
    protected abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

    public void onViewCreated(View rootView) {
        mRootView = rootView;
    }

    public void onOrientationChanged(boolean isLandScape) {
        mIsLandScape = isLandScape;
    }

    public boolean isLandScape() {
        return mIsLandScape;
    }

    public abstract void onPkStart();

    public abstract void onPkGoing();

    public abstract void onPkEnd();

    /**
     * Needs mContext, which only addModule sets. Clearing it drops the reference and leaves the
     * context itself to the host.
     */
    public void onDestroy() {
        mContext.clear();
    }
}
