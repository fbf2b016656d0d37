/*
 * Lets callers switch sound on or off through one setter.
 */
package ybad;

public interface SoundMuteControl {
    void setSoundMute(boolean mute);
}
