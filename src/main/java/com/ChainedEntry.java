package com;

import org.core.AppException;

/**
 * Entry appended to the chain held by an {@link EntryPool}.
 *
 * <p>
 * It is written as the access flags (with the bits 0x60000 cleared), the name index,
 * the descriptor index and a trailing zero; its size is always 8.
 * </p>
 */
public final class ChainedEntry {
   ChainedEntry next;
   private final int access;
   private final int nameIndex;
   private final int descIndex;

   public ChainedEntry(EntryPool pool, int access, String name, String descriptor) {
      AppException[] flags = JavaType.getTypeCache();
      if (pool.firstEntry == null) {
         pool.firstEntry = this;
         if (flags == null) {
            pool.lastEntry.next = this;
         }
      } else {
         pool.lastEntry.next = this;
      }

      pool.lastEntry = this;
      this.access = access;
      this.nameIndex = pool.stringIndex(name);
      this.descIndex = pool.stringIndex(descriptor);
   }

   public void finish() {
   }

   int getSize() {
      return 8;
   }

   void writeTo(OutputBuffer out) {
      int mask = 393216;
      out.put(this.access & ~mask).put(this.nameIndex).put(this.descIndex);
      out.put(0);
   }
}
