package com;

/**
 * Flow layout set up by gap and direction: a vertical list or a horizontal row.
 */
public class FlowLayoutConfig extends AlignedFlowLayout {

	public FlowLayoutConfig(int gap, boolean vertical) {
		super(vertical ? 0 : 1, 0, gap);
	}
}
