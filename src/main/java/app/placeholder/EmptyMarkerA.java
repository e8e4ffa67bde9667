/*
 * Declares a final class with no members, holding no state and permitting no subclasses.
 */
package app.placeholder;

public final class EmptyMarkerA {
}
