package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import ads.AdRequestWrapper;
import ads.FullScreenHolder;

import appopen.AppOpenLoadListener;

/** Stand-in for the ad SDK's app-open ad, which no registry serves (see README): no network, a plain placeholder. */
public final class j6 {
    public final FullScreenHolder b = new FullScreenHolder();

    public static void a(Context context, String adUnitId, AdRequestWrapper request, AppOpenLoadListener listener) {
        listener.answer(adUnitId, new j6());
    }

    public void b(Activity activity) {
        this.b.show(activity);
    }
}
