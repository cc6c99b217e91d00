/*
 * Its layout holds the two feed fragments, found by the ids all_news and today_news. onCreate also
 * asks for an interstitial ad with the unit id from a string resource and hands the result to a
 * new InterstitialHolder.
 */
package com.obmeno.senegalnews;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ads.AdLoadOptions;
import ads.AdRequestWrapper;

import app.ads.InterstitialLoadCallback;

import com.google.android.gms.internal.ads.InterstitialAd;

import model.InterstitialHolder;

/**
 * Shows the two feeds, AllNewsFragment and TodayNewsFragment, and starts an interstitial load.
 */
public class MainActivity extends FragmentActivity {
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every onCreate, so a recreated activity starts another load.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), new AdRequestWrapper(new AdLoadOptions(0)),
                new InterstitialLoadCallback(new InterstitialHolder()));
    }
}
