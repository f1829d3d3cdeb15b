/*
 * Shows either the current wall-clock time or a duration as label text, formatted by a
 * SimpleDateFormat whose pattern can be changed at any time. In stopwatch and timer modes the
 * offset field is shown as a time of day counted from midnight; in any other mode the system clock
 * is shown. A DelayTimer with a 100 ms delay drives a TickTask bound to this label, and start,
 * stop and reset control that timer and then redraw the text at once. Tick listeners are kept in a
 * list and receive an ActionEvent from fireTick.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.control.AppException;

public class ClockLabel extends TextLabel {
   protected List<ActionListener> listeners;
   protected SimpleDateFormat dateFormat;
   protected ClockMode mode;
   /**
    * Duration in milliseconds shown in stopwatch and timer modes, added to midnight before
    * formatting.
    */
   protected long offset;
   /**
    * Value that reset() puts back into offset; setOffset sets it in timer mode and clears it to
    * zero in other modes.
    */
   protected long timerBase;
   protected DelayTimer timer;
   /**
    * Decoded in the static block: index 0 is the initial date pattern, index 1 the action command
    * of tick events.
    */
   private static final String[] strings;


   public ClockLabel() {
      int counter = ClockMode.getCounter();

      try {
         this.listeners = new ArrayList();
         this.dateFormat = new SimpleDateFormat(strings[0]);
         // The label starts in clock mode, so the system time is shown until setMode chooses
         // another mode.
         this.mode = ClockMode.clock;
         this.offset = 0L;
         this.timerBase = 0L;
         // The timer is only created here; no ticks happen until start() is called.
         this.createTimer();
         if(counter == 0) {
            return;
         }
      } catch (AppException e) {
         throw passThrough(e);
      }

      AppException.setFlags(new int[2]);
   }

   protected void createTimer() {
      this.timer = new DelayTimer(100L, new TickTask(this));
   }

   protected void refreshText() {
      int counter = ClockMode.getCounter();

      shown: {
         if(this.mode.equals(ClockMode.stopwatch) || this.mode.equals(ClockMode.timer)) {
            // the elapsed time is formatted as a time of day counted from midnight
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 6, 11, 12, 13 and 14 are YEAR, DAY_OF_YEAR, HOUR_OF_DAY, MINUTE,
            // SECOND and MILLISECOND, so the calendar ends on the first midnight of year 0 in the
            // default time zone.
            calendar.set(1, 0);
            calendar.set(6, 1);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // For example an offset of 3723000 ms gives 01:02:03 under a pattern such as HH:mm:ss;
            // offsets of a day or more roll into later days, which a time-only pattern does not
            // show.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + this.offset);
            this.setText(this.dateFormat.format(calendar.getTime()));
            if(counter == 0) {
               break shown;
            }
         }

         // DateFormat.format(Object) accepts a Number and treats it as milliseconds since the
         // epoch.
         this.setText(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
      }

      if(AppException.getFlags() != null) {
         ++counter;
         ClockMode.setCounter(counter);
      }
   }

   public String getPattern() {
      return this.dateFormat.toPattern();
   }

   public void setPattern(String pattern) {
      // applyPattern throws IllegalArgumentException on a bad pattern before refreshText runs, so
      // the shown text stays as it was.
      this.dateFormat.applyPattern(pattern);
      this.refreshText();
   }

   public ClockMode getMode() {
      return this.mode;
   }

   public void setMode(ClockMode mode) {
      this.mode = mode;
      this.refreshText();
   }

   public long getOffset() {
      return this.offset;
   }

   public void setOffset(long value) {
      int level = ClockMode.getLevel();

      assign: {
         // Only timer mode keeps the given value; it becomes both the shown offset and the base
         // that reset() returns to.
         if(this.mode.equals(ClockMode.timer)) {
            this.offset = value;
            this.timerBase = value;
            if(level != 0) {
               break assign;
            }
         }

         this.offset = 0L;
         this.timerBase = 0L;
      }

      this.refreshText();
   }

   public void start() {
      this.timer.start();
      this.refreshText();
   }

   public void stop() {
      this.timer.stop();
      this.refreshText();
   }

   /**
    * Stops ticking and puts back the last value given to setOffset in timer mode, or zero if
    * setOffset was last called in another mode.
    */
   public void reset() {
      this.timer.stop();
      this.offset = this.timerBase;
      this.refreshText();
   }

   public List<ActionListener> getListeners() {
      return this.listeners;
   }

   /**
    * The list is an ArrayList, so a listener added twice is notified twice and remove drops only
    * one occurrence.
    */
   public void addTickListener(ActionListener listener) {
      this.listeners.add(listener);
   }

   public void removeTickListener(ActionListener listener) {
      this.listeners.remove(listener);
   }

   public void fireTick() {
      // Every tick event has this label as source, id 0 and strings[1] as command.
      ActionEvent event = new ActionEvent(this, 0, strings[1]);
      int level = ClockMode.getLevel();
      Iterator iterator = CollectionUtil.copy((Collection)this.listeners).iterator();

      while(iterator.hasNext()) {
         ((ActionListener)iterator.next()).actionPerformed(event);
         if(level == 0) {
            break;
         }
      }
   }

   private static AppException passThrough(AppException e) {
      return e;
   }

   // decodes the class's string constants; each part is preceded by its length
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int length = packed.length();
      char partLength = '\b';
      int position = -1;

      while(true) {
         ++position;
         // Each part's characters are XORed with key 6 combined with a mask picked by index mod 7;
         // the character after a part gives the next part's length, and the first part's length is
         // 8.
         char[] chars = packed.substring(position, position + partLength).toCharArray();
         int key = 6;

         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 45;
               break;
            case 1:
               mask = 22;
               break;
            case 2:
               mask = 112;
               break;
            case 3:
               mask = 117;
               break;
            case 4:
               mask = 79;
               break;
            case 5:
               mask = 41;
               break;
            default:
               mask = 16;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((position += partLength) >= length) {
            break;
         }

         partLength = packed.charAt(position);
      }

      strings = decoded;
   }
}
