/*
 * Mutable list entry holding display text, tree depth, parent panel, position, selection state,
 * timestamp, action and priority, shown by its name.
 */
package unnamed;

import javax.swing.Icon;

public class ListEntry  {

    String name;
    String description;
    String tooltip;
    Icon icon;
    int depth;
    MenuItemPanel parent;
    int index;
    boolean selected;
    long timestamp;
    EntryAction action;
    /**
     * Defaults to -1 until setPriority is called; the other int and long fields start at 0.
     */
    int priority = -1;

    /**
     * The description comes first and the name second, the reverse of the order the fields are
     * declared in.
     */
    public ListEntry(String description, String name) {
        // Both constructors set the tooltip to an empty string, so getTooltip returns null only
        // after setTooltip(null).
        this.tooltip = "";
        this.description = description;
        this.name = name;
    }

    /**
     * Leaves name and description null, so toString returns null until setName is called.
     */
    public ListEntry() {
        this.tooltip = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name, so components that show entries by toString display the name, not the
     * description.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public MenuItemPanel getParent() {
        return parent;
    }

    public void setParent(MenuItemPanel parent) {
        this.parent = parent;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public EntryAction getAction() {
        return action;
    }

    public void setAction(EntryAction action) {
        this.action = action;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
