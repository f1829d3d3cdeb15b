package com;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.support.AppException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Line-specific editing engine that turns key input into queued actions, tracks typing
 * speed and commits confirmed actions through an {@link EditSession}.
 *
 * <p>This class decides whether a keystroke should be marked as part of a repeating run
 * or handled as a discrete action.</p>
 */
public class LineEditor {

    private final EditSession session;


    /* Actions queued but not yet confirmed by the session */
    private final List<ServerInfo> pending = new ArrayList<>();

    private static int lineWidth;

    /**
     * Upper bound, in nanoseconds, for the interval between two keys that still counts as fast typing.
     */
    public static final long REPEAT_THRESHOLD_NANOS = TimeUnit.MILLISECONDS.toNanos(1_500);
    private final RollingStatistics rateTracker = new RollingStatistics();
    private boolean repeating = false;
    /**
     * Set when the queue ran empty without matching the cursor; fast keys are ignored while it is set.
     */
    private volatile boolean paused = false;
    /**
     * Timestamp of the last observed key event in nanoseconds.
     */
    private long lastEventNanos;
    private Integer anchor = null;   // lowest caret column seen while actions were pending
    /**
     * Set once a confirmed action was an insertion; later insertions may then be marked as repeating.
     */
    private boolean sticky = false;
    private @Nullable NodeTransferable listener;
    private @Nullable ServerInfo lastAction = null;

    private static final String[] messages;

