/*
 * Room type converter pair for BigDecimal columns.
 */
package app.chat.db;

import androidx.room.TypeConverter;

import java.math.BigDecimal;

// Stores a BigDecimal as a long counted in hundredths.
public final class BigDecimalConverter {
    @TypeConverter
    public final BigDecimal toBigDecimal(long value) {
        // Example: stored 1234 gives 1234 / 100 = 12.34. Division by 100 always terminates, so
        // divide without a scale does not throw.
        BigDecimal decimal = new BigDecimal(value).divide(new BigDecimal(100));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decimal, "BigDecimal(value).divide(BigDecimal(100))");
        return decimal;
    }

    @TypeConverter
    public final long toLong(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bigDecimal, "bigDecimal");
            throw null;
        }
        // longValue drops digits past hundredths, toward zero: 12.345 becomes 1234.5, is stored as
        // 1234 and reads back as 12.34.
        return bigDecimal.multiply(new BigDecimal(100)).longValue();
    }
}
