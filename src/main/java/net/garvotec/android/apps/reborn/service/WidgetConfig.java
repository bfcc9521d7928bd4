/*
 * Holds one widget configuration (widget or chart type, colors, line widths, drop shadow, click
 * action, inner text type, size limits and chart line colors) and moves it to and from
 * SharedPreferences. Each setting lives under keyFor(name, id), so many configurations share one
 * preferences file and differ only by the id suffix. loadFromPreferences builds a fresh object
 * from those keys, saveToPreferences writes every key into the caller's editor, hasConfig tests
 * for the widgetType key and removeConfig deletes the keys named in preferenceKeys. A new setting
 * has to be added to that array, the loader and the saver, or it will not round-trip or be
 * removed.
 */
package net.garvotec.android.apps.reborn.service;

import android.content.SharedPreferences;
import android.graphics.Color;

import app.widgetaction.WidgetClickAction;

import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;

public class WidgetConfig implements Cloneable {

    /**
     * Every key saveToPreferences writes, 27 in all, listed so removeConfig can delete a
     * configuration completely. A key that is written but missing here would survive removal.
     */
    public static final String[] preferenceKeys = new String[]{
            "widgetType", "useDockData", "primaryColor", "secondaryColor", "textColor", "primaryLineWidth", "secondaryLineWidth", "innerTextType", "onClickAction",
            "innerCircleBackground", "dropShadowRadius", "dropShadowColor", "dropShadowOffsetX", "dropShadowOffsetY", "dropShadow", "configurationName", "configId",
            "backgroundColor", "flashColor", "displayChargingIndicator", "maxWidth", "maxHeight", "staticColorForBatteryRemaining",
            "levelColorPatternForBatteryRemaining", "scaleColor", "historyLineColor", "predictionLineColor"
    };

    /**
     * Zero on a freshly constructed object, but loadFromPreferences yields -1 when the key is
     * absent. A config that never had sizes saved therefore carries -1 after loading and 0 when
     * newly created.
     */
    public int maxWidth;
    public int maxHeight;

    public boolean staticColorForBatteryRemaining = true;
    /**
     * Kept as an opaque string that this class neither parses nor validates. It is persisted under
     * the key levelColorPatternForBatteryRemaining, not under the field's own name.
     */
    public String levelColorPattern = "10,-10000;25,-2300;100,-ff3801";


    public enum WidgetType {
        CHART, WIDGET;
    }

    /**
     * Like the other color fields, these are packed ints in Android's color format. They persist
     * unchanged through putInt and getInt.
     */
    public int scaleColor = 0xffd8d8d8;
    public int historyLineColor = 0xff009688;
    public int predictionLineColor = 0xd3009688;

    public boolean useDockData;
    public int primaryLineWidth = 15;
    public int secondaryLineWidth = 100;
    public int innerCircleBackground = 0;
    /**
     * The enum fields are saved with name(), so they must be non-null when saveToPreferences runs,
     * or it throws NullPointerException.
     */
    public WidgetClickAction onClickAction = WidgetClickAction.SHOW_CONFIGURATION;
    public WidgetInnerTextType innerTextType = WidgetInnerTextType.BATTERY_REMAINING_PERCENT_SIGN;

    public int primaryColor = 0xff009688;
    public int secondaryColor = 0xff888888;
    public int textColor = 0xffffffff;

    /**
     * The shadow color, radius and offsets are stored and loaded whether or not dropShadow is on.
     * Switching it off and on again keeps the earlier values.
     */
    public int dropShadowColor = 0xaa000000;
    public int dropShadowRadius = 3;
    public int dropShadowOffsetX = 3;
    public int dropShadowOffsetY = 3;
    public boolean dropShadow = false;

    /**
     * Null on a freshly constructed object. The loader falls back to "Untitled" only when the key
     * is absent.
     */
    public String configurationName;
    /**
     * Saved and loaded as a plain value, not derived from the id passed to loadFromPreferences. It
     * can differ from the suffix of the keys it is stored under, and a missing key loads as 0.
     */
    public int configId;
    /**
     * Zero, which equals Color.TRANSPARENT, the loader's fallback for this key.
     */
    public int backgroundColor;

