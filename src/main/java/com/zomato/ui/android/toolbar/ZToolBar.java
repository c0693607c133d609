/*
 * Builds a toolbar view by inflating a fixed layout into itself and switching which title and
 * action children are visible according to a ToolbarType. Construction reads XML attributes where
 * given. Then init inflates the layout, initViews looks up the children, updateViews copies the
 * stored strings into them, and applyToolBarType sets visibility and title position. The order
 * matters because the later steps use the looked-up views. Text setters store a field and rerun
 * updateViews; setters that affect layout rerun applyToolBarType. A separate background layer and
 * alpha setters let callers fade the bar and its titles.
 */
package com.zomato.ui.android.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.CustomViews.ZCountView;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.ui.android.styling.ViewUtils;

public class ZToolBar extends RelativeLayout {

    /**
     * Used by the Context-only constructor; the ToolbarType constructor and XML attributes replace
     * it.
     */
    private static final ToolbarType DEFAULT_TYPE = ToolbarType.SINGLE_TITLE_NO_ACTION;
    private IconFont leftIcon, firstAction, secondAction, dualTitleDropdown;
    private TextView titleView, subtitleView, singleTitle, actionTextView;
    /**
     * Source text for the views; updateViews copies each one in only when it is non-empty, so null
     * or empty leaves the view's current text.
     */
    private String title, subtitle, actionString, firstActionIconFontSource, secondActionIconFontSource, leftIconFontSource;
    private ToolbarType toolbarType = DEFAULT_TYPE;
    private View dualTitleContainer, singleTitleContainer;
    private FrameLayout leftIconContainer;
    /**
     * True places the title after the left icon with start gravity; false centers it with a
     * computed width, see setTitlePosition.
     */
    private boolean titleLeftIndent = true;
    /**
     * Selects which string resource updateLeftIcon puts in the left icon, from 0 to 4; 2 hides the
     * container instead.
     */
    private int leftIconType = 0;
    /**
     * Java defaults these to false, so a toolbar built without attributes hides its left icon;
     * readAttributes defaults leftIconVisible to true.
     */
    private boolean leftIconVisible, dualTitleIconVisible;
    private LinearLayout iconMenuItemContainer;
    private FrameLayout menuItemsFrameLayout;
    /**
     * toolbarBackground is a separate layer whose color and alpha the fade helpers change,
     * independent of this view's own background.
     */
    private View toolbarBackground, toolbarOverlay;
    private ZCountView hamburgerCount, firstActionCount;
    private TextSwitcher titleTextSwitcher;
    private ZTextButton actionLinkButton;

    /**
     * No attributes are read, so fields keep their declared or Java defaults before init.
     */
    public ZToolBar(Context context) {
        super(context);
        init();
    }

