package com;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.AppContext;
import unnamed.AppPaths;
import unnamed.Logger2;

/**
 * Connects a session processor with a channel and a connection.
 *
 * <p>Outgoing writes, resizes and closing are dispatched through a single-threaded
 * {@link ScheduledExecutorService}.</p>
 *
 * @see ExportController
 * @see ReportWriter
 * @see StyleKey
 */
public class WebSocketConnection implements DataSink {
    private static Logger logger;
    private Processor session;
    private ReportWriter channel;
    private StyleKey connection;
    private LineEditor listener;
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    CharSource2 owner;
    private static final String[] strings;

    public WebSocketConnection(ReportWriter channel, StyleKey connection,
                               CharSource2 owner, LineEditor listener, TextEditor editor) {
        this.connection = connection;
        this.owner = owner;
        this.channel = channel;
        this.channel.setHandler(this);
        this.session = createSession((BaseClient) connection, this, channel, editor);
        this.listener = listener;
    }

    protected ExportController createSession(BaseClient connection, DataSink bridge,
                                             ReportWriter channel, TextEditor editor) {
        return new ExportController(connection, this.owner, bridge, channel, editor);
    }

    /**
     * Write raw bytes directly to the connection on the calling thread.
     *
     * @param bytes the byte data to transmit
     */
    public void writeBytes2(byte[] bytes) {
        try {
            connection.writeDirect(bytes);
        } catch (IOException e1) {
            throw new RuntimeException(e1);
        }
    }

    /**
     * Flush pending outbound data to the underlying stream.
     *
     * @throws IOException if the flush operation fails
     */
    public void flush() throws IOException {
        connection.flush();
    }

    /**
     * Schedule a runnable on the dedicated worker thread, unless the executor
     * has been shut down.
     *
     * @param task the work to execute asynchronously
     */
    private void execute(Runnable task) {
        if (!scheduler.isShutdown()) {
            scheduler.execute(task);
        }
    }

