package com;

import javax.swing.JRootPane;

/**
 * A JRootPane that packs its associated dialog whenever it is validated.
 */
class AutoPackRootPane extends JRootPane
{
    // Fields.
    private boolean packing;

    final CustomRootDialog window;

    /**
     * Creates an instance for the given dialog.
     */
    AutoPackRootPane(CustomRootDialog dialog)
    {
        packing = false;
        window = dialog;
    }

    @Override
    public void validate()
    {
        super.validate();
        if (!packing)
        {
            packing = true;
            window.pack();
            packing = false;
        }
    }
}
