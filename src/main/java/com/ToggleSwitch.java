package com;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.common.AppException;

public class ToggleSwitch extends BasePanel {

    private final List<ActionListener> listeners = new ArrayList<ActionListener>(1);
    private boolean animateByDefault = RenderDefaults2.enabledByDefault;
    private boolean selected = false;
    private boolean busy = false;
    private DelayTimer animator;
    private final TransparentPanel track;
    private TextLabel onLabel;
    private TextLabel offLabel;
    private static final String[] strings;

    static
    {
        // Builds the string table from two encoded blocks, each decoded with its own key.
        String decoded[] = new String[10];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char step = '\u0012';
        int pos = -1;
        int key = 71;
        boolean secondPart = false;
        while (true)
        {
            char[] chars = encoded.substring(++pos, pos + step).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 7)
                {
                    case 0: 
                        mask = 84;
                        break;

                    case 1: 
                        mask = 8;
                        break;

                    case 2: 
                        mask = 63;
                        break;

                    case 3: 
                        mask = 52;
                        break;

                    case 4: 
                        mask = 52;
                        break;

                    case 5: 
                        mask = 103;
                        break;

                    default:
                        mask = 30;
                        break;
                }
                chars[i] = (char)(chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += step) < encodedLength)
            {
                step = encoded.charAt(pos);
                continue;
            }
            if (secondPart)
            {
                break;
            }
            secondPart = true;
            encoded = "";
            encodedLength = encoded.length();
            step = '\u0004';
            pos = -1;
            key = 61;
        }
        strings = decoded;
    }

    public ToggleSwitch()
    {
        this(false);
    }

    public ToggleSwitch(boolean selected)
    {
        super(true, new RatioLayout());
        putClientProperty(strings[9], Boolean.valueOf(true));
        boolean setFilledCorner = RatioLayout.statusFlag();
        setArcSize(RenderDefaults2.maxLevel);
        setRounded(true);
        setFocusable(true);
        track = new TransparentPanel();
        add(track, strings[4]);
        onLabel = new TextLabel(strings[6], 0, new Object[0]);
        onLabel.initStyle();
        onLabel.setMargins(2, 5, 2, 5);
        onLabel.setFlat(true);
        onLabel.setForeground(Color.DARK_GRAY);
        add(onLabel, strings[8]);
        offLabel = new TextLabel(strings[3], 0, new Object[0]);
        offLabel.initStyle();
        offLabel.setMargins(2, 5, 2, 5);
        offLabel.setFlat(true);
        offLabel.setForeground(Color.DARK_GRAY);
        add(offLabel, strings[2]);
        createAnimator();
        ToggleOnClickListener clickListener = new ToggleOnClickListener(this);
        track.addMouseListener(clickListener);
        addMouseListener(clickListener);
        applySelected(selected, false);
        if (setFilledCorner)
        {
            AppException.setFlags(new int[1]);
        }
    }

    private void createAnimator()
    {
        animator = new DelayTimer(strings[0], UiTheme2.ACCENT, new ToggleAnimationStep(this));
    }

    private void startAnimator()
    {
        if (!busy)
        {
            busy = true;
            animator.play();
        }
    }

    public RatioLayout getSwitchLayout()
    {
        return (RatioLayout)getLayout();
    }

    public TransparentPanel getTrack()
    {
        return track;
    }

    public TextLabel getOnLabel()
    {
        return onLabel;
    }

    public void setOnLabel(TextLabel onLabel)
    {
        if (this.onLabel != null)
        {
            remove(this.onLabel);
        }
        this.onLabel = onLabel;
        add(onLabel, strings[7]);
        revalidate();
    }

    public TextLabel getOffLabel()
    {
        return offLabel;
    }

    public void setOffLabel(TextLabel offLabel)
    {
        if (this.offLabel != null)
        {
            remove(this.offLabel);
        }
        this.offLabel = offLabel;
        add(offLabel, strings[1]);
        revalidate();
    }

    @Override
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        track.setEnabled(b);
        onLabel.setEnabled(b);
        offLabel.setEnabled(b);
    }

    @Override
    public BasePanel setArcSize(int arc)
    {
        // The track may not exist yet while the superclass is being constructed.
        if (track != null)
        {
            track.setArcSize(Math.max(arc - 3, 0));
        }
        return super.setArcSize(arc);
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelectedAnimated(boolean b)
    {
        applySelected(b, animateByDefault);
    }

    public void applySelected(boolean selected, boolean animate)
    {
        boolean setFilledCorner = RatioLayout.modeFlag();
        this.selected = selected;
        if (animate)
        {
            startAnimator();
        }
        if (!animate || !setFilledCorner)
        {
            getSwitchLayout().setRatio(selected ? 1.0F : 0.0F);
            revalidate();
        }
        fireActionPerformed();
    }

    public boolean isAnimateByDefault()
    {
        return animateByDefault;
    }

    public void setAnimateByDefault(boolean animateByDefault)
    {
        this.animateByDefault = animateByDefault;
    }

    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        listeners.remove(listener);
    }

    private void fireActionPerformed()
    {
        boolean setFilledCorner = RatioLayout.modeFlag();
        ActionEvent event = new ActionEvent(this, 0, strings[5]);
        Iterator action$iterator = CollectionUtil.copy((Collection)listeners).iterator();
        do
        {
            if (!action$iterator.hasNext())
            {
                break;
            }
            ActionListener listener = (ActionListener)action$iterator.next();
            listener.actionPerformed(event);
        } while (setFilledCorner);
    }

    static boolean isSelectedField(ToggleSwitch xToggleSwitch)
    {
        return xToggleSwitch.selected;
    }

    static boolean setBusy(ToggleSwitch xToggleSwitch, boolean flag)
    {
        return xToggleSwitch.busy = flag;
    }

    static DelayTimer getAnimator(ToggleSwitch xToggleSwitch)
    {
        return xToggleSwitch.animator;
    }
}
