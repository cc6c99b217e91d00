package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdRequestWrapper;

import core.LoadCallback;

/** Stand-in for the ad SDK's interstitial ad, which no registry serves (see README): no network. */
public final class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequestWrapper request, LoadCallback callback) {
        callback.answer(adUnitId, new InterstitialAd());
    }
}
