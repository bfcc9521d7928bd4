/*
 * Billing helpers: SKU membership in a list, conversion of micro-units to a decimal amount, and
 * lookup of SubscriptionPeriod and TrialPeriod constants from strings. The public short-named
 * methods just delegate to the longer-named ones.
 */
package app.billing;

import app.billing2.SubscriptionPeriod;
import app.billing2.TrialPeriod;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BillingUtils {
  public static final boolean containsSku(final List list, final String string) {
    return containsSkuInList(list, string);
  }

  public static final SubscriptionPeriod parsePeriod(final String s) {
    return findPeriod(s);
  }

  public static final TrialPeriod parseCategory(final String s) {
    return findCategory(s);
  }

  /**
   * Linear scan using null-safe equals; an empty list yields false.
   */
  public static final boolean containsSkuInList(final List list, final String sku) {
    final Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      if (Intrinsics.areEqual(iterator.next(), sku)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Divides by one million at scale 10 with HALF_UP rounding, e.g. 1990000 becomes 1.9900000000
   * and 1 becomes 0.0000010000.
   */
  public static final BigDecimal microsToDecimal(final long n) {
    final BigDecimal value = BigDecimal.valueOf(n);
    Intrinsics.checkNotNullExpressionValue(value, "valueOf(this)");
    final BigDecimal divide = value.divide(new BigDecimal("1000000"), 10, RoundingMode.HALF_UP);
    Intrinsics.checkNotNullExpressionValue(divide, "divide(...)");
    return divide;
  }

  /**
   * Matches against each constant's getValue() in declaration order, and the first match wins; a
   * string with no match throws UnsupportedOperationException rather than returning null.
   */
  public static final SubscriptionPeriod findPeriod(final String value) {
    final SubscriptionPeriod[] values = SubscriptionPeriod.values();
    SubscriptionPeriod period = null;
    for (int length = values.length, i = 0; i < length; ++i) {
      if (Intrinsics.areEqual(values[i].getValue(), value)) {
        period = values[i];
        break;
      }
    }
    if (period == null) {
      throw new UnsupportedOperationException("Unable to convert `" + value + "` into period");
    }
    return period;
  }

  /**
   * Unlike findPeriod, matches getName() and answers null both for null input and for no match.
   */
  public static final TrialPeriod findCategory(final String s) {
    if (s == null) {
      return null;
    }
    final TrialPeriod[] values = TrialPeriod.values();
    for (int length = values.length, i = 0; i < length; ++i) {
      final TrialPeriod category = values[i];
      if (Intrinsics.areEqual(category.getName(), s)) {
        return category;
      }
    }
    return null;
  }
}
