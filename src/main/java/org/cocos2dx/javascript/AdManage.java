package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.javascript.ads.AdsBanner;
import org.cocos2dx.javascript.ads.AdsInterstitial;

/**
 * Makes and loads the game's ads, reports their analytics events, and gives the scripts static
 * methods to show and hide them.
 */
public class AdManage {
    private static final String TAG = "ADManage";
    // Placeholders: the real ad unit ids are not in the code.
    private static final String BANNER_UNIT_ID = "banner-unit-id";
    private static final String INTERSTITIAL_UNIT_ID = "interstitial-unit-id";
    /**
     * Built eagerly. banner and interstitial stay null until init runs, so the static show and
     * hide calls throw NullPointerException before then.
     */
    private static final AdManage sInstance = new AdManage();
    private AdsBanner banner;
    private AdsInterstitial interstitial;

    public static AdManage getInstance() {
        return sInstance;
    }

    /**
     * Each call makes new ad objects and starts loading them; the old ones are dropped.
     */
    public void init(AppActivity activity) {
        banner = new AdsBanner();
        // The banner is sized to the full screen width in pixels.
        banner.init(activity, activity.getResources().getDisplayMetrics().widthPixels);
        banner.loadBannerAd();
        interstitial = new AdsInterstitial();
        interstitial.init(activity);
        interstitial.loadInterstitalAd();
    }

    /**
     * Type "0" is the banner, "1" the interstitial.
     */
    public String getUnitID(String type) {
        // The constant comes first so that a null type gives null instead of throwing.
        if ("0".equals(type)) {
            return BANNER_UNIT_ID;
        }
        return "1".equals(type) ? INTERSTITIAL_UNIT_ID : null;
    }

    // No analytics service is here: each event is one log line.
    public void FAEventSuccess(String event, String unitId, String type) {
        Log.d(TAG, "event " + event + " unitId=" + unitId + " type=" + type);
    }

    public void FAEventFail(String event, String unitId, String type, String code, String message) {
        Log.d(TAG, "event " + event + " unitId=" + unitId + " type=" + type + " code=" + code + " message=" + message);
    }

    /**
     * These are static so the scripts can call them without holding the instance.
     */
    public static void showBannerAd(String pos) {
        sInstance.banner.showBannerAd(pos);
    }

    public static void hideBannerAd() {
        sInstance.banner.hideBannerAd();
    }

    public static void showInterstitialAd() {
        sInstance.interstitial.showInterstitialAd();
    }

    public static boolean getInterstitialAdState() {
        return sInstance.interstitial.getInterstitialAdState();
    }
}