    public int flashColor = 0xffffffff;
    public boolean displayChargingIndicator = true;
    /**
     * Its constant name is what saveToPreferences stores under the widgetType key. That key's
     * presence is what hasConfig tests.
     */
    public WidgetType widgetType = WidgetType.WIDGET;
    /**
     * Set by the configuration screen while it edits a config: the chart option of a new chart
     * widget and whether the config was saved yet. Neither is stored in the preferences.
     */
    public int chartOption;
    public boolean configured = true;

    /**
     * Missing keys fall back to values matching the field initializers, except maxWidth and
     * maxHeight (-1 here) and configurationName ("Untitled"). Enums are stored by constant name. A
     * stored name that no longer matches a constant makes valueOf throw IllegalArgumentException,
     * so renaming constants of WidgetType, WidgetClickAction or WidgetInnerTextType breaks
     * loading of saved configurations.
     */
    public static WidgetConfig loadFromPreferences(final SharedPreferences prefs, String configurationId) {
        // Starts from the field initializers, so chartOption stays 0 and configured stays true on
        // every loaded config. Each stored value then overwrites its field through the setter.
        WidgetConfig wc = new WidgetConfig();

        wc.setWidgetType(WidgetType.valueOf(prefs.getString(keyFor("widgetType", configurationId), WidgetType.WIDGET.name())));
        wc.setUseDockData(prefs.getBoolean(keyFor("useDockData", configurationId), false));

        // SharedPreferences getters throw ClassCastException when a key holds a value of another
        // type. Each key must keep the type it is saved with here.
        wc.setPrimaryColor(prefs.getInt(keyFor("primaryColor", configurationId), 0xff009688));
        wc.setSecondaryColor(prefs.getInt(keyFor("secondaryColor", configurationId), 0xff888888));
        wc.setTextColor(prefs.getInt(keyFor("textColor", configurationId), Color.WHITE));

        wc.setPrimaryLineWidth(prefs.getInt(keyFor("primaryLineWidth", configurationId), 15));
        wc.setSecondaryLineWidth(prefs.getInt(keyFor("secondaryLineWidth", configurationId), 100));

        wc.setOnClickAction(WidgetClickAction.valueOf(prefs.getString(keyFor("onClickAction", configurationId), WidgetClickAction.SHOW_CONFIGURATION.name())));

        wc.setInnerTextType(WidgetInnerTextType.valueOf(prefs.getString(keyFor("innerTextType", configurationId), WidgetInnerTextType.BATTERY_REMAINING_PERCENT_SIGN.name())));
        wc.setInnerCircleBackground(prefs.getInt(keyFor("innerCircleBackground", configurationId), 0));

        wc.setDropShadow(prefs.getBoolean(keyFor("dropShadow", configurationId), false));
        wc.setDropShadowRadius(prefs.getInt(keyFor("dropShadowRadius", configurationId), 3));
        wc.setDropShadowOffsetX(prefs.getInt(keyFor("dropShadowOffsetX", configurationId), 3));
        wc.setDropShadowOffsetY(prefs.getInt(keyFor("dropShadowOffsetY", configurationId), 3));
        wc.setDropShadowColor(prefs.getInt(keyFor("dropShadowColor", configurationId), 0xaa000000));

        wc.setConfigurationName(prefs.getString(keyFor("configurationName", configurationId), "Untitled"));
        // The stored configId ends up in the object, not configurationId. For example, with
        // configurationId "7" and no configId_7 key, configId becomes 0.
        wc.setConfigId(prefs.getInt(keyFor("configId", configurationId), 0));
        wc.setBackgroundColor(prefs.getInt(keyFor("backgroundColor", configurationId), Color.TRANSPARENT));

        wc.setFlashColor(prefs.getInt(keyFor("flashColor", configurationId), Color.WHITE));
        wc.setDisplayChargingIndicator(prefs.getBoolean(keyFor("displayChargingIndicator", configurationId), true));
        wc.setMaxHeight(prefs.getInt(keyFor("maxHeight", configurationId), -1));
        wc.setMaxWidth(prefs.getInt(keyFor("maxWidth", configurationId), -1));
        wc.setStaticColorForBatteryRemaining(prefs.getBoolean(keyFor("staticColorForBatteryRemaining", configurationId), true));
        wc.setLevelColorPattern(prefs.getString(keyFor("levelColorPatternForBatteryRemaining", configurationId), "10,-10000;25,-2300;100,-ff3801"));

        wc.setScaleColor(prefs.getInt(keyFor("scaleColor", configurationId), 0xffd8d8d8));
        wc.setHistoryLineColor(prefs.getInt(keyFor("historyLineColor", configurationId), 0xff009688));
        wc.setPredictionLineColor(prefs.getInt(keyFor("predictionLineColor", configurationId), 0xd3009688));
        return wc;
    }

