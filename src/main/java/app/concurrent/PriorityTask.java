/*
 * Wraps a Runnable and runs it in one of three ways chosen by mode.
 */
package app.concurrent;

import dates.DateFormatter;

public final class PriorityTask implements Runnable {

    public final int mode;
    public final Runnable task;

    public PriorityTask(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Any mode other than 0 or 1 catches exceptions and logs them through
            // DateFormatter.logError, so they do not reach the running thread.
            default:
                // failures are logged instead of propagated
                try {
                    this.task.run();
                } catch (Exception e) {
                    DateFormatter.logError("Executor", "Background execution failure.", e);
                }
                return;
            case 0:
                // Mode 0 sets the calling thread to the default priority first; exceptions then
                // propagate.
                android.os.Process.setThreadPriority(0);
                this.task.run();
                return;
            case 1:
                this.task.run();
                return;
        }
    }

    @Override
    public String toString() {
        // Only mode 1 reports the wrapped task's toString.
        switch (mode) {
            case 1 -> {
                return task.toString();
            }
            default -> {
                return super.toString();
            }
        }
    }
}
