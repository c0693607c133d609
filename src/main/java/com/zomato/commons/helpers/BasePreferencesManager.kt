package com.zomato.commons.helpers

/** Callers name AppSettings (the application_settings preferences) also as BasePreferencesManager. */
typealias BasePreferencesManager = AppSettings
