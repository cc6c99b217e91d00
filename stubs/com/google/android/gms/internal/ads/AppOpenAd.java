package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import ads.AdRequestWrapper;
import ads.FullScreenHolder;

import appopen.AppOpenLoadListener;

/** Stand-in for the ad SDK's app-open ad, which no registry serves (see README): no network, a plain placeholder. */
public final class AppOpenAd {
    public final FullScreenHolder fullScreen = new FullScreenHolder();

    public static void load(Context context, String adUnitId, AdRequestWrapper request, AppOpenLoadListener listener) {
        listener.answer(adUnitId, new AppOpenAd());
    }

    public void show(Activity activity) {
        this.fullScreen.show(activity);
    }
}
