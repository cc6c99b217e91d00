/*
 * An interface without members; implementers gain the type but no methods.
 */
package playback;

public interface PlaybackOptions {
}
