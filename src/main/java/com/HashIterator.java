/*
 * Walks a LinkedMap's bucket table node by node, following each chain's next links and then
 * scanning forward to the next non-empty bucket. Subclasses build their next method on nextNode.
 * The map's modCount is captured at creation, and a later change from any path other than this
 * iterator's own remove throws ConcurrentModificationException.
 */
package com;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.support.AppException;

abstract class HashIterator<E> implements Iterator<E> {
   HashIterator(LinkedMap map) {
      AppException[] cache = ClassLoaderFilters.getFlags();
      this.map = map;
      this.expectedModCount = map.modCount;
      // Finds the first non-empty bucket up front so hasNext is correct before the first call;
      // index ends one past that bucket.
      if(map.size > 0) {
         ChecksumException[] t = map.table;

         while(this.index < t.length) {
            this.next = t[this.index++];
            if(this.next != null || cache == null) {
               break;
            }
         }
      }

   }

   @Override
   public final boolean hasNext() {
      return this.next != null;
   }

   final ChecksumException nextNode() {
      AppException[] cache = ClassLoaderFilters.getFlags();
      if(this.map.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      } else {
         ChecksumException e = this.next;
         if(e == null) {
            throw new NoSuchElementException();
         } else {
            this.next = e.next;
            // When a chain ends, index moves on to the next non-null bucket; next stays null once
            // the table is exhausted, which makes hasNext false.
            if(this.next == null) {
               ChecksumException[] t = this.map.table;

               while(this.index < t.length) {
                  this.next = t[this.index++];
                  if(cache != null) {
                     if(this.next != null) {
                        break;
                     }
                  } else {
                     return this.next;
                  }
               }
            }

            this.lastReturned = e;
            return e;
         }
      }
   }

   @Override
   public void remove() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else if(this.map.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      } else {
         Object key = this.lastReturned.key;
         // Clearing lastReturned before removing means a second remove without an intervening next
         // throws IllegalStateException.
         this.lastReturned = null;
         this.map.removeKey(key);
         // Resyncs the expected count after this iterator's own removal so further iteration does
         // not throw.
         this.expectedModCount = this.map.modCount;
      }
   }

   ChecksumException next;
   final LinkedMap map;
   ChecksumException lastReturned;
   int index;
   int expectedModCount;
}
