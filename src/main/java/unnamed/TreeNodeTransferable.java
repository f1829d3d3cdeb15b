/*
 * Wraps an array of tree nodes for drag and drop. It advertises the flavor list of its owning drop
 * handler, but hands out data only for the handler's node flavor.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 树节点数组的拖放传输实现，只支持所属处理器提供的节点数据格式。
 */
public class TreeNodeTransferable implements Transferable {
    final TreeDropHandler owner;
    DefaultMutableTreeNode[] nodes;

    public TreeNodeTransferable(TreeDropHandler owner, DefaultMutableTreeNode[] nodes) {
        this.owner = owner;
        this.nodes = nodes;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException{
        // Any other flavor throws, so callers should check isDataFlavorSupported first; the stored
        // array itself is returned.
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return nodes;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // This is the owner's own array, so changes made to it there also show here.
        return owner.flavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return owner.nodeFlavor.equals(flavor);
    }
}
