/*
 * Declares the operations of a writer that emits styled output. These cover applying a render
 * style directly or alongside a CompletableFuture, writing characters, text and bytes, setting
 * positions, ranges, margins and font attributes, and toggling flags and visibility. Only the
 * three event hooks have bodies, and they do nothing by default.
 */
package com;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReportWriter {
    void applyStyle(@NotNull Renderer renderer, @NotNull RenderStyle style);

    void applyStyleAsync(@NotNull Renderer renderer, @NotNull RenderStyle style, @NotNull CompletableFuture<?> future);

    void endGroup();

    void beginBlock();

    void newLine();

    void flush();

    void closeAll();

    void setIndent(int indent);

    void setLevel(int level);

    void writeCharAt(int index, char ch);

    void skipTo(int index);

    /**
     * This is the only operation here that declares a checked exception, so callers of writeChars
     * alone must handle UnsupportedEncodingException.
     */
    void writeChars(char[] chars) throws UnsupportedEncodingException;

    void writeText(String text);

    int getCount();

    void clear();

    void reset();

    void finish();

    void writeChar(char ch);

    void mark();

    void restore();

    void rewind();

    void setMode(Options2 options);

    void setRange(int start, int end);

    void setAlign(int align);

    void setWidth(int width);

    void close();

    void setOffset(int offset);

    void setHeight(int height);

    void setPair(int first, int second);

    void setTop(int top);

    void setBottom(int bottom);

    void setLeft(int left);

    void setRight(int right);

    void setFont(CaretStyle style);

    void setSize(int size);

    void setWeight(int weight);

    int getMode();

    int getPosition();

    void setStyle(int style);

    void setFlag(WriterFlag flag, boolean value);

    void commit();

    int getIndex();

    int getLength();

    void setCount(int count);

    void setName(String name);

    void pop();

    void push();

    void restoreDefaults();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    byte[] readBytes(int offset, int length);

    void setBold(boolean bold);

    void setItalic(boolean italic);

    void setUnderline(boolean underline);

    StyleResolver getSource();

    void setScale(int scale);

    void setDepth(int depth);

    void setActive(boolean active);

    void setRepeat(int repeat);

    void setCapacity(int capacity);

    void unlock();

    void begin();

    void end();

    void setTitle(String title);

    /**
     * Implementations must accept null here, unlike setListener, which is annotated as non-null.
     */
    void setHandler(@Nullable DataSink sink);

    void setListener(@NotNull WriterListener listener);

    void setRenderer(MouseFormat format);

    void setSelected(boolean selected);

    void setLabel(String label);

    void writeBytes(byte[] bytes);

    void setDescription(@NotNull String description);

    void reload();

    void setHidden(boolean hidden);

    /**
     * getStart and getEnd may both return null, so callers must check before using either anchor.
     */
    @Nullable
    TextAnchor getStart();

    @Nullable
    TextAnchor getEnd();

    /**
     * onEvent, onError and onWarnings default to empty bodies, so an implementation overrides only
     * the hooks it needs.
     */
    default void onEvent(@NotNull WriterEvent event) {
    }

    default void onError(@NotNull WriterEvent event) {
    }

    default void onWarnings(@NotNull List<String> warnings) {
    }
}
