package ads;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public final class AdLoadOptions {
    public final int flags;

    public AdLoadOptions(int flags) {
        this.flags = flags;
    }
}
