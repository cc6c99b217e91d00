/*
 * Keeps one AppOpenAdManager for as long as the Application lives, created when the app starts.
 */
package com.obmeno.senegalnews;

import android.app.Application;

import app.ads.AppOpenAdManager;

public class App extends Application {
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        this.appOpenAdManager = new AppOpenAdManager(this, this);
    }
}
