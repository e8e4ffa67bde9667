/*
 * Final class with no members; it cannot be subclassed.
 */
package notification;

public final class Defaults {
}
