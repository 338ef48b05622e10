/*
 * Declares ImageEffect, a public class that has no members.
 */
package framework.util;

public class ImageEffect {
}
