package listener;

/**
 * Page requests that the web controller carries out: a mode (0 location, 1 photo, 3 liveness)
 * and WhatsApp missing.
 */
public interface PinJamJsCallback {
    void onPinModeSet(int mode);

    void onWhatsAppMissing();
}
