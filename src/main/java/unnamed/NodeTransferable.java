package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds the tree nodes for one transfer; which flavors are offered and accepted comes from the
 * shared context.
 */
public class NodeTransferable implements Transferable {
	
	DefaultMutableTreeNode[] nodes;
	
	public NodeTransferable(TransferContext context, DefaultMutableTreeNode[] nodes) {
		this.context = context;
		this.nodes = nodes;
	}
	
	final TransferContext context;
	
	/**
	 * Returns an object which represents the data to be
	 * transferred.  The class of the object returned is defined
	 * by the representation class of the flavor.
	 *
	 * @param flavor the requested flavor for the data
	 * @exception UnsupportedFlavorException if the requested data flavor is
	 * not supported.
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		// Returns the same array this object holds, so changes made by the receiver also show up
		// here.
		return nodes;
	}
	
	/**
	 * Returns an array of DataFlavor objects indicating the flavors the data
	 * can be provided in.  The array should be ordered according to preference
	 * for providing the data (from most richly descriptive to least descriptive).
	 * @return an array of data flavors in which this data can be transferred
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return context.flavors;
	}
	
	/**
	 * Returns whether or not the specified data flavor is supported for
	 * this object.
	 *
	 * @param flavor the requested flavor for the data
	 * @return boolean indicating whether or not the data flavor is supported
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Only the context's single flavor is accepted, even if the list from
		// getTransferDataFlavors names more.
		return context.flavor.equals(flavor);
	}
	
}
