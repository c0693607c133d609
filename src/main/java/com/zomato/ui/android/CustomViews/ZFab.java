/*
 * Expandable floating action button: a FrameLayout holding a container whose last child is always
 * the main button section, plus a blank overlay and a gradient that are shown while the menu is
 * open. Tapping the main section calls toggle. Opening rebuilds the container from the views given
 * to setFabSubActions, shows the overlay and plays the open, fade-in and rotate-forward
 * animations; closing plays the reverse animations. On close, the sub-action rows and the blank
 * overlay are set to GONE only when the overlay fade-out ends, so they stay visible while they
 * animate. isOpen is the shared flag that decides which way toggle goes.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;

import java.util.ArrayList;
import java.util.List;

public class ZFab extends FrameLayout {

    LinearLayout fabContainer;

    FabActionListener fabListener;
    /**
     * Tells toggle which way to go; open sets it to true first, and close sets it to false after
     * starting its animations.
     */
    boolean isOpen = false;

    View blankView;

    View gradientView;

    Drawable iconDrawable;
    View rootView;
    Context context;
    /**
     * These views are re-added to the container on every open, so they must not be attached to any
     * other parent, or addView throws.
     */
    List<View> fabSubActions = new ArrayList<>();

    /**
     * The first state set matches an enabled button and the negated one matches a disabled button;
     * both map to the primary colour, so the main button looks the same in either state.
     */
    int colorStates[][] = {{ android.R.attr.state_enabled}, { -android.R.attr.state_enabled}};
    int tintColors[] = {ResourceHelper.getColor(ResourceIds.Color2.color_primary), ResourceHelper.getColor(ResourceIds.Color2.color_primary)};

    ColorStateList tintColorList = new ColorStateList(colorStates, tintColors);

    private Animation fabOpenAnim, fabCloseAnim, rotateForwardAnim, rotateBackwardAnim, fadeInOverlayAnim, fadeOutOverlayAnim, fadeInTextAnim, fadeOutTextAnim;

    private ZFabSection currentSection;

    public ZFab(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    /**
     * Attributes are read before the views are built so the XML icon is ready when the main
     * section is created; the one-argument constructor skips this and leaves the icon empty until
     * setIconDrawable.
     */
    public ZFab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZFab);
        iconDrawable = typedArray.getDrawable(ResourceIds.StyleableIds.ZFab_zfab_icon);
        typedArray.recycle();
    }

    private void initViews() {
        // Inflating with this view as parent and attaching returns this ZFab itself, so the
        // lookups below search its new children.
        rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_zfab_sections, this, true);

        fabContainer = (LinearLayout) rootView.findViewById(ResourceIds.Id.fab_container);
        blankView = (View) rootView.findViewById(ResourceIds.Id.blank_view);
        gradientView = (View) rootView.findViewById(ResourceIds.Id.gradient);


        // A tap on the overlay closes the menu directly rather than through toggle, so the
        // listener's onClose is not called on this path.
        blankView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Both overlays stay hidden until the first open.
        blankView.setVisibility(View.GONE);
        gradientView.setVisibility(View.GONE);

        // Create animations
        fabOpenAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.fab_open);
        fabCloseAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.fab_close);
        // fadeInTextAnim and fadeInOverlayAnim load the same resource as separate instances, and
        // so do the two fade-outs, so the end listener below fires only for the overlay fade and
        // not for the label fades.
        fadeInTextAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.fade_in_fast);
        fadeOutTextAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.fade_out_fast);
        rotateForwardAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.rotate_forward);
        rotateBackwardAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.rotate_backward);
        fadeInOverlayAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.fade_in_fast);
        fadeOutOverlayAnim = AnimationUtils.loadAnimation(context, ResourceIds.Anim.fade_out_fast);

        // Deferred hide: the sub-action rows and the blank overlay stay visible while the close
        // animations run and become GONE only when this fade-out finishes.
        fadeOutOverlayAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                hideSubActionViews();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        addMainSection();
    }


    /**
     * Makes the main section the container's only child, which is the position every later loop
     * treats as the last child; tapping it toggles the menu.
     */
    private void addMainSection() {
        ZFabSection zFabSection = new ZFabSection(context);

        zFabSection.button.setImageDrawable(iconDrawable);
        zFabSection.button.setBackgroundTintList(tintColorList);

        zFabSection.text.setVisibility(GONE);

        zFabSection.root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggle();
            }
        });

        zFabSection.root.setVisibility(View.VISIBLE);


        // Kept so populateSubActions can re-append the same main section after the sub-actions.
        currentSection = zFabSection;

        this.fabContainer.removeAllViews();
        this.fabContainer.addView(zFabSection.root);

        this.fabContainer.setClipToPadding(false);
    }

    /**
     * Only starts the close animations; the views are hidden later by hideSubActionViews through
     * the overlay animation listener.
     */
    private void close() {
        animateSubActionsOut();
        fadeOutOverlay();
        isOpen = false;
    }

    private void fadeOutOverlay() {
        blankView.startAnimation(fadeOutOverlayAnim);
        // The gradient is hidden at once, unlike the blank overlay, which waits for its fade-out
        // to end.
        gradientView.setVisibility(GONE);
    }

    private void hideSubActionViews() {
        // The loop stops one short of the child count, so the main section, always the last child,
        // stays visible.
        for (int i = 0; i < fabContainer.getChildCount() - 1; i++) {
            View v  = fabContainer.getChildAt(i);
            v.setVisibility(View.GONE);
        }

        blankView.setVisibility(View.GONE);
    }

    private void animateSubActionsOut() {
        // Every row except the last gets the close scale on its button and label container plus a
        // label fade-out; the last row, the main section, only rotates back. With two sub-actions,
        // children 0 and 1 shrink and child 2 rotates.
        for (int i= 0 ; i < fabContainer.getChildCount(); i++) {
            View v = fabContainer.getChildAt(i);
            Animation animText, animFab;
            if (i != fabContainer.getChildCount() - 1) {
                animText = fadeOutTextAnim;
                animFab = fabCloseAnim;

                View text = v.findViewById(ResourceIds.Id.fab_text);
                animateView(animText, text);

                View fab = v.findViewById(ResourceIds.Id.fab);
                animateView(animFab, fab);

                // This local hides the fabContainer field only inside this branch; the loop bound
                // above still reads the field.
                View fabContainer = v.findViewById(ResourceIds.Id.fab_text_container);
                animateView(animFab, fabContainer);
            } else {
                View fab = v.findViewById(ResourceIds.Id.fab);
                fab.startAnimation(rotateBackwardAnim);
            }
        }
    }

    /**
     * The children are rebuilt on every open from fabSubActions, which stays empty until
     * setFabSubActions is called.
     */
    private void open() {
        isOpen = true;
        // The rebuild must come first, because the show and animate loops index the freshly
        // rebuilt children.
        populateSubActions();
        showSubActionViews();
        fadeInOverlay();
        animateSubActionsIn();
    }


    private void fadeInOverlay() {
        blankView.startAnimation(fadeInOverlayAnim);
        // One Animation instance drives both overlay views.
        gradientView.startAnimation(fadeInOverlayAnim);
    }

    private void showSubActionViews() {
        for (int i = 0; i < fabContainer.getChildCount() - 1; i++) {
            View v  = fabContainer.getChildAt(i);
            v.setVisibility(View.VISIBLE);
        }

        blankView.setVisibility(View.VISIBLE);
        gradientView.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing first lets views from an earlier open be re-added without a parent conflict. The
     * sub-actions are then appended in list order, with the main section last. An empty list
     * leaves only the main section, and the lookup of the last index is never reached.
     */
    private void populateSubActions() {
        fabContainer.removeAllViews();
        for (View v: fabSubActions) {
            // Identity check: only the list's final sub-action gets its button background set to
            // the primary colour.
            if (v == fabSubActions.get(fabSubActions.size()-1)) {
                View fab = v.findViewById(ResourceIds.Id.fab);
                fab.setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_primary));
            }
            fabContainer.addView(v);
        }

        fabContainer.addView(currentSection.root);

        this.fabContainer.setClipToPadding(false);
    }

    private void animateSubActionsIn() {
        for (int i= 0 ; i < fabContainer.getChildCount(); i++) {
            View v = fabContainer.getChildAt(i);
            Animation animText, animFab;
            if (i != fabContainer.getChildCount() - 1) {
                animText = fadeInTextAnim;
                animFab = fabOpenAnim;

                View fab = v.findViewById(ResourceIds.Id.fab);
                animateView(animFab, fab);

                View fabContainer = v.findViewById(ResourceIds.Id.fab_text_container);
                animateView(animFab, fabContainer);

                View text = v.findViewById(ResourceIds.Id.fab_text);
                animateView(animText, text);
            } else {
                View fab = v.findViewById(ResourceIds.Id.fab);
                fab.startAnimation(rotateForwardAnim);
            }
        }
    }

    private void animateView(Animation animation, View view) {
        view.startAnimation(animation);
    }

    /**
     * Also updates the live main button, so it works after construction.
     */
    public void setIconDrawable(Drawable icon_drawable) {
        this.iconDrawable = icon_drawable;
        currentSection.button.setImageDrawable(icon_drawable);
    }

    public void setFabOnClickListener(FabActionListener listener) {
        this.fabListener = listener;
    }


    /**
     * The listener is notified right after the animations start, not when they finish.
     */
    public void toggle() {
        if (!isOpen) {
            open();
            if (fabListener != null) {
                fabListener.onOpen();
            }
        } else {
            close();
            if (fabListener != null) {
                fabListener.onClose();
            }
        }
    }

    // This method can be used to set actions inside fab
    public void setFabSubActions(List<View> subActions) {
        // Stores the list reference itself; changes take effect on the next open, not on a menu
        // that is already open.
        this.fabSubActions = subActions;
    }

    static class ZFabSection {
        FloatingActionButton button;
        ZTextView text;
        LinearLayout textContainer;
        View root;

        ZFabSection(Context context) {
            // Inflated without a parent, so the root can be added to the container later.
            root = LayoutInflater.from(context).inflate(ResourceIds.Layout.zfab_single_section, null);
            button = (FloatingActionButton) root.findViewById(ResourceIds.Id.fab);
            text = (ZTextView) root.findViewById(ResourceIds.Id.fab_text);
            textContainer = (LinearLayout) root.findViewById(ResourceIds.Id.fab_text_container);
        }
    }

    /**
     * Callback pair fired only by toggle.
     */
    public interface FabActionListener {

        public void onOpen();
        public void onClose();
    }

}
