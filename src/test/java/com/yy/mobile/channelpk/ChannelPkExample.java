/*
 * Acts as the host for one full PK round: it puts a PkBarView and a container for the PK area on
 * screen, builds the manager, and runs start and going. It feeds two score pairs to the bar,
 * stores the last pair on the core, and ends the round. Then it prints the result icons, rotates
 * the screen and destroys the manager, checking that the area has left the host.
 */
package com.yy.mobile.channelpk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.PKModuleManager;
import com.yy.mobile.channelpk.ui.view.PkBarView;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yymobile.core.ICoreManagerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host app's part, run by `mvn -q test -Dtest=ChannelPkExample`: one PK round through the
 * plug-in, and two score updates of a PkBarView.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPkExample {
    private Activity activity;

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This must be set before the plug-in runs, because VideoUtils.getMarginTop and
        // DrawableUtil read the app context from BasicConfig.
        BasicConfig.getInstance().setAppContext(activity.getApplicationContext());
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        PkBarView bar = new PkBarView(activity);
        FrameLayout pkParent = new FrameLayout(activity);
        screen.addView(bar);
        screen.addView(pkParent);
        activity.setContentView(screen);

        // false picks the plain logo module, and construction adds the PK area to pkParent.
        PKModuleManager pk = new PKModuleManager(activity, pkParent, false);
        pk.onPkStart();
        pk.onPkGoing();
        ChannelPkNotifyInfo info = new ChannelPkNotifyInfo();
        // Each pair is left, right: 120 : 80 gives a left share of 120 / 200 = 0.6, and 300 : 100
        // gives 300 / 400 = 0.75.
        long[][] scores = {{120, 80}, {300, 100}};
        for (long[] score : scores) {
            info.lnum = score[0];
            info.rnum = score[1];
            // The bar is not tied to the manager, so each score is fed to it directly.
            bar.setPkData(info.lnum, info.rnum, String.valueOf(info.lnum), String.valueOf(info.rnum));
            System.out.println("bar: " + bar.mTvLeftScore.getText() + " : " + bar.mTvRightScore.getText()
                    + ", ratio " + bar.getOldRatio() + " -> " + bar.getRatio());
            bar.updatePkView();
        }
        ((IChannelPKCore) ICoreManagerBase.getCore(IChannelPKCore.class)).setChannelPkInfo(info);
        pk.onPkEnd();
        System.out.println("result: left " + icon(pkParent, R.id.left_icon) + ", right " + icon(pkParent, R.id.right_icon));
        pk.onOrientationChanged(true);
        // onDestroy removes the PK area from pkParent, so the next line prints true.
        pk.onDestroy();
        System.out.println("PK area left the host: " + (pkParent.getChildCount() == 0));
    }

    private String icon(FrameLayout pkParent, int id) {
        ImageView view = pkParent.findViewById(id);
        // getCreatedFromResId gives the resource id the drawable came from, and
        // getResourceEntryName turns that id into the drawable's name.
        return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
