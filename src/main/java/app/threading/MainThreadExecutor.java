/*
 * Provides one shared instance, created during class initialization, that exposes an Executor
 * through its delegate field.
 */
package app.threading;

import android.os.Looper;

import executors.Executor;

public final class MainThreadExecutor {
    public static final MainThreadExecutor INSTANCE;
    public final Executor delegate;

    // The looper is accepted but not kept.
    public MainThreadExecutor(Executor delegate, Looper mainLooper) {
        this.delegate = delegate;
    }

    static {
        // Built once, so every user of INSTANCE shares this one Executor.
        Executor executor = new Executor(25);
        Looper mainLooper = Looper.getMainLooper();
        INSTANCE = new MainThreadExecutor(executor, mainLooper);
    }
}
