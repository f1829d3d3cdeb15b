package com;

import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ComboTextField extends JPanel implements ComponentHost {

    private final JTextField textField;
    private final JLabel label;
    private final JCheckBox checkBox;
    private final List<StateListener3> listeners;
    private final StateListener3 multicaster;
    private static final String[] strings;

    // Decodes the packed string table.
    static {
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int key = 49;
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 25;
                        break;
                    case 1:
                        mask = 52;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 65;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 112;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = table;
    }

    public ComboTextField(BookSession bookSession) {
        this.textField = new JTextField();
        this.label = new JLabel();
        this.checkBox = new JCheckBox(strings[1], true);
        this.listeners = new CopyOnWriteArrayList<StateListener3>();
        this.multicaster = this.createMulticaster();
        final JButton stateButton1 = this.createDownButton();
        stateButton1.addActionListener(e -> multicaster.onStop());
        final JButton stateButton2 = this.createUpButton();
        stateButton2.addActionListener(e -> multicaster.onReset());
        this.textField.setPreferredSize(new Dimension(30 * bookSession.view.charSize.width, bookSession.view.charSize.height + 3));
        this.textField.setEditable(true);
        this.updateLabel(null);
        this.add(this.textField);
        this.listenForChanges();
        this.add(this.checkBox);
        this.add(this.label);
        this.add(stateButton1);
        this.add(stateButton2);
        this.setOpaque(true);
    }

    private void listenForChanges() {
        final Runnable runnable = () -> this.multicaster.onStateChanged(this.textField.getText(), this.checkBox.isSelected());
        this.textField.getDocument().addDocumentListener(new DocumentChangeAdapter(this, runnable));
        this.checkBox.addItemListener(e -> runnable.run());

    }

    private JButton createDownButton() {
        return new BasicArrowButton(5);
    }

    private JButton createUpButton() {
        return new BasicArrowButton(1);
    }

    private void updateLabel(@Nullable final MarkerSource source) {
        String[] flags = TextEditor.getStringTable();
        if (source == null) {
            this.label.setText("");
            if (flags == null) {
                return;
            }
        }
        if (!source.getMarkers().isEmpty()) {
            final TextRange range = source.getRange();
            this.label.setText(range.getLevel() + strings[0] + source.getMarkers().size());
        }
    }

    @Override
    public void setOverlay(@Nullable final MarkerSource overlay) {
        this.updateLabel(overlay);
    }

    @NotNull
    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void setHandler(@NotNull StateListener3 handler) {
        this.listeners.add(handler);
    }

    @Override
    public void requestFocus() {
        this.textField.requestFocus();
    }

    @Override
    public void addKeyListener(@NotNull KeyListener listener) {
        this.textField.addKeyListener(listener);
    }

    @NotNull
    private StateListener3 createMulticaster() {
        Class<StateListener3> clazz = StateListener3.class;
        return (StateListener3) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                (final Object proxy, final Method method, final Object[] args) -> {
                    String[] flags = TextEditor.getStringTable();
                    for (final StateListener3 listener : ComboTextField.this.listeners) {
                        method.invoke(listener, args);
                        if (flags != null) {
                            break;
                        }
                    }
                    return null;
                });
    }

}
