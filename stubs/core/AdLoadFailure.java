package core;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public final class AdLoadFailure {
    public final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }
}
