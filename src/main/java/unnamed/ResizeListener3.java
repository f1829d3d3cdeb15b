/*
 * Passes resize events from a component to the TabBar given at construction by calling its
 * relayout; shown, moved and hidden events do nothing.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ResizeListener3 implements ComponentListener {


    final TabBar _self;

	    ResizeListener3(TabBar m)
        {

		_self = m;
	}

	@Override
	public void componentShown(ComponentEvent ev)
        {
	}

	@Override
	public void componentResized(ComponentEvent ev)
        {
		_self.relayout();
	}

	@Override
	public void componentMoved(ComponentEvent ev)
        {
	}

	@Override
	public void componentHidden(ComponentEvent ev)
        {
	}

	}
