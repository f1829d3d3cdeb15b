/*
 * Wraps one ItemModel for clipboard or drag-and-drop transfer under a single DataFlavor whose
 * representation class is ItemModel. The flavor's readable name is built at class load.
 * isDataFlavorSupported accepts only that flavor.
 */
package com;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ObjectTransferable implements Transferable {

	public static final DataFlavor dataFlavor;
	public static final DataFlavor[] dataFlavors;
	static {
		// decode the string constant
		char temp[] = "".toCharArray();
		for(int j = 0; j < temp.length; j++) {
			int key;
			switch(j % 7) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 35;
				break;
			case 4:
				key = 83;
				break;
			case 5:
				key = 2;
				break;
			default:
				key = 40;
				break;
			}
			// Each character is XORed with 69 ^ a key that cycles through seven values by
			// position.
			temp[j] = (char) (temp[j] ^ (69 ^ key));
		}
		dataFlavor = new DataFlavor(ItemModel.class, new String(temp).intern());
	    // One shared array is returned to every caller, so changing its contents affects all
	    // transfers.
	    dataFlavors = new DataFlavor[] { dataFlavor };
	}

	private final ItemModel payload;

	public ObjectTransferable(ItemModel payload) {
		this.payload = payload;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return dataFlavors;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return dataFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		// Returns the payload whatever flavor is passed and never throws.
		return payload;
	}
}