    /**
     * Joins the setting name and the id with an underscore through string concatenation, so the
     * id's toString decides the key. keyFor("primaryColor", 7) and keyFor("primaryColor", "7")
     * both give "primaryColor_7", which is how the String id of load and hasConfig matches the
     * Integer id of save and the int of removeConfig. A null id yields "primaryColor_null".
     */
    public static String keyFor(String key, Object configurationId) {
        return key + '_' + configurationId;
    }

    /**
     * Only queues puts on the caller's editor; nothing is stored until the caller commits or
     * applies it. It writes the same 27 keys listed in preferenceKeys, widgetType included, so
     * hasConfig returns true for this id once the edit is applied. chartOption and configured are
     * never written.
     */
    public static void saveToPreferences(SharedPreferences.Editor edit, Integer configurationId, WidgetConfig wc) {
        edit.putBoolean(keyFor("useDockData", configurationId), wc.isUseDockData());

        edit.putInt(keyFor("primaryColor", configurationId), wc.getPrimaryColor());
        edit.putInt(keyFor("secondaryColor", configurationId), wc.getSecondaryColor());
        edit.putInt(keyFor("textColor", configurationId), wc.getTextColor());

        edit.putInt(keyFor("primaryLineWidth", configurationId), wc.getPrimaryLineWidth());
        edit.putInt(keyFor("secondaryLineWidth", configurationId), wc.getSecondaryLineWidth());
        edit.putInt(keyFor("innerCircleBackground", configurationId), wc.getInnerCircleBackground());

        edit.putBoolean(keyFor("dropShadow", configurationId), wc.isDropShadow());
        edit.putInt(keyFor("dropShadowRadius", configurationId), wc.getDropShadowRadius());
        edit.putInt(keyFor("dropShadowColor", configurationId), wc.getDropShadowColor());
        edit.putInt(keyFor("dropShadowOffsetX", configurationId), wc.getDropShadowOffsetX());
        edit.putInt(keyFor("dropShadowOffsetY", configurationId), wc.getDropShadowOffsetY());

        edit.putInt(keyFor("configId", configurationId), wc.getConfigId());
        edit.putInt(keyFor("backgroundColor", configurationId), wc.getBackgroundColor());

        edit.putString(keyFor("innerTextType", configurationId), wc.getInnerTextType().name());
        edit.putString(keyFor("onClickAction", configurationId), wc.getOnClickAction().name());
        edit.putString(keyFor("configurationName", configurationId), wc.getConfigurationName());

        edit.putInt(keyFor("flashColor", configurationId), wc.getFlashColor());
        edit.putBoolean(keyFor("displayChargingIndicator", configurationId), wc.isDisplayChargingIndicator());
        edit.putString(keyFor("widgetType", configurationId), wc.getWidgetType().name());
        edit.putInt(keyFor("maxWidth", configurationId), wc.getMaxWidth());
        edit.putInt(keyFor("maxHeight", configurationId), wc.getMaxHeight());
        edit.putBoolean(keyFor("staticColorForBatteryRemaining", configurationId),wc.isStaticColorForBatteryRemaining());
        edit.putString(keyFor("levelColorPatternForBatteryRemaining", configurationId),wc.getLevelColorPattern());

        edit.putInt(keyFor("predictionLineColor", configurationId), wc.getPredictionLineColor());
        edit.putInt(keyFor("historyLineColor", configurationId), wc.getHistoryLineColor());
        edit.putInt(keyFor("scaleColor", configurationId), wc.getScaleColor());
    }

    /**
     * Only the widgetType key is checked. A set of keys without widgetType reads as absent, and
     * widgetType alone reads as present.
     */
    public static boolean hasConfig(SharedPreferences prefs, String configurationId) {
        return prefs.contains(keyFor("widgetType", configurationId));
    }

