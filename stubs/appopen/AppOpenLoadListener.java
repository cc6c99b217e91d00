package appopen;

import core.LoadCallback;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public abstract class AppOpenLoadListener extends LoadCallback {
}
