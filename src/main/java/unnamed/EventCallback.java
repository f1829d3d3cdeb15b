package unnamed;

/**
 * Called back with each event a source sends.
 */
public interface EventCallback {
    void onEvent(CallbackEvent event);
}
