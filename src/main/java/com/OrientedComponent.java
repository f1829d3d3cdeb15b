/*
 * Describes a layout wrapper around an AWT component that reports and changes its orientation and
 * mirroring, with both setters returning the component type C.
 */
package com;

import java.awt.Component;
import java.awt.ComponentOrientation;

public interface OrientedComponent<C extends Component> extends Layout {
    public C getComponent();

    public boolean isRightToLeft();

    public C getMirror();

    public boolean isMirrored();

    public C setMirrored(final boolean mirrored);

    public ComponentOrientation getOrientation();

    public C setOrientation(final ComponentOrientation orientation);
}
