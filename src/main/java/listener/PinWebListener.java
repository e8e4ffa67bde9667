package listener;

/**
 * Events of an in-app web page for its host screen. Each host overrides only the ones it uses.
 */
public interface PinWebListener {
    default void onStartLoad() {
    }

    default void onTitleChanged(String title) {
    }

    default void onProgressChanged(int newProgress) {
    }

    default void onLoadFailed() {
    }

    default void onClose() {
    }

    default void onTabSwitch(int tab) {
    }
}
