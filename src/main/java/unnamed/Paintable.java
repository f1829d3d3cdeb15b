/*
 * Requires one method, paint2, which is given the Graphics to use.
 */
package unnamed;

import java.awt.Graphics;

public interface Paintable
{
	public abstract void paint2(Graphics g);
}
