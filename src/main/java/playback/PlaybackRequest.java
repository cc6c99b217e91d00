/*
 * Declares nothing, so any class may implement it without adding code.
 */
package playback;

public interface PlaybackRequest {
}
