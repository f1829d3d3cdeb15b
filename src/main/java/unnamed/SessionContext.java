/*
 * Base for types that create a ByteWriter, plus one static session key shared by all subclasses;
 * class initialization replaces a null key with an empty string.
 */
package unnamed;

public abstract class SessionContext {
    private static String sessionKey;

    static {
        if (getSessionKey() == null) {
            setSessionKey("");
        }
    }

    public abstract ByteWriter createProtocol();

    public static void setSessionKey(String sessionKey) {
        SessionContext.sessionKey = sessionKey;
    }

    public static String getSessionKey() {
        return sessionKey;
    }
}
