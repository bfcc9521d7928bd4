/*
 * Formats a decimal amount as a currency string in the default locale, showing fraction digits
 * only when the amount is not whole.
 */
package app.billing2;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public abstract class PriceFormatter {

    public static final String formatPrice(BigDecimal price, String currency) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(currency, "currency");
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        // Example: 5.00 compares equal to 5, so no fraction digits are shown. 4.99 keeps two
        // digits.
        numberFormat.setMaximumFractionDigits(getFractionDigits(price));
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        numberFormat.setCurrency(Currency.getInstance(currency));
        String formatted = numberFormat.format(price);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    // Whole amounts are shown without fraction digits, others with two.
    public static final int getFractionDigits(BigDecimal decimal) {
        // compareTo ignores scale, and intValue truncates. Any fractional amount, or any amount
        // outside int range, differs from its truncation.
        return BigDecimal.valueOf(decimal.intValue()).compareTo(decimal) == 0 ? 0 : 2;
    }
}
