/*
 * Feeds characters from a CharSource2 into subclass hooks and watches the source's mode for a
 * completion handshake. When the mode is 0, process reads one character into processChar. For
 * modes 10 or 20 it asks the client's Flag whether to call complete; success resets the mode to 0,
 * and any other outcome raises failed until reset is called.
 */
package com;

import java.io.IOException;

import unnamed.Flag;

public abstract class AbstractProcessor implements Processor
{
   protected final CharSource2 reader;
   protected final ReportWriter context;
   /**
    * Set only when process catches ParseException3; isValid returns its negation.
    */
   private boolean failed;
   
   public AbstractProcessor(final CharSource2 reader, final ReportWriter context) {
      super();
      this.failed = false;
      this.reader = reader;
      this.context = context;
   }
   
   @Override
   public boolean isValid() {
      return !this.failed;
   }
   
   @Override
   public void reset() {
      // Only failed is cleared; state keeps the mode recorded by the last process call.
      this.failed = false;
   }
   
   public abstract BaseClient getClient();
   
   public abstract boolean complete();
   
   protected abstract void consumeChar(final char c, final ReportWriter writer) throws IOException;
   
   @Override
   public void process() throws IOException {
      final String[] flags = ResourceTable.getFlags();
      try {
         if (this.reader.getMode() == 0) {
            final char c = this.reader.nextChar();
            this.processChar(c, this.context);
            // When ResourceTable.getFlags returns non-null, process stops after the single
            // character.
            if (flags != null) {
               return;
            }
         }
         // Modes other than 10 and 20 return here and leave both state and failed unchanged.
         if (this.reader.getMode() != 10 && this.reader.getMode() != 20) {
            return;
         }
         boolean done = false;
         // The client flag is checked only while state is 0. Once a call records mode 10 or 20
         // without completing, later calls skip this block and fail again.
         if (this.state == 0) {
            final Flag flag = this.getClient().getFlag();
            if (flag.isSet()) {
               done = this.complete();
               this.reader.setMode(0);
               flag.set(false);
            }
         }
         // Read after setMode(0), so a completed handshake stores 0 here.
         this.state = this.reader.getMode();
         // a mode change that did not complete marks the processor as failed
         if (!done) {
            throw new ParseException3();
         }
      }
      catch (ParseException3 e) {
         this.failed = true;
      }
   }
   
   protected abstract void processChar(final char c, final ReportWriter writer) throws IOException;
   
   /**
    * Last mode seen by process; starts at 0.
    */
   int state = 0;
}
