/*
 * Binds a review summary model to a container that holds a title, a rating view and a subtitle.
 * setSummary registers the model, so its property callbacks mark bits in dirtyFlags and request a
 * rebind. executeBindings then clears the bits under the lock and refreshes only the views whose
 * masks match. The constructor's invalidateAll sets bit 0x20, which every mask includes, so the
 * first pass binds all three views.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ReviewSummaryBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is found by id; all four come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView title;
    @NonNull
    public final com.zomato.ui.android.rating.RatedView rating;
    @NonNull
    public final com.zomato.ui.android.nitro.TextViewNew.NitroTextView subtitle;

    // variables
    @Nullable
    private com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SummaryViewModel summary;

    /**
     * Bit 0x1 means a new model or an all-properties change, 0x2 to 0x10 mean one property each,
     * and 0x20 means full invalidation.
     */
    private long dirtyFlags = -1L;

    public ReviewSummaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The tags put the container at slot 0, the rating at 1, the subtitle at 2 and the title
        // at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[3];
        this.title.setTag(null);
        this.rating = (com.zomato.ui.android.rating.RatedView) bindings[1];
        this.rating.setTag(null);
        this.subtitle = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[2];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so the first executeBindings pass fills every view from whatever model is
        // set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask that executeBindings tests, so this alone rebinds everything.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 266 is the only one handled, the same id the caption, separator and button
        // bindings use for their models. Other ids return false.
        if (266 == variableId) {
            setSummary((com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(@Nullable com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SummaryViewModel summary) {
        // Registering at local id 0 sends the model's change callbacks to onChangeSummary.
        updateRegistration(0, summary);
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 266 changed, then schedules the rebind
        // that applies bit 0x1.
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SummaryViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are data binding property ids
    private boolean onChangeSummary(com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SummaryViewModel Summary, int fieldId) {
        // Property 0 marks everything through 0x1. As the masks in executeBindings show, 164
        // drives visibility, 162 the rating, 244 the subtitle and 176 the title, each through one
        // bit. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the bits in one locked step, so updates that arrive during this
            // pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence summarySubtitle = null;
        int summaryVisibility = 0;
        float summaryRating = 0;
        java.lang.CharSequence summaryTitle = null;
        com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SummaryViewModel summary = this.summary;
        // Example: property 162 sets 0x4. Only mask 0x25 includes it, so only getScore is called
        // and only setRating runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                // A null summary leaves null texts, rating 0 and visibility 0, which is
                // View.VISIBLE.
                if (summary != null) {
                    // read summary.subtitle
                    summarySubtitle = summary.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (summary != null) {
                    // read summary.title
                    summaryTitle = summary.getTitle();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (summary != null) {
                    // read summary.visibility
                    summaryVisibility = summary.getVisibility();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (summary != null) {
                    // read summary.rating
                    summaryRating = summary.getScore();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, summaryTitle);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The model's visibility is applied to the rating view alone. Title and subtitle stay
            // as the layout sets them.
            this.rating.setVisibility(summaryVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.rating.setRating(summaryRating);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, summarySubtitle);
        }
    }
    @NonNull
    public static ReviewSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReviewSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on layout_review_summary producing this binding class.
        return (ReviewSummaryBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.layout_review_summary, root, attachToRoot, bindingComponent);
    }

}
