/*
 * Maps ResizeBehavior ordinals to the case numbers 1 to 3 for use in switch statements.
 */
package com;

class EnumOrdinalMap
{
    /**
     * Sized to the current constant count; any constant not assigned below stays 0.
     */
    static final int[] ordinalMap = new int[ResizeBehavior.values().length];

    static
    {
        // Each assignment is guarded so that a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try
        {
            ordinalMap[ResizeBehavior.preferred.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            ordinalMap[ResizeBehavior.fitComponent.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            ordinalMap[ResizeBehavior.repeat.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
