package com.zomato.commons.helpers;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty());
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
