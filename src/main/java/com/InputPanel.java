/*
 * Provides a search bar whose text field, previous/next buttons and tool button drive marker
 * searches over the editor's content. Given a query, applySearch runs it through the session's
 * searcher, stores the resulting MarkerSource on the TextEditor model and refreshes the match
 * counter and the display. The panel acts as its own TextFieldAccessor document and forwards key
 * and document listeners to the inner field. Layout and label strings come from a table decoded
 * once when the class loads.
 */
package com;

import java.awt.Color;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;

import net.miginfocom.swing.MigLayout;

import org.jetbrains.annotations.Nullable;

import unnamed.AppSetup;
import unnamed.ButtonFactory;
import unnamed.HintLabel;
import unnamed.Icons;

/**
 * This class implements the entry search/navigation panel for the editor. It may be used to search and then browse
 * through text matches.
 */
public class InputPanel extends JPanel implements TextFieldAccessor
{
    // Fields.
    /**
     * Input used to enter search query.
     */
    CheckBoxComponent input;

    /**
     * Shows the level of the current range and the number of matches.
     */
    final JLabel countLabel;

    final ActionButton nextButton;

    final ActionButton prevButton;

    /**
     * Session supplying the searcher used by applyQuery and the display that is repainted after
     * every marker change.
     */
    BookSession context;

    /**
     * Editor model that stores the active MarkerSource and supplies the previous and next queries.
     */
    TextEditor model;

    public InputPanel(BookSession context, TextEditor model)
    {
        this.context = context;
        this.model = model;
        String[] strings = InputPanel.strings;
        // MigLayout takes layout constraints first and column constraints second, so strings[1]
        // and strings[0] fill those slots in that order; row constraints are empty.
        setLayout(new MigLayout(strings[1], strings[0], ""));
        setOpaque(false);
        setBackground(new Color(0, 0, 0, 0));
        input = ButtonFactory.createInputField(strings[2]);
        HintLabel hint = ButtonFactory.createHintLabel("");
        hint.setOpaque(false);
        hint.setForeground(new Color(140, 140, 140));
        hint.setFont(AppSetup.tabFont);
        input.setHintLabel(hint);
        add(input, strings[4]);
        Color color = Icons.accentColor;
        prevButton = ButtonFactory.createButton("");
        prevButton.setFont(AppSetup.tooltipFont);
        prevButton.setForeground(color);
        prevButton.setIconColor(color);
        prevButton.addActionListener(new PrevButtonListener(this));
        nextButton = ButtonFactory.createButton("");
        nextButton.setFont(AppSetup.tooltipFont);
        nextButton.setForeground(color);
        nextButton.setIconColor(color);
        nextButton.addActionListener(new NextButtonListener(this));
        // addKeyListener is overridden below to attach to the input field, so this listener and
        // the later SearchKeyListener handle keys typed in the field, not on the panel.
        addKeyListener(new InputKeyListener(this));
        input.setEditable(true);
        countLabel = new JLabel();
        countLabel.setForeground(color);
        countLabel.setOpaque(false);
        countLabel.setFont(AppSetup.baseFont.deriveFont(12).deriveFont(1));
        input.setTrailingLabel(countLabel);
        // The argument is ignored; the counter is read from the model's markers, and the label is
        // cleared when the model has none.
        updateCount(null);
        add(prevButton);
        add(nextButton);
        ActionButton toolButton = ButtonFactory.createButton("");
        toolButton.setFont(AppSetup.tooltipFont);
        toolButton.setForeground(color);
        toolButton.setIconColor(color);
        toolButton.addActionListener(new ToolButtonListener(this, context));
        add(toolButton);
        // Attaches to the input field's Document, so the listener sees every edit of the query
        // text.
        addDocumentListener2(new DocumentChangeListener2(this));
        addKeyListener(new SearchKeyListener(this, context));
        // getDocument() returns this panel and getInputField() its text field, so ActionTarget is
        // registered directly on the field.
        getDocument().getInputField().addKeyListener(new ActionTarget(this, context));
    }

    // Instance members.
    Object lock = new Object();

    // Final static fields.
    private static final String[] strings;

    /**
     * Fills the five table entries by decoding two sources in turn: the first with key 43 and an
     * opening chunk length of 11, the second with key 13 and an opening length of 4. After each
     * chunk, the character that follows it gives the length of the next chunk, and the loop
     * switches source when it runs past the end; ij is incremented at the top of the loop to step
     * over that length character.
     */
    static
    {
        String[] values = new String[5];
        int i = 0;
        String name = "";
        int namelen = name.length();
        int delta = 11;
        int ak = 43;
        boolean secondPart = false;
        int ij = -1;
        while (true)
        {
            ij++;
            char[] chars = name.substring(ij, ij + delta).toCharArray();
            for (int trv = 0; trv < chars.length; trv++)
            {
                int ab;
                switch (trv % 7)
                {
                    case 0:
                        ab = 20;
                        break;
                    case 1:
                        ab = 12;
                        break;
                    case 2:
                        ab = 80;
                        break;
                    case 3:
                        ab = 110;
                        break;
                    case 4:
                        ab = 24;
                        break;
                    case 5:
                        ab = 91;
                        break;
                    default:
                        ab = 88;
                        break;
                }
                // The mask is ak ^ ab, with ab cycling every seven positions; at position 0 it is
                // 43 ^ 20 = 63 in the first source and 13 ^ 20 = 25 in the second.
                chars[trv] = (char) (chars[trv] ^ (ak ^ ab));
            }
            values[i++] = new String(chars).intern();
            if ((ij += delta) < namelen)
            {
                delta = name.charAt(ij);
                continue;
            }
            if (secondPart)
            {
                break;
            }
            // The remaining entries are decoded from a second source with another key.
            name = "";
            namelen = name.length();
            delta = 4;
            ij = -1;
            ak = 13;
            secondPart = true;
        }
        strings = values;
    }

