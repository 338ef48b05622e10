package javax.microedition.media.control;

import javax.microedition.media.Control;

/** Sets a Player's volume. */
public interface VolumeControl extends Control {
	/** Sets the level, 0 (silent) to 100 (full), clamped into that range; returns the level set. */
	int setLevel(int level);
}
