/*
 * Text view that styles itself from a numeric type code, which picks a text appearance and a font
 * weight, and from a numeric color code mapped to color resources. Outside edit mode, each
 * constructor reads the type, color code and feedback flag from XML when attributes are given.
 * init then applies the type, reapplies any stored color and installs the touch listener.
 * textColorValue is the shared state that keeps an explicit color across type changes: the
 * setTextColor override records every int color, and setTextViewType reapplies it after the
 * appearance has set its own. The remaining helpers rebuild the current text with highlight or
 * clickable spans, or shorten it behind a clickable expand link.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.ui.android.font.FontLoader;

import java.util.HashMap;

public class NitroTextView extends TextView {
    /**
     * Per-instance type code. Defaults to 4, the base body style.
     */
    private int textViewType = 4;
    /**
     * Receives the map value of a tapped range from setClickableSpans; it is read at click time,
     * so it can be set after the spans are added.
     */
    private SpanClickListener clickableSpanListener;
    // -2147483647 marks a color that was not set
    @ColorInt
    private int textColorValue = -2147483647;
    private Context context;
    private boolean setupDone;
    /**
     * When true, the touch listener dims the view while pressed and consumes every touch.
     */
    private boolean feedbackEnabled = false;


    public NitroTextView(Context context) {
        super(context);
        this.context = context;
        // In edit mode all styling is skipped, so the view keeps plain TextView defaults.
        if (!isInEditMode()) {
            init();
        }
    }

    public NitroTextView(Context context, int textViewType) {
        super(context);
        this.context = context;
        // This sets the type of this instance only.
        this.textViewType = textViewType;
        if (!isInEditMode()) {
            init();
        }
    }

    public NitroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            // Attributes must be read before init so that the XML type and color are the ones
            // applied.
            readAttributes(context, attrs);
            init();
        }
    }

    public NitroTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            init();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NitroTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            init();
        }
    }

    public static void setLayoutCenterVertical(View view, boolean alignCenterVertical) {
        // The view's layout params must be RelativeLayout.LayoutParams or this cast throws.
        // Setting them back makes the rule change take effect, and removeRule needs API 17 or
        // later.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (alignCenterVertical) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        view.setLayoutParams(params);
    }

    private void init() {
        setupDone = false;
        setTextViewType(textViewType);
        applyTextColor();
        setupFeedbackTouch();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.NitroTextView);
        textViewType = typedArray.getInt(ResourceIds.StyleableIds.NitroTextView_newztextview_type, 4);
        // With no attribute, the default falls into resolveColorType's default branch and comes
        // back as the unset marker, so no color is forced. Example: attribute value 2 resolves to
        // the green color resource.
        textColorValue = resolveColorType(typedArray.getInt(ResourceIds.StyleableIds.NitroTextView_ztextview_color, -2147483647));
        feedbackEnabled = typedArray.getBoolean(ResourceIds.StyleableIds.NitroTextView_newztextview_feedback, false);
        typedArray.recycle();
    }

    private void applyTextColor() {
        // Only a color recorded by setTextColor or resolved from the XML code is reapplied;
        // otherwise the appearance's color stays.
        if (textColorValue == -2147483647) {
            return;
        }
        setTextColor(textColorValue);
    }

    /**
     * Most known codes store themselves in textViewType, then apply a text appearance followed by
     * a typeface, so the weight set here replaces any font the appearance sets. Codes 34, 36, 43
     * and 46 set the typeface first, so there the appearance's own font, if it has one, is applied
     * last. Codes without a case, such as 15, 25 to 29, negatives or anything above 46, change
     * nothing except the color reapplication at the end.
     */
    public void setTextViewType(int type) {

        switch (type) {
            case 0:
                textViewType = 0;
                setZTextAppearance(ResourceIds.AttrIds.PageHeadingText);
                setBoldTypeface();
                break;

            case 1:
                textViewType = 1;
                setZTextAppearance(ResourceIds.AttrIds.PageSubHeadingText);
                setRegularTypeface();
                break;

            case 2:
                textViewType = 2;
                setZTextAppearance(ResourceIds.AttrIds.SectionHeadingText);
                setBoldTypeface();
                break;

            case 3:
                textViewType = 3;
                setZTextAppearance(ResourceIds.AttrIds.SectionSubtextText);
                setSemiboldTypeface();
                break;

            case 4:
                textViewType = 4;
                setZTextAppearance(ResourceIds.AttrIds.BaseBodyText);
                setSemiboldTypeface();
                break;

            case 5:
                textViewType = 5;
                setZTextAppearance(ResourceIds.AttrIds.BaseBodyBoldText);
                setSemiboldTypeface();
                break;

            case 6:
                textViewType = 6;
                setZTextAppearance(ResourceIds.AttrIds.BodySubtextText);
                setBoldTypeface();
                break;

            case 7:
                textViewType = 7;
                setZTextAppearance(ResourceIds.AttrIds.BodyLinksText);
                setRegularTypeface();
                break;

            case 8:
                textViewType = 8;
                setZTextAppearance(ResourceIds.AttrIds.NavigationLinkStatesText);
                setBoldTypeface();
                break;

            case 9:
                textViewType = 9;
                setZTextAppearance(ResourceIds.AttrIds.DescriptorText);
                setSemiboldTypeface();
                break;

            case 10:
                textViewType = 10;
                setZTextAppearance(ResourceIds.AttrIds.SmallTextButtonText);
                setBoldTypeface();
                break;

            case 11:
                textViewType = 11;
                setZTextAppearance(ResourceIds.AttrIds.TabFontSelectedText);
                setBoldTypeface();
                break;

            case 12:
                textViewType = 12;
                setZTextAppearance(ResourceIds.AttrIds.TabFontUnselectedText);
                setBoldTypeface();
                break;

            case 13:
                textViewType = 13;
                setZTextAppearance(ResourceIds.AttrIds.BaseBodyPara);
                setRegularTypeface();
                break;

            case 14:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.ActionTitleText);
                setSemiboldTypeface();
                break;

            case 16:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.TitleHeadingText);
                setSemiboldTypeface();
                break;

            case 17:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.SubtitleText);
                setRegularTypeface();
                break;

            case 18:
                textViewType = 18;
                // Only the appearance is applied; the typeface is left as it was.
                setZTextAppearance(ResourceIds.AttrIds.LeftIconLabel);
                break;

            case 19:
                textViewType = 19;
                setZTextAppearance(ResourceIds.AttrIds.TagText);
                setBoldTypeface();
                break;

            case 20:
                textViewType = 20;
                setZTextAppearance(ResourceIds.AttrIds.ButtonFontText);
                setRegularTypeface();
                break;

            case 21:
                textViewType = 21;
                setZTextAppearance(ResourceIds.AttrIds.HighlighterSmall);
                setSemiboldTypeface();
                break;

            case 22:
                textViewType = 22;
                setZTextAppearance(ResourceIds.AttrIds.HighlighterBig);
                setSemiboldTypeface();
                break;

            case 23:
                textViewType = 23;
                setZTextAppearance(ResourceIds.AttrIds.BodySubtextText);
                setRegularTypeface();
                // Extra line spacing comes from a dimension resource, with a multiplier of 1.0 so
                // only the added space changes.
                setLineSpacing(ResourceHelper.getDimension(ResourceIds.Dimen.elevation_1dp), 1.0f);
                break;

            case 24:
                textViewType = 24;
                setZTextAppearance(ResourceIds.AttrIds.DescriptorCopyText);
                setRegularTypeface();
                break;

            case 30:
                textViewType = 30;
                setZTextAppearance(ResourceIds.AttrIds.SmallActionBarButtonText);
                setBoldTypeface();
                break;

            case 31:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.SmallActionTitleText);
                setSemiboldTypeface();
                break;

            case 32:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.BaseBodyBoldText);
                setBoldTypeface();
                break;

            case 33:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.ActionTitleText);
                setBoldTypeface();
                break;

            case 34:
                textViewType = type;
                setRegularTypeface();
                setZTextAppearance(ResourceIds.AttrIds.HighlighterTiny);
                break;

            case 35:
                // stored as the plain section subtitle type
                textViewType = 3;
                setZTextAppearance(ResourceIds.AttrIds.SectionSubtextTextBlack);
                setSemiboldTypeface();
                break;

            case 36:
                textViewType = type;
                setBoldTypeface();
                setZTextAppearance(ResourceIds.AttrIds.FoodieLevelTag);
                break;

            case 37:
                textViewType = 37;
                setZTextAppearance(ResourceIds.AttrIds.ResHeadingText);
                setBoldTypeface();
                break;

            case 38:
                textViewType = 38;
                setZTextAppearance(ResourceIds.AttrIds.HighlighterBig);
                setRegularTypeface();
                break;

            case 39:
                textViewType = 39;
                // Codes 39 to 41 set the size in pixels from dimension resources instead of
                // applying an appearance. Codes 39 and 40 also set black through setTextColor,
                // which records it in textColorValue, so later type changes keep reapplying black.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionSize(ResourceIds.Dimen.internal_textview_seventeen));
                setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_black));
                setRegularTypeface();
                break;

            case 40:
                textViewType = type;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionSize(ResourceIds.Dimen.internal_textview_seventeen));
                setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_black));
                setSemiboldTypeface();
                break;

            case 41:
                textViewType = 41;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionSize(ResourceIds.Dimen.internal_textview_twenty));
                setSemiboldTypeface();
                break;

            case 42:
                textViewType = 42;
                setZTextAppearance(ResourceIds.AttrIds.TagBig);
                setBoldTypeface();
                break;

            case 43:
                textViewType = type;
                setSemiboldTypeface();
                setZTextAppearance(ResourceIds.AttrIds.HighlighterItalic);
                break;

            case 44:
                textViewType = type;
                setZTextAppearance(ResourceIds.AttrIds.TextViewRegularTwenty);
                setRegularTypeface();
                break;

            case 45:
                textViewType = 45;
                setZTextAppearance(ResourceIds.AttrIds.TextViewRegularSixteen);
                setRegularTypeface();
                break;

            case 46:
                textViewType = type;
                setRegularTypeface();
                setZTextAppearance(ResourceIds.AttrIds.HighlighterSuperTiny);
                break;

            default:
                break;
        }
        // Runs after every case, including unknown codes, so an explicit color survives the
        // appearance's color.
        applyTextColor();
    }


    public void setBoldTypeface() {
        // FontLoader supplies the typeface for each weight from the view's context.
        setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Bold));
    }

    public void setSemiboldTypeface() {
        setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Semibold));
    }

    protected void setRegularTypeface() {
        setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Regular));
    }

    /**
     * Codes outside 0 to 12 resolve to the unset marker and are ignored, leaving the current
     * color.
     */
    public void setTextColorType(int colorType) {
        int color = resolveColorType(colorType);
        if (color == -2147483647) {
            return;
        }
        setTextColor(color);
    }


    @Override
    public void setTextColor(int color) {
        // Recording each color here is what lets applyTextColor restore it after a later
        // setTextViewType call.
        textColorValue = color;
        super.setTextColor(color);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every branch, including types 11, 12 and 20, passes the text to TextView unchanged.
        switch (textViewType) {
            case 12:
                super.setText(text, type);
                break;
            case 20:
                super.setText(text, type);
                break;
            case 11:
                super.setText(text, type);
                break;
            default:
                super.setText(text, type);
                break;
        }
    }

    @ColorInt
    public static int resolveColorType(int colorType) {
        // Codes 0 to 12 map to color resources; any other code, including the XML default, returns
        // the unset marker.
        switch (colorType) {
            case 0:
                return ResourceHelper.getColor(ResourceIds.Color2.z_text_color);

            case 1:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_grey);

            case 2:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_green);

            case 3:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_blue);

            case 4:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_error_red);

            case 5:
                return ResourceHelper.getColor(ResourceIds.Color2.color_white);

            case 6:
                return ResourceHelper.getColor(ResourceIds.Color2.treats_text);

            case 7:
                return ResourceHelper.getColor(ResourceIds.Color2.runnr_orange);

            case 8:
                return ResourceHelper.getColor(ResourceIds.Color2.delivery_close);

            case 9:
                return ResourceHelper.getColor(ResourceIds.Color2.z_gold_text_color);

            case 10:
                return ResourceHelper.getColor(ResourceIds.Color2.color_zomato_verified_blue);

            case 11:
                return ResourceHelper.getColor(ResourceIds.Color2.sushi_color_dusty_grey);

            case 12:
                return ResourceHelper.getColor(ResourceIds.Color2.sushi_color_temp_grey);

            default:
                return -2147483647;
        }
    }

    private void setZTextAppearance(int attrId) {
        // API 23 added the overload without a context; older releases need the deprecated one that
        // takes the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(attrId);
        } else {
            setTextAppearance(getContext(), attrId);
        }
    }

    public void setFeedback(boolean feedback) {
        this.feedbackEnabled = feedback;
    }

    private void setupFeedbackTouch() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (feedbackEnabled) {
                    // A null view consumes the event without changing alpha.
                    if (v == null) {
                        return true;
                    }
                    // While feedback is enabled every touch is consumed, so TextView's own touch
                    // handling does not run, including clickable spans driven by
                    // LinkMovementMethod. The click is fired manually on ACTION_UP, even if the
                    // finger has moved off the view.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The pressed state is shown as alpha 0.65 and goes back to 1 on
                            // release or cancel.
                            NitroTextView.this.setAlpha(0.65f);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            NitroTextView.this.setAlpha(0.65f);
                            break;

                        case MotionEvent.ACTION_UP:
                            NitroTextView.this.setAlpha(1f);
                            v.performClick();
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            NitroTextView.this.setAlpha(1f);
                            break;
                    }
                    return true;
                }
                // When feedback is disabled, returning false lets TextView handle the event
                // normally.
                return false;
            }
        });
    }

    /**
     * Uses "..." as the suffix.
     */
    public void setExpandableText(CharSequence full, String expand, int maxLength, View.OnClickListener listener) {
        setExpandableText(full, expand, maxLength, "...", listener);
    }

    public void setExpandableText(CharSequence full, CharSequence expand, int maxLength, String suffix, View.OnClickListener listener) {
        // Uses the green color resource for the link.
        setExpandableText(full, expand, maxLength, suffix, listener, ResourceHelper.getColor(ResourceIds.Color2.z_color_green));
    }

    /**
     * Shows the full text when it fits or when no expand label is given. Otherwise the first
     * maxLength characters plus the suffix are passed, with the expand label and a clickable span,
     * to StyleUtils.applySpans. Example: 120 characters with maxLength 100 keep characters 0 to
     * 99, followed by "...".
     */
    public void setExpandableText(final CharSequence full, CharSequence expand, final int maxLength, String suffix, final View.OnClickListener listener, int color) {
        // Empty full text leaves the current text untouched.
        if (TextUtils.isEmpty(full)) {
            return;
        }

        if (TextUtils.isEmpty(expand) || full.length() <= maxLength) {
            setText(full);
            return;
        }

        // A null suffix falls back to "...".
        String fullSuffix = suffix == null ? "..." : suffix;

        // LinkMovementMethod routes taps on the text to the clickable span.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Without a listener, tapping the link replaces the text with the full version.
        ClickableSpan clickableSpan = StyleUtils.clickableSpan(color,
                listener == null
                        ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setText(full);
                    }
                }
                        : wrapListener(listener));

        // Here maxLength is below full.length(), but a negative value also passes that check and
        // makes subSequence throw.
        CharSequence trimmed = TextUtils.concat(full.subSequence(0, maxLength), fullSuffix);
        setText(StyleUtils.applySpans(trimmed, expand, null, clickableSpan));
    }

    public void setSpan(String text) {
        setSpan(text, false);
    }

    public void setSpan(String text, boolean allCaps) {
        if (!TextUtils.isEmpty(text)) {
            // The match is case-insensitive and only the first occurrence is highlighted.
            int firstIndex = getText().toString().toLowerCase().indexOf(text.toLowerCase());
            if (firstIndex != -1) {
                highlightRange(firstIndex, firstIndex + text.length(), allCaps);
            }
        }
    }

    private void highlightRange(int start, int end, boolean allCaps) {
        if (TextUtils.isEmpty(getText().toString())) {
            return;
        }
        // The text is rebuilt from the plain string, so spans already on it are dropped, and with
        // allCaps the shown text is uppercased. The highlight uses the blue color resource.
        Spannable spannable = new SpannableString(allCaps ? getText().toString().toUpperCase() : getText().toString());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.z_color_blue)), start, end, 0);
        setText(spannable);
    }

    public void setClickableSpans(@NonNull HashMap<String, String> clickableMap) {
        // A null or empty map does nothing.
        if (clickableMap == null || clickableMap.isEmpty()) {
            return;
        }

        setMovementMethod(LinkMovementMethod.getInstance());

        // Keys are visited in HashMap order. Each key marks only its first case-insensitive match,
        // and the map value is what the listener receives on a tap.
        for (String text : clickableMap.keySet()) {
            final String data = clickableMap.get(text);
            if (!TextUtils.isEmpty(text)) {
                int index = getText().toString().toLowerCase().indexOf(text.toLowerCase());
                if (index != -1) {
                    addClickableRange(index, index + text.length(), data);
                }
            }
        }
    }

    private void addClickableRange(int start, int end, final String data) {
        if (TextUtils.isEmpty(getText())) {
            return;
        }
        CharSequence original = getText();
        // Copying the current CharSequence keeps spans added for earlier keys, so ranges
        // accumulate across the loop.
        Spannable spannable = new SpannableString(original);
        spannable.setSpan(StyleUtils.clickableSpan(ResourceHelper.getColor(ResourceIds.Color2.z_color_green),
                new OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        // The listener is read on each click, so taps do nothing while it is null.
                        if (clickableSpanListener != null) {
                            clickableSpanListener.onSpanClick(data);
                        }
                    }
                }), start, end, 0);
        setText(spannable);
    }

    public void setClickableSpanClickListener(SpanClickListener clickListener) {
        clickableSpanListener = clickListener;
    }

    public void setTextOrHide(String text) {
        // Empty text only hides the view; the previous text is kept.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setText(text);
        }
    }

    private OnClickListener wrapListener(OnClickListener listener) {
        // Returns the listener unchanged.
        return listener;
    }

    /**
     * Callback for taps on ranges added by setClickableSpans; it is passed the value mapped to the
     * tapped key.
     */
    public interface SpanClickListener {
        void onSpanClick(String data);
    }
}
