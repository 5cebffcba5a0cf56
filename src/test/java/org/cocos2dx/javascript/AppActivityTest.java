/*
 * Checks under Robolectric that the app's launch intent opens AppActivity, that the running
 * activity shows the engine surface followed by a banner view, and that the interstitial state
 * reads true once queued main-looper work has run.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;


import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsTheEngineAndLoadsTheAds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, so its views exist
        // afterwards.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(content.getChildAt(1) instanceof MaxAdView);
        // Ad load callbacks are posted to the main looper, so idling it runs them before the state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManage.getInterstitialAdState());
    }
}
