package javax.microedition.media;

/** Plays one piece of media; it moves from UNREALIZED through REALIZED and PREFETCHED to STARTED. */
public interface Player {
	/**
	 * MIDP's values; AndroidPlayer also has its own CLOSED state, 0.
	 */
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;

	/**
	 * Moves UNREALIZED to REALIZED; later states are left as they are.
	 */
	void realize() throws MediaException;

	/** Realizes first if needed. */
	void prefetch() throws MediaException;

	/** Prefetches first if needed. */
	void start() throws MediaException;

	/** Pauses a started player, keeping its position; does nothing in other states. */
	void stop() throws MediaException;

	/** Releases the player for good. */
	void close();

	/**
	 * One of the four states, or 0 once an AndroidPlayer is closed.
	 */
	int getState();

	/** -1 plays for ever, n &gt; 0 plays n times; 0 is not allowed. */
	void setLoopCount(int count);

	/** Moves to the given time in microseconds; returns the time set. */
	long setMediaTime(long now) throws MediaException;

	/** Returns the control of the given type ("VolumeControl" or its full name), or null if there is none. */
	Control getControl(String controlType);

	/** Puts the volume back to the level a new player starts with (full, 100). */
	void initVolume();
}
