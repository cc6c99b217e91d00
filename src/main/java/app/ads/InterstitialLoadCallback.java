/*
 * Receives the result of an interstitial load and publishes a loaded ad both into the holder and
 * into MainActivity's static interstitialAd field.
 */
package app.ads;

import core.AdLoadFailure;
import core.LoadCallback;

import model.InterstitialHolder;

import android.util.Log;

import com.obmeno.senegalnews.MainActivity;
import com.google.android.gms.internal.ads.InterstitialAd;

public final class InterstitialLoadCallback extends LoadCallback {
    public final InterstitialHolder holder;

    public InterstitialLoadCallback(InterstitialHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onFailedToLoad(AdLoadFailure error) {
        Log.d("Admob", error.message);
        // Failure clears only the holder; MainActivity's static field keeps whatever it held
        // before.
        this.holder.ad = null;
    }

    @Override
    public final void onLoaded(Object loaded) {
        InterstitialAd interstitialAd = (InterstitialAd) loaded;
        Log.d("Admob", "Ad was loaded.");
        this.holder.ad = interstitialAd;
        MainActivity.interstitialAd = interstitialAd;
    }
}
