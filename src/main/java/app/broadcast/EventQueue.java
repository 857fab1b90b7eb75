/*
 * Keeps a singly linked list of Entry nodes behind a dummy head, whose next field is the first
 * real entry. insert places a new entry in timestamp order under lock. pollMerged unlinks from the
 * front, collapsing a run of same-type entries. hasEntries reads head.next without taking the
 * lock. Each Entry's timestamp is fixed at construction as the current time plus a delay.
 */
package app.broadcast;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class EventQueue {

  /**
   * Sentinel node; mask 14 sets bits 2, 4 and 8, so delay, type and intent all take their
   * defaults.
   */
  public Entry head = new Entry("", 0L, 0, null, 14);

  public final Object lock = new Object();

  // Keeps the entries sorted by timestamp, newest first.
  public void insert(Entry message) {
    if (message == null) {
      Intrinsics.checkParameterIsNotNull(null, "message");
      throw null;
    }

    synchronized (lock) {
      Entry current = head;

      while (true) {
        Entry next = current.next;
        if (next == null) {
          current.next = message;
          break;
        }
        // Walking past every entry with an equal or later timestamp puts a new entry behind its
        // ties: inserting 5 into 9,5,3 gives 9,5,new 5,3.
        if (next.timestamp >= message.timestamp) {
          current = next;
        } else {
          current.next = message;
          message.next = next;
          break;
        }
      }
    }
  }

  // Removes the first entry; a run of entries with the same type is removed at once and,
  // for types 3 and 4, replaced by an entry holding the run's length.
  public Entry pollMerged() {
    synchronized (lock) {
      Entry predecessor = head;
      Entry current = head.next;

      int lastType = 0;
      int index = 1;

      while (current != null) {
        Entry next = current.next;
        // predecessor stays at head, so each matching successor unlinks the entry before it. For
        // types 3,3,5 both 3s leave, index ends at 2, and the result is a type 1 entry with text
        // "2" and zero delay; mask 10 keeps the given type.
        if (next != null && next.type == current.type) {
          predecessor.next = next;
          ++index;

          lastType = current.type;
          current = next;
          continue;
        }

        predecessor.next = current.next;
        break;
      }

      if (index >= 2) {
        switch (lastType) {
          case 3:
            current = new Entry(String.valueOf(index), 0L, 1, null, 10);
            break;

          case 4:
            current = new Entry(String.valueOf(index), 0L, 2, null, 10);
            break;
        }
      }

      // Null when the list is empty.
      return current;
    }
  }

  public boolean hasEntries() {
    return head.next != null;
  }

  public static final class Entry {

    public final int type;
    public long timestamp;

    @androidx.annotation.Nullable
    public final Intent intent;

    @androidx.annotation.NonNull
    public final String text;

    @androidx.annotation.Nullable
    public Entry next;

    // Bits 2, 4 and 8 of defaultsMask reset delayMillis, type and intent to their defaults.
    public Entry(String text, long delayMillis, int type, Intent intent, int defaultsMask) {
      if ((defaultsMask & 2) != 0) {
        delayMillis = 0L;
      }
      if ((defaultsMask & 4) != 0) {
        type = 0;
      }
      if ((defaultsMask & 8) != 0) {
        intent = null;
      }

      this.type = type;
      this.intent = intent;

      if (text == null) {
        Intrinsics.checkParameterIsNotNull(null, "message");
        throw null;
      }

      this.text = text;
      timestamp = System.currentTimeMillis() + delayMillis;
    }
  }
}
