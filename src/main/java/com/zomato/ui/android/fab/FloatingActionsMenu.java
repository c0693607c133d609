/*
 * A floating action menu: tapping an add button expands or collapses the floating action buttons
 * placed inside the view, with optional text labels beside them in vertical mode. Attributes read
 * at construction fix the expand direction, the label style and the label side. onFinishInflate
 * moves the add button to the end of the child list and creates the labels. onMeasure sizes the
 * view, and onLayout places every item and label relative to the add button. onLayout also loads
 * each item's AnimatedLayoutParams with the distance it must travel, and those animators join two
 * shared AnimatorSets that expand() and collapse() start and cancel. The expanded flag is shared
 * state: layout, touch areas, icon rotation and saved state all read it.
 */
package com.zomato.ui.android.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.animations.RevealFrameLayout;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class FloatingActionsMenu extends RevealFrameLayout {
    /**
     * Values of the fab_expandDirection attribute. As onLayout shows, each names the side on which
     * the action items are stacked away from the add button.
     */
    private static final int COLLAPSE_DIRECTION_UP = 0;
    private static final int COLLAPSE_DIRECTION_DOWN = 1;
    private static final int COLLAPSE_DIRECTION_LEFT = 2;
    private static final int COLLAPSE_DIRECTION_RIGHT = 3;

    /**
     * Values of fab_labelsPosition. LEFT also pins the button column to the right edge of the
     * view, and RIGHT pins it to the left edge.
     */
    private static final int LABELS_ON_LEFT_SIDE = 0;
    private static final int LABELS_ON_RIGHT_SIDE = 1;

    /**
     * Shared by every AnimatedLayoutParams: the overshoot drives the expand slide, the factor-3
     * deceleration drives the collapse slide and fade, and the plain deceleration drives the
     * expand fade.
     */
    private static Interpolator overshootInterpolator = new OvershootInterpolator();

    private static Interpolator decelerateInterpolator = new DecelerateInterpolator(3f);

    private static Interpolator linearDecelerateInterpolator = new DecelerateInterpolator();

    private AddFloatingActionButton addButton;
    private int addButtonSize;

    private boolean expanded;
    private int addButtonIconColor;

    /**
     * Number of children treated as menu items. It is 1 after the add button is created, then
     * reset to getChildCount() in onFinishInflate before labels are appended, so label views sit
     * at indexes at or beyond this count.
     */
    private int childCount;

    /**
     * Set in onMeasure: the widest item in vertical mode, the tallest in horizontal mode. onLayout
     * reads them to center the column or the row.
     */
    private int maxChildWidth;
    private int maxChildHeight;
    /**
     * Gap between adjacent items. It is reduced by the shadow radius and offset, so the gap is
     * measured between the visible buttons rather than their shadowed bounds.
     */
    private int actionsSpacing;
    private int labelStyle;
    private int labelsPosition;
    private int labelsMargin;
    private int expandDirection;
    private Drawable background;

    /**
     * Extra width added in onMeasure for vertical menus. The field initializer runs after the
     * super constructor, so resources are already available here.
     */
    private int padding = getResources().getDimensionPixelSize(ResourceIds.Dimen.nitro_vertical_padding_2);

    /**
     * Each set collects the add-icon rotation animator and every item's alpha and translation
     * animators. expand() and collapse() each start one set and cancel the other.
     */
    private AnimatorSet expandAnimatorSet;
    private AnimatorSet collapseAnimatorSet;

    /**
     * Subtracted from each label's top so the label centers on the visible button rather than on
     * its shadow-padded bounds.
     */
    private int shadowOffset;

    /**
     * Receives the enlarged touch areas that onLayout builds for labelled items. It is installed
     * as this view's touch delegate, and its enabled state is switched together with expanded.
     */
    private TouchDelegateGroup touchDelegateGroup;
    /**
     * Kept so onRestoreInstanceState can set the icon angle directly without running an animation.
     */
    private RotatingDrawable iconRotation;
    private FloatingActionsMenu.MenuUpdateListener updateListener;

    /**
     * Duration (ms) of the expand and collapse animations<br>
     */
    private static final int EXPAND_ITEM_SPACING = 300;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The sets are created before initAttributes so they already exist whenever the add
        // button's getIconDrawable override adds its rotation animators to them.
        expandAnimatorSet = new AnimatorSet().setDuration(EXPAND_ITEM_SPACING);
        collapseAnimatorSet = new AnimatorSet().setDuration(EXPAND_ITEM_SPACING);

        initAttributes(context, attributeSet);
    }

    public FloatingActionsMenu(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        expandAnimatorSet = new AnimatorSet().setDuration(EXPAND_ITEM_SPACING);
        collapseAnimatorSet = new AnimatorSet().setDuration(EXPAND_ITEM_SPACING);

        initAttributes(context, attributeSet);
    }

    /**
     * The listener is called from expand() and collapse() after the flag flips and the animation
     * starts. Passing null stops notifications.
     */
    public void setOnFloatingActionsMenuUpdateListener(FloatingActionsMenu.MenuUpdateListener listener) {
        updateListener = listener;
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // getDimension returns floats, and the cast truncates only after subtracting. For example,
        // 16.5 - 2.5 - 1.5 = 12.5 gives a spacing of 12 px.
        actionsSpacing = (int) (getResources().getDimension(ResourceIds.Dimen.fab_actions_spacing)
                - getResources().getDimension(ResourceIds.Dimen.fab_shadow_radius)
                - getResources().getDimension(ResourceIds.Dimen.fab_shadow_offset));

        labelsMargin = getResources().getDimensionPixelSize(ResourceIds.Dimen.fab_labels_margin);
        shadowOffset = getResources().getDimensionPixelSize(ResourceIds.Dimen.fab_shadow_offset);

        touchDelegateGroup = new TouchDelegateGroup(this);
        setTouchDelegate(touchDelegateGroup);

        // Defaults when an attribute is absent: a white plus icon, size 0, expand up, no label
        // style (0), labels on the left, and a null background.
        TypedArray attr = context.obtainStyledAttributes(attributeSet, ResourceIds.StyleableIds.FloatingActionsMenu, 0, 0);
        addButtonIconColor = attr.getColor(ResourceIds.StyleableIds.FloatingActionsMenu_fab_addButtonPlusIconColor,
                getColor(android.R.color.white));
        addButtonSize = attr.getInt(ResourceIds.StyleableIds.FloatingActionsMenu_fab_addButtonSize,
                0);
        expandDirection = attr.getInt(ResourceIds.StyleableIds.FloatingActionsMenu_fab_expandDirection,
                COLLAPSE_DIRECTION_UP);
        labelStyle = attr.getResourceId(ResourceIds.StyleableIds.FloatingActionsMenu_fab_labelStyle, 0);
        labelsPosition = attr.getInt(ResourceIds.StyleableIds.FloatingActionsMenu_fab_labelsPosition, LABELS_ON_LEFT_SIDE);
        background = attr.getDrawable(ResourceIds.StyleableIds.FloatingActionsMenu_fab_background);

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        attr.recycle();

        // Labels are only laid out by the vertical branch of onLayout, so a label style combined
        // with a left or right direction is rejected at construction.
        if (labelStyle != 0 && isHorizontal()) {
            throw new IllegalStateException("Action labels in horizontal expand orientation is not supported.");
        }

        initAddButton(context);
    }

    private boolean isHorizontal() {
        return expandDirection == COLLAPSE_DIRECTION_LEFT || expandDirection == COLLAPSE_DIRECTION_RIGHT;
    }

    private void initAddButton(Context context) {
        // The anonymous subclass hooks the add button's own setup. updateBackground injects the
        // menu's icon colour and background before the base logic runs, and getIconDrawable wraps
        // the icon so the menu can rotate it.
        addButton = new AddFloatingActionButton(context) {
            @Override
            void updateBackground() {
                plusColor = addButtonIconColor;
                backgroundDrawable = FloatingActionsMenu.this.background;

                super.updateBackground();
            }

            @Override
            Drawable getIconDrawable() {
                final RotatingDrawable rotatingDrawable = new RotatingDrawable(super.getIconDrawable());

                iconRotation = rotatingDrawable;

                final OvershootInterpolator interpolator = new OvershootInterpolator();

                // Expanding turns the icon from 0 to 135 degrees, and collapsing turns it back.
                // Every call creates a new RotatingDrawable and a new pair of animators, records
                // the drawable in iconRotation and adds both animators to the shared sets.
                final ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(
                        rotatingDrawable,
                        "rotation",
                        new float[]{135.0f, 0.0f});

                final ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(
                        rotatingDrawable,
                        "rotation",
                        new float[]{0.0f, 135.0f});

                collapseAnimator.setInterpolator(interpolator);
                expandAnimator.setInterpolator(interpolator);

                expandAnimatorSet.play(expandAnimator);
                collapseAnimatorSet.play(collapseAnimator);

                return rotatingDrawable;
            }
        };

        addButton.setId(ResourceIds.Id.fab_expand_menu_button);
        addButton.setSize(addButtonSize);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        // The add button is added with the base FrameLayout default params, not this class's
        // override, so it has no AnimatedLayoutParams. Both layout loops skip it before casting.
        addView(addButton, super.generateDefaultLayoutParams());
        childCount++;
    }

    private int getColor(@ColorRes int color) {
        return getResources().getColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Children must be measured before their sizes are read. The label views are measured here
        // too, because measureChildren covers every child.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // first pass: count total width and height, and find the width
        // and the height of the widest and the highest children
        maxChildWidth = 0;
        maxChildHeight = 0;

        int maxLabelWidth = 0;
        int totalHeight = 0;
        int totalWidth = 0;

        // The loop runs over the first childCount children only, which are the items and not the
        // labels. A label is reached through the fab_label tag on its button, and GONE items are
        // skipped.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            switch (expandDirection) {
                case COLLAPSE_DIRECTION_UP:
                case COLLAPSE_DIRECTION_DOWN:
                    maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                    totalHeight += child.getMeasuredHeight();
                    break;

                case COLLAPSE_DIRECTION_LEFT:
                case COLLAPSE_DIRECTION_RIGHT:
                    totalWidth += child.getMeasuredWidth();
                    maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                    break;
            }

            if (!isHorizontal()) {
                TextView label = (TextView) child.getTag(ResourceIds.Id.fab_label);
                if (label != null) {
                    maxLabelWidth = Math.max(maxLabelWidth, label.getMeasuredWidth());
                }
            }
        }

        // measure itself and its children
        if (!isHorizontal()) {
            // Vertical width = widest button + (widest label + labelsMargin, or 0 with no labels)
            // + padding. For example, 56 + (100 + 8) + padding. A horizontal row is as tall as its
            // tallest item.
            totalWidth = maxChildWidth + (maxLabelWidth > 0 ? maxLabelWidth + labelsMargin : 0) * 1
                    + padding;
        } else {
            totalHeight = maxChildHeight;
        }

        // Spacing adds one gap between each pair of the childCount items before scaling. For
        // example, three 56 px items vertically with spacing 12 give 168 + 24 = 192, which scales
        // to 230.
        switch (expandDirection) {
            case COLLAPSE_DIRECTION_UP:
            case COLLAPSE_DIRECTION_DOWN:
                totalHeight += actionsSpacing * (childCount - 1);
                totalHeight = scaleBy20Percent(totalHeight);
                break;
            case COLLAPSE_DIRECTION_LEFT:
            case COLLAPSE_DIRECTION_RIGHT:
                totalWidth += actionsSpacing * (childCount - 1);
                totalWidth = scaleBy20Percent(totalWidth);
                break;
        }

        setMeasuredDimension(totalWidth, totalHeight);
    }

    /**
     * Integer math truncates: 192 * 12 / 10 = 2304 / 10 = 230.
     */
    private int scaleBy20Percent(int value) {
        return value * 12 / 10;
    }

    @Override
    protected void onLayout(boolean changed,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        boolean expandUp;

        switch (expandDirection) {
            case COLLAPSE_DIRECTION_UP:
            case COLLAPSE_DIRECTION_DOWN:
                expandUp = (expandDirection == COLLAPSE_DIRECTION_UP);

                // When the bounds change, previously registered touch areas are dropped, because
                // they were computed for the old bounds.
                if (changed) {
                    touchDelegateGroup.clearTouchDelegates();
                }

                // The add button is pinned to the bottom edge when expanding up and to the top
                // when expanding down. For example, height 230 and button height 56 give y = 174.
                int addButtonY = expandUp ? bottom - top - addButton.getMeasuredHeight() : 0;

                // With labels on the left, the column hugs the right edge and its center is width
                // - maxChildWidth / 2. Otherwise the center is at maxChildWidth / 2.
                int buttonsHorizontalCenter = labelsPosition == LABELS_ON_LEFT_SIDE
                        ? right - left - maxChildWidth / 2
                        : maxChildWidth / 2;

                int addButtonLeft = buttonsHorizontalCenter - addButton.getMeasuredWidth() / 2;
                addButton.layout(addButtonLeft,
                        addButtonY,
                        addButtonLeft + addButton.getMeasuredWidth(),
                        addButtonY + addButton.getMeasuredHeight());

                // labelsXNearButton is the label edge facing the column: half the column width
                // plus labelsMargin away from its center.
                int labelsOffset = maxChildWidth / 2 + labelsMargin;
                int labelsXNearButton = labelsPosition == LABELS_ON_LEFT_SIDE
                        ? buttonsHorizontalCenter - labelsOffset
                        : buttonsHorizontalCenter + labelsOffset;

                // nextY is the free edge where the next item starts. When expanding up it is the
                // next item's bottom, when expanding down its top, always one spacing away from
                // the previous item.
                int nextY = expandUp
                        ? addButtonY - actionsSpacing
                        : addButtonY + addButton.getMeasuredHeight() + actionsSpacing;

                // The walk runs from the last child down. onFinishInflate moved the add button to
                // the end, ahead of only the labels, so the item declared last lands nearest the
                // add button. Labels fail the instanceof check and are placed with their button
                // instead.
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);

                    if (!(child instanceof ZFloatingActionButton)) continue;

                    // Ignore the add button
                    if (child == addButton) continue;

                    if (child.getVisibility() == GONE) continue;

                    int childX = buttonsHorizontalCenter - child.getMeasuredWidth() / 2;
                    int childY = expandUp ? nextY - child.getMeasuredHeight() : nextY;
                    child.layout(childX, childY, childX + child.getMeasuredWidth(), childY + child.getMeasuredHeight());

                    // translationY is the distance from the item's laid-out position back to the
                    // add button's top. For example, addButtonY 174 and childY 120 give 54.
                    // Collapsed items keep that shift and stay invisible until the expand
                    // animation moves them to 0.
                    float translationY = addButtonY - childY;
                    child.setTranslationY(expanded ? 0 : translationY);
                    child.setAlpha(expanded ? 1f : 0f);

                    // The animators' start and end values are updated in place on every pass, so a
                    // later expand or collapse follows the current layout.
                    AnimatedLayoutParams params = (AnimatedLayoutParams) child.getLayoutParams();
                    params.collapseTranslate.setFloatValues(0f, translationY);
                    params.expandTranslate.setFloatValues(translationY, 0f);
                    params.animateView(child);

                    View label = (View) child.getTag(ResourceIds.Id.fab_label);

                    if (label != null) {
                        // A label extends away from the column by its own width, starting at
                        // labelsXNearButton. Left and right are then ordered according to the
                        // label side.
                        int labelXAwayFromButton = labelsPosition == LABELS_ON_LEFT_SIDE
                                ? labelsXNearButton - label.getMeasuredWidth()
                                : labelsXNearButton + label.getMeasuredWidth();

                        int labelLeft = labelsPosition == LABELS_ON_LEFT_SIDE
                                ? labelXAwayFromButton
                                : labelsXNearButton;

                        int labelRight = labelsPosition == LABELS_ON_LEFT_SIDE
                                ? labelsXNearButton
                                : labelXAwayFromButton;

                        // The label is centered vertically on the button's measured height, then
                        // raised by shadowOffset.
                        int labelTop = childY - shadowOffset
                                + (child.getMeasuredHeight() - label.getMeasuredHeight()) / 2;

                        label.layout(labelLeft,
                                labelTop,
                                labelRight,
                                labelTop + label.getMeasuredHeight());

                        // The touch area spans the button and its label horizontally, and reaches
                        // half a spacing above and below. Taps on the label or in the gap are
                        // routed to the button.
                        Rect touchArea = new Rect(
                                Math.min(childX, labelLeft),
                                childY - actionsSpacing / 2,
                                Math.max(childX + child.getMeasuredWidth(),
                                        labelRight),
                                childY + child.getMeasuredHeight() + actionsSpacing / 2);

                        touchDelegateGroup.addTouchDelegate(new TouchDelegate(touchArea, child));

                        label.setTranslationY(expanded ? 0 : translationY);
                        label.setAlpha(expanded ? 1f : 0f);

                        AnimatedLayoutParams labelParams = (AnimatedLayoutParams) label.getLayoutParams();
                        labelParams.collapseTranslate.setFloatValues(0f, translationY);
                        labelParams.expandTranslate.setFloatValues(translationY, 0f);
                        labelParams.animateView(label);
                    }

                    nextY = expandUp
                            ? childY - actionsSpacing
                            : childY + child.getMeasuredHeight() + actionsSpacing;
                }
                break;

            case COLLAPSE_DIRECTION_LEFT:
            case COLLAPSE_DIRECTION_RIGHT:
                // In this branch expandUp means expand to the left, and addButtonY, addButtonLeft
                // and nextY all hold x coordinates.
                expandUp = (expandDirection == FloatingActionsMenu.COLLAPSE_DIRECTION_LEFT);

                // The add button sits at the right edge when expanding left and at the left edge
                // otherwise.
                addButtonY = expandUp ? right - left - addButton.getMeasuredWidth() : 0;

                // The row of height maxChildHeight is bottom-aligned, and the add button is
                // centered in it: height - maxChildHeight + (maxChildHeight - addHeight) / 2.
                int buttonsHorizontalCenter2 = bottom - top - maxChildHeight
                        + (maxChildHeight - addButton.getMeasuredHeight()) / 2;

                addButtonLeft = addButtonY;
                addButton.layout(addButtonLeft,
                        buttonsHorizontalCenter2,
                        addButtonLeft + addButton.getMeasuredWidth(),
                        buttonsHorizontalCenter2 + addButton.getMeasuredHeight());

                nextY = expandUp
                        ? addButtonLeft - actionsSpacing
                        : addButtonLeft + addButton.getMeasuredWidth() + actionsSpacing;

                // This loop is bounded by childCount, so appended label views are never reached.
                // It skips only the add button and GONE children.
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = getChildAt(i);

                    if (child == addButton || child.getVisibility() == View.GONE) continue;

                    int childX = expandUp ? nextY - child.getMeasuredWidth() : nextY;
                    // Each item is centered vertically on the add button, and the next one is
                    // placed one spacing further along the row.
                    int childY = buttonsHorizontalCenter2 + (addButton.getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                    child.layout(childX, childY, childX + child.getMeasuredWidth(), childY + child.getMeasuredHeight());

                    // Same scheme as the vertical case, but along the x axis: collapsed items sit
                    // shifted onto the add button's left edge and are transparent.
                    float translationX = addButtonLeft - childX;
                    child.setTranslationX(expanded ? 0 : translationX);
                    child.setAlpha(expanded ? 1f : 0f);

                    AnimatedLayoutParams params = (AnimatedLayoutParams) child.getLayoutParams();
                    params.collapseTranslate.setFloatValues(0f, translationX);
                    params.expandTranslate.setFloatValues(translationX, 0f);
                    params.animateView(child);

                    nextY = expandUp
                            ? childX - actionsSpacing
                            : childX + child.getMeasuredWidth() + actionsSpacing;
                }
                break;
        }
    }

    /**
     * All three overrides wrap the base params, so every inflated child gets its own
     * AnimatedLayoutParams and its own animators.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new AnimatedLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AnimatedLayoutParams(super.generateLayoutParams(attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new AnimatedLayoutParams(super.generateLayoutParams(p));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The add button was added in the constructor, before the inflated items. Bringing it to
        // the front makes it the last child, drawn on top, at index childCount - 1.
        bringChildToFront(addButton);
        // childCount is taken before addLabels appends label views, so it counts the add button
        // and the items only.
        childCount = getChildCount();

        if (labelStyle != 0) {
            addLabels();
        }
    }

    private void addLabels() {
        // Labels are themed with labelStyle through the wrapped context and also get it as their
        // text appearance.
        Context context = new ContextThemeWrapper(getContext(), labelStyle);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (!(child instanceof ZFloatingActionButton)) continue;

            ZFloatingActionButton zFloatingActionButton = (ZFloatingActionButton) child;
            String title = zFloatingActionButton.getTitle();

            // Ignore the add button
            if (child == addButton) continue;

            // A label already tagged on the button is kept, so a repeated call never adds a second
            // label.
            if (zFloatingActionButton.getTag(ResourceIds.Id.fab_label) != null) continue;

            NitroTextView label = new NitroTextView(context);
            label.setTextAppearance(getContext(), labelStyle);
            label.setSemiboldTypeface();

            label.setText(zFloatingActionButton.getTitle());
            // A null or empty title still creates and tags a label, but the label is GONE.
            label.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            addView(label);

            // This tag is the only link from a button to its label. onMeasure and onLayout both
            // read it.
            zFloatingActionButton.setTag(ResourceIds.Id.fab_label, label);
        }
    }

    public void collapse() {
        animateCollapse(false);
    }

    /**
     * With delayBetweens true the duration is 0 and the items jump to their collapsed state; with
     * false it is 300 ms. collapse() passes false. Setting the set's duration overrides the
     * duration of each animator in it.
     */
    private void animateCollapse(boolean delayBetweens) {
        if (expanded) {
            expanded = false;

            touchDelegateGroup.setEnabled(false);

            collapseAnimatorSet.setDuration(delayBetweens ? 0 : 300);
            collapseAnimatorSet.start();
            // Cancelling the expand set stops an expand that is still in flight from fighting the
            // collapse.
            expandAnimatorSet.cancel();

            if (updateListener != null) {
                updateListener.onMenuCollapsed();
            }
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Guarded by expanded, so calling it while already expanded does nothing and notifies no one.
     */
    public void expand() {
        if (!expanded) {
            expanded = true;

            touchDelegateGroup.setEnabled(true);

            collapseAnimatorSet.cancel();
            expandAnimatorSet.start();

            if (updateListener != null) {
                updateListener.onMenuExpanded();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state is forwarded to the add button, because the add button's click is what
        // toggles the menu.
        addButton.setEnabled(enabled);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the expanded flag is saved. Item positions and alpha are rebuilt from it on the
        // next layout.
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.expanded = expanded;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The restored state is applied without animation: the flag, the touch group and the icon
        // angle are set directly. Items pick up the state in the next onLayout, which reads
        // expanded.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            expanded = savedState.expanded;
            touchDelegateGroup.setEnabled(expanded);
            if (iconRotation != null) {
                iconRotation.setRotation(expanded ? 135.0f : 0f);
            }
            super.onRestoreInstanceState(savedState.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public boolean expanded;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the flag in the same order writeToParcel wrote it: the super state first, then
            // 1 or 0.
            expanded = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(expanded ? 1 : 0);
        }
    }

    /**
     * A single-layer LayerDrawable drawn rotated about its bounds' center. setRotation is the
     * property setter that the "rotation" ObjectAnimators call, and invalidateSelf makes each new
     * angle redraw.
     */
    private static class RotatingDrawable extends LayerDrawable {
        private float rotation;

        public RotatingDrawable(Drawable drawable) {
            super(new Drawable[]{drawable});
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // save and restore keep the rotation from affecting later drawing on the same canvas.
            canvas.save();
            canvas.rotate(rotation, getBounds().centerX(), getBounds().centerY());
            super.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Per-child params holding four animators. As an inner class it reads the owning menu's
     * expandDirection and shared AnimatorSets.
     */
    private class AnimatedLayoutParams extends FrameLayout.LayoutParams {

        /**
         * animateView runs on every layout pass. This flag makes the animators join the shared
         * sets only on the first pass.
         */
        private boolean hasAnimated;
        private ObjectAnimator expandTranslate = new ObjectAnimator();
        private ObjectAnimator expandAlpha = new ObjectAnimator();
        private ObjectAnimator collapseTranslate = new ObjectAnimator();
        private ObjectAnimator collapseAlpha = new ObjectAnimator();

        public AnimatedLayoutParams(ViewGroup.LayoutParams base) {
            super(base);

            expandTranslate.setInterpolator(overshootInterpolator);
            expandAlpha.setInterpolator(linearDecelerateInterpolator);
            collapseTranslate.setInterpolator(decelerateInterpolator);
            collapseAlpha.setInterpolator(decelerateInterpolator);

            collapseAlpha.setProperty(View.ALPHA);
            collapseAlpha.setFloatValues(1f, 0f);
            expandAlpha.setProperty(View.ALPHA);
            expandAlpha.setFloatValues(0f, 1f);

            // The expand direction fixed at construction decides whether the slide animates
            // TRANSLATION_Y or TRANSLATION_X.
            switch (expandDirection) {
                case COLLAPSE_DIRECTION_UP:
                case COLLAPSE_DIRECTION_DOWN:
                    collapseTranslate.setProperty(View.TRANSLATION_Y);
                    expandTranslate.setProperty(View.TRANSLATION_Y);
                    break;
                case COLLAPSE_DIRECTION_LEFT:
                case COLLAPSE_DIRECTION_RIGHT:
                    collapseTranslate.setProperty(View.TRANSLATION_X);
                    expandTranslate.setProperty(View.TRANSLATION_X);
                    break;
            }
        }

        /**
         * Retargets all four animators to the view on each call, so they always drive the view
         * currently laid out with these params.
         */
        public void animateView(View view) {
            collapseAlpha.setTarget(view);
            collapseTranslate.setTarget(view);
            expandAlpha.setTarget(view);
            expandTranslate.setTarget(view);

            if (!hasAnimated) {
                attachLayerListener(expandTranslate, view);
                attachLayerListener(collapseTranslate, view);

                collapseAnimatorSet.play(collapseAlpha);
                collapseAnimatorSet.play(collapseTranslate);
                expandAnimatorSet.play(expandAlpha);
                expandAnimatorSet.play(expandTranslate);

                hasAnimated = true;
            }
        }

        /**
         * The view is switched to a hardware layer while it slides and back to none when the slide
         * ends.
         */
        private void attachLayerListener(Animator animator, final View view) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setLayerType(LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(LAYER_TYPE_NONE, null);
                }
            });
        }
    }

    /**
     * Callbacks fired from expand() and collapse(), after the state flips and its animation
     * starts.
     */
    public static interface MenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

}
