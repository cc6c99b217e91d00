/*
 * Mutable holder for one interstitial ad; MainActivity hands a new one to
 * InterstitialLoadCallback.
 */
package model;

import com.google.android.gms.internal.ads.InterstitialAd;

public final class InterstitialHolder {
    public InterstitialAd ad;
}
