/*
 * Gives a module a view inflated from the layout id its subclass returns, with the container's
 * layout params, and leaves PKModuleManager.addModule to attach it.
 */
package com.yy.mobile.channelpk.ui.module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.channelpk.ui.PKModule;

/**
 * A module whose view is inflated from onGetLayoutResId().
 */
public abstract class LayoutModule extends PKModule {

    public abstract int onGetLayoutResId();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(onGetLayoutResId(), container, false);
    }
}
