/*
 * Places one AppLovin MAX banner over the activity's content view, moves it or hides it on
 * request, and reports load, load-failure and click events through AdManage. init must run before
 * loadBannerAd, which creates the view and adds it to the layout. showBannerAd and hideBannerAd
 * then change that view on the UI thread, so they assume it already exists. The unit id is held in
 * a static field, so every instance shares the value from the latest init.
 */
package org.cocos2dx.javascript.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.AdManage;
import org.cocos2dx.javascript.AppActivity;

public class AdsBanner {
    private ViewGroup rootView;
    private static String AD_Banner_ID;
    private Context mainActivity = null;
    /**
     * Type key passed to AdManage both to look up the unit id and to tag every analytics event for
     * this banner.
     */
    private static String BANNER_TYPE = "0";
    private int screenWidth;
    private String adPos;
    private MaxAdView mAdView;

    public void init(Context context, int screenWidth) {
        this.mainActivity = context;
        this.screenWidth = screenWidth;
        AD_Banner_ID = AdManage.getInstance().getUnitID(BANNER_TYPE);
    }

    public void loadBannerAd() {
        AdManage.getInstance().FAEventSuccess("wj_banner_load", AD_Banner_ID, BANNER_TYPE);
        mAdView = new MaxAdView( AD_Banner_ID, mainActivity);
        // Width wraps the ad and height is fixed at 100 pixels. The banner starts pinned to the
        // top until showBannerAd changes the gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100);
        layoutParams.gravity = Gravity.TOP;
        Log.d("ADManage", "screenWidth" + screenWidth);
         mAdView.setLayoutParams(layoutParams);
         // The context is cast to Activity here, so init must receive an Activity. The banner is
         // added to android.R.id.content, the container that holds the activity's own layout.
         rootView = ((Activity)mainActivity).findViewById(android.R.id.content);
        rootView.addView( mAdView);
         mAdView.setVisibility(View.VISIBLE);
         mAdView.loadAd();

        mAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("ADManage", "onAdLoaded: (banner)"  );
                AdManage.getInstance().FAEventSuccess("wj_banner_start", AD_Banner_ID, BANNER_TYPE);

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("ADManage", "onAdFailedToLoad: (banner)" + error  );
                AdManage.getInstance().FAEventFail("wj_banner_loadfail", AD_Banner_ID, BANNER_TYPE, String.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdManage.getInstance().FAEventSuccess("wj_banner_click", AD_Banner_ID, BANNER_TYPE);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
    }

    public void showBannerAd(String adPos) {
        this.adPos = adPos;
        ((AppActivity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ADManage", "showBannerAd: adPos " + AdsBanner.this.adPos);
                // Reuses the FrameLayout params set in loadBannerAd and edits them in place.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)  AdsBanner.this.mAdView.getLayoutParams();
                // A null adPos throws here. Any value other than the four matched strings keeps
                // the gravity and margin left by the previous call.
                if (AdsBanner.this.adPos.equals("top")) {
                    layoutParams.gravity = Gravity.TOP;
                    layoutParams.leftMargin = 0;
                } else if (AdsBanner.this.adPos.equals("top-left")) {
                    layoutParams.gravity = Gravity.TOP;
                    // A negative left margin of half the screen width shifts the banner left. For
                    // example, a screenWidth of 1080 gives a leftMargin of -540.
                    layoutParams.leftMargin = -AdsBanner.this.screenWidth / 2;
                } else if (AdsBanner.this.adPos.equals("bottom")) {
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.leftMargin = 0;
                } else if (AdsBanner.this.adPos.equals("bottom-left")) {
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.leftMargin = -AdsBanner.this.screenWidth / 2;
                }

                 mAdView.setLayoutParams(layoutParams);
                 mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideBannerAd() {
        ((AppActivity) mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ADManage", "hideBannerAd");
                 // INVISIBLE hides the banner but keeps its space in the layout. showBannerAd sets
                 // it back to VISIBLE.
                 mAdView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