    /**
     * Applies a search query if there is a search query. Otherwise, removes the existing search and updates the count.
     */
    public void applySearch()
    {
        // Searches are serialised on lock; its field initializer runs before the constructor body,
        // so it is set before any listener registered there can call this.
        synchronized (lock)
        {
            boolean applied = false;
            // A query is applied only while the panel is visible and its text is non-empty;
            // otherwise existing markers are cleared, the count reset and the display repainted,
            // and nothing happens if no markers are set.
            if (getDocument().isVisible())
            {
                String query = getText();
                if (!query.equals(""))
                {
                    String transformed = transformQuery(query);
                    applyQuery(transformed);
                    applied = true;
                }
            }
            if (!applied && model.getMarkers() != null)
            {
                model.setMarkers((MarkerSource) null);
                updateCount(null);
                context.display.repaint();
            }
        }
    }

    /**
     * Applies a query to the content.
     *
     * @param query The query to be applied
     */
    private void applyQuery(String query)
    {
        // The second argument to search is always true here; the returned source replaces whatever
        // markers the model held.
        MarkerSource markerSource = context.searcher.search(query, true);
        model.setMarkers(markerSource);
        updateCount(markerSource);
        context.display.repaint();
    }

    /**
     * Inserts a marker character after each character that needs one.
     */
    String transformQuery(String query)
    {
        String result = "";
        String[] flags = TextEditor.getFlags();
        for (int i = 0; i < query.length(); i++)
        {
            char c = query.charAt(i);
            if (flags != null) return result + c;
            result = result + c;
            if (CharChecks.needsMarker(c, true)) result = result + '\uE000';
        }
        return result;
    }

    /**
     * Creates and returns an up arrow button.
     *
     * @return An up arrow button.
     */
    JButton createPrevArrow()
    {
        // BasicArrowButton draws its arrow from the direction constant, NORTH here and SOUTH in
        // createNextArrow.
        return new BasicArrowButton(BasicArrowButton.NORTH);
    }

    /**
     * Creates and returns a down arrow button.
     *
     * @return A down arrow button.
     */
    JButton createNextArrow()
    {
        return new BasicArrowButton(BasicArrowButton.SOUTH);
    }

    /**
     * Shows the markers before the ones currently shown.
     */
    void showPrevious()
    {
        // Applies the model's previous query directly, without transformQuery and without holding
        // lock.
        applyQuery(model.getPreviousQuery());
    }

    /**
     * Shows the markers after the ones currently shown.
     */
    void showNext()
    {
        // Same path as showPrevious, using the model's next query.
        applyQuery(model.getNextQuery());
    }

    /**
     * Updates the count of matches and the level of the current range.
     */
    void updateCount(@Nullable MarkerSource markerSource)
    {
        // Markers are read from the model, not from the argument. The label joins range level,
        // separator strings[3] and match count, so level 2 with 5 matches shows "2", strings[3]
        // and "5"; an empty match list leaves the earlier text in place.
        String[] flags = TextEditor.getFlags();
        MarkerSource markers = model.getMarkers();
        if (markers == null)
        {
            countLabel.setText("");
            if (flags == null) return;
        }
        if (!markers.getItems().isEmpty())
        {
            TextRange range = markers.getRange();
            countLabel.setText(range.getLevel() + strings[3] + markers.getItems().size());
        }
    }

    /**
     * The given source is not used; the counter is refreshed from the model's markers.
     */
    @Override
    public void setModel(MarkerSource markerSource)
    {
        updateCount(null);
    }

    @Override
    public String getText()
    {
        return input.getText();
    }

    /**
     * The panel serves as its own document, so callers of the accessor reach isVisible and
     * getInputField on this panel.
     */
    @Override
    public InputPanel getDocument()
    {
        return this;
    }

    /**
     * Focus is requested for the panel first and then for the field, so the field ends up holding
     * it.
     */
    @Override
    public void requestFocus()
    {
        super.requestFocus();
        input.requestFocus();
    }

    @Override
    public void addDocumentListener2(DocumentListener listener)
    {
        input.getDocument().addDocumentListener(listener);
    }

    /**
     * Every key listener, including those the constructor adds, goes to the input field rather
     * than the panel.
     */
    @Override
    public void addKeyListener(KeyListener listener)
    {
        input.addKeyListener(listener);
    }

    public boolean isInputFocused()
    {
        return input.isFocusOwner();
    }

    public JTextField getInputField()
    {
        return input;
    }

    /**
     * JTextField.setText fires document events, so listeners added through addDocumentListener2
     * react to this change.
     */
    @Override
    public void setText(String query)
    {
        input.setText(query);
    }

}
