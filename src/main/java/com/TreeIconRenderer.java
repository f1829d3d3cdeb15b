/*
 * Renders tree cells, showing a loading node's own icon, and provides a shared helper that
 * overlays a marker image on an icon. The static initializer loads the overlay image once through
 * LoadableTreeNode's class and creates a weak-keyed cache. withOverlay then combines each base
 * icon with the overlay only on a cache miss, and returns the cached result while the base icon
 * stays reachable.
 */
package com;

import com.milerix.FilteredPaintPanel;
import com.milerix.IconTreeCellRenderer;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.ImageIcon;
import javax.swing.JTree;

public class TreeIconRenderer extends IconTreeCellRenderer {
    public static final ImageIcon overlayIcon;
    public static final Map<ImageIcon, ImageIcon> overlayCache;

    // Decodes the overlay icon resource name.
    static {
        // Each char is XORed with the seed combined with one of seven masks chosen by position
        // modulo 7, and the resulting text names the resource.
        char[] chars = "".toCharArray();
        int charCount = chars.length;
        int seed = 9;
        int pos = 0;
        while (true) {
            if (charCount <= pos) {
                String fn = new String(chars).intern();
                // Class.getResource resolves a relative name against LoadableTreeNode's package.
                overlayIcon = new ImageIcon(LoadableTreeNode.class.getResource(fn));
                // Weak keys let an entry drop once its base icon is no longer referenced
                // elsewhere. The 5 is only the initial capacity.
                overlayCache = new WeakHashMap(5);
                break;
            }
            int xorMask;
            switch (pos % 7) {
            case 0:
                xorMask = 58;
                break;
            case 1:
                xorMask = 28;
                break;
            case 2:
                xorMask = 103;
                break;
            case 3:
                xorMask = 30;
                break;
            case 4:
                xorMask = 91;
                break;
            case 5:
                xorMask = 54;
                break;
            default:
                xorMask = 12;
                break;
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ xorMask));
            pos++;
        }
    }

    public static ImageIcon withOverlay(ImageIcon icon) {
        // On a miss the combined icon is built by ImageFactory and stored, so repeat calls with
        // the same base icon return the same combined object.
        ImageIcon icon2 = overlayCache.get(icon);
        if (icon2 == null) {
            icon2 = ImageFactory.combine(new ImageIcon[] { icon, overlayIcon });
            overlayCache.put(icon, icon2);
        }
        return icon2;
    }

    @Override
    public FilteredPaintPanel getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Only a LoadableTreeNode that is loading replaces the icon. Other values keep what the
        // superclass chose.
        if (value instanceof LoadableTreeNode) {
            LoadableTreeNode node = (LoadableTreeNode) value;
            if (node.isLoading()) {
                setIcon(node.getIcon());
            }
        }
        return this;
    }
}
