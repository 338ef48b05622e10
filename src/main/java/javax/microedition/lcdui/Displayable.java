package javax.microedition.lcdui;

/** Something that a Display can show; the game only shows a Canvas. */
public abstract class Displayable {
	/**
	 * Package-private, so only classes in this package, such as Canvas, can extend it directly.
	 */
	Displayable() {
	}
}
