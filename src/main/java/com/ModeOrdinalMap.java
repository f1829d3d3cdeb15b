/*
 * Lookup table from each NetworkStats constant's ordinal to a case number from 1 to 5; constants
 * not listed keep 0, and a listed constant missing at run time is skipped through the caught
 * NoSuchFieldError instead of failing class initialisation.
 */
package com;

class ModeOrdinalMap {
   static final int[] ordinals;

   static {
      ordinals = new int[NetworkStats.values().length];

      try {
         ordinals[NetworkStats.d.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[NetworkStats.h.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[NetworkStats.m.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[NetworkStats.s.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[NetworkStats.ms.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

   }
}
