/*
 * Gives the input-method framework the on-screen spot where composition should appear for a
 * TextEditor, placed just under the caret. It answers every committed-text, selection and offset
 * query with null or zero, so no existing text is offered to the input method. The screen position
 * comes from the editor's caret row and column, its character cell size and its left margin.
 */
package com;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.TextHitInfo;
import java.awt.im.InputMethodRequests;
import java.text.AttributedCharacterIterator;

import org.jetbrains.annotations.Nullable;

class InputMethodAdapter implements InputMethodRequests {
    final TextEditor component;

    private InputMethodAdapter(final TextEditor c) {
        this.component = c;
    }

    /**
     * Computes x as column times character width plus the left margin, and y as the top of the row
     * after the caret. For example, column 5 with 8-pixel cells and a 10-pixel margin gives x =
     * 50, and row 2 with 16-pixel cells gives y = 48.
     */
    public Rectangle getTextLocation(final TextHitInfo textHitInfo) {
        final Rectangle r = new Rectangle(
                TextEditor.caretOf(component).getColumn() * component.charSize.width + component.getMarginLeft(),
                (TextEditor.caretOf(component).getRow() + 1) * component.charSize.height,
                0, 0);
        // getLocationOnScreen needs the editor to be showing on screen, and the shift turns
        // component coordinates into the screen coordinates the framework expects.
        Point pt = component.getLocationOnScreen();
        r.translate(pt.x, pt.y);
        return r;
    }

    @Nullable
    public TextHitInfo getLocationOffset(int i, int i1) {
        return null;
    }

    public int getInsertPositionOffset() {
        return 0;
    }

    public AttributedCharacterIterator getCommittedText(int i, int i1, AttributedCharacterIterator.Attribute[] attributes) {
        return null;
    }

    public int getCommittedTextLength() {
        return 0;
    }

    @Nullable
    public AttributedCharacterIterator cancelLatestCommittedText(AttributedCharacterIterator.Attribute[] attributes) {
        return null;
    }

    @Nullable
    public AttributedCharacterIterator getSelectedText(AttributedCharacterIterator.Attribute[] attributes) {
        return null;
    }
}
