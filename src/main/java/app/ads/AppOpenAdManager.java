/*
 * Keeps one app-open ad cached and shows it when the app process comes back to the foreground. The
 * constructor registers the instance for per-activity callbacks, which track the latest started or
 * resumed activity, and for process lifecycle events. On process start, a cached ad is shown in
 * the tracked activity unless isShowingAd is set; otherwise a load is requested. A successful load
 * writes the ad back into appOpenAd through AppOpenLoadCallback, so a later process start can show
 * it.
 */
package app.ads;

import ads.AdLoadOptions;
import ads.AdRequestWrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obmeno.senegalnews.App;
import com.obmeno.senegalnews.R;
import com.google.ads.mediation.AppOpenFullScreenCallback;
import com.google.android.gms.internal.ads.AppOpenAd;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd;

    public AppOpenLoadCallback loadCallback;

    public final App application;

    public final App context;

    public Activity currentActivity;

    /**
     * Static, so it is shared by every manager instance; while true, onStart requests a load
     * instead of showing.
     */
    public static boolean isShowingAd;

    public AppOpenAdManager(App application, App context) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        this.context = context;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loads only when no ad is cached. The result arrives later through a fresh
     * AppOpenLoadCallback, which is what fills appOpenAd.
     */
    public final void loadAd() {
        if (this.appOpenAd != null) {
            return;
        }
        this.loadCallback = new AppOpenLoadCallback(this);
        String adUnitId = this.context.getString(R.string.admob_app_open);
        AppOpenAd.load(this.application, adUnitId, new AdRequestWrapper(new AdLoadOptions(0)), this.loadCallback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Dropping the reference keeps a destroyed activity from being held or used to show an ad.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Both started and resumed set this, so whichever activity reached either state last is
        // the target.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * Fires on process-wide start, when the app's first activity starts, not on every activity
     * change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (isShowingAd || this.appOpenAd == null) {
            Log.d("LOG_TAG", "Can not show ad.");
            loadAd();
        } else {
            Log.d("LOG_TAG", "Will show ad.");
            AppOpenAd ad = this.appOpenAd;
            // A full-screen callback bound to this manager is attached before show.
            ad.fullScreen.callback = new AppOpenFullScreenCallback(this, 2);
            ad.show(this.currentActivity);
        }
        Log.d("LOG_TAG", "onStart");
    }
}