    /**
     * Read loop that lets the session process incoming data until it stops
     * or the thread is interrupted.
     */
    public void readLoop() {
        String[] resources = ResourceTable.getStrings();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                if (!session.isRunning()) {
                    return;
                }
                session.process();
                if (resources == null) {
                    return;
                }
            }
        } catch (InterruptedIOException e2) {
            logger.info(strings[2]);
        } catch (Exception e2) {
            // Report the failure; disconnect the channel once the connection is no longer open
            Logger2.log(strings[0] + e2.getMessage());
            if (connection.isOpen()) {
                logger.error(strings[1], e2);
                return;
            } else {
                channel.disconnect();
                return;
            }
        }
    }

    /**
     * Read a chunk of bytes from the channel.
     *
     * @param offset starting position
     * @param length number of bytes to read
     * @return the requested byte slice
     */
    public byte[] readBytes(int offset, int length) {
        return channel.readBytes(offset, length);
    }

    /**
     * Schedule a resize on the worker thread. Delayed work requested by the
     * channel runs on the same scheduler.
     *
     * @param emulator the terminal emulator
     * @param size     new size
     */
    public void postResize(@NotNull Renderer emulator, @NotNull TerminalSize size) {
        execute(() -> resize(
                this.session,
                this.channel,
                this.connection,
                emulator,
                size,
                (l, runnable) -> scheduler.schedule(runnable, l, TimeUnit.MILLISECONDS)
        ));
    }

    public static void resize(
            @NotNull Processor session,
            @NotNull ReportWriter channel,
            @NotNull StyleKey connection,
            @NotNull Renderer emulator,
            @NotNull TerminalSize size,
            @NotNull BiConsumer<Long, Runnable> scheduler
    ) {
        channel.applyStyleAsync(emulator, size, ((ExportController) session).withScheduler(scheduler));
        connection.resize(emulator);
    }

    /**
     * Write bytes to the connection without flagging.
     *
     * @param bytes data to send
     */
    @Override
    public void writeBytes(byte[] bytes) {
        sendBytes(bytes, false);
    }

    /**
     * Write bytes to the connection on the worker thread.
     *
     * <p>When flagged, the decoded keys are also passed to the listener.</p>
     *
     * @param data    bytes to send
     * @param flagged whether to also pass the keys to the listener
     */
    @Override
    public void sendBytes(byte[] data, boolean flagged) {
        execute(() -> {
            try {
                if (flagged) {
                    KeySequences.fromBytes(data).forEach(listener::handleKey);
                }
                connection.write(data);
            } catch (IOException e1) {
                throw new RuntimeException(e1);
            }
        });
    }

    /**
     * Write text to the connection without flagging.
     *
     * @param text string to send
     */
    @Override
    public void writeText(String text) {
        sendString(text, false);
    }

    /**
     * Write text to the connection on the worker thread.
     *
     * @param text    string to send
     * @param flagged whether to also pass the keys to the listener
     */
    @Override
    public void sendString(String text, boolean flagged) {
        execute(() -> {
            try {
                if (flagged) {
                    KeySequences.fromString(text).forEach(listener::handleKey);
                }
                connection.write(text);
            } catch (IOException e1) {
                throw new RuntimeException(e1);
            }
        });
    }

    /**
     * Close the connection and the session on the worker thread, then shut the
     * worker down.
     */
    public void close() {
        execute(() -> {
            try {
                connection.close();
                session.close();
            } catch (Exception e1) {
                logger.error(strings[3], e1);
            } finally {
                scheduler.shutdown();
            }
        });
        register();
    }

    /**
     * Retrieve the session instance.
     *
     * @return the session as {@link ExportController}
     */
    public ExportController getSession() {
        return (ExportController) session;
    }

    /**
     * Drop the references to all collaborators.
     */
    public void clear() {
        session = null;
        channel = null;
        connection = null;
        listener = null;
        scheduler = null;
        owner = null;
    }

    /**
     * Hand this connection to the application context.
     */
    public void register() {
        AppContext.registry.register(new ConnectionEntry(this), AppPaths.SESSION);
    }

    static {
        String[] decoded = new String[4];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkSize = '\u0010';
        int pos = -1;
        l1:
        while (true) {
            int key = 9;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkSize);
            int mode = -1;
            while (true) {
                int selector = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                char[] charsCopy = chars;
                int keyCopy = key;
                int j = 0;
                while (true) {
                    int countCopy = charCount;
                    char[] charsCopy2 = charsCopy;
                    int keyCopy2 = keyCopy;
                    charCount = countCopy;
                    if (countCopy <= j) {
                        String text = new String(charsCopy).intern();
                        int countCopy2 = charCount;
                        switch (selector) {
                            case 0:
                                decoded[index++] = text;
                                if ((pos += chunkSize) < encodedLength) {
                                    chunkSize = encoded.charAt(pos);
                                    break;
                                }
                                strings = decoded;
                                WebSocketConnection.logger = LoggerFactory.getLogger(WebSocketConnection.class);
                                break l1;
                            default:
                                decoded[index++] = text;
                                if ((pos += chunkSize) < encodedLength) {
                                    chunkSize = encoded.charAt(pos);
                                    continue l1;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkSize = '\u0010';
                                pos = -1;
                                break;
                        }
                        key = 65;
                        pos++;
                        chunk = encoded.substring(pos, pos + chunkSize);
                        mode = 0;
                        break;
                    }
                    char[] chars3 = charsCopy;
                    int keyCopy3 = keyCopy;
                    int jCopy = j;
                    char ch = chars3[jCopy];
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 58;
                            break;
                        case 1:
                            mask = 12;
                            break;
                        case 2:
                            mask = 44;
                            break;
                        case 3:
                            mask = 58;
                            break;
                        case 4:
                            mask = 23;
                            break;
                        case 5:
                            mask = 87;
                            break;
                        default:
                            mask = 82;
                            break;
                    }
                    chars3[jCopy] = (char) (ch ^ (keyCopy3 ^ mask));
                    j++;
                }
            }
        }
    }
}