    /**
     * readAttributes must precede init so the type, strings and flags from XML are what init
     * applies.
     */
    public ZToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public ZToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        init();
    }

    /**
     * The type is stored before init so initViews picks the background color and applyToolBarType
     * the layout for it; other flags keep their defaults.
     */
    public ZToolBar(Context context, ToolbarType toolbarType) {
        super(context);
        this.toolbarType = toolbarType;
        init();
    }

    /**
     * The title helpers used by applyToolBarType never change the switcher, so it stays shown
     * across later type changes.
     */
    public void setAnimatingTitle() {
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        singleTitle.setVisibility(View.GONE);
        titleTextSwitcher.setVisibility(View.VISIBLE);
        titleTextSwitcher.setClickable(false);
    }

    public void setFirstActionAlpha(float alpha) {
        firstAction.setAlpha(alpha);
    }

    public void setSubtitleStringColor(int color) {
        subtitleView.setTextColor(color);
    }

    public void setActionStringColor(int color) {
        actionTextView.setTextColor(color);
    }

    /**
     * Called only from constructors, so subclass overrides of initViews and updateViews run here,
     * before the subclass constructor body. removeAllViews drops any existing children before
     * inflating. initViews must come first because updateViews and applyToolBarType dereference
     * the view fields it assigns.
     */
    private void init() {
        removeAllViews();
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) ResourceHelper.getDimension(ResourceIds.Dimen.actionbar_primary_height)));
        // Inflated with attachToRoot true, so the layout's views become children of this toolbar.
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.ztoolbar, this, true);
        initViews();
        updateViews();
        applyToolBarType();
    }

    /**
     * Subclasses must call super because every later step uses the fields found here; a subclass
     * view field given an initializer would overwrite the value set here during super
     * construction.
     */
    @CallSuper
    protected void initViews() {
        leftIcon = (IconFont) findViewById(ResourceIds.Id.left_icon);
        hamburgerCount = (ZCountView) findViewById(ResourceIds.Id.hamburger_count);
        firstActionCount = (ZCountView) findViewById(ResourceIds.Id.first_action_count);
        singleTitle = (TextView) findViewById(ResourceIds.Id.single_title);
        titleView = (TextView) findViewById(ResourceIds.Id.toolbar_title);
        subtitleView = (TextView) findViewById(ResourceIds.Id.toolbar_subtitle);
        firstAction = (IconFont) findViewById(ResourceIds.Id.action_one);
        secondAction = (IconFont) findViewById(ResourceIds.Id.action_two);
        actionTextView = (TextView) findViewById(ResourceIds.Id.action_text);
        dualTitleContainer = findViewById(ResourceIds.Id.dual_title_container);
        singleTitleContainer = findViewById(ResourceIds.Id.single_title_container);
        dualTitleDropdown = (IconFont) findViewById(ResourceIds.Id.dual_title_dropdown);
        leftIconContainer = (FrameLayout) findViewById(ResourceIds.Id.left_icon_container);
        toolbarBackground = findViewById(ResourceIds.Id.toolbar_background);
        iconMenuItemContainer = (LinearLayout) findViewById(ResourceIds.Id.icon_menu_item_container);
        menuItemsFrameLayout = (FrameLayout) findViewById(ResourceIds.Id.menu_items_frame_layout);
        toolbarOverlay = findViewById(ResourceIds.Id.toolbar_overlay);
        titleTextSwitcher = (TextSwitcher) findViewById(ResourceIds.Id.title_text_switcher);
        // When the switcher's text changes, new text slides in from the bottom and old text slides
        // out at the top.
        titleTextSwitcher.setInAnimation(getContext(), ResourceIds.Anim.slide_in_bottom);
        titleTextSwitcher.setOutAnimation(getContext(), ResourceIds.Anim.slide_out_top);

        actionLinkButton = (ZTextButton) findViewById(ResourceIds.Id.action_link_button);

        // Only called from here, so setToolBarType later changes visibility but not this
        // background color.
        setBackgroundColorAccordingToType(toolbarType);
    }

    /**
     * NEW_WHITE_TOOLBAR gets white, every other type red.
     */
    private void setBackgroundColorAccordingToType(ToolbarType type) {
        switch (type) {
            case NEW_WHITE_TOOLBAR:
                setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
                break;
            default:
                setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_red));
                break;
        }
    }

    /**
     * Each case picks a title mode and an action mode, then sets dualTitleIconVisible. Every enum
     * value is covered, so the value read from the dual_title_icon_visible attribute is always
     * replaced here. The final updateDualTitleDropdown turns that flag into the dropdown's
     * visibility.
     */
    private void applyToolBarType() {
        switch (toolbarType) {
            case NEW_WHITE_TOOLBAR:
                showSingleTitle();
                showDualIconActions();
                dualTitleIconVisible = false;
                break;
            // hideAllActions hides the text and both icon views but leaves iconMenuItemContainer's
            // visibility unchanged.
            case SINGLE_TITLE_NO_ACTION:
                showSingleTitle();
                hideAllActions();
                dualTitleIconVisible = false;
                break;
            case SINGLE_TITLE_TEXT_ACTION:
                showSingleTitle();
                showTextAction();
                dualTitleIconVisible = false;
                break;
            case SINGLE_TITLE_ICON_ACTION:
                showSingleTitle();
                showSingleIconAction();
                dualTitleIconVisible = false;
                break;
            case SINGLE_TITLE_DUAL_ICON_ACTION:
                showSingleTitle();
                showDualIconActions();
                dualTitleIconVisible = false;
                break;
            case DUAL_TITLE_NO_ACTION:
                showDualTitle();
                hideAllActions();
                dualTitleIconVisible = true;
                break;
            case DUAL_TITLE_TEXT_ACTION:
                showDualTitle();
                showTextAction();
                dualTitleIconVisible = true;
                break;
            case DUAL_TITLE_ICON_ACTION:
                showDualTitle();
                showSingleIconAction();
                dualTitleIconVisible = true;
                break;
            case DUAL_TITLE_DUAL_ICON_ACTION:
                showDualTitle();
                showDualIconActions();
                dualTitleIconVisible = true;
                break;
        }

        updateDualTitleDropdown();
    }


    /**
     * Requires singleTitle's parent to be a FrameLayout laid out with RelativeLayout params, or
     * the casts throw ClassCastException.
     */
    private void setTitlePosition(boolean leftIndent) {
        FrameLayout parentLayout = (FrameLayout) singleTitle.getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) singleTitle.getLayoutParams();
        // Centered mode starts from the screen width. For the action text and then the icon
        // container, whichever has a measured width, it subtracts twice the wider of the left icon
        // and that action plus padding_medium, keeping equal room on both sides. Example: screen
        // 1080, left icon 144, padding_medium 16, text 200, icons 0; 144 > 216 fails, so the width
        // is 1080 - (400 + 16) = 664.
        if (!leftIndent) {
            int totalLength = ViewUtils.getScreenWidth();
            titleLayoutParams.gravity = Gravity.CENTER;
            parentLayout.setPadding(ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_side), 0,
                    ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_side), 0);
            // Anchor 0 clears the side rules set by left-indent mode so CENTER_HORIZONTAL can take
            // effect.
            layoutParams.addRule(RelativeLayout.END_OF, 0);
            layoutParams.addRule(RelativeLayout.START_OF, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            leftIconContainer.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, ResourceHelper.getDimensionOffset(ResourceIds.Dimen.actionbar_primary_height));
            actionTextView.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, ResourceHelper.getDimensionOffset(ResourceIds.Dimen.actionbar_primary_height));
            iconMenuItemContainer.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, ResourceHelper.getDimensionOffset(ResourceIds.Dimen.actionbar_primary_height));
            int leftIconWidth = leftIconContainer.getMeasuredWidth(), actionTextWidth = actionTextView.getMeasuredWidth(), iconWidth = iconMenuItemContainer.getMeasuredWidth();
            if (actionTextWidth != 0) {
                if (leftIconWidth > (ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_medium) + actionTextWidth)) {
                    totalLength -= (leftIconWidth * 2);
                } else {
                    totalLength -= (actionTextWidth * 2 + ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_medium));
                }
            }
            // Applied after the text deduction, not instead of it, so with both present the width
            // shrinks by both amounts.
            if (iconWidth != 0) {
                if (leftIconWidth > (ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_medium) + iconWidth)) {
                    totalLength -= (leftIconWidth * 2);
                } else {
                    totalLength -= (iconWidth * 2 + ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_medium));
                }
            }
            layoutParams.width = totalLength;
        } else {
            titleLayoutParams.gravity = Gravity.START;
            parentLayout.setPaddingRelative(ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_side), 0, 0, 0);
            layoutParams.addRule(RelativeLayout.END_OF, leftIconContainer.getId());
            layoutParams.addRule(RelativeLayout.START_OF, menuItemsFrameLayout.getId());
        }
        parentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Unset string attributes come back null, which updateViews skips; the array is recycled once
     * all values are copied into fields.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZToolBar);
        title = typedArray.getString(ResourceIds.StyleableIds.ZToolBar_toolbar_title);
        subtitle = typedArray.getString(ResourceIds.StyleableIds.ZToolBar_toolbar_subtitle);
        actionString = typedArray.getString(ResourceIds.StyleableIds.ZToolBar_action_text);
        leftIconFontSource = typedArray.getString(ResourceIds.StyleableIds.ZToolBar_left_icon_font);
        firstActionIconFontSource = typedArray.getString(ResourceIds.StyleableIds.ZToolBar_first_action_icon_font);
        secondActionIconFontSource = typedArray.getString(ResourceIds.StyleableIds.ZToolBar_second_action_icon_font);
        titleLeftIndent = typedArray.getBoolean(ResourceIds.StyleableIds.ZToolBar_title_left_indent, true);
        leftIconVisible = typedArray.getBoolean(ResourceIds.StyleableIds.ZToolBar_left_icon_visible, true);
        dualTitleIconVisible = typedArray.getBoolean(ResourceIds.StyleableIds.ZToolBar_dual_title_icon_visible, false);
        toolbarType = parseToolbarType(typedArray);
        leftIconType = parseLeftIconType(typedArray);
        typedArray.recycle();
    }

    /**
     * Only 0 to 4 are accepted; any other value, for example 7, falls back to 0.
     */
    private int parseLeftIconType(TypedArray typedArray) {
        int type = typedArray.getInt(ResourceIds.StyleableIds.ZToolBar_left_icon_type, 0);
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default: {
                return 0;
            }
        }
    }

    /**
     * Integers 0 to 8 map to ToolbarType in declaration order, so 8 gives NEW_WHITE_TOOLBAR;
     * anything else falls back to SINGLE_TITLE_NO_ACTION. The XML enum values must keep this
     * numbering.
     */
    private ToolbarType parseToolbarType(TypedArray typedArray) {
        int typeInt = typedArray.getInt(ResourceIds.StyleableIds.ZToolBar_type, 0);
        switch (typeInt) {
            case 0:
                return ToolbarType.SINGLE_TITLE_NO_ACTION;
            case 1:
                return ToolbarType.SINGLE_TITLE_TEXT_ACTION;
            case 2:
                return ToolbarType.SINGLE_TITLE_ICON_ACTION;
            case 3:
                return ToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION;
            case 4:
                return ToolbarType.DUAL_TITLE_NO_ACTION;
            case 5:
                return ToolbarType.DUAL_TITLE_TEXT_ACTION;
            case 6:
                return ToolbarType.DUAL_TITLE_ICON_ACTION;
            case 7:
                return ToolbarType.DUAL_TITLE_DUAL_ICON_ACTION;
            case 8:
                return ToolbarType.NEW_WHITE_TOOLBAR;
            default:
                return ToolbarType.SINGLE_TITLE_NO_ACTION;
        }
    }

    private void showDualIconActions() {
        setViewVisibility(iconMenuItemContainer, View.VISIBLE);
        setViewVisibility(actionTextView, View.GONE);
        setViewVisibility(firstAction, View.VISIBLE);
        setViewVisibility(secondAction, View.VISIBLE);
    }

    /**
     * The single icon layout shows only secondAction; firstAction is hidden.
     */
    private void showSingleIconAction() {
        setViewVisibility(iconMenuItemContainer, View.VISIBLE);
        setViewVisibility(actionTextView, View.GONE);
        setViewVisibility(firstAction, View.GONE);
        setViewVisibility(secondAction, View.VISIBLE);
    }

    private void hideAllActions() {
        setViewVisibility(actionTextView, View.GONE);
        setViewVisibility(firstAction, View.GONE);
        setViewVisibility(secondAction, View.GONE);
    }

    /**
     * Hides the icon container and shows the text, leaving the visibility of firstAction and
     * secondAction untouched.
     */
    private void showTextAction() {
        setViewVisibility(iconMenuItemContainer, View.GONE);
        setViewVisibility(actionTextView, View.VISIBLE);
    }

    /**
     * The left icon follows leftIconVisible; the dropdown shown here is then set again by
     * applyToolBarType from dualTitleIconVisible.
     */
    private void showDualTitle() {
        updateLeftIconVisibility();
        setViewVisibility(singleTitle, View.GONE);
        setViewVisibility(titleView, View.VISIBLE);
        setViewVisibility(subtitleView, View.VISIBLE);
        setViewVisibility(dualTitleDropdown, View.VISIBLE);
        setViewVisibility(dualTitleContainer, View.VISIBLE);
        setViewVisibility(singleTitleContainer, View.GONE);
    }

    private void updateLeftIconVisibility() {
        setViewVisibility(leftIconContainer, leftIconVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Positions the title first. It then forces the left icon container visible only for
     * updateLeftIconVisibility to apply leftIconVisible, so the net result follows that flag.
     */
    private void showSingleTitle() {
        setTitlePosition(titleLeftIndent);
        setViewVisibility(dualTitleContainer, View.GONE);
        setViewVisibility(singleTitle, View.VISIBLE);
        setViewVisibility(singleTitleContainer, View.VISIBLE);
        setViewVisibility(leftIconContainer, View.VISIBLE);
        setViewVisibility(titleView, View.GONE);
        setViewVisibility(subtitleView, View.GONE);
        dualTitleIconVisible = false;
        updateDualTitleDropdown();
        updateLeftIconVisibility();
    }

    /**
     * The container and the icon both get listeners, so a tap on either reaches the callback; only
     * the container path flashes the icon's press state. Failures while attaching are logged, not
     * thrown. A null onClickListener fails only when a click arrives.
     */
    public void setOnLeftIconClickListener(final OnClickListener onClickListener) {
        try {
            leftIconContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StyleUtils.flashPressState(leftIcon);
                    onClickListener.onClick(v);
                }
            });
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }

        try {
            leftIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Reapplies visibility and title position only; the background color chosen at construction
     * stays.
     */
    public void setToolBarType(ToolbarType type) {
        this.toolbarType = type;
        applyToolBarType();
    }

    public void setOnDualTitleContainerClickListener(OnClickListener onClickListener) {
        dualTitleContainer.setOnClickListener(onClickListener);
    }

    public void setOnSingleTitleContainerClickListener(OnClickListener onClickListener) {
        singleTitleContainer.setOnClickListener(onClickListener);
    }

    public void setOnTitleClickListener(OnClickListener onClickListener) {
        titleView.setOnClickListener(onClickListener);
    }

    public void setOnSubTitleClickListener(OnClickListener onClickListener) {
        subtitleView.setOnClickListener(onClickListener);
    }

    public void setOnFirstActionClickListener(OnClickListener onClickListener) {
        firstAction.setOnClickListener(onClickListener);
    }

    public void setOnSecondActionClickListener(OnClickListener onClickListener) {
        secondAction.setOnClickListener(onClickListener);
    }

    public void setActionStringClickListener(OnClickListener onClickListener) {
        actionTextView.setOnClickListener(onClickListener);
    }

    public void setActionLinkButtonClickListener(OnClickListener onClickListener) {
        actionLinkButton.setOnClickListener(onClickListener);
    }

    /**
     * Reruns applyToolBarType because the title position is computed there.
     */
    public void setTitleLeftIndent(boolean leftIndent) {
        titleLeftIndent = leftIndent;
        applyToolBarType();
    }

    /**
     * Reruns applyToolBarType since both title helpers read leftIconVisible.
     */
    public void setLeftIconVisible(boolean visible) {
        leftIconVisible = visible;
        applyToolBarType();
    }

    private String getTitleString() {
        return title;
    }

    public void setTitleString(String title) {
        this.title = title;
        updateViews();
    }

    /**
     * Radius 1 with a 1 pixel downward offset in opaque black; radius 0 removes the shadow layer.
     */
    public void setSingleTitleShadow(boolean shadow) {
        if (shadow) {
            singleTitle.setShadowLayer(1f, 0, 1, 0xFF000000);
        } else {
            singleTitle.setShadowLayer(0f, 0, 0, 0);
        }
    }

    private String getSubtitleString() {
        return subtitle;
    }

    /**
     * This function updates the string content of all text views INCLUDING the duplicate single title as well as the dual title.
     */
    public void setSubtitleString(String subtitle) {
        this.subtitle = subtitle;
        updateViews();
    }

    private String getActionString() {
        return actionString;
    }

    /**
     * Returns the action string, or null if it is empty.
     */
    @Nullable
    public String getToolbarActionString() {
        return TextUtils.isEmpty(getActionString()) ? null : getActionString();
    }

    /**
     * The centered title width depends on the measured action text, hence the realignment.
     * Realigning runs applyToolBarType, which also resets the action text's visibility by type and
     * so undoes an earlier setActionStringVisibility.
     */
    public void setActionString(String actionString) {
        this.actionString = actionString;
        updateViews();
        setTitleLeftIndent(titleLeftIndent); //always align the title again if the action text changes
    }

    /**
     * Lasts only until applyToolBarType runs again, for example through setActionString or
     * setTitleLeftIndent.
     */
    public void setActionStringVisibility(boolean visible) {
        setViewVisibility(actionTextView, visible ? View.VISIBLE : View.GONE);
    }

    private void setViewVisibility(View viewToChange, int visibility) {
        viewToChange.setVisibility(visibility);
    }

    /**
     * Unlike the XML value this is not checked, so a type outside 0 to 4 matches no case in
     * updateLeftIcon and leaves the icon as it is.
     */
    public void setLeftIconType(int type) {
        leftIconType = type;
        updateViews();
    }

    public void setLeftIconCustomSize(int textSizeFloat) {
        if (leftIcon != null) {
            leftIcon.setTextSize(textSizeFloat);
        }
        updateViews();
    }

    public IconFont getFirstAction() {
        return firstAction;
    }

    private String getFirstActionIconFontSource() {
        return firstActionIconFontSource;
    }

    public void setFirstActionIconFontSource(String firstActionIconFontSource) {
        this.firstActionIconFontSource = firstActionIconFontSource;
        updateViews();
    }

    /**
     * The color is applied even when unicode is empty and the old glyph is kept.
     */
    public void setFirstIcon(String unicode, int color) {
        setFirstActionIconFontSource(unicode);
        this.firstAction.setTextColor(color);
    }

    public void setFirstIconVisibility(boolean visible) {
        setViewVisibility(firstAction, visible ? View.VISIBLE : View.GONE);
    }

    public void setSecondActionIcon(String unicode, int color) {
        setSecondActionIconFontSource(unicode);
        secondAction.setTextColor(color);
    }

    private String getSecondActionIconFontSource() {
        return secondActionIconFontSource;
    }

    public void setSecondActionIconFontSource(String secondActionIconFontSource) {
        this.secondActionIconFontSource = secondActionIconFontSource;
        updateViews();
    }

    public void setSecondActionIconSize(float iconSize) {
        if (secondAction != null) {
            secondAction.setTextSize(iconSize);
        }
    }

    public IconFont getSecondAction() {
        return secondAction;
    }

    public IconFont getLeftIcon() {
        return leftIcon;
    }

    /**
     * Fields that are null or empty never clear a view, so text can be replaced but not removed
     * here. updateLeftIcon() shows the left icon container only while leftIconVisible is set.
     */
    @CallSuper
    protected void updateViews() {
        setTextIfNotEmpty(singleTitle, title);
        setTextIfNotEmpty(titleView, title);
        setTextIfNotEmpty(subtitleView, subtitle);
        setTextIfNotEmpty(actionTextView, actionString);
        setTextIfNotEmpty(firstAction, firstActionIconFontSource);
        setTextIfNotEmpty(secondAction, secondActionIconFontSource);
        // Runs last, so the left icon glyph and its container visibility are recomputed on every
        // text change.
        updateLeftIcon();
    }

    /**
     * Types 0, 1, 3 and 4 set a glyph and then apply leftIconVisible; type 2 hides the container
     * without changing the glyph. In right-to-left layouts the type 0 glyph is rotated 180
     * degrees.
     */
    private void updateLeftIcon() {
        switch (leftIconType) {
            case 0:
                setTextIfNotEmpty(leftIcon, ResourceHelper.getString(ResourceIds.StringResources.zicon_android_back_icon));
                if (ViewUtils.isRtl(getContext())) {
                    leftIcon.setRotation(180f);
                }
                updateLeftIconVisibility();
                break;
            case 1:
                setTextIfNotEmpty(leftIcon, ResourceHelper.getString(ResourceIds.StringResources.iconfont_cross));
                updateLeftIconVisibility();
                break;
            case 2:
                leftIconContainer.setVisibility(View.GONE);
                break;
            case 3:
                setTextIfNotEmpty(leftIcon, ResourceHelper.getString(ResourceIds.StringResources.iconfont_hamburger_menu_thick));
                updateLeftIconVisibility();
                break;
            case 4:
                setTextIfNotEmpty(leftIcon, ResourceHelper.getString(ResourceIds.StringResources.iconfont_hamburger_menu_active_thick));
                updateLeftIconVisibility();
                break;
        }
    }

    private void setTextIfNotEmpty(TextView viewToSet, String text) {
        if (!TextUtils.isEmpty(text)) {
            viewToSet.setText(text);
        }
    }

    /**
     * Calls with an IconFont argument resolve to this protected overload, so subclasses can fill
     * their own icons the same way.
     */
    protected void setTextIfNotEmpty(IconFont viewToSet, String text) {
        if (!TextUtils.isEmpty(text)) {
            viewToSet.setText(text);
        }
    }

    /**
     * Expects the parent to be a support Toolbar. Parent and this view turn transparent so only
     * the red background layer shows, faded by backgroundAlpha together with the titles: 0 gives a
     * clear bar with invisible titles, 1 a solid red bar.
     */
    public void setUpForRestaurantPage(float backgroundAlpha) {
        Toolbar toolbar = (Toolbar) this.getParent();
        toolbar.setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_transparent));
        setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_transparent));

        setDummyViewVisibility(RelativeLayout.VISIBLE);
        setCustomBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_red));
        setBackgroundAlpha(backgroundAlpha);
        setTitleAlpha(backgroundAlpha);
    }

    public void setCustomBackgroundColor(int customBackgroundColor) {
        toolbarBackground.setBackgroundColor(customBackgroundColor);
    }

    public void setBackgroundAlpha(float alpha) {
        toolbarBackground.setAlpha(alpha);
    }

    /**
     * The switcher's current child gets the alpha as well; it can be null, hence the check.
     */
    public void setTitleAlpha(float alpha) {
        singleTitle.setAlpha(alpha);
        titleView.setAlpha(alpha);
        titleTextSwitcher.setAlpha(alpha);
        if(titleTextSwitcher.getCurrentView() != null){
            titleTextSwitcher.getCurrentView().setAlpha(alpha);
        }
    }

    public void setDummyViewVisibility(int dummyViewVisibility) {
        toolbarBackground.setVisibility(dummyViewVisibility);
    }

    /**
     * The bar is fully opaque only at exactly 1: solid white bar, background layer hidden, icons
     * iconfont red. Below 1 the bar is transparent and the layer shows with the given alpha. The
     * icon color blends per channel from white at 0 toward iconfont red, about halfway at 0.5.
     * Icons are tinted through the overridable setToolbarIconsColor, so subclass icons follow.
     */
    public void setUpNewObservableToolbar(float alpha) {
        if (alpha != 1) {
            setVisibility(View.VISIBLE);
            setCustomToolbarColor(ResourceHelper.getColor(ResourceIds.Color2.color_transparent));
            int contentColor = (int) new ArgbEvaluator().
                    evaluate(alpha, ResourceHelper.getColor(ResourceIds.Color2.color_white),
                            ResourceHelper.getColor(ResourceIds.Color2.color_iconfont_red));
            setToolbarIconsColor(contentColor);
            setDummyViewVisibility(RelativeLayout.VISIBLE);
        } else {
            setDummyViewVisibility(RelativeLayout.GONE);
            setCustomToolbarColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
            setToolbarIconsColor(ResourceHelper.getColor(ResourceIds.Color2.color_iconfont_red));
        }

        setTitleAlpha(alpha);
        setBackgroundAlpha(alpha);
    }

    /**
     * Subclasses with more icons override this to tint them too.
     */
    public void setToolbarIconsColor(int iconsColor) {
        firstAction.setTextColor(iconsColor);
        secondAction.setTextColor(iconsColor);
        leftIcon.setTextColor(iconsColor);
    }

    public void setCustomToolbarColor(int toolbarColor) {
        setBackgroundColor(toolbarColor);
    }

    public void setDualTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
        subtitleView.setAlpha(alpha);
        dualTitleDropdown.setAlpha(alpha);
    }

    public void setSecondActionVisibility(int visibility) {
        setViewVisibility(secondAction, visibility);
    }

    /**
     * Uses the laid-out bounds, so it is 0 before the first layout pass.
     */
    public int getSecondActionWidth() {
        return secondAction.getRight() - secondAction.getLeft();
    }

    public void setLeftIconAlpha(float alpha) {
        leftIcon.setAlpha(alpha);
    }

    public void setLeftIconCustomColor(int color) {
        leftIcon.setTextColor(color);
    }

    public void setSecondActionAlpha(float alpha) {
        secondAction.setAlpha(alpha);
    }

    /**
     * Reads dualTitleIconVisible, which applyToolBarType and showSingleTitle set before calling.
     */
    private void updateDualTitleDropdown() {
        dualTitleDropdown.setVisibility(dualTitleIconVisible ? VISIBLE : GONE);
    }

    public void setDualTitleContainerClickable(boolean enable) {
        this.dualTitleContainer.setClickable(enable);
    }

    /**
     * Sets both titles to the given color; the action text always becomes iconfont red and the
     * subtitle is left alone.
     */
    public void setToolbarTextColor(int color) {
        titleView.setTextColor(color);
        singleTitle.setTextColor(color);
        actionTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_iconfont_red));
    }

    /**
     * Each view is wrapped separately, so a failure on one is logged and the rest still get the
     * background.
     */
    public void setCustomFeedbackForActions(int background) {
        setBackgroundResourceSafely(leftIcon, background);
        setBackgroundResourceSafely(firstAction, background);
        setBackgroundResourceSafely(secondAction, background);

    }

    private void setBackgroundResourceSafely(View view, int resourceId) {
        try {
            view.setBackgroundResource(resourceId);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Returns an empty string when the switcher has no current child; the cast holds because a
     * TextSwitcher accepts only TextView children.
     */
    public String getAnimatingTitle() {
        View view = titleTextSwitcher.getCurrentView();
        String current = "";
        if (view != null) {
            current = ((TextView) view).getText().toString();
        }

        return current;
    }

    /**
     * Swaps between the link button and the text view, copying the plain actionString into
     * whichever is shown, so text set through the SpannableStringBuilder overload is replaced.
     */
    public void setRightActionSmall(boolean set) {
        if (set) {
            actionLinkButton.setVisibility(View.VISIBLE);
            actionLinkButton.setText(actionString);
            actionTextView.setVisibility(View.GONE);

        } else {
            actionLinkButton.setVisibility(View.GONE);
            actionTextView.setVisibility(View.VISIBLE);
            actionTextView.setText(actionString);
        }
    }

    /**
     * Only the view changes, not the actionString field. A later updateViews with a non-empty
     * actionString overwrites this text, and getToolbarActionString still returns the field.
     */
    public void setActionString(SpannableStringBuilder actionStringBuilder) {
        actionTextView.setText(actionStringBuilder);
        setTitleLeftIndent(titleLeftIndent); //always align the title again if the action text changes
    }

    /**
     * Declaration order matches the integers 0 to 8 that parseToolbarType reads from XML.
     */
    public enum ToolbarType {
        SINGLE_TITLE_NO_ACTION,
        SINGLE_TITLE_TEXT_ACTION,
        SINGLE_TITLE_ICON_ACTION,
        SINGLE_TITLE_DUAL_ICON_ACTION,
        DUAL_TITLE_NO_ACTION,
        DUAL_TITLE_TEXT_ACTION,
        DUAL_TITLE_ICON_ACTION,
        DUAL_TITLE_DUAL_ICON_ACTION,
        NEW_WHITE_TOOLBAR
    }
}
