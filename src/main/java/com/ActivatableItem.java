/*
 * Links an item to its manager and its plugin record, and forwards every descriptive getter to the
 * record's descriptor, so a model must be set before those getters are used. The renderer is built
 * on the first getRenderer call and then cached. activate and deactivate move the active flag in
 * opposite directions around the subclass hooks, and setActive picks one of them from its
 * argument. Outcomes that are refused are sent to ErrorLog with messages built from the static
 * string table.
 */
package com;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * Base class for items with an {@code active} flag whose properties come from the
 * {@link PluginDescriptor} of their {@link PluginRecord}.
 *
 * <p>
 * {@link #activate()} and {@link #deactivate()} only run their hooks when the item is
 * enabled and the flag is in the expected state; otherwise the attempt is reported to
 * {@link ErrorLog}. The {@link MatchSpec} renderer is created lazily through
 * {@link #createRenderer()}.
 * </p>
 */
public abstract class ActivatableItem<T extends ActivatableItem<T>> {
   protected PluginManager<T> parent;
   /**
    * Source of the descriptor and the icon; the forwarding getters below, other than getEntry and
    * getIcon, dereference the descriptor without a null check.
    */
   protected PluginRecord<T> model;
   protected MatchSpec renderer;
   protected boolean active = true;
   /**
    * Filled once by the static block below; activate and deactivate build their log messages from
    * entries 0 through 5.
    */
   private static final String[] strings;

   static {
      // Decodes the packed string table; the second block uses its own key.
      String[] decoded = new String[6];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the first segment; each later segment length is read from the char that follows
      // the previous segment.
      int segmentLength = '\t';
      int key = 36;
      boolean lastPass = false;
      int pos = -1;

      // Each pass cuts out one segment, unmasks it, stores it, and then either moves to the next
      // segment or ends the block.
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();

         for (int n = 0; n < chars.length; n++) {
            int mask;
            // The mask cycles through seven values by the char's position in the segment, and each
            // char is XORed with the key combined with that mask.
            switch (n % 7) {
            case 0:
               mask = 41;
               break;
            case 1:
               mask = 109;
               break;
            case 2:
               mask = 37;
               break;
            case 3:
               mask = 1;
               break;
            case 4:
               mask = 95;
               break;
            case 5:
               mask = 35;
               break;
            default:
               mask = 53;
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
         }

         // Interned so equal decoded texts share one String instance.
         decoded[count++] = new String(chars).intern();
         if ((pos += segmentLength) < packedLength) {
            segmentLength = packed.charAt(pos);
            continue;
         }

         // When the first block runs out, the loop restarts once with new packed text, a new first
         // length and a new key; the flag ends the loop after that second block.
         if (lastPass) {
            break;
         }

         lastPass = true;
         packed = "";
         packedLength = "".length();
         segmentLength = '\u0015';
         key = 47;
         pos = -1;
      }

      strings = decoded;
   }

   public PluginManager<T> getParent() {
      return this.parent;
   }

   protected void setParent(PluginManager<T> parent) {
      this.parent = parent;
   }

   public PluginRecord<T> getModel() {
      return this.model;
   }

   protected void setModel(PluginRecord<T> model) {
      this.model = model;
   }

   /**
    * Returns null when no model is set, instead of throwing.
    */
   public PluginDescriptor getEntry() {
      if (this.model != null) {
         PluginDescriptor entry = this.model.getDescriptor();
         return entry;
      } else {
         return null;
      }
   }

   public ImageIcon getIcon() {
      // Unlike the descriptor getters, this tolerates a missing model and returns null.
      return this.model != null ? this.model.getIcon() : null;
   }

   public String getTitle() {
      return this.getEntry().getTitle();
   }

   public String getHint() {
      return this.getEntry().getHint();
   }

   public String getLabel() {
      return this.getEntry().getLabel();
   }

   public boolean isEnabled() {
      return this.getEntry().isEnabled();
   }

   public String getTooltip() {
      return this.getEntry().getTooltip();
   }

   public String getKey() {
      return this.getEntry().getKey();
   }

   public String getShortcut() {
      return this.getEntry().getShortcut();
   }

   public Command getCommand() {
      return this.getEntry().getCommand();
   }

   public List<DependencyRef> getOptions() {
      return this.getEntry().getOptions();
   }

   public List<Dependency> getAttributes() {
      return this.getEntry().getAttributes();
   }

   /**
    * Final so that subclasses customize the renderer only through createRenderer; this class
    * assigns the field only here, so the first result is reused on every later call.
    */
   public final MatchSpec getRenderer() {
      if (this.renderer == null) {
         this.renderer = this.createRenderer();
      }

      return this.renderer;
   }

   /**
    * Default renderer; subclasses override this to supply a different MatchSpec.
    */
   protected MatchSpec createRenderer() {
      return MatchSpec.any();
   }

   /**
    * When the item is enabled and active is true, the hook runs and the flag is cleared; with a
    * null current key the method returns there. If enabled but the flag is already false, a
    * warning is logged instead; if not enabled, an error is logged.
    */
   public final void activate() {
      String key = EventAdapter.getCurrentKey();
      if (this.isEnabled()) {
         if (this.active) {
            // The hook runs before the flag changes, so an exception thrown by onActivate leaves
            // active still true.
            this.onActivate();
            this.active = false;
            if (key == null) {
               return;
            }
         }

         ErrorLog.warn(this, strings[0] + this.getEntry() + strings[3]);
         if (key == null) {
            return;
         }
      }

      ErrorLog.error(this, strings[0] + this.getEntry() + strings[2]);
   }

   protected void onActivate() {
   }

   /**
    * Mirror of activate: it runs the hook only when the item is enabled and active is false, then
    * sets the flag back to true.
    */
   public final void deactivate() {
      String key = EventAdapter.getCurrentKey();
      if (this.isEnabled()) {
         if (!this.active) {
            this.onDeactivate();
            this.active = true;
            if (key == null) {
               return;
            }
         }

         ErrorLog.warn(this, strings[1] + this.getEntry() + strings[4]);
         if (key == null) {
            return;
         }
      }

      ErrorLog.error(this, strings[0] + this.getEntry() + strings[5]);
   }

   protected void onDeactivate() {
   }

   public boolean isActive() {
      return this.active;
   }

   /**
    * true routes to deactivate, which sets active to true, and false routes to activate, which
    * clears it; with a null current key and an allowed transition the flag ends up equal to the
    * argument.
    */
   public void setActive(boolean active) {
      String key = EventAdapter.getCurrentKey();
      if (active) {
         this.deactivate();
         if (key == null) {
            return;
         }
      }

      this.activate();
   }
}
