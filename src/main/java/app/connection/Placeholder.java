/*
 * An empty final class with no members, which cannot be subclassed.
 */
package app.connection;

public final class Placeholder {}
