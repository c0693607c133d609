/*
 * Supplies Settings on demand, as JumboPrefs.createSettings does.
 */
package com.zomato.commons.logging.jumbo2.config;

public interface SettingsProvider {
    Settings getSettings();
}
