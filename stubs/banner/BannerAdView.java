package banner;

import android.content.Context;

import ads.AdView;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public final class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
