package com.zomato.commons.helpers;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    /** Callers also use this name for isNullOrEmpty. */
    public static boolean isEmpty(List list) {
        return isNullOrEmpty(list);
    }

    /**
     * The item at index, or null when the list is null or has no such index. Callers also use the
     * names getAt and getSafely.
     */
    @Nullable
    public static <T> T getItem(@Nullable List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Nullable
    public static <T> T getAt(@Nullable List<T> list, int index) {
        return getItem(list, index);
    }

    @Nullable
    public static <T> T getSafely(@Nullable List<T> list, int index) {
        return getItem(list, index);
    }

    /**
     * Null and empty lists both give ""; ["a", "b"] gives "a,b" with no spaces.
     */
    public static String joinWithComma(List<String> list) {
        if (ListUtils.isNullOrEmpty(list)) {
            return "";
        }

        return TextUtils.join(",", list);
    }
}
