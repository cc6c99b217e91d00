package ads;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public abstract class FullScreenCallback {
    public abstract void onAdShowed();

    public abstract void onAdDismissed();
}
