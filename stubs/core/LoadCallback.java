package core;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdLoadFailure error);

    /** Answers a load on the main looper: it fails for an empty unit id, else hands the ad on. */
    public final void answer(String unitId, Object ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                onFailedToLoad(new AdLoadFailure("No ad unit id."));
            } else {
                onLoaded(ad);
            }
        });
    }
}
