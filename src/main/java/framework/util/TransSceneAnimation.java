/*
 * Declares an empty class with no fields or methods.
 */
package framework.util;

public class TransSceneAnimation {
}
