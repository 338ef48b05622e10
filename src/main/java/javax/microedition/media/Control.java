package javax.microedition.media;

/** A control a Player hands out by name through getControl. */
public interface Control {
}
