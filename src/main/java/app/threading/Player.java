/*
 * Contract for a player: key, state, tracks and status flags to query, name, listeners, tags and
 * options to set, plus prepare, stop and reset to drive it.
 */
package app.threading;

import events.Listener;

import media.Section;

import playback.PlaybackOptions;
import playback.PlaybackRequest;

import java.util.Set;

public interface Player {
    String getKey();
    int getState();
    Section[] getTracks();
    boolean isRunning();
    boolean isPaused();
    boolean isReady();

    void setName(String name);
    void addListener(Listener listener);
    Set getTags();
    void setOptions(PlaybackOptions options);

    void prepare(PlaybackRequest request, Set tags);
    void stop();
    void reset();

}
