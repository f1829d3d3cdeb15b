/*
 * Base for encoders that write fields through a JsonSerializer held per thread. withSeparator
 * installs a delegate and a separator in thread-locals, runs accept, and then restores the
 * previous writer. writeField reads both thread-locals, so it only works while accept runs inside
 * withSeparator.
 */
package com;

public abstract class SeparatedWriter implements Encoder {

    private static final ThreadLocal<JsonSerializer> currentWriter = new ThreadLocal<>();
    private static final ThreadLocal<Character> currentSeparator = new ThreadLocal<>();
    private static final Character defaultSeparator = ',';

    final char withSeparator(JsonSerializer delegate, Object value, char sep) {
        JsonSerializer parent = currentWriter.get();
        currentWriter.set(delegate);
        currentSeparator.set(sep);

        // accept runs while the delegate is installed, so each writeField it calls writes through
        // that delegate.
        this.accept(value);
        currentWriter.set(parent);
        // writeField turns any separator other than a comma back into a comma, so once a field has
        // been written this returns ','.
        return currentSeparator.get();
    }

    protected final void writeField(String key, Object value) {
        JsonSerializer delegate = currentWriter.get();
        char sep = currentSeparator.get();
        // A value that is not in seen before writeEntry is removed again afterwards. Only values
        // that were already present stay in seen.
        boolean has = delegate.seen.containsKey(value);
        delegate.writeEntry(sep, key, value);
        if (!has) delegate.seen.remove(value);
        // restore the default separator
        if (sep != ',') currentSeparator.set(defaultSeparator);
    }

    public abstract void accept(Object value);
}
