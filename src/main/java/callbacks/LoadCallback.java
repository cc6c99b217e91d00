/*
 * Passed to Picasso's into() with an image. Success needs no work, and a failure only goes to the
 * error log through DateFormatter.logError.
 */
package callbacks;

import com.squareup.picasso.Callback;

import dates.DateFormatter;

/**
 * Picasso's callback for a row image: a failed load is logged and the row stays as it is.
 */
public final class LoadCallback implements Callback {
    public final int mode;

    public LoadCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        DateFormatter.logError("LoadCallback", "Image load failed.", e);
    }
}
