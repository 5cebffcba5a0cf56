/*
 * Loads and shows AppLovin MAX interstitial ads, acting as their listener so it can reload after
 * each close or display failure and retry failed loads with growing delays. init must run first to
 * set the context and unit id. loadInterstitalAd then creates the ad on the UI thread, and
 * showInterstitialAd shows it only once it is ready. Closing an ad tells the game's script through
 * window.PlatformApi.getInterstitalHidden on the GL thread. The ad object and unit id are static,
 * so all instances share them.
 */
package org.cocos2dx.javascript.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AdManage;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdsInterstitial implements MaxAdListener {
    private static MaxInterstitialAd interstitialAd;

    private static String AD_INTERSTITIAL_ID;
    /**
     * Counts consecutive load failures and sets the retry delay. A successful load resets it to
     * zero.
     */
    private int retryAttempt;
    private Context mainActivity = null;
    private int insUnitIdIdex = 0;
    private int insReLoadTime = 1;
    private int curInsReloadTime = 0;
    private static String INTERSTITIAL_TYPE = "1";

    public void init(Context context) {
        mainActivity = context;
        AD_INTERSTITIAL_ID = AdManage.getInstance().getUnitID(INTERSTITIAL_TYPE);

    }
    public void loadInterstitalAd() {
        final AppActivity activity = (AppActivity) mainActivity;
        final AdsInterstitial listener = this;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ADManage", "loadInterstitalAd....: " + AD_INTERSTITIAL_ID);
                AdManage.getInstance().FAEventSuccess("wj_interstitial_start_load", AD_INTERSTITIAL_ID, INTERSTITIAL_TYPE);
                // Each call replaces the shared ad object with a new one whose listener is this
                // instance.
                interstitialAd = new MaxInterstitialAd( AD_INTERSTITIAL_ID, activity);
                interstitialAd.setListener(listener);
                interstitialAd.loadAd();
            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad ) {
        Log.i("ADManage", "onAdLoaded(AdsInterstitial)");
        AdManage.getInstance().FAEventSuccess("wj_interstitial_loaded", AD_INTERSTITIAL_ID, INTERSTITIAL_TYPE);
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("ADManage", "onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("ADManage", "onAdHidden");
        // Starts loading the next ad as soon as one closes, so one can be ready for the next show.
        interstitialAd.loadAd();
        ((AppActivity) mainActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.PlatformApi.getInterstitalHidden()");
                Log.d("ADManage", "AdsInterstitial call onAdHidden");
            }
        });
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d("ADManage", "onAdClicked");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        String message = String.format("code: %d, message: %s", maxError.getCode(), maxError.getMessage());
        Log.d("ADManage", "AdsInterstitial Failed : " + message);
        AdManage.getInstance().FAEventFail("wj_interstitial_load_fail", AD_INTERSTITIAL_ID, INTERSTITIAL_TYPE, String.valueOf(maxError.getCode()), maxError.getMessage());
        retryAttempt++;
        // The delay is 2 to the power min(6, retryAttempt) seconds. For example, 2 s after the
        // first failure, 4 s after the second, and 64 s from the sixth failure onward.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        Log.d("ADManage", "onAdDisplayFailed");
        // A failed display triggers a fresh load of the same ad object.
        interstitialAd.loadAd();

    }

    public Boolean getInterstitialAdState() {
        // Stays false until loadInterstitalAd has created the ad and the SDK reports it ready.
        return null != interstitialAd && interstitialAd.isReady();
    }

    public void showInterstitialAd() {
        Log.d("ADManage", "showInterstitial: " );
        final AppActivity activity = (AppActivity) mainActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInterstitialAdState()) {
                    interstitialAd.showAd();
                } else {
                    Toast.makeText(activity, "Ad did not load", Toast.LENGTH_SHORT).show();
                }
                // This event is logged on every call, whether an ad was shown or the toast
                // appeared.
                AdManage.getInstance().FAEventSuccess("wj_interstitial_click", AD_INTERSTITIAL_ID, INTERSTITIAL_TYPE);
            }
        });
    }
}
