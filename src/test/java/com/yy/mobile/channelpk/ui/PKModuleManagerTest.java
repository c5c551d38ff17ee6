/*
 * Checks PKModuleManager against a real Activity with Robolectric. Every test builds a fresh
 * manager in the same host FrameLayout. Logo tests watch which animation models Glide is asked to
 * load, using a loader that records each model and fetches nothing. Layout tests read the logo's
 * top margin and the result icons' drawables after core notices are set. The last test adds a
 * module with no view and checks that it still gets events and orientation.
 */
package com.yy.mobile.channelpk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.base.UserInvisibleModule;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionchannelpk.R;
import com.yymobile.core.ICoreManagerBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PKModuleManagerTest {
    /**
     * The start animation that the plain logo module is expected to request.
     */
    private static final String START = "https://assets.example/assets/norsvga/logo-start.svga";
    /**
     * The models are recorded in request order, so a list compare also checks that nothing extra
     * was loaded.
     */
    private final List<String> loaded = new ArrayList<>();
    private FrameLayout host;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicConfig.getInstance().setAppContext(activity.getApplicationContext());
        host = new FrameLayout(activity);
        activity.setContentView(host);
        // Records each model that Glide is asked to load; no fetcher, so the load ends at once.
        Glide.get(activity).register(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories) {
                return (model, width, height) -> {
                    loaded.add(model);
                    return null;
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    @Test
    public void logoPlaysOncePerRound() {
        // Each test builds its own manager, which also registers a new core.
        PKModuleManager manager = new PKModuleManager(host.getContext(), host, false);
        // This round is joined mid-way, with going and then end and no start, yet the start
        // animation still loads exactly once.
        manager.onPkGoing();
        manager.onPkEnd();
        // Glide starts its requests once its lifecycle fragment has started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(START), loaded);
        // Glide's lifecycle has already started, so this request is recorded without another idle.
        // A second round adds a second load.
        manager.onPkStart();
        manager.onPkEnd();
        assertEquals(Arrays.asList(START, START), loaded);
    }

    @Test
    public void revengeLogoPlaysItsAnimation() {
        // true picks the revenge logo module, which requests its own start animation.
        PKModuleManager manager = new PKModuleManager(host.getContext(), host, true);
        manager.onPkGoing();
        manager.onPkEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("https://assets.example/assets/norsvga/logo-revenge-start.svga"), loaded);
    }

    @Test
    public void logoFollowsOrientation() {
        PKModuleManager manager = new PKModuleManager(host.getContext(), host, false);
        View logo = host.findViewById(R.id.svga_root_view);
        // A 320 px short side and a 64 px video margin: 320 / 1.5 / 2 + 64 - 200 / 2, then 320 / 2 - 200 / 2.
        assertEquals(70, ((RelativeLayout.LayoutParams) logo.getLayoutParams()).topMargin);
        manager.onOrientationChanged(true);
        // In landscape the margin is 160 - 100 = 60.
        assertEquals(60, ((RelativeLayout.LayoutParams) logo.getLayoutParams()).topMargin);
    }

    @Test
    public void resultShowsEachSidesOutcomeAtTheEnd() {
        PKModuleManager manager = new PKModuleManager(host.getContext(), host, false);
        // The result icons share one parent view, and its visibility tells whether the result is
        // showing.
        View result = (View) host.findViewById(R.id.left_icon).getParent();
        manager.onPkStart();
        assertEquals(View.INVISIBLE, result.getVisibility());
        manager.onPkGoing();
        assertEquals(View.INVISIBLE, result.getVisibility());
        assertResult(manager, 300, 100, R.drawable.happypk_victory, R.drawable.happypk_lost);
        assertResult(manager, 100, 300, R.drawable.happypk_lost, R.drawable.happypk_victory);
        // A tie shows the same-score icon on both sides.
        assertResult(manager, 200, 200, R.drawable.happypk_samescore, R.drawable.happypk_samescore);
        manager.onDestroy();
        // onDestroy removes the PK area, leaving the host empty.
        assertEquals(0, host.getChildCount());
    }

    /**
     * Each call sets a notice on the core the manager registered, then ends the round, so one
     * manager can show several results in turn.
     */
    private void assertResult(PKModuleManager manager, long lnum, long rnum, int left, int right) {
        ChannelPkNotifyInfo info = new ChannelPkNotifyInfo();
        info.lnum = lnum;
        info.rnum = rnum;
        ((IChannelPKCore) ICoreManagerBase.getCore(IChannelPKCore.class)).setChannelPkInfo(info);
        manager.onPkEnd();
        assertEquals(View.VISIBLE, ((View) host.findViewById(R.id.left_icon).getParent()).getVisibility());
        assertEquals(left, shadowOf(((ImageView) host.findViewById(R.id.left_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(right, shadowOf(((ImageView) host.findViewById(R.id.right_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void viewLessModuleTakesTheEvents() {
        PKModuleManager manager = new PKModuleManager(host.getContext(), host, false);
        List<String> events = new ArrayList<>();
        // Only onPkGoing is overridden; the mRootView assertion below shows the module creates no
        // view.
        UserInvisibleModule module = new UserInvisibleModule() {
            @Override
            public void onPkGoing() {
                events.add("going");
            }
        };
        // addModule is package-private, which this test can call from the same package.
        manager.addModule(module);
        manager.onPkGoing();
        manager.onOrientationChanged(true);
        // onViewCreated got null, and the module still took the event and the orientation.
        assertNull(module.mRootView);
        assertEquals(Arrays.asList("going"), events);
        assertTrue(module.isLandScape());
    }
}
