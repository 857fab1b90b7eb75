/*
 * Debug-gated logging to Android logcat: the static d and e methods forward to the Companion,
 * which tags each call with a LogType and writes it only when ABCenterManager reports debug mode.
 */
package com.evnevo.abtest.utils;

import android.util.Log;

import com.evnevo.abtest.main.ABCenterManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Logger {
   public static final Logger.Companion Companion = new Logger.Companion((DefaultConstructorMarker) null);

   public static void d(String tag, String msg) {
      Companion.d(tag, msg);
   }

   public static void e(String tag, String msg) {
      Companion.e(tag, msg);
   }

   public static final class Companion {
      public final void e(String tag, String msg) {
         this.log(Logger.LogType.E, tag, msg);
      }

      public final void d(String tag, String msg) {
         this.log(Logger.LogType.D, tag, msg);
      }

      // Writes to logcat only while the A/B center is in debug mode.
      private final void log(Logger.LogType logType, String tag, String msg) {
         // The debug flag is checked on every call, so a change to it takes effect from the next
         // message.
         if (ABCenterManager.Companion.isDebug()) {
            // Only D and E exist, so each value has a case and no default is needed.
            switch(logType) {
            case D:
               Log.d(tag, msg);
               break;
            case E:
               Log.e(tag, msg);
            }
         }

      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static enum LogType {
      D,
      E;

      private LogType() {
      }
   }
}
