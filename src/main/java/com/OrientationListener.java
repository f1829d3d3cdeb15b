package com;

import java.awt.ComponentOrientation;

/**
 * Updates component orientation when a message switches between locales of different text direction.
 */
class OrientationListener extends RefreshListener2
{
    @Override
    public void onMessage(String oldChange, String newChange)
    {
        ComponentOrientation oldOrientation = ComponentOrientation.getOrientation(Locales.parse(oldChange));
        ComponentOrientation newOrientation = ComponentOrientation.getOrientation(Locales.parse(newChange));
        if (oldOrientation.isLeftToRight() != newOrientation.isLeftToRight()) OrientationUpdater.applyToAll();
    }
}
