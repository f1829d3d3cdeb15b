package com.milerix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTree;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreePath;

public class TreeHoverSelector implements MouseMotionListener
{
    private JTree tree;

    public TreeHoverSelector(JTree tree)
    {
        this.tree = tree;
    }

    public void mouseMoved(MouseEvent e)
    {
        if (tree.isEnabled())
        {
            TreeUI treeUI = tree.getUI();
            if (treeUI instanceof ExtendedTreeUI)
            {
                ExtendedTreeUI extendedTreeUI = (ExtendedTreeUI)treeUI;

                int row = extendedTreeUI.rowAtPoint(e.getPoint());
                if (row != -1)
                {
                    tree.setSelectionRow(row);
                }
                else
                {
                    tree.clearSelection();
                }
            }
            else
            {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path != null)
                {
                    tree.setSelectionPath(path);
                }
                else
                {
                    tree.clearSelection();
                }
            }
        }
    }

    public void mouseDragged(MouseEvent e) {}

    public static TreeHoverSelector install(JTree tree)
    {
        uninstall(tree);
        TreeHoverSelector selector = new TreeHoverSelector(tree);
        tree.addMouseMotionListener(selector);
        return selector;
    }

    public static void uninstall(JTree tree)
    {
        for (MouseMotionListener l : tree.getMouseMotionListeners())
        {
            if (l instanceof TreeHoverSelector)
            {
                tree.removeMouseMotionListener(l);
            }
        }
    }

    public static boolean isInstalled(JTree tree)
    {
        for (MouseMotionListener l : tree.getMouseMotionListeners())
        {
            if (l instanceof TreeHoverSelector)
            {
                return true;
            }
        }
        return false;
    }
}
