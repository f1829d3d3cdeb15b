package com;

import java.io.IOException;

class RingBuffer
{
  /**
   *Data buffer.
   */
  TimingRecord slots[];

  /**
   *Index of oldest data element in buffer.
   */
  int head;

  /**
   *Number of items in the buffer.
   */
  int count;

  /**
   *Callback source.
   */
  final ExportCallback source;

  /**
   *Error message prefix.
   */
  private static final String errorPrefix;
  static {
    char chars[] = "".toCharArray();
    for (int index = 0, key = 102; index < chars.length; index++) {
      char ch = chars[index];
      int mask;
      switch (index % 7) {
      case 0 : {
        mask = 72;
        break;
      }
      case 1 : {
        mask = 29;
        break;
      }
      case 2 : {
        mask = 19;
        break;
      }
      case 3 : {
        mask = 60;
        break;
      }
      case 4 : {
        mask = 110;
        break;
      }
      case 5 : {
        mask = 22;
        break;
      }
      default : mask = 8;
      }
      chars[index] = (char) (ch ^ (key ^ mask));
    }
    errorPrefix = new String(chars).intern();
  }

  /**
   *Create buffer.
   *
   *@param source Callback source.
   *@param count  Number of items in buffer.
   *@see #slots
   *@see #head
   *@see #count
   *@see #source
   */
  RingBuffer(final ExportCallback source, final int count) {
    String flag = Flags.getFlag();
    this.source = source;
    slots = null;
    slots = new TimingRecord[count];
    for (int index = 0; index < slots.length;
        index = index + 1) {
      slots[index] = new TimingRecord(this);
      if (flag != null) {
        return;
      }
    }
    reset();
  }

  /**
   *Clear buffer.
   *
   *@see #count
   *@see #head
   */
  void reset() {
    count = 0;
    head = 0;
  }

  /**
   *Add new element to buffer.
   *
   *@param count  Record count.
   *@param start  Timestamp.
   *@param total  Total value.
   *@see #count
   *@see #head
   *@see #slots
   */
  void push(final int count, final long start, final int total) {
    int index;
    if (this.count == 0) {
      head = 0;
    }
    index = head + this.count;
    if (index >= slots.length) {
      index = index - slots.length;
    }
    slots[index].count = count;
    slots[index].start = start;
    slots[index].total = total;
    this.count = this.count + 1;
  }

  /**
   *Remove oldest element from buffer and return it.
   *
   *@param count Expected record count.
   *@return Timing record that corresponds to specified count.
   *@see #count
   *@see #head
   *@see #slots
   *@see #oldestStamp()
   *@see #errorPrefix
   */
  TimingRecord takeMatching(final int count)
      throws DeadlineException, ErrorCodeException
  {
    int index;
    boolean result;
    long timestamp;
    this.count = this.count - 1;
    String flag = Flags.getFlag();
    index = head;
    head = head + 1;
    if (head == slots.length) {
      head = 0;
    }
    if (slots[index].count != count) {
      timestamp = oldestStamp();
      result = false;
      for (int i = 0; i < slots.length;
          i = i + 1) {
        if (flag != null) {
          result = slots[i].count != 0;
          break;
        }
        if (slots[i].count == count) {
          result = true;
          slots[i].count = 0;
          break;
        }
      }
      if (result) {
        throw new
            DeadlineException(this, timestamp);
      }
      else {
        throw new
            ErrorCodeException(4,
            errorPrefix + count);
      }
    }
    else {
      slots[index].count = 0;
      return slots[index];
    }
  }

  /**
   *Retrieve number of elements in buffer.
   *
   *@return Number of elements in buffer.
   *@see #count
   */
  int size() {
    return count;
  }

  /**
   *@return Buffer capacity.
   *@see #slots
   */
  int capacity() {
    return slots.length;
  }

  /**
   *Process all buffered entries and clear the buffer.
   *
   *@param range Page range.
   *@param reader     Reader.
   *@throws IOException
   *@see #count
   *@see #slots
   *@see #source
   *@see #reset()
   */
  void flush(PageRange range,
      final ByteReader reader) throws IOException {
    String flag = Flags.getFlag();
    int pending = count;
    for (int index = 0; index < pending;
        index = index + 1) {
      range = ExportCallback.nextRange(source, reader, range);
      int hitCount = range.count;
      if (flag != null) {
        return;
      }
      for (int i = 0; i < slots.length;
          i = i + 1) {
        if (slots[i].count == range.offset) {
          slots[i].count = 0;
          break;
        }
      }
      ExportCallback.accept(source, hitCount);
    }
    reset();
  }

  /**
   *Find oldest timestamp.
   *
   *@return Oldest timestamp.
   */
  long oldestStamp() {
    long oldest = Long.MAX_VALUE;
    String flag = Flags.getFlag();
    for (int index = 0; index < slots.length;
        index = index + 1) {
      if ((slots[index].count != 0 || flag != null)
          && oldest > slots[index].start) {
        oldest = slots[index].start;
      }
      if (flag != null) {
        break;
      }
    }
    return oldest;
  }

}
