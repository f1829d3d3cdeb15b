/*
 * Mouse handler for a TextEditor. Leaving the editor dismisses any hover item. A press moves the
 * caret, selects a word on double-click and a run of continued lines on triple-click, runs a
 * marker's action, and maps middle and right clicks to an action code. That code is then
 * dispatched to paste, select all, copy or a popup menu. A release records the point and finishes
 * a left-button selection.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import unnamed.AppContext;
import unnamed.Opcode;

class CaretMouseHandler extends MouseAdapter {
    final TextEditor view;

    CaretMouseHandler(TextEditor TextEditor) {
        this.view = TextEditor;
    }

    public void mouseExited(MouseEvent event) {
        // The hover item is cleared after dismissal, so a later exit does not dismiss it again.
        if (TextEditor.getHoverItem(view) != null) {
            TextEditor.getHoverItem(view).dismiss();
            TextEditor.setHoverItem(view, (Item6) null);
        }
    }

    public void mousePressed(MouseEvent event) {
        // the tokens' null state selects which path the code below takes
        String[] tokens = TextEditor.controlTokens();
        // Button 1 is the left button; popups are hidden before the caret or selection changes.
        if (event.getButton() == 1) view.hidePopups();
        // The press time is recorded for every button, not only the left one.
        view.lastPressTime = System.currentTimeMillis();
        if (event.getButton() == 1) {
            view.selecting = true;
            if (event.getClickCount() == 1) {
                TextEditor.moveCaret(view, TextEditor.positionAt(view, event.getPoint()));
                view.caretMoved();
                view.repaint();
                if (tokens != null) view.selecting = false;
            }
            
        } else {
            view.selecting = false;
        }
        
        int action = -1;
        view.requestFocusInWindow();
        // hitTest runs only over a marker, and its action is performed before any click selection.
        // With null tokens the labeled block is then left, so no selection or action code follows.
        ResolvedOptions hit = (TextEditor.isOverMarker(view, event)) ? TextEditor.hitTest(view, event.getPoint()) : null;
        handled: {
            if (hit != null) {
                hit.getAction().perform();
                if (tokens == null) break handled;
            }
            if ((event.getButton() == 1) && (view.isInTextArea(event))) {
                switch (event.getClickCount()) {
                // Double-click selects from wordStart to wordEnd around the clicked position, then
                // copies when copy-on-select is enabled.
                case 2: {
                    IntPoint clicked = TextEditor.positionAt(view, event.getPoint());
                    IntPoint wordStart = PairUtils.wordStart(clicked, TextEditor.getDocument(view));
                    IntPoint wordEnd = PairUtils.wordEnd(clicked, TextEditor.getDocument(view));
                    TextEditor.setSelection(view, new Span(wordStart));
                    TextEditor.getSelection(view).setEnd(wordEnd);
                    if (TextEditor.getOptions(view).isCopyOnSelect()) TextEditor.copySelection(view);
                    break;
                }
                // Triple-click selects whole lines, from column 0 of firstLine to the metrics'
                // column count on lastLine.
                case 3: {
                    IntPoint clicked = TextEditor.positionAt(view, event.getPoint());
                    int firstLine = clicked.y;
                    int lastLine;
                    // walk up over continued lines
                    while (true) {
                        if (firstLine > -view.getScrollState().getLineOffset()) {
                            boolean continued = TextEditor.getDocument(view).getLine(firstLine - 1).isContinued();
                            if (tokens != null) {
                                lastLine = continued ? 1 : 0;
                                break;
                            }
                            if (continued) {
                                firstLine--;
                                continue;
                            }
                        }
                        lastLine = clicked.y;
                        break;
                    }

                    // walk down over continued lines
                    boolean copy;
                    while (true) {
                        if (lastLine < TextEditor.getDocument(view).getLineCount()) {
                            copy = TextEditor.getDocument(view).getLine(lastLine).isContinued();
                            if (tokens != null) break;
                            if (copy) {
                                lastLine++;
                                continue;
                            }
                        }
                        TextEditor.setSelection(view, new Span(new IntPoint(0, firstLine)));
                        TextEditor.getSelection(view).setEnd(new IntPoint(view.metrics.getColumns(), lastLine));
                        copy = TextEditor.getOptions(view).isCopyOnSelect();
                        break;
                    }
                    if (copy) TextEditor.copySelection(view);
                    break;
                }
                }
                if (tokens == null) break handled;
            }
            // The middle-click action code comes from the AppContext mouse actions only when
            // middle-click paste is enabled and the click is in the text area.
            if ((event.getButton() == 2) && (TextEditor.getOptions(view).isMiddleClickPaste()) && (view.isInTextArea(event))) {
                action = AppContext.getInstance().getMouseActions().middleClickAction();
                if (tokens == null) break handled;
            }
            // A right click repeats hitTest, discards its result, and takes the right-click action
            // code.
            if (event.getButton() == 3) {
                TextEditor.hitTest(view, event.getPoint());
                action = AppContext.getInstance().getMouseActions().rightClickAction();
            }
        }
        
        // action stays -1 unless a middle or right click set it. With null tokens, each matched
        // code repaints and returns, so only one dispatch happens.
        if (action == Opcode.codeF) {
            view.paste(false);
            if (tokens == null) {
                view.repaint();
                return;
            }
        }
        if (action == Opcode.codeN) {
            view.selectAll();
            if (tokens == null) {
                view.repaint();
                return;
            }
        }
        if (action == Opcode.codeQ) {
            view.copy();
            if (tokens == null) {
                view.repaint();
                return;
            }
        }
        if (action == Opcode.codeP) {
            // The popup opens at the press coordinates.
            view.showPopupMenu(event.getX(), event.getY());
        }
        view.repaint();
    }

    public void mouseReleased(MouseEvent event) {
        // selecting is cleared for every button, but only a left release with an existing
        // selection stores releasePoint and finishes the selection.
        view.requestFocusInWindow();
        view.repaint();
        view.selecting = false;
        if ((TextEditor.getSelection(view) != null) && (event.getButton() == 1)) {
            view.releasePoint = new IntPoint(event.getPoint().x, event.getPoint().y);
            view.finishSelection();
        }
    }

    public void mouseClicked(MouseEvent event) {
    }
}
