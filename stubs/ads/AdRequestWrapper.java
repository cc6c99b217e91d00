package ads;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public final class AdRequestWrapper {
    public final AdLoadOptions options;

    public AdRequestWrapper(AdLoadOptions options) {
        this.options = options;
    }
}
