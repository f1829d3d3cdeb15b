package com;

class ResolverAdapter implements ConfigSource {
   @Override
   public ConfigSection section(String name) {
      return DEFAULT_SECTION;
   }
}
