/*
 * Called around an app-open ad's display. isShowingAd is static, so the flag is shared by every
 * AppOpenAdManager rather than held by this manager.
 */
package com.google.ads.mediation;

import ads.FullScreenCallback;

import app.ads.AppOpenAdManager;

/**
 * The app-open ad's full-screen callback: while the ad shows, AppOpenAdManager.isShowingAd is set;
 * once it is dismissed the ad is dropped and a new one is requested.
 */
public final class AppOpenFullScreenCallback extends FullScreenCallback {
    public final AppOpenAdManager manager;
    public final int mode;

    public AppOpenFullScreenCallback(AppOpenAdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void onAdShowed() {
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissed() {
        // Dropping appOpenAd before loadAd leaves the manager without an ad until the new load
        // comes back.
        AppOpenAdManager.isShowingAd = false;
        this.manager.appOpenAd = null;
        this.manager.loadAd();
    }
}
