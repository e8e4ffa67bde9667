/*
 * Declares an empty final class that defines no fields or methods.
 */
package camera.compat;

public final class CameraSessionHelper {
}
