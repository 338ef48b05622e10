package com.nordanex.tool.multipoint;

import android.view.MotionEvent;

/** Wraps a MotionEvent so that only the first pointer's down, move and up are seen. */
public class WrapMotionEvent {
	private final MotionEvent event;

	private WrapMotionEvent(MotionEvent event) {
		this.event = event;
	}

	/**
	 * The wrapper holds the event itself and reads it on every call.
	 */
	public static WrapMotionEvent wrap(MotionEvent event) {
		return new WrapMotionEvent(event);
	}

	/** The action without the pointer index, so other pointers' ACTION_POINTER_DOWN/UP never read as DOWN/UP. */
	public int getAction() {
		// A second pointer going down gives 0x105; masked, that is 5, ACTION_POINTER_DOWN.
		return event.getAction() & MotionEvent.ACTION_MASK;
	}
}
