/*
 * Callback that receives an ErrorInfo when a failure is reported.
 */
package app.threading;

import media.ErrorInfo;

public interface ErrorListener {
    void onError(ErrorInfo errorInfo);
}
