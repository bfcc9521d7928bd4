/*
 * Turns the battery readings shown inside a widget's circle into short strings. Each enum constant
 * wraps one CircleTextFormatter, which callers fetch through getInnerTextFormatter. Every
 * formatter receives the context, battery level, estimated charging time and temperature, but
 * reads only the values it needs. ShortTimeTextFormatter builds a compact duration from days,
 * hours and minutes, writing each as a count followed by a unit letter from resources. It drops
 * any part that would push the text past its character limit.
 */
package net.garvotec.android.apps.reborn.enums;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.utils.TemperatureFormatter;

public enum WidgetInnerTextType {
	BATTERY_REMAINING_PERCENT_SIGN(new AbstractRenderer.CircleTextFormatter() {
		@SuppressWarnings({"unused"})
		@Override
		public String formatInnerText(Context c, int batteryLevel, long estimatedChargingTime, float temperatureInCelsiusMultipliedByTen) {
			String result;
			// The two negative levels are marker values handled before the default. Any other
			// value, including values outside 0 to 100, is printed as given with a percent sign.
			switch (batteryLevel) {
				case -2: 
					result = "--";
					break;
				case -1:
					result = "n/a";
					break;
				default:
					result = batteryLevel + "%";
			}
			return result;
		};
	}),
	BATTERY_REMAINING_NO_PERCENT_SIGN(new AbstractRenderer.CircleTextFormatter() {
		@Override
		public String formatInnerText(Context c, int batteryLevel, long estimatedChargingTime, float temperatureInCelsiusMultipliedByTen) {
			String result;
			switch (batteryLevel) {
				case -2:
					result = "--";
					break;
				case -1:
					result = "n/a";
					break;
				default:
					result = "" + batteryLevel;
			}
			return result;
		};
	}),
	/**
	 * With spaces on, a limit of 5 and the full-charge flag off, a fully charged text longer than
	 * 5 characters is shown as "100%".
	 */
	TIME_REMAINING(new ShortTimeTextFormatter(true, 5, false)),
	TEMPERATURE(new AbstractRenderer.CircleTextFormatter() {
		@SuppressWarnings("unused")
		@Override
		public String formatInnerText(Context c, int batteryLevel, long estimatedChargingTime, float temperatureInCelsiusMultipliedByTen) {
			return new TemperatureFormatter().formatRawTemperatureShort(c, temperatureInCelsiusMultipliedByTen);
		};
	}),
	TIME_WHEN_COMPLETED(new AbstractRenderer.CircleTextFormatter() {
		@Override
		public String formatInnerText(Context c, int batteryLevel, long estimatedChargingTime, float temperatureInCelsiusMultipliedByTen) {
			if (estimatedChargingTime < 60 * 1000L) { // less than a minute left
				return "100%";
			} else {
				// Adds the estimate to the current time to get the completion moment. Under a day
				// only the clock time is shown; for 30 hours left only the abbreviated weekday is
				// shown.
				if (estimatedChargingTime < 24 * 60 * 60 * 1000L) { // less than a day left
					return DateUtils.formatDateTime(c, System.currentTimeMillis() + estimatedChargingTime, DateUtils.FORMAT_SHOW_TIME);
				} else {
					int timeRangeFlags = DateUtils.FORMAT_SHOW_WEEKDAY
							| DateUtils.FORMAT_ABBREV_WEEKDAY;
					return DateUtils.formatDateTime(c, System.currentTimeMillis() + estimatedChargingTime, timeRangeFlags);
				}
			}
		}
	});
	
	private AbstractRenderer.CircleTextFormatter circleTextFormatter;
	
	private WidgetInnerTextType(AbstractRenderer.CircleTextFormatter circleTextFormatter) {
		this.circleTextFormatter = circleTextFormatter;
	}
	
	public AbstractRenderer.CircleTextFormatter getInnerTextFormatter() {
		return circleTextFormatter;
	}
	
	public static class ShortTimeTextFormatter implements AbstractRenderer.CircleTextFormatter {
		private static final long MILLIS_IN_MINUTE = 60 * 1000L;
		private static final long MILLIS_IN_HOUR = 60 * MILLIS_IN_MINUTE;
		private static final long MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR;
		
		/**
		 * These are per-instance final settings, despite the constant-style names, so each
		 * formatter can use different limits.
		 */
		private final boolean INSERT_SPACES;
		private final int MAX_NUMBER_OF_CHARS;
		private final boolean SHOW_FULLY_CHARGED_TEXT;
		
		public ShortTimeTextFormatter(boolean insertSpaces, int maxNumberOfChars, boolean showFullyCharged) {
			super();
			INSERT_SPACES = insertSpaces;
			MAX_NUMBER_OF_CHARS = maxNumberOfChars;
			SHOW_FULLY_CHARGED_TEXT = showFullyCharged;
		}

		@Override
		public String formatInnerText(Context c, int batteryLevel, long estimatedChargingTime, float temperatureInCelsiusMultipliedByTen) {
			StringBuilder sb = new StringBuilder();
			
			Resources r = c.getResources();
			
			// Below one minute the resource text replaces the duration. It is swapped for "100%"
			// only when SHOW_FULLY_CHARGED_TEXT is false and the text is too long. When the flag
			// is true the full text is kept whatever its length.
			if (estimatedChargingTime < MILLIS_IN_MINUTE) { // less than a minute left
				String fullyCharged = r.getString(R.string.fully_charged);
				if (!SHOW_FULLY_CHARGED_TEXT && (fullyCharged.length() > MAX_NUMBER_OF_CHARS)) { // too long text
					fullyCharged = "100%";
				}
				sb.append(fullyCharged);
			} else {
				
				// Day
				estimatedChargingTime = appendTime(sb, r.getString(R.string.single_letter_day), MILLIS_IN_DAY, estimatedChargingTime);
				
				// Hour
				estimatedChargingTime = appendTime(sb, r.getString(R.string.single_letter_hour), MILLIS_IN_HOUR, estimatedChargingTime);
				
				// Minute
				appendTime(sb, r.getString(R.string.single_letter_minute), MILLIS_IN_MINUTE, estimatedChargingTime);
				
			}
			return sb.toString();
		}
		
		private long appendTime(StringBuilder sb, String letter, long millis, long estimatedChargingTime) {
			// Strict comparison: an exact multiple shows in the smaller unit. For example, 3600000
			// ms gives 60 minutes, not 1 hour. The minute, having no smaller unit, also accepts an
			// exact match.
			if (estimatedChargingTime > millis || (millis == MILLIS_IN_MINUTE && estimatedChargingTime == millis)) {
				// The division gives the number of whole units. The modulo below keeps only the
				// leftover for the next unit.
				int count = (int) (estimatedChargingTime / millis);
				String m = String.valueOf(count) + letter;
				appendString(sb, m);
				estimatedChargingTime %= millis;
			}
			return estimatedChargingTime;
		}
		
		private void appendString(StringBuilder sb, String m) {
			
			// The strict check keeps the total below MAX_NUMBER_OF_CHARS, counting any trailing
			// space already added. If each unit letter is one character, "1h" fits at length 0 and
			// leaves length 3 with its space. "30m" would then reach 6, so it is dropped. A
			// dropped part does not stop a later, shorter part from fitting. The result may end
			// with a space, or be empty if nothing fits.
			if (sb.length() + m.length() < MAX_NUMBER_OF_CHARS) {
				sb.append(m);
				if (INSERT_SPACES) {
					sb.append(' ');
				}
			}
		}
	}
}
