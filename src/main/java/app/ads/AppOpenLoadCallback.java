/*
 * Receives the result of an app-open ad load and stores a successful ad in the owning manager for
 * its next onStart; failures are ignored.
 */
package app.ads;

import core.AdLoadFailure;

import appopen.AppOpenLoadListener;

import com.google.android.gms.internal.ads.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenLoadListener {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        super();
        this.owner = appOpenAdManager;
    }

    @Override
    public final void onFailedToLoad(AdLoadFailure error) {
    }

    @Override
    public final void onLoaded(Object loaded) {
        // The cast expects the loaded object to be an AppOpenAd.
        AppOpenAd ad = (AppOpenAd) loaded;
        this.owner.appOpenAd = ad;
    }
}