    // Strings are stored XOR-scrambled in length-prefixed parts.
    static {
        final String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int partLength = '\'';
        setLineWidth(26);
        int offset = -1;
        int key = 61;
        boolean lastBlock = false;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                final int salt;
                switch (index % 7) {
                    case 0:
                        salt = 70;
                        break;
                    case 1:
                        salt = 104;
                        break;
                    case 2:
                        salt = 106;
                        break;
                    case 3:
                        salt = 83;
                        break;
                    case 4:
                        salt = 62;
                        break;
                    case 5:
                        salt = 45;
                        break;
                    default:
                        salt = 94;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ salt));
            }
            decoded[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < packedLength) {
                partLength = packed.charAt(offset);
            } else if (lastBlock) {
                break;
            } else {
                packed = "";
                packedLength = packed.length();
                partLength = '\b';
                offset = -1;
                key = 43;
                lastBlock = true;
            }
        }
        messages = decoded;
    }

    public static void setLineWidth(int width) {
        lineWidth = width;
    }

    public static int getLineWidth() {
        return lineWidth;
    }

    // 80 while the line width is unset, 0 otherwise
    public static int getMargin() {
        int v = getLineWidth();
        return (v == 0) ? 80 : 0;
    }


    /**
     * Creates a line editor that delegates state management to the provided session.
     *
     * @param session shared edit session
     */
    public LineEditor(@NotNull final EditSession session) {

        this.session = session;

        if (LineEditor.getLineWidth() == 0) 
           AppException.init(new int[1]);
    }

    /**
     * Confirms queued actions against the cursor the session now reports, commits the
     * confirmed ones and feeds them into the typing statistics.
     */
    public void flush() {
        if (!session.canEdit() || paused) {
            return;
        }

        session.begin();
        try {
            if (session.isCleared()) {
                clearState();
                return;
            }

            final TextCursor cursor = session.current();

            if (!pending.isEmpty()) {
                updateAnchor(cursor.position);
                if (listener != null) {
                    listener.onChanged();
                }
            }

            // 1) Short-circuit *before* any state removal
            if (lastAction != null && cursor.equals(lastAction.cursor)) {
                return;
            }

            // 2) Take everything queued ahead of the action that matches the caret
            final List<ServerInfo> committed = new ArrayList<>();
            while (!pending.isEmpty() && !cursor.equals(pending.get(0).cursor)) {
                committed.add(pending.remove(0));
            }
            if (pending.isEmpty()) {
                paused = true;
                clearState();
                return;
            }
            lastAction = pending.remove(0);
            committed.add(lastAction);

            // 3) Feed the confirmed actions into the statistics
            for (ServerInfo a : committed) {
                rateTracker.addSample(a);
                  if (a instanceof InsertAction) {
                     sticky = true;
                 }

            }

            applyPending();
        } finally {
            session.end();
        }

    }

    /**
     * Called by the key handler when it wants to give us a key to process.
     *
     * @param ke key input to process
     */
    public void handleKey(@NotNull final KeyInput ke) {
        if (!session.canEdit()) {
            return;
        }

        session.begin();
        try {
            if (session.isCleared()) {
                clearState();
                return;
            }

            final TextCursor cursor = session.current();

            final long previous = lastEventNanos;
            lastEventNanos = System.nanoTime();

            /* -------- rate / “slow” phase detection -------- */
            final long medianDt = RollingStatistics.sampleCountOf(rateTracker) >= 2 && getMargin() == 0
            ? Math.min( rateTracker.maximum(), REPEAT_THRESHOLD_NANOS )
            : REPEAT_THRESHOLD_NANOS;
            final boolean wasSlow = System.nanoTime() - previous < medianDt;
            if( wasSlow ) {
                if( paused ) {
                    return;
                }
            } else {
                paused = false;
            }

            updateRepeatMode(wasSlow);
            updateAnchor(cursor.position);

            if (pending.isEmpty() && listener != null) {
                listener.onChanged();
            }

            final ServerInfo action = createAction(cursor, ke);
            pending.add(action);
            applyPending();
            logger.debug(new StringBuilder().append(LineEditor.messages[3]).append(ke.code).append(
                         LineEditor.messages[2])
                         .toString());
        } finally {
            session.end();
        }
    }

    /**
     * Discards all pending state if the session can be edited.
     */
    public void discard() {
        if (!session.canEdit()) {
            return;
        }

        session.begin();
        try {

        clearState();

        } finally {
            session.end();
        }
    }

    /**
     * Computes the caret column following the last committable action, or the current cursor
     * when nothing is committable.
     *
     * @return caret column index
     */
    public int getCaretColumn() {
        final int margin = getMargin();
        session.begin();
        final int model;
        try {
            if (session.isCleared() && !pending.isEmpty()) {
                clearState();
            }

            final List<ServerInfo> committable = takeCommittable();
            if (committable.isEmpty()) {
                model = session.current().position;
            } else {
                model = committable.get(committable.size() - 1).cursor.position;

            }
        } finally {
            session.end();
        }

        if (AppException.current() != null) {
            LineEditor.setLineWidth(margin + 1);
        }

        return model + 1;
    }

    /**
     * Clears pending actions, if there are any.
     */
    public void finish() {

        session.begin();
        try {

        if (!pending.isEmpty()) {
            logger.debug(LineEditor.messages[4]);
            clearState();
        }

        } finally {
            session.end();
        }
    }

    /**
     * Registers a listener to notify about model updates and state resets.
     *
     * @param target receiver of transferable model events
     */
    public void setListener(@NotNull final NodeTransferable target) {
        listener = target;
    }

    /**
     * Retrieves the most recently queued action without removing it from the pending list.
     *
     * @return the last pending action or {@code null} when no actions are queued
     */
    private @Nullable ServerInfo peekLast() {
        return pending.isEmpty() ? null : pending.get(pending.size() - 1);
    }

    /**
     * Returns the leading run of committable pending actions.
     *
     * @return view of the committable actions at the head of the queue
     */
    private @NotNull List<@NotNull ServerInfo> takeCommittable() {
        int i = 0;
        while (i < pending.size() && pending.get(i).committable) {
            i++;
        }
        final int end = i - 1;
        return (end >= 0) ? pending.subList(0, end + 1) : Collections.emptyList();
    }

    /**
     * Tracks the minimum caret column observed for keyboard-driven movement operations.
     *
     * @param column new caret column to consider
     */
    private void updateAnchor(final int column) {
        if (anchor == null) {
            anchor = column;
        } else {
            anchor = Math.min(anchor, column);
        }
    }

    /**
     * Resets the in-memory buffer, caret state, and notifies listeners of the cleared state.
     */
    private void clearState() {
        session.reset();
        pending.clear();
        anchor = null;
        lastAction = null;
        sticky = false;
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * Uses rolling statistics to determine when keystrokes should be marked as repeating.
     *
     * @param wasSlow whether the current key followed the previous one within the threshold
     */
    private void updateRepeatMode(final boolean wasSlow) {
        if (!session.canEdit()) {
            repeating = false;
            return;
        }
        /* Need at least two samples to compare. */
        if (RollingStatistics.sampleCountOf(rateTracker) < 2){
            return;
        }

        final long medianDt = rateTracker.median();

        if (medianDt >= session.getThreshold()) {
            repeating = true;
        } else if (medianDt < session.getThreshold() * 0.5 && !wasSlow) {
             repeating = false;
        }
        /* grey zone → leave repeating unchanged (hysteresis) */
    }

    /**
     * Records the committable pending actions in the session and commits them.
     */
    private void applyPending() {
        final List<ServerInfo> committable = takeCommittable();

        session.reset();

        for (final ServerInfo action : committable) {
            final int position = action.cursor.position;

            if (action instanceof InsertAction ) {
                session.record(((InsertAction) action).column, position - 1);
                session.record(position);
            } else if (action instanceof DeleteAction ) {
                session.record(position);                  // new caret

                session.record(                            // removed span
                        position, ((DeleteAction) action).count);
            } else if (action instanceof MoveAction) {
                session.record(position);                          // simple move
            } else if (action instanceof DeleteCharAction) {
                session.record(position, 1);               // one character removed
            } else {
                throw new IllegalStateException(LineEditor.messages[5]);
            }
        }

        session.commit();                  // flush once at the end
    }

    /**
     * Builds a new {@link ServerInfo} action derived from the current key input and cursor state.
     *
     * @param cursor current cursor position
     * @param key    incoming key input
     * @return action representing the key handling behaviour
     */
    private @NotNull ServerInfo createAction(@NotNull final TextCursor cursor, @NotNull final KeyInput key) {

        if (peekLast() instanceof TextBuffer) {
            return new TextBuffer();
        }

        final ServerInfo last = peekLast();

        final TextCursor working; // will be mutated by move/resize actions
        if (last != null) {
            working = ((getMargin()) != 0) ? cursor.copy() : last.cursor.copy();
        } else {
            working = cursor.copy();
        }

        switch (key.code) {

            case Typed: {
                if (working.position >= session.getWidth()) {
                    return new TextBuffer();
                }

                // Queued insertions mark this one as part of a typing run
                boolean burstHit = pending.stream().anyMatch(a -> a instanceof InsertAction);

                final Character ch = key.typedChar();
                if (ch == null) {
                    throw new IllegalStateException(LineEditor.messages[1]);
                }


                /* pad buffer on the fly when caret is beyond text.length() */
                if (working.text.length() < working.position) {
                    working.text.append(" ".repeat(working.position - working.text.length()));
                }
                working.text.insert(working.position, ch);
                working.position++;                             // caret just after char

                if (working.text.length() > session.getWidth()){
                    working.text.delete(session.getWidth(), working.text.length());
                }

                return new InsertAction(working, ch, sticky|| burstHit ? repeating: false);
            }

            case Backspace: {
                // ---------- Backspace: remove the character left of the caret ----------
                if (working.position == 0) {
                    return new TextBuffer();
                }

                working.position-=1;
                if (working.position < working.text.length()) {
                    working.text.deleteCharAt(working.position);
                }
                final int count = 1;

                /* -------- emit DeleteAction -------- */

                return new DeleteAction( working,  count, ( anchor != null
                                                            && anchor <= working.position && repeating) );
            }

            case AltBackspace: {
                // ---------- remove the word left of the caret ----------
                final int caret = working.position;
                working.moveBy(false, session.getWordRules());
                if( working.position < 0 ) {
                    return new TextBuffer();
                }
                final int count = caret - working.position;
                if (working.position < working.text.length()) {
                    working.text.delete(working.position, Math.min(caret,working.text.length()));
                }
                /* -------- emit DeleteAction -------- */

                return new DeleteAction( working,  count, ( anchor != null
                                                            && anchor <= working.position && repeating) );
            }

            case LeftArrow, RightArrow, AltLeftArrow, AltRightArrow: {

                if (key.code == KeyCode.AltLeftArrow || key.code == KeyCode.AltRightArrow) {
                    final int from = working.position;
                    working.moveBy(key.code == KeyCode.AltRightArrow, session.getWordRules());
                    if (working.position < 0 || working.position >= Math.max(working.text.length() +1,
                                                                             session.getWidth())) {

                        return new TextBuffer();
                    }


                    return new MoveAction(working, working.position - from,
                                          (anchor != null && anchor <= working.position && working.position <= working.text.length()) && repeating);

                }

                final int delta = key.code == KeyCode.RightArrow ? 1 : -1;
                working.position += delta;

                if (working.position < 0 || working.position >= Math.max(working.text.length() +1, session.getWidth())) {

                    return new TextBuffer();
                }
                return new MoveAction(working, delta,
                                      (anchor != null &&
                                       anchor <= working.position &&
                                       working.position <= working.text.length()
                                        && repeating));
            }

            case Delete: // Del char
                if( working.position < working.text.length() ) {
                    working.text.deleteCharAt(working.position);
                }
                return new DeleteCharAction(working, repeating);// no move

            case Home: {
                final int delta = anchor - working.position;
                working.position = anchor;
                return new MoveAction(working, delta, repeating);
            }
            case End: {
                int et = working.text.length();

                final int width= session.getWidth();
                if (et == width) {
                    --et;
                }
                final int len= et - working.position;
                working.position= working.text.length();
                return new MoveAction(working, len, repeating);
            }

            case Tab:
                return new TextBuffer();

            default:
                throw new IllegalStateException(LineEditor.messages[0]);
        }

    }


    private static final Logger logger =
        LoggerFactory.getLogger(LineEditor.class);

}
