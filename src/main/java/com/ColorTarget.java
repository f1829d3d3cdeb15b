package com;

import java.awt.Color;

/**
 * Interface for applying colors to a component.
 */
public interface ColorTarget
{
	void setPrimaryColor(Color color);
	void setSecondaryColor(Color color);
}
