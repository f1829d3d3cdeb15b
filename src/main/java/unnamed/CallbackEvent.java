package unnamed;

import java.util.EventObject;

/**
 * An event handed to the registered callbacks: its source and a kind code.
 */
public class CallbackEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final int kind;

    public CallbackEvent(Object source, int kind) {
        super(source);
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
