/*
 * Names the two stream kinds, audio and video.
 */
package app.editor;

public enum MediaType {
    AUDIO, VIDEO;

    private MediaType() {}
}
