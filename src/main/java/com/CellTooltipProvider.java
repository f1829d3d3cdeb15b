package com;

import javax.swing.JComponent;

/**
 * Shows tooltip to contextual component.
 *
 * @param <T> Type of the source component.
 */
public abstract class CellTooltipProvider<T extends JComponent> implements RendererDelegate<T>
{
    private Bubble tooltip;
    private DelayTimer pendingTimer;

    /**
     * Returns delay period.
     *
     * @return Delay value.
     */
    @Override
    public long getStamp()
    {
        return BubbleManager.getDefaultDelay();
    }

    /**
     * Returns pre-configured renderer component.
     *
     * @param subject  Reference component.
     * @param object   Item object.
     * @param pi       Primary index, row or item index.
     * @param si       Secondary index or column.
     * @param selected When set, indicates that the item is selected.
     * @return Renderer component.
     */
    @Override
    public Bubble getRenderer(final T subject, final Object object, final int pi, final int si, final boolean selected)
    {
        final String text = this.getText(subject, object, pi, si, selected);
        final BubbleCallback placement = this.getPlacement(subject, object, pi, si, selected);

        return new Bubble(subject, text, placement);
    }

    public BubbleCallback getPlacement(final T subject, final Object object, final int pi, final int si, final boolean selected)
    {
        return BubbleCallback.trailing;
    }

    public abstract String getText(final T subject, final Object object, final int pi, final int si, final boolean selected);

    @Override
    public void updateSelection(final T subject, final int px, final int py, final int xi, final int yi)
    {
        final int checkCode = BubbleManager.getCheckCode();

        if (null != this.pendingTimer)
        {
            this.pendingTimer.cancel();
        }

        if (null != this.tooltip)
        {
            this.tooltip.dismiss();
        }

        if (!(xi == -1 || yi == -1))
        {
            final long stamp = this.getStamp();

            if (stamp <= 0)
            {
                this.showTooltip(subject, xi, yi);
                if (checkCode == 0) return;
            }

            this.pendingTimer = DelayTimer.schedule(stamp, new ComponentActionListener(this, subject, xi, yi));
        }

        return;
    }

    protected void showTooltip(final T component, final int x, final int y)
    {
        final Object value = this.getValue(component, x, y);
        final boolean selected = this.isSelected(component, x, y);

        this.tooltip = this.getRenderer(component, value, x, y, selected);
        this.tooltip.setTargetBounds(this.getBounds(component, value, x, y, selected));
        BubbleManager.showBubble(this.tooltip);

        return;
    }

    protected abstract Object getValue(T component, int x, int y);
    protected abstract boolean isSelected(T component, int x, int y);
}
