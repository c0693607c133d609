/*
 * Static helpers for styling text and views: building spannables that bold, colour and make
 * clickable user names in review text, joining two separately styled pieces of text, flashing a
 * view's pressed state, parsing and fading colours, rounding, picking a hex colour for a rating,
 * and checking login from stored settings. The two review builders send taps back through
 * ValueListener, using onIndexChanged with a user key and onValueChanged with caller data for the
 * phrase standing in for further users. Most parsing failures are caught, logged and replaced by a
 * fallback value (0, a default colour, an empty builder or false) rather than thrown. No state is
 * kept between calls.
 */
package com.zomato.ui.android.styling;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.zdatakit.interfaces.ValueListener;

import java.util.Map;

public class StyleUtils {

    /**
     * Apply user spans.
     *
     * @param map     the map
     * @param context the context
     * @param strings the strings
     * @return the spannable string builder
     */
    public static SpannableStringBuilder buildReviewWithUserText(Map<Integer, String> map, Context context, String strings,
                                                        final Object data, final ValueListener listener, int theme) {

        // A null map skips everything and returns null, while an empty map returns an empty
        // builder, so callers must handle both results.
        if (map != null) {

            // Keys are taken in the map's own iteration order, so which user counts as first and
            // second depends on the Map type passed in; that order decides both the template
            // arguments and which key each tap reports.
            final Integer[] keys = map.keySet().toArray(new Integer[map.keySet().size()]);

            // color holds a colour resource id, not a colour value; it is resolved through
            // getResources().getColor each time a span is built.
            int color = ResourceIds.Color2.color_darkest_grey;
            // theme 1401 uses white text
            if (theme == 1401) {
                color = ResourceIds.Color2.color_white;
            }

            // The user count picks the layout: one or two names are all shown, three show two
            // names plus the one_other phrase, and four or more show two names plus n_others
            // carrying the remaining count.
            switch (keys.length) {

                case 0:
                    return new SpannableStringBuilder("");
                case 1:

                    // Non-empty caller text is used as is; only null or empty text is replaced by
                    // the with_user_1 template filled with the single name.
                    if (TextUtils.isEmpty(strings)) {
                        strings = String.format(context.getResources().getString(ResourceIds.StringResources
                                .with_user_1), map.get(keys[0]));
                    }

                    final SpannableStringBuilder spannable1 = new SpannableStringBuilder(strings);
                    // indexOf finds only the first occurrence, so if the name also appears earlier
                    // in the text the styling lands there; -1, for a name absent from the text,
                    // leaves it unstyled.
                    int start = strings.indexOf(map.get(keys[0]));
                    if (start >= 0 && start < spannable1.length()) {
                        spannable1.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start,
                                start + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable1.setSpan(new StyleSpan(Typeface.BOLD), start, start + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (listener != null) {
                            // The empty updateDrawState override stops the default link colour and
                            // underline, so the ForegroundColorSpan and bold style set above stay
                            // as the visible look; a tap reports this user's map key.
                            spannable1.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View textView) {

                                    listener.onIndexChanged(keys[0]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start, start + map.get(keys[0]).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    return spannable1;


                case 2:

                    if (TextUtils.isEmpty(strings)) {
                        // Without caller text, with_user_2 is filled with both names in key order.
                        strings = String.format(context.getResources().getString(ResourceIds.StringResources
                                        .with_user_2), map.get(keys[0]),
                                map.get(keys[1]));
                    }

                    final SpannableStringBuilder spannable2 = new SpannableStringBuilder(strings);


                    int start1 = strings.indexOf(map.get(keys[0]));

                    if (start1 >= 0 && start1 < spannable2.length()) {
                        spannable2.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start1,
                                start1 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable2.setSpan(new StyleSpan(Typeface.BOLD), start1, start1 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (listener != null) {
                            spannable2.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View arg0) {
                                    listener.onIndexChanged(keys[0]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start1, start1 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // Each name is located and styled on its own, so if one is missing from the
                    // text the other is still styled.
                    int start2 = strings.indexOf(map.get(keys[1]));

                    if (start2 >= 0 && start2 < spannable2.length()) {
                        spannable2.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start2,
                                start2 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable2.setSpan(new StyleSpan(Typeface.BOLD), start2, start2 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (listener != null) {
                            spannable2.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View arg0) {
                                    listener.onIndexChanged(keys[1]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start2, start2 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    return spannable2;


                case 3:

                    if (TextUtils.isEmpty(strings)) {
                        // Without caller text, with_user_3 is filled with the first two names
                        // only.
                        strings = String.format(context.getResources().getString(ResourceIds.StringResources
                                        .with_user_3), map.get(keys[0]),
                                map.get(keys[1]));
                    }

                    // s3 is the phrase for the remaining user; it is looked up here so it can be
                    // found in the final text and styled like a name.
                    String s3 = context.getResources().getString(ResourceIds.StringResources.one_other);

                    final SpannableStringBuilder spannable3 = new SpannableStringBuilder(strings);


                    int start3 = strings.indexOf(map.get(keys[0]));

                    if (start3 >= 0 && start3 < spannable3.length()) {
                        spannable3.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start3,
                                start3 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable3.setSpan(new StyleSpan(Typeface.BOLD), start3, start3 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (listener != null) {
                            spannable3.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View arg0) {
                                    listener.onIndexChanged(keys[0]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start3, start3 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    int start4 = strings.indexOf(map.get(keys[1]));

                    if (start4 >= 0 && start4 < spannable3.length()) {
                        spannable3.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start4,
                                start4 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable3.setSpan(new StyleSpan(Typeface.BOLD), start4, start4 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (listener != null) {
                            spannable3.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View arg0) {
                                    listener.onIndexChanged(keys[1]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start4, start4 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // This span reports the caller's data object rather than a key, because the
                    // phrase stands for a user not named in the text; it is attached only when
                    // listener is non-null, so its onClick never runs against a null listener.
                    ClickableSpan osClick = new ClickableSpan() {

                        @Override
                        public void onClick(View arg0) {
                            listener.onValueChanged(data);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }
                    };


                    // The phrase is styled only if the final text contains it, which
                    // caller-supplied text may not.
                    if (strings.contains(s3)) {
                        spannable3.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                                strings.indexOf(s3), strings.indexOf(s3) + s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable3.setSpan(new StyleSpan(Typeface.BOLD), strings.indexOf(s3), strings.indexOf(s3) + s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        if (listener != null)
                            spannable3.setSpan(osClick, strings.indexOf(s3), strings.indexOf(s3) + s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    return spannable3;


                default:

                    if (TextUtils.isEmpty(strings)) {
                        // with_user_n is filled with the first two names and the count of
                        // remaining users, keys.length - 2.
                        strings = String.format(context.getResources().getString(ResourceIds.StringResources
                                        .with_user_n), map.get(keys[0]),
                                map.get(keys[1]), (keys.length - 2));
                    }

                    // str4 carries the same remaining count, e.g. 5 keys gives 3, and is matched
                    // against the text by exact content, so it must format the same way as the
                    // corresponding part of with_user_n for contains to find it.
                    String str4 = String.format(context.getResources().getString(ResourceIds.StringResources.n_others), (keys.length - 2));


                    final SpannableStringBuilder spannable4 = new SpannableStringBuilder(strings);


                    // The first two names are styled and made clickable exactly as in the two-user
                    // case.
                    int start5 = strings.indexOf(map.get(keys[0]));

                    if (start5 >= 0 && start5 < spannable4.length()) {

                        spannable4.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start5,
                                start5 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable4.setSpan(new StyleSpan(Typeface.BOLD), start5, start5 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (listener != null) {
                            spannable4.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View arg0) {
                                    listener.onIndexChanged(keys[0]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start5, start5 + map.get(keys[0]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }


                    int start6 = strings.indexOf(map.get(keys[1]));

                    if (start6 >= 0 && start6 < spannable4.length()) {

                        spannable4.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start6,
                                start6 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable4.setSpan(new StyleSpan(Typeface.BOLD), start6, start6 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (listener != null) {
                            spannable4.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View arg0) {
                                    listener.onIndexChanged(keys[1]);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, start6, start6 + map.get(keys[1]).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // Like osClick above, this reports data for taps on the others phrase.
                    ClickableSpan osClick4 = new ClickableSpan() {

                        @Override
                        public void onClick(View arg0) {
                            listener.onValueChanged(data);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }
                    };


                    if (strings.contains(str4)) {
                        spannable4.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                                strings.indexOf(str4), strings.indexOf(str4) + str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable4.setSpan(new StyleSpan(Typeface.BOLD), strings.indexOf(str4), strings.indexOf(str4) + str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        if (listener != null)
                            spannable4.setSpan(osClick4, strings.indexOf(str4), strings.indexOf(str4) + str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    return spannable4;
            }
        }

        // Reached only when map is null, since every switch branch returns.
        return null;
    }

    /**
     * Replaces each {uid:N} token with the name uidMap holds for N, bolded in absolute black and
     * clickable when requested; ids missing from the map become the literal Tag. Example: "Great
     * with {uid:7}!" with 7 mapped to "Chef" gives "Great with Chef!" with spans over characters
     * 11 to 15.
     */
    public static SpannableStringBuilder buildReviewText(String string, Map<Integer, String> uidMap, boolean clickable, final ValueListener listener) {
        // Null text gives an empty builder, and a null map returns the text unchanged with tokens
        // left in place.
        if (string == null) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(string);

        if (uidMap == null) {
            return builder;
        }

        try {
            // string and builder are edited in step so that indices found in the plain string stay
            // valid in the builder; each pass replaces the first remaining token.
            while (string.contains("{uid:")) {


                int prefixIndex = string.indexOf("{uid:");
                // The closing brace is searched from the token start; when none exists the
                // substring call throws and the generic catch below empties the result.
                int suffixIndex = string.indexOf("}", prefixIndex);
                // The 5 skips the "{uid:" prefix; text that is not a number throws
                // NumberFormatException, which is an IllegalArgumentException, and the first catch
                // empties the result.
                final int uid = Integer.parseInt((String) string.subSequence(prefixIndex + 5, suffixIndex));


                if (uidMap.containsKey(uid)) {
                    string = string.substring(0, prefixIndex) + uidMap.get(uid) + string.substring(suffixIndex + 1);
                    // SpannableStringBuilder.replace shifts existing spans when lengths change, so
                    // names styled in earlier passes stay covered.
                    builder = builder.replace(prefixIndex, suffixIndex + 1, uidMap.get(uid));

                    if (prefixIndex >= 0) {
                        builder.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(ResourceIds.Color2.color_absolute_black)), prefixIndex,
                                prefixIndex + uidMap.get(uid).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new StyleSpan(Typeface.BOLD), prefixIndex, prefixIndex + uidMap.get(uid).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The uid is reported through onIndexChanged; listener is checked only at
                        // tap time, so a null listener leaves a span that does nothing when tapped
                        // but still suppresses link styling.
                        if (clickable) {
                            builder.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.onIndexChanged(uid);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                }
                            }, prefixIndex, prefixIndex + uidMap.get(uid).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }


                } else {
                    // The unmatched token is still replaced, with no spans, so the loop keeps
                    // advancing.
                    string = string.substring(0, prefixIndex) + "Tag" + string.substring(suffixIndex + 1);
                    builder = builder.replace(prefixIndex, suffixIndex + 1, "Tag");
                }
            }
        } catch (IllegalArgumentException e) {
            // Malformed ids end here: any partial result is dropped for an empty builder and the
            // stack trace is printed rather than reported.
            builder = new SpannableStringBuilder("");
            e.printStackTrace();

        } catch (Exception e) {
            // Any other failure, such as a missing closing brace, is reported to CrashReporter and
            // also yields an empty builder.
            CrashReporter.logThrowable(e);
            builder = new SpannableStringBuilder("");
        }


        return builder;
    }

    /**
     * Shows a brief tap highlight by putting the background into pressed and enabled states, then
     * clearing its state array after 200 ms. The no-argument Handler binds to the calling thread's
     * Looper, so this must be called from a thread that has one, normally the UI thread.
     */
    public static void flashPressState(View view) {

        final Drawable d = view.getBackground();
        // The SDK check guards the RippleDrawable reference, which exists only from API 21; a null
        // background or any other drawable type matches neither branch and nothing happens.
        if (Build.VERSION.SDK_INT >= 21 && d instanceof RippleDrawable) {
            final RippleDrawable rippleDrawable = (RippleDrawable) d;
            rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rippleDrawable.setState(new int[]{});
                }
            }, 200);
        } else if (d instanceof StateListDrawable) {
            final StateListDrawable sld = (StateListDrawable) d;
            sld.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sld.setState(new int[]{});
                }
            }, 200);

        }
    }

    /**
     * Accepts codes with or without a leading hash, e.g. "ff0000" becomes "#ff0000" before
     * Color.parseColor. Unparseable text and null input are both caught and logged, and 0 is
     * returned, which is also the int for fully transparent black.
     */
    public static int parseColor(String colorCode) {
        try {
            if (!colorCode.contains("#")) {
                colorCode = "#" + colorCode;
            }
            return Color.parseColor(colorCode);
        } catch (IllegalArgumentException e) {

            CrashReporter.logThrowable(e);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
        return 0;
    }

    /**
     * Same parsing as parseColor, but null, empty or unparseable codes return defaultColor instead
     * of 0, so failures can be told apart from a real colour by picking a distinct default.
     */
    public static int parseColorOrDefault(String colorCode, @ColorInt int defaultColor) {
        if (TextUtils.isEmpty(colorCode)) {
            return defaultColor;
        }

        try {
            if (!colorCode.contains("#")) {
                colorCode = "#" + colorCode;
            }
            return Color.parseColor(colorCode);
        } catch (IllegalArgumentException e) {

            CrashReporter.logThrowable(e);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
        return defaultColor;
    }

    /**
     * Scales the colour's existing alpha by the factor rather than replacing it, keeping red,
     * green and blue; e.g. an opaque colour (alpha 255) with 0.5 gives round(127.5) = 128.
     */
    public static int withAlpha(int originalColor, float alpha) {

        int alphaValue = Math.round(Color.alpha(originalColor) * (alpha));

        int blue = Color.blue(originalColor);
        int green = Color.green(originalColor);
        int red = Color.red(originalColor);

        return Color.argb(alphaValue, red, green, blue);
    }

    /**
     * Joins str1 and str2 into one string, styling str1 with firstCharacterStyle and str2 with
     * each non-null style in characterStyles. If either text is blank after trimming, an empty
     * string with no spans is returned.
     */
    @NonNull
    public static SpannableString applySpans(@NonNull CharSequence str1,
                                             @NonNull CharSequence str2,
                                             CharacterStyle firstCharacterStyle,
                                             CharacterStyle... characterStyles) {

        String str1String = str1.toString();
        if (TextUtils.isEmpty(str1String.trim()) || TextUtils.isEmpty(str2.toString().trim())) {
            return new SpannableString("");
        }
        // append str2 to str1
        SpannableStringBuilder builder = new SpannableStringBuilder(str1);
        builder.append(str2);
        String newStr = builder.toString();
        // Building from the builder carries over any spans str1 or str2 already had, alongside the
        // new ones.
        SpannableString ss = new SpannableString(builder);
        // apply CharacterStyles to str2
        if (characterStyles != null) {
            for (CharacterStyle span : characterStyles) {
                if (span != null) {
                    ss.setSpan(span, newStr.indexOf(str2.toString()), newStr.indexOf(str2.toString()) + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // apply CharacterStyle to str1
        if (firstCharacterStyle != null) {
            // str1 always starts the joined text, so this range runs from 0 to str1.length().
            ss.setSpan(firstCharacterStyle, newStr.indexOf(str1String), newStr.indexOf(str1String) + str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Shorthand for clickableSpanWithUnderline with the underline turned off.
     */
    public static ClickableSpan clickableSpan(final int color, @Nullable final View.OnClickListener listener) {
        return clickableSpanWithUnderline(color, listener, false);
    }

    /**
     * Builds a span that forwards taps to an optional View.OnClickListener. Unlike the review
     * spans, it lets the default link styling run first and then overrides underline and colour; a
     * color of 0 keeps the paint's link colour.
     */
    public static ClickableSpan clickableSpanWithUnderline(final int color, @Nullable final View.OnClickListener listener, final boolean underline) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default ClickableSpan styling sets the link colour and an underline, so the
                // lines after it must follow it to take effect.
                super.updateDrawState(ds);
                ds.setUnderlineText(underline);
                if (color != 0) {
                    ds.setColor(color);
                }
            }
        };
    }

    /**
     * Counts the user as logged in only when the stored access_token is non-empty and not the
     * literal "0" and the stored uid is non-zero; any exception while reading settings is reported
     * and treated as logged out.
     */
    public static boolean isLoggedIn() {

        boolean loggedIn = false;

        try {
            if (AppSettings.getString("access_token", "").length() > 0
                    && !AppSettings.getString("access_token", "").equals("0")) {
                loggedIn = AppSettings.getUid() != 0;
            } else {
                loggedIn = false;
            }
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }

        return loggedIn;
    }

    /**
     * Rounds to the given number of decimal places, with ties going toward positive infinity as
     * Math.round does; e.g. roundTo(3.14159, 2) uses prec 100, rounds 314.159 to 314 and returns
     * 3.14.
     */
    public static double roundTo(double value, int places) {

        int prec = (int) Math.pow(10, places);
        return (double) Math.round(value * prec) / prec;
    }

    /**
     * Returns a six-digit hex colour code without a hash, in the form parseColor accepts. Bands
     * use strict greater-than, so a boundary value falls into the lower band: 4.5 gets the code
     * for above 4, and 4.51 gets the top code. Exactly 1 has its own code, and anything below 1,
     * including 0, negatives and NaN, gets the final fallback code.
     */
    public static String ratingColor(double rating) {

        return rating > 4.5 ?
                "305d02" :
                rating > 4 ?
                        "3f7e00" :
                        rating > 3.5 ?
                                "5ba829" :
                                rating > 3 ?
                                        "9acd32" :
                                        rating > 2.5 ?
                                                "edd614" :
                                                rating > 2 ?
                                                        "ffba00" :
                                                        rating > 1.5 ?
                                                                "ff7800" :
                                                                rating > 1 ?
                                                                        "de1d0f" :
                                                                        rating == 1 ?
                                                                                "cb202d" :
                                                                                "2d2d2d";
    }
}
