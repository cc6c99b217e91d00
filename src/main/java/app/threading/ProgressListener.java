/*
 * Callback for integer progress updates and a final completion signal.
 */
package app.threading;

public interface ProgressListener {
    public void onProgress(int progress);

    public void onFinished();
}
