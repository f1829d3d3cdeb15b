/*
 * Date listener that, on any date change, resets its owner's view, opens the popup and then
 * requests focus for the owner.
 */
package com;

import java.util.Date;

class DateSelectionListener2 implements DateListener
{
    final DateModel owner;

    DateSelectionListener2(DateModel owner)
    {
        this.owner = owner;
        return;
    }

    @Override
    public void dateChanged(Date date)
    {
        owner.resetView();
        owner.setPopupVisible(true);
        owner.requestFocusInWindow();
        return;
    }
}
