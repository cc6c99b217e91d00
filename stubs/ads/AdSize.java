package ads;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
