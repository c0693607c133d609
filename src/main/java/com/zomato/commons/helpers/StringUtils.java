package com.zomato.commons.helpers;

import android.support.annotation.Nullable;
import android.text.Html;

import java.util.Random;
import java.util.regex.Pattern;

public final class StringUtils {
    private static final Random random = new Random();
    /**
     * Two or more line breaks with surrounding spaces become one paragraph break; a lone "\r\n"
     * also counts as two breaks here.
     */
    private static final Pattern doubleNewlinePattern = Pattern.compile("[ ]*[\r\n]+[ \r\n]*[\r\n]+[ ]*");
    private static final Pattern newlinePattern = Pattern.compile("[ ]*[\r\n]+[ ]*");
    private static final Pattern whitespaceRunPattern = Pattern.compile("[\r\n ]+");

    /**
     * {@link android.text.TextUtils#isEmpty(CharSequence)} doesn't take whitespaces into account.
     */
    @Deprecated
    public static boolean isBlank(@Nullable CharSequence str) {
        // Whitespace-only text counts as blank, so " \n" is blank.
        return str == null || str.toString().trim().isEmpty();
    }

    /**
     * Parses html to text by converting multi-newline to two <br>'s and single newline to one <br>'s, then it parses <br>'s to newlines.
     *
     * @param rawHtml the html to parse
     * @return the parsed text
     */
    public static String htmlToText(String rawHtml) {
        // Blank input or any parsing failure returns "" instead of throwing.
        try {
            if (!isBlank(rawHtml)) {
                String replacedBreaks = doubleNewlinePattern.matcher(rawHtml).replaceAll("<br/><br/>");
                return Html.fromHtml(newlinePattern.matcher(replacedBreaks).replaceAll("<br/>")).toString();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return "";
    }

    public static String randomAlphanumeric(int length) {
        return randomString(length, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    /**
     * An empty characters string throws when length is positive; length 0 returns "".
     */
    public static String randomString(int length, String characters) {
        int count = characters.length();
        StringBuilder str = new StringBuilder(length);
        for (int i = 0; i < length; ++i) {
            str.append(characters.charAt(random.nextInt(count)));
        }

        return str.toString();
    }
}
