/*
 * When called, registers adapters in the owning registry's adapter table for java.sql Timestamp,
 * Date and Time and for java.util.Date. It returns null because Callable<Void> has no value to
 * give back.
 */
package com;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.concurrent.Callable;

class TypeAdapterRegistrar implements Callable<Void> {

   final TypeAdapterRegistry owner;


   TypeAdapterRegistrar(TypeAdapterRegistry registry) {
      this.owner = registry;
   }

   @Override
   public Void call() {
      TypeAdapterRegistry.getAdapters(this.owner).register(Timestamp.class, SqlDateAdapters.TIMESTAMP);
      TypeAdapterRegistry.getAdapters(this.owner).register(Date.class, SqlDateAdapters.DATE);
      TypeAdapterRegistry.getAdapters(this.owner).register(Time.class, SqlTimeDeserializer.INSTANCE);
      TypeAdapterRegistry.getAdapters(this.owner).register(java.util.Date.class, UtilDateAdapter.INSTANCE);
      return null;
   }
}
