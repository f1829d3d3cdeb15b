/*
 * getSection ignores the requested name and always returns DEFAULT_SECTION.
 */
package com;

class ResolverAdapter implements ConfigSource {
   @Override
   public ConfigSection getSection(String name) {
      return DEFAULT_SECTION;
   }
}
