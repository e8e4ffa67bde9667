package appstate;

/**
 * The screen orientation the app last saw.
 */
public class DisplayState {
    public static int orientation;
}