    public int getSecondaryLineWidth() {
        return secondaryLineWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isUseDockData() {
        return useDockData;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public boolean isDropShadow() {
        return dropShadow;
    }

    public boolean isDisplayChargingIndicator() {
        return displayChargingIndicator;
    }

    public boolean isStaticColorForBatteryRemaining() {
        return staticColorForBatteryRemaining;
    }

    /**
     * Queues removal of each key in preferenceKeys for the given id, skipping keys the preferences
     * do not contain. Like saving, it takes effect only when the caller commits or applies the
     * editor. It reads no fields of this instance, so any WidgetConfig can remove any id.
     */
    public void removeConfig(SharedPreferences prefs, SharedPreferences.Editor edit, int configurationId) {
        for (String preferenceKey : preferenceKeys) {
            String prefName = keyFor(preferenceKey, configurationId);
            if (prefs.contains(prefName)) {
                edit.remove(prefName);
            }
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setConfigurationName(String configurationName) {
        this.configurationName = configurationName;
    }

    public void setDropShadow(boolean dropShadow) {
        this.dropShadow = dropShadow;
    }

    public void setDropShadowRadius(int dropShadowRadius) {
        this.dropShadowRadius = dropShadowRadius;
    }

    public void setDropShadowColor(int dropShadowColor) {
        this.dropShadowColor = dropShadowColor;
    }

    public void setDropShadowOffsetX(int dropShadowOffsetX) {
        this.dropShadowOffsetX = dropShadowOffsetX;
    }

    public void setDropShadowOffsetY(int dropShadowOffsetY) {
        this.dropShadowOffsetY = dropShadowOffsetY;
    }

    public void setFlashColor(int flashColor) {
        this.flashColor = flashColor;
    }

    public void setHistoryLineColor(int historyLineColor) {
        this.historyLineColor = historyLineColor;
    }

    public void setInnerCircleBackground(int innerCircleBackground) {
        this.innerCircleBackground = innerCircleBackground;
    }

    public void setInnerTextType(WidgetInnerTextType innerTextType) {
        this.innerTextType = innerTextType;
    }

    /**
     * Stores the string as given, with no check; nothing in this class splits or validates it.
     */
    public void setLevelColorPattern(String levelColorPattern) {
        this.levelColorPattern = levelColorPattern;
    }

    public void setChartOption(int chartOption) {
        this.chartOption = chartOption;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    /**
     * No range check here; loaded configurations may carry -1.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setOnClickAction(WidgetClickAction onClickAction) {
        this.onClickAction = onClickAction;
    }

    public void setPredictionLineColor(int predictionLineColor) {
        this.predictionLineColor = predictionLineColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Object.clone already copies every field, including chartOption and configured, which the
     * setter calls below do not touch; those calls write the same values again. Strings and enum
     * constants end up shared between the copies, but neither can be modified, so changing one
     * copy's settings never affects the other. Because the class implements Cloneable,
     * Object.clone does not throw here; the catch only satisfies the checked exception.
     */
    @Override
    public Object clone() {
        WidgetConfig wc = null;
        try {
            wc = (WidgetConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Error cloning object", e);
        }
        wc.setConfigId(this.getConfigId());
        wc.setConfigurationName(this.getConfigurationName());

        wc.setDropShadow(this.isDropShadow());
        wc.setDropShadowRadius(this.getDropShadowRadius());
        wc.setDropShadowColor(this.getDropShadowColor());
        wc.setDropShadowOffsetX(this.getDropShadowOffsetX());
        wc.setDropShadowOffsetY(this.getDropShadowOffsetY());

        wc.setInnerCircleBackground(this.getInnerCircleBackground());
        wc.setInnerTextType(this.getInnerTextType());
        wc.setOnClickAction(this.getOnClickAction());

        wc.setPrimaryColor(this.getPrimaryColor());
        wc.setPrimaryLineWidth(this.getPrimaryLineWidth());
        wc.setSecondaryColor(this.getSecondaryColor());
        wc.setSecondaryLineWidth(this.getSecondaryLineWidth());
        wc.setTextColor(this.getTextColor());
        wc.setUseDockData(this.isUseDockData());
        wc.setBackgroundColor(this.getBackgroundColor());
        wc.setFlashColor(this.getFlashColor());

        wc.setDisplayChargingIndicator(this.isDisplayChargingIndicator());
        wc.setWidgetType(this.getWidgetType());

        wc.setMaxHeight(this.getMaxHeight());
        wc.setMaxWidth(this.getMaxWidth());
        wc.setLevelColorPattern(this.getLevelColorPattern());
        wc.setStaticColorForBatteryRemaining(this.isStaticColorForBatteryRemaining());

        wc.setPredictionLineColor(this.getPredictionLineColor());
        wc.setHistoryLineColor(this.getHistoryLineColor());
        wc.setScaleColor(this.getScaleColor());
        return wc;
    }

    public void setPrimaryLineWidth(int primaryLineWidth) {
        this.primaryLineWidth = primaryLineWidth;
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
    }

    public int getConfigId() {
        return configId;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getConfigurationName() {
        return configurationName;
    }

    public void setSecondaryLineWidth(int secondaryLineWidth) {
        this.secondaryLineWidth = secondaryLineWidth;
    }

    public int getDropShadowRadius() {
        return dropShadowRadius;
    }

    public void setDisplayChargingIndicator(boolean displayChargingIndicator) {
        this.displayChargingIndicator = displayChargingIndicator;
    }

    public int getDropShadowColor() {
        return dropShadowColor;
    }

    public void setStaticColorForBatteryRemaining(boolean staticColorForBatteryRemaining) {
        this.staticColorForBatteryRemaining = staticColorForBatteryRemaining;
    }

    public int getDropShadowOffsetX() {
        return dropShadowOffsetX;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getDropShadowOffsetY() {
        return dropShadowOffsetY;
    }

    public void setUseDockData(boolean useDockData) {
        this.useDockData = useDockData;
    }

    public int getFlashColor() {
        return flashColor;
    }

    public void setWidgetType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public int getHistoryLineColor() {
        return historyLineColor;
    }

    public int getInnerCircleBackground() {
        return innerCircleBackground;
    }

    public WidgetInnerTextType getInnerTextType() {
        return innerTextType;
    }

    public String getLevelColorPattern() {
        return levelColorPattern;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public WidgetClickAction getOnClickAction() {
        return onClickAction;
    }

    /**
     * Several labels differ from the field names: remainingLineWidth is primaryLineWidth,
     * dropShadowBlur is dropShadowRadius, configName is configurationName and
     * showChargingIndicator is displayChargingIndicator. chartOption and configured are left out.
     * Colors print as signed decimal ints, so an opaque color such as 0xff009688 appears as a
     * negative number.
     */
    @Override
    public String toString() {
        return "WidgetConfig{" +
                "maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", staticColorForBatteryRemaining=" + staticColorForBatteryRemaining +
                ", levelColorPattern='" + levelColorPattern + '\'' +
                ", scaleColor=" + scaleColor +
                ", historyLineColor=" + historyLineColor +
                ", predictionLineColor=" + predictionLineColor +
                ", useDockData=" + useDockData +
                ", remainingLineWidth=" + primaryLineWidth +
                ", secondaryLineWidth=" + secondaryLineWidth +
                ", innerCircleBackground=" + innerCircleBackground +
                ", onClickAction=" + onClickAction +
                ", innerTextType=" + innerTextType +
                ", primaryColor=" + primaryColor +
                ", secondaryColor=" + secondaryColor +
                ", textColor=" + textColor +
                ", dropShadowColor=" + dropShadowColor +
                ", dropShadowBlur=" + dropShadowRadius +
                ", dropShadowOffsetX=" + dropShadowOffsetX +
                ", dropShadowOffsetY=" + dropShadowOffsetY +
                ", dropShadow=" + dropShadow +
                ", configName='" + configurationName + '\'' +
                ", configId=" + configId +
                ", backgroundColor=" + backgroundColor +
                ", flashColor=" + flashColor +
                ", showChargingIndicator=" + displayChargingIndicator +
                ", widgetType=" + widgetType +
                '}';
    }

    public int getPredictionLineColor() {
        return predictionLineColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getPrimaryLineWidth() {
        return primaryLineWidth;
    }

    public int getScaleColor() {
        return scaleColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }
}
