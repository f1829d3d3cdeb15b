/*
 * Handles mouse input for a TreeView. A press records the path under the pointer and may set the
 * owner's armed flag; a release clears that flag and then acts on the node under the pointer. A
 * left click on a FileNode loads the node when the view reports that it needs loading and then
 * notifies the view's listener. A double click records the node's path and, if it lands away from
 * any control, toggles expansion. A right click stops editing and, when popups are enabled, opens
 * a node popup menu. Entering or leaving the component also clears the armed flag.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeMouseHandler implements MouseListener {
    final TreeView owner;

    TreeMouseHandler(final TreeView treeView) {
        super();
        this.owner = treeView;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
    }

    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
        final int rowForPoint = this.owner.rowAtPoint(mouseEvent.getPoint());
        this.owner.pressedPath = this.owner.tree.getPathForRow(rowForPoint);
        // The view is armed only for a single click on an actual row, more than 20 ms after the
        // owner's lastActionTime, while exactly one node is selected.
        if (rowForPoint != -1 && mouseEvent.getClickCount() == 1 && System.currentTimeMillis() - this.owner.lastActionTime > 20L &&
                this.owner.tree.getSelectionCount() == 1) {
            this.owner.armed = true;
        }
    }

    @Override
    public void mouseReleased(final MouseEvent mouseEvent) {
        final int[] markers = TreeView.getMarkers();
        // armed is cleared on every release, whether or not the matching press set it.
        if (this.owner.armed) {
            this.owner.armed = false;
        }

        // The event source is cast to TreeView, so this handler must be registered on a TreeView.
        final TreeView treeView = (TreeView)mouseEvent.getSource();
        final int rowForPoint = this.owner.rowAtPoint(mouseEvent.getPoint());
        final TreePath pathForRow = treeView.getPathForRow(rowForPoint);

        // When no path lies under the pointer, the release does nothing further.
        if (pathForRow != null) {
            final DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode)pathForRow.getLastPathComponent();
            final DefaultMutableTreeNode parent = (DefaultMutableTreeNode)lastPathComponent.getParent();

            // The labeled block lets a click on a FileEntry2 node leave early when getMarkers
            // returned null. The right-button check below still runs afterwards.
            handled: {
                if (mouseEvent.getButton() == 1 && lastPathComponent != null) {
                    if (lastPathComponent.getUserObject().getClass().equals(FileEntry2.class)) {
                        final FileEntry2 fileEntry = (FileEntry2)lastPathComponent.getUserObject();
                        if (mouseEvent.getClickCount() == 2 || mouseEvent.getClickCount() == 1) {}

                        if (markers == null) {
                            break handled;
                        }
                    }
                    if (lastPathComponent.getUserObject().getClass().equals(FileNode.class)) {
                        final FileNode fileNode = (FileNode)lastPathComponent.getUserObject();
                        // Only double clicks add the path to openedPaths; single clicks can still
                        // trigger the loading step below.
                        if (mouseEvent.getClickCount() == 2) {
                            this.owner.openedPaths.add(fileNode.getPath());
                        }
                        if (treeView.needsLoading(lastPathComponent)) {
                            this.owner.loadNode(parent, fileNode, pathForRow, null, true, true);
                            if (this.owner.getListener() != null) {
                                this.owner.getListener().onNodeSelected(fileNode.getPath(), true);
                            }
                        }
                        // A double click that lands on a control inside the row, where
                        // getControlAt is non-null, does not toggle expansion.
                        if (mouseEvent.getClickCount() == 2 && treeView.getControlAt(mouseEvent.getPoint()) == null) {
                            if (treeView.isExpanded(pathForRow)) {
                                treeView.collapseRow(rowForPoint);
                                if (markers != null) {
                                    treeView.expandPath(pathForRow);
                                }
                            }
                            else {
                                treeView.expandPath(pathForRow);
                            }
                        }
                    }
                }
            }
            // Right-button handling runs regardless of the labeled block above. The cast requires
            // the node's user object to be a FileNode.
            if (mouseEvent.getButton() == 3) {
                final FileNode fileNode = (FileNode)lastPathComponent.getUserObject();
                // Editing is stopped before the popup check, so it ends even when popups are
                // disabled.
                this.owner.stopEditing();
                if (this.owner.popupEnabled) {
                    new TreeNodePopupMenu(treeView, pathForRow, fileNode, lastPathComponent)
                            .show((Component)mouseEvent.getSource(), mouseEvent.getX(), mouseEvent.getY());
                }
            }
        }
    }

    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        // Crossing the component edge clears armed, so a press that leaves and re-enters the
        // component before release does not stay armed.
        this.owner.armed = false;
    }

    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.owner.armed = false;
    }
}
