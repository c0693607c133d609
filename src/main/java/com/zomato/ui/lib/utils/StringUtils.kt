package com.zomato.ui.lib.utils

import java.text.Normalizer

/**
 * Null-safe text helpers for the snippet data: each returns "" rather than null.
 */
object StringUtils {

    /** Trimmed text, or "" for null. */
    @JvmStatic
    fun sanitize(text: String?): String = text?.trim() ?: ""

    /** Text in Unicode NFC form, or "" for null. */
    @JvmStatic
    fun normalize(text: String?): String = if (text == null) "" else Normalizer.normalize(text, Normalizer.Form.NFC)

    /** The element at index, or null when the list is null or too short. */
    @JvmStatic
    fun <T> safeGet(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
