/*
 * Turns dates and durations into short display strings. formatDate wraps SimpleDateFormat in the
 * default time zone and returns "" on any failure. formatRelativeTime builds on it: it compares
 * the source date with the current time and returns "now", a clock time, "yesterday", a weekday
 * name or a full date ordered by locale. formatDuration and formatMonthDay are standalone
 * arithmetic and table lookups.
 */
package app.time;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatter {
   public static final TimeFormatter INSTANCE = new TimeFormatter();

   /**
    * Builds a new formatter on each call, so no SimpleDateFormat instance is shared. An invalid
    * pattern or a null date throws inside the try and returns "". Month and day names in the
    * pattern follow the default locale.
    */
   public final String formatDate(Date date, String pattern) {
      try {
         SimpleDateFormat format = new SimpleDateFormat(pattern);
         format.setTimeZone(TimeZone.getDefault());
         String formatted = format.format(date);
         Intrinsics.areEqual((Object) formatted, "sdf.format(dt)");
         return formatted;
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Splits millis into hours, minutes and seconds. The hour part is dropped when it is zero, and
    * minutes are zero-padded only after an hour part. Example: 3,725,000 ms is 1 h, 2 min and 5 s,
    * so the result is "1:02:05". 65,000 ms gives "1:05", and 5,000 ms gives "00:05".
    */
   public final String formatDuration(long millis) {
      long hours = millis / (long)3600000;
      millis -= hours * (long)1000 * 60L * 60L;
      long minutes = millis / (long)60000;
      long seconds = (millis - minutes * (long)1000 * 60L) / (long)1000;
      String hoursPart = "";
      if (hours > 0L) {
         StringBuilder hoursBuilder = new StringBuilder();
         hoursBuilder.append("");
         hoursBuilder.append(hours);
         hoursBuilder.append(":");
         hoursPart = hoursBuilder.toString();
      }

      String minutesPart;
      if (minutes > 0L) {
         StringBuilder minutesBuilder = new StringBuilder();
         minutesBuilder.append(hoursPart);
         if (hours > 0L && minutes < 10L) minutesBuilder.append("0");
         minutesBuilder.append(minutes);
         minutesBuilder.append(":");
         minutesPart = minutesBuilder.toString();
      } else {
         // Zero minutes always prints as "00", with or without hours. For example, 3,605,000 ms
         // gives "1:00:05".
         minutesPart = hoursPart + "00:";
      }

      StringBuilder builder;
      // The remainder is below one minute, so seconds range from 0 to 59. Values under 10 get a
      // leading zero to keep two digits.
      if (seconds > (long)9) {
         builder = new StringBuilder();
         builder.append(minutesPart);
         builder.append(seconds);
         return builder.toString();
      } else {
         builder = new StringBuilder();
         builder.append(minutesPart);
         builder.append("0");
         builder.append(seconds);
         return builder.toString();
      }
   }

   /**
    * Calendar field 2 is MONTH, which is zero-based, hence the +1. Field 5 is DAY_OF_MONTH. Both
    * are read in the default time zone, and the month maps to a fixed English abbreviation, so
    * March 7 gives "Mar. 7".
    */
   public final String formatMonthDay(Date srcDate) {
      if (srcDate == null) {
         Intrinsics.checkParameterIsNotNull((Object) null, "srcDate");
         throw null;
      } else {
         GregorianCalendar calendar = new GregorianCalendar();
         calendar.setTime(srcDate);
         int month = calendar.get(2) + 1;
         int day = calendar.get(5);
         StringBuilder builder = new StringBuilder();
         String monthName;
         switch(month) {
         case 1:
            monthName = "Jan.";
            break;
         case 2:
            monthName = "Feb.";
            break;
         case 3:
            monthName = "Mar.";
            break;
         case 4:
            monthName = "Apr.";
            break;
         case 5:
            monthName = "May.";
            break;
         case 6:
            monthName = "June.";
            break;
         case 7:
            monthName = "July.";
            break;
         case 8:
            monthName = "Aug.";
            break;
         case 9:
            monthName = "Sept.";
            break;
         case 10:
            monthName = "Oct.";
            break;
         case 11:
            monthName = "Nov.";
            break;
         case 12:
            monthName = "Dec.";
            break;
         default:
            monthName = "";
         }

         builder.append(monthName);
         builder.append(" ");
         builder.append(day);
         return builder.toString();
      }
   }

   /**
    * The checks run in order and the first match wins. Same calendar day gives "now" under one
    * minute, otherwise HH:mm. The previous day gives "yesterday". Under 168 hours gives the
    * weekday. Anything else, including every other year, gets the full date. withTime appends "
    * HH:mm" everywhere except the same-day case. Example: now is Wednesday 10:00 and the source is
    * Monday 09:00 of the same year. That is not yesterday, and 49 hours is under 168, so the
    * result is "Mon.". A later date in the current year gives a negative elapsed time, so it also
    * shows a weekday.
    */
   public final String formatRelativeTime(Date srcDate, boolean withTime) {
      if (srcDate == null) {
         Intrinsics.checkParameterIsNotNull((Object) null, "srcDate");
         throw null;
      } else {
         try {
            GregorianCalendar now = new GregorianCalendar();
            now.setTime(new Date());
            int nowYear = now.get(1);
            int nowMonth = now.get(2) + 1;
            int nowDay = now.get(5);
            GregorianCalendar source = new GregorianCalendar();
            source.setTime(srcDate);
            int srcYear = source.get(1);
            int srcMonth = source.get(2) + 1;
            int srcDay = source.get(5);
            String timeSuffix;
            if (withTime) {
               StringBuilder suffixBuilder = new StringBuilder();
               suffixBuilder.append(" ");
               suffixBuilder.append(this.formatDate(srcDate, "HH:mm"));
               timeSuffix = suffixBuilder.toString();
            } else {
               timeSuffix = "";
            }

            if (nowYear == srcYear) {
               long elapsed = now.getTimeInMillis() - source.getTimeInMillis();
               if (nowMonth == srcMonth && nowDay == srcDay) {
                  // less than a minute ago counts as "now"
                  return elapsed < (long)60000 ? "now" : this.formatDate(srcDate, "HH:mm");
               }

               // Today minus one day rolls across month ends correctly, and only month and day are
               // compared because the year already matched. This check sits inside the same-year
               // branch, so on January 1 a date from December 31 gets the full-date form.
               GregorianCalendar yesterday = new GregorianCalendar();
               yesterday.add(5, -1);
               new GregorianCalendar().add(5, -2);
               if (srcMonth == yesterday.get(2) + 1 && srcDay == yesterday.get(5)) {
                  StringBuilder yesterdayBuilder = new StringBuilder();
                  yesterdayBuilder.append("yesterday");
                  yesterdayBuilder.append(timeSuffix);
                  return yesterdayBuilder.toString();
               }

               // within the last week the weekday name is shown
               if (elapsed / (long)3600000 < (long)168) {
                  // Calendar field 7 is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
                  // Saturday, hence the -1 index into the table.
                  String weekday = new String[]{"Sun.", "Mon.", "Tues.", "Wed.", "Thur.", "Fri.", "Sat."}[source.get(7) - 1];
                  StringBuilder weekdayBuilder = new StringBuilder();
                  weekdayBuilder.append(weekday);
                  weekdayBuilder.append(timeSuffix);
                  return weekdayBuilder.toString();
               }
            }

            // Locales whose language matches Chinese get year-first order, and all others get
            // month/day/year. For example, March 5 prints as year/3/5 in the first case and
            // 3/5/year in the second.
            Locale locale = Locale.getDefault();
            Intrinsics.areEqual((Object) locale, "Locale.getDefault()");
            String language = locale.getLanguage();
            Locale china = Locale.CHINA;
            Intrinsics.areEqual((Object) china, "Locale.CHINA");
            StringBuilder dateBuilder = new StringBuilder();
            if (Intrinsics.areEqual((Object) language, (Object)china.getLanguage())) {
               dateBuilder.append(this.formatDate(srcDate, "yyyy/M/d"));
            } else {
               dateBuilder.append(this.formatDate(srcDate, "M/d/yyyy"));
            }
            dateBuilder.append(timeSuffix);
            return dateBuilder.toString();
         } catch (Exception e) {
            // Any exception from the calendar work is also returned as an empty string.
            return "";
         }
      }
   }
}
