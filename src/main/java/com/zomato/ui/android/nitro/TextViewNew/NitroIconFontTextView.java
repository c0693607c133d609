/*
 * Text view that replaces each "$" in its text with a caller-supplied icon string and draws those
 * runs in the icon font, with a per-icon color and size. setupIconText stores the icon, color and
 * size arrays, and after that every setText call substitutes them into the new text. Spans already
 * on the incoming text are moved past the longer icon runs. All-caps is applied by uppercasing the
 * substituted text rather than through the platform transformation.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zomato.ui.android.styling.FontSpan;
import com.zomato.ui.android.font.FontLoader;

public class NitroIconFontTextView extends NitroTextView {

    private String[] iconStrings;
    private int[] iconColors;
    private boolean allCaps;
    private float[] iconSizes;

    public NitroIconFontTextView(Context context) {
        super(context);
        init();
    }

    public NitroIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NitroIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // XML textAllCaps appears as a transformation whose class is named
        // AllCapsTransformationMethod; it is turned off and recorded, and buildIconSpannable then
        // uppercases the text itself.
        if (getTransformationMethod() != null && getTransformationMethod().getClass().getSimpleName().equals("AllCapsTransformationMethod")) {
            super.setAllCaps(false);
            allCaps = true;
        }
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        // The flag is only recorded; the platform all-caps stays off and the uppercasing happens
        // during substitution.
        this.allCaps = allCaps;
        super.setAllCaps(false);
    }

    private CharSequence buildIconSpannable(CharSequence text, String[] icons, int[] colors, float[] sizes) {
        // Without icons set, text passes through untouched, which is what happens for setText
        // calls before setupIconText.
        if (icons == null || TextUtils.isEmpty(text)) {
            return text;
        }

        SpannableString original = new SpannableString(text);
        Object[] spans = original.getSpans(0, text.length(), Object.class);

        StringBuilder sb = new StringBuilder(text);
        int[] starts = new int[icons.length];
        int index;

        // Each "$" placeholder is replaced by the next icon string
        for (int i = 0; i < icons.length; i += 1) {
            // The search restarts at the beginning each time, so placeholders are filled left to
            // right. With fewer "$" than icons, the original text is returned with nothing
            // replaced, and any surplus "$" stay literal. Example: "Rate $ now" with icon "X"
            // gives "Rate X now" and starts[0] = 5.
            index = sb.indexOf("$");
            if (index < 0) {
                return text;
            } else {
                sb.replace(index, index+"$".length(), icons[i]);
                starts[i] = index;
            }
        }

        String newText = sb.toString();

        // Uppercasing also covers the inserted icon strings, and it runs before any span is
        // placed.
        if (allCaps) newText = newText.toUpperCase();

        SpannableString source = new SpannableString(newText);
        FontSpan span;

        for (int i = 0; i < starts.length; i += 1) {
            // Colors and sizes are matched to icons by index; a missing or shorter array falls
            // back to the view's current text color and size.
            span = new FontSpan(FontLoader.getTypeface(getContext().getApplicationContext(), FontLoader.FontStyle.IconFont),
                    (colors != null && colors.length > i ? colors[i] : getCurrentTextColor()),
                    (sizes != null && sizes.length > i ? sizes[i] : getTextSize()));
            source.setSpan(span,
                    starts[i], starts[i] + icons[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Each span from the incoming text is re-attached with its start and end moved into the
        // substituted text, using flag 0.
        for (Object span1 : spans) {
            source.setSpan(span1, mapOffset(original.getSpanStart(span1), starts, icons),
                    mapOffset(original.getSpanEnd(span1), starts, icons), 0);
        }

        return source;
    }

    /**
     * Maps an offset in the incoming text to the matching offset in the text with icons.
     */
    private static int mapOffset(int offset, int[] starts, String[] icons) {
        // starts holds positions in the substituted text, so subtracting the growth of earlier
        // icons gives each placeholder's position in the incoming text. Each placeholder before
        // the offset adds its icon length minus the one "$" character. Example: "a$b$c" with icons
        // "XY" and "Z" gives starts {1, 4}; offset 4 (the "c") passes both checks (1 < 4, 3 < 4)
        // and becomes 5.
        int shift = 0;
        for (int i = 0; i < starts.length; i += 1) {
            if (starts[i] - shift < offset) {
                shift += icons[i].length() - 1;
            } else {
                break;
            }
        }
        return offset + shift;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null) {
            text = buildIconSpannable(text, iconStrings, iconColors, iconSizes);
        }

        super.setText(text, type);
    }

    public void setTextAndSetVisibility(CharSequence text, @Nullable BufferType type) {
        setText(text, type);

        // Visibility follows the incoming text, not the substituted result.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setupIconText(CharSequence text, String[] iconStrings, int[] iconColors, float[] iconSizes) {
        this.iconStrings = iconStrings;
        this.iconColors = iconColors;
        this.iconSizes = iconSizes;
        // Calling the parent setText bypasses this class's override, so the substitution runs only
        // once.
        super.setText(buildIconSpannable(text, iconStrings, iconColors, iconSizes), BufferType.SPANNABLE);
    }

    public void setUpIconTextAndSetVisibility(CharSequence text, String[] iconStrings, int[] iconColors, float[] iconSizes) {
        setupIconText(text, iconStrings, iconColors, iconSizes);

        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
