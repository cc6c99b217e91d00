/*
 * Posts every task to a Handler on the main looper, so execute may be called from any thread and
 * returns before the task runs.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each task on the main looper.
 */
public final class Executor implements java.util.concurrent.Executor {
    public final int mode;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Executor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable task) {
        this.handler.post(task);
    }
}
