/*
 * Robolectric tests for the ad layer, driven through AdManage's static calls. They cover banner
 * placement and visibility, showing and reloading the interstitial, reloading after a failed load,
 * and escaping in Bridge calls to the scripts. Each test builds an AppActivity, whose onCreate
 * initializes AdManage. Results are read from layout params, toasts and log lines under the
 * ADManage and Cocos2dxJavascriptJavaBridge tags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.external.Bridge;
import org.cocos2dx.javascript.ads.AdsInterstitial;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManageTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Collects the messages logged under one tag, in the order they were logged.
     */
    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void placesShowsAndHidesTheBanner() {
        // The banner view is the content view's second child, added during AdManage's init.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        // "bottom" gives bottom gravity with no horizontal shift.
        AdManage.showBannerAd("bottom");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(0, params.leftMargin);
        AdManage.hideBannerAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // "top-left" gives top gravity and a left margin of minus half the screen width, and it
        // makes a hidden banner visible again.
        AdManage.showBannerAd("top-left");
        params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        // With the screen width 1080, for example, the margin would be -540.
        assertEquals(-activity.getResources().getDisplayMetrics().widthPixels / 2, params.leftMargin);
        assertEquals(100, params.height);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void showsTheInterstitialAndLoadsTheNext() {
        // The interstitial loaded during setup is ready; showing it uses it up.
        assertTrue(AdManage.getInterstitialAdState());
        AdManage.showInterstitialAd();
        assertFalse(AdManage.getInterstitialAdState());
        // A second show with no ad loaded only toasts "Ad did not load".
        AdManage.showInterstitialAd();
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        // Running queued main-thread work delivers the hidden callback to the scripts and loads
        // the next ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("window.PlatformApi.getInterstitalHidden()"));
        assertTrue(AdManage.getInterstitialAdState());
        // Both show calls, including the failed one, log a click event.
        assertEquals(2, log("ADManage").stream().filter(line -> line.startsWith("event wj_interstitial_click")).count());
    }

    @Test
    public void loadsAgainAfterAFailure() {
        // Drains main-looper work left from setup so it does not mix with this test.
        shadowOf(Looper.getMainLooper()).idle();
        AdsInterstitial interstitial = new AdsInterstitial();
        interstitial.init(activity);
        // Clears the log so only lines caused by this failure are checked.
        ShadowLog.clear();
        // The failure logs a load_fail event carrying the unit id, type 1, code and message.
        interstitial.onAdLoadFailed("interstitial-unit-id", new MaxError() {
            public int getCode() {
                return 204;
            }

            public String getMessage() {
                return "no fill";
            }
        });
        assertTrue(log("ADManage").contains("event wj_interstitial_load_fail unitId=interstitial-unit-id type=1 code=204 message=no fill"));
        // The reload is delayed by 2000 ms: nothing at 1999 ms, and the load arrives one
        // millisecond later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(log("ADManage").contains("onAdLoaded(AdsInterstitial)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(log("ADManage").contains("onAdLoaded(AdsInterstitial)"));
    }

    @Test
    public void bridgeEscapesWhatItTellsTheScripts() {
        // Quotes, newlines and backslashes inside the arguments must arrive escaped in the script
        // call.
        Bridge.onAction("a'b", "c\nd", "e\\", "f");
        shadowOf(Looper.getMainLooper()).idle();
        // Each argument becomes a single-quoted script string: the quote, newline and backslash
        // come out as \', \n and \\.
        assertEquals("window['_bridge_action_']('a\\'b','c\\nd','e\\\\', 'f');", log("Cocos2dxJavascriptJavaBridge").get(0));
    }
}
