package app.intent;

/**
 Identification
 */
public final class Marker {
}
