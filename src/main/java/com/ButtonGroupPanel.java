/*
 * Hosts a group of components, each wrapped in an ItemCell placed on an inner panel that uses
 * ConstraintLayout. itemCells maps each added component to its cell in insertion order. Each
 * change to the set of cells, or to padding, fillWidth, centered or orientation, reruns
 * updateBounds on the cells so their margins match. Key bindings for previous and cycle handlers
 * are attached at construction, and registered SelectionListener2 instances receive itemChanged
 * calls through notifyListeners.
 */
package com;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ButtonGroupPanel extends BasePanel {
   /**
    * Receivers of itemChanged; add does not check for duplicates, and removeListener drops the
    * first equal entry.
    */
   private final List<SelectionListener2> listeners = new ArrayList<SelectionListener2>(1);
   private BasePanel innerPanel;
   /**
    * Keys are the caller's components and values their wrapping cells; LinkedHashMap keeps
    * insertion order, which relayoutItems follows, while positions used for margins come from the
    * layout.
    */
   private final Map<Component, ItemCell> itemCells = new LinkedHashMap<Component, ItemCell>();
   /**
    * Margins applied around each cell. ItemCell adds one pixel between neighbours, and extra
    * leading space when fillWidth and centered are both set.
    */
   private Insets padding = new Insets(2, 2, 2, 2);
   private boolean fillWidth = false;
   private boolean centered = true;
   private boolean editable = true;
   private boolean selectable = false;
   /**
    * Two layout constraint strings, used for the inner panel and for each wrapped component,
    * filled once by the static initializer.
    */
   private static final String[] STRINGS;

   public ButtonGroupPanel() {
      this.setupComponents();
   }

   public ButtonGroupPanel(boolean decorated) {
      super(decorated);
      this.setupComponents();
   }

   private void setupComponents() {
      // Both constructors reach this, so the panel ends undecorated whatever value was passed to
      // super.
      this.setDecorated(false);
      this.innerPanel = new BasePanel();
      this.innerPanel.setLayout(new ConstraintLayout());
      this.add(this.innerPanel, STRINGS[0]);
      // One handler instance serves both the primary and the alternate binding of each action, so
      // both keys behave identically.
      SelectPreviousKeyHandler previousHandler = new SelectPreviousKeyHandler(this);
      EventBinder.bind(this, this, KeyBindings.SELECT_PREVIOUS, previousHandler);
      EventBinder.bind(this, this, KeyBindings.SELECT_PREVIOUS_ALT, previousHandler);
      CycleKeyListener2 cycleHandler = new CycleKeyListener2(this);
      EventBinder.bind(this, this, KeyBindings.CYCLE, cycleHandler);
      EventBinder.bind(this, this, KeyBindings.CYCLE_ALT, cycleHandler);
   }

   public void applyComponentOrientation(ComponentOrientation orientation) {
      super.applyComponentOrientation(orientation);
      // Cell margins depend on left-to-right orientation, so they are recomputed after the
      // orientation changes.
      this.relayoutItems();
   }

   public ConstraintLayout getInnerLayout() {
      return (ConstraintLayout)this.innerPanel.getLayout();
   }

   public boolean isEditable() {
      return this.editable;
   }

   /**
    * Only stored, without the relayout that the padding, fill and centering setters trigger.
    */
   public void setEditable(boolean editable) {
      this.editable = editable;
   }

   public boolean isSelectable() {
      return this.selectable;
   }

   public void setSelectable(boolean selectable) {
      this.selectable = selectable;
   }

   public ItemCell wrapComponent(Component component) {
      // Wrapping the same component twice returns the existing cell instead of adding a second
      // one.
      if (this.itemCells.containsKey(component)) {
         return this.itemCells.get(component);
      } else {
         ItemCell cell = new ItemCell(this);
         cell.add(component, STRINGS[1]);
         // The cell joins the inner panel and the map before relayout, so its layout index and the
         // map size already include it when margins are recomputed.
         this.innerPanel.add(cell, "");
         this.itemCells.put(component, cell);
         // All cells are refreshed, not only the new one, because neighbours' first and last
         // margins can change when a cell is added.
         this.relayoutItems();
         return cell;
      }
   }

   public void removeAt(int index) {
      // Resolves the index through the layout's component order, then removes by cell.
      this.removeWrapper(this.getItem(index));
   }

   /**
    * Finds the key whose value is this exact cell (identity comparison) and removes it through
    * removeComponent; with a non-null flags array it returns after the first match.
    */
   public void removeWrapper(ItemCell cell) {
      String[] strings = LayoutItem.getFlags();
      Iterator<Component> iterator = this.itemCells.keySet().iterator();
      String[] strings1 = strings;
      while (iterator.hasNext()) {
         Component component = iterator.next();
         if (this.itemCells.get(component) == cell) {
            this.removeComponent(component);
            if (strings1 != null) {
               return;
            }
         }

         if (strings1 == null) {
            break;
         }
      }
   }

   public void removeComponent(Component component) {
      // Map and inner panel are updated together; relayout then fixes first and last margins for
      // the remaining cells.
      ItemCell cell = this.itemCells.get(component);
      this.innerPanel.remove(cell);
      this.itemCells.remove(component);
      this.relayoutItems();
   }

   public int getItemCount() {
      return this.itemCells.size();
   }

   public ItemCell getItem(int index) {
      // Index counts cells in ConstraintLayout order, the same order getIndex and getSelectedIndex
      // use.
      return (ItemCell)this.getInnerLayout().getComponent(index);
   }

   /**
    * Returns the first cell in layout order whose selected flag is set, or null when none is.
    */
   public ItemCell getSelectedItem() {
      String[] strings = LayoutItem.getFlags();
      Iterator<Component> iterator = this.getInnerLayout().getComponents().iterator();
      String[] strings1 = strings;
      while (iterator.hasNext()) {
         ItemCell cell = (ItemCell)iterator.next();
         if (cell.isSelected()) {
            return cell;
         }

         if (strings1 == null) {
            break;
         }
      }

      return null;
   }

   public int getSelectedIndex() {
      return this.getInnerLayout().indexOf(this.getSelectedItem());
   }

   public void focusItem(int index) {
      // Component.transferFocus moves focus to the next component in the focus cycle after the
      // cell, not to the cell itself.
      this.getItem(index).transferFocus();
   }

   public Insets getPadding() {
      // Returns the stored Insets object itself; changing its fields directly does not run
      // relayoutItems.
      return this.padding;
   }

   public void setUniformPadding(int value) {
      this.setPaddingValues(value, value, value, value);
   }

   public void setPaddingValues(int top, int left, int bottom, int right) {
      this.setPadding(new Insets(top, left, bottom, right));
   }

   public void setPadding(Insets padding) {
      // Geometry setters call relayoutItems so existing cells pick up new margins immediately.
      this.padding = padding;
      this.relayoutItems();
   }

   public boolean isFillWidth() {
      return this.fillWidth;
   }

   public void setFillWidth(boolean fillWidth) {
      this.fillWidth = fillWidth;
      this.relayoutItems();
   }

   public boolean isCentered() {
      return this.centered;
   }

   public void setCentered(boolean centered) {
      this.centered = centered;
      this.relayoutItems();
   }

   private void relayoutItems() {
      // Calls updateBounds on each cell in insertion order. When LayoutItem.getFlags() returns
      // null, this loop, like the others in this class, stops after its first element.
      String[] strings = LayoutItem.getFlags();
      Iterator<ItemCell> iterator = this.itemCells.values().iterator();
      String[] strings1 = strings;
      while (iterator.hasNext()) {
         iterator.next().updateBounds();
         if (strings1 == null) {
            break;
         }
      }
   }

   public void addListener(SelectionListener2 listener) {
      this.listeners.add(listener);
   }

   public void removeListener(SelectionListener2 listener) {
      this.listeners.remove(listener);
   }

   /**
    * The component and both ints are forwarded unchanged to the listeners' itemChanged in
    * registration order.
    */
   private void notifyListeners(Component component, int first, int second) {
      String[] strings = LayoutItem.getFlags();
      Iterator<SelectionListener2> iterator = CollectionUtil.copyOf((Collection<SelectionListener2>)this.listeners).iterator();
      String[] strings1 = strings;
      while (iterator.hasNext()) {
         SelectionListener2 listener = iterator.next();
         listener.itemChanged(component, first, second);
         if (strings1 == null) {
            break;
         }
      }
   }

   static {
      String[] decoded = new String[2];
      int index = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkLength = 6;
      int offset = -1;

      while (true) {
         offset++;
         char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
         for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 7) {
               case 0:
                  key = 126;
                  break;
               case 1:
                  key = 64;
                  break;
               case 2:
                  key = 19;
                  break;
               case 3:
                  key = 82;
                  break;
               case 4:
                  key = 25;
                  break;
               case 5:
                  key = 11;
                  break;
               default:
                  key = 92;
                  break;
            }

            chars[pos] = (char)(chars[pos] ^ (32 ^ key));
         }

         decoded[index++] = new String(chars).intern();
         if ((offset += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(offset);
         } else {
            break;
         }
      }

      STRINGS = decoded;
   }

   /**
    * Package-level accessors to private state; ItemCell reads padding, fillWidth, centered and the
    * item map through them.
    */
   static boolean isEditableFor(ButtonGroupPanel panel) {
      return panel.editable;
   }

   static boolean isSelectableFor(ButtonGroupPanel panel) {
      return panel.selectable;
   }

   static BasePanel getInnerPanelFor(ButtonGroupPanel panel) {
      return panel.innerPanel;
   }

   static void relayoutFor(ButtonGroupPanel panel) {
      panel.relayoutItems();
   }

   /**
    * Lets package classes fire itemChanged, since notifyListeners is private.
    */
   static void notifyFor(ButtonGroupPanel panel, Component component, int first, int second) {
      panel.notifyListeners(component, first, second);
   }

   static Insets getPaddingFor(ButtonGroupPanel panel) {
      return panel.padding;
   }

   static boolean isFillWidthFor(ButtonGroupPanel panel) {
      return panel.fillWidth;
   }

   static boolean isCenteredFor(ButtonGroupPanel panel) {
      return panel.centered;
   }

   /**
    * Returns the field itself, so changes made through it bypass relayoutItems.
    */
   static Map getItemsFor(ButtonGroupPanel panel) {
      return panel.itemCells;
   }
}
