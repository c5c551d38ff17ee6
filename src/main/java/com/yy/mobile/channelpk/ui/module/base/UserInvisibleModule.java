/*
 * A PK module with no view: it returns -1 instead of a view id and null from onCreateView. Its
 * three PK callbacks do nothing, so it takes part in the module lifecycle without drawing
 * anything.
 */
package com.yy.mobile.channelpk.ui.module.base;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.channelpk.ui.PKModule;

public class UserInvisibleModule extends PKModule {

    @Override
    public int onViewAttach() {
        return -1;
    }

    @Nullable
    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
    }

    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
    }

    @Override
    public void onPkStart() {

    }

    @Override
    public void onPkGoing() {

    }

    @Override
    public void onPkEnd() {

    }

}
