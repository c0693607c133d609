package com.zomato.commons.helpers;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    /**
     * The item at index, or null when the list is null or has no such index.
     */
    @Nullable
    public static <T> T getAt(@Nullable List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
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
