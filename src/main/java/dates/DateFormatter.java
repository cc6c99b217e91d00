/*
 * Static helpers: one reformats RSS dates for display, and one writes errors to the Android log.
 */
package dates;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * Shows an RSS pubDate such as "Tue, 15 Dec 2026 08:30:00 +0000" for reading; text that does
     * not parse comes back unchanged.
     */
    public static String formatPubDate(String pubDate) {
        try {
            // Locale.ENGLISH lets English day and month names parse on any device. Making new
            // formatters on each call means no SimpleDateFormat is shared between threads.
            SimpleDateFormat rss = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
            // The output uses the device's default time zone, so the shown hour can differ from
            // the one in the text.
            return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.ENGLISH).format(rss.parse(pubDate));
        } catch (ParseException e) {
            return pubDate;
        }
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
