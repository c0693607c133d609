/*
 * Binds a DailyMealCartOfferViewModel to an offer card, writing the model's title, duration and
 * validity text into three ZTextView widgets inside a ConstraintLayout. Three more views, at
 * indices 4 to 6, are exposed as fields but receive no data. They are found by resource id through
 * viewsWithIds, which the static initializer fills before any instance is built. setViewModel
 * observes the model in slot 0 and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * clears the flags under the object lock and writes the three texts whenever either bit is set.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.dailymealcart.view.mealoffer.DailyMealCartOfferViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetMealOfferBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps resource ids to binding indices so mapBindings can locate views 4 to 6 by id rather
     * than by binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ZTextView durationText;
    @NonNull
    public final ZTextView durationValidTitle;
    @NonNull
    public final ZTextView validityText;
    @NonNull
    public final LinearLayout validityLayout;
    @NonNull
    public final ZTextView subtitleText;
    @Nullable
    private DailyMealCartOfferViewModel viewModel;
    /**
     * Bit 0x1 is a model change and bit 0x2 a full rebind; the -1 start value becomes 0x2 in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public SnippetMealOfferBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 7 views: indices 0 to 3 are the root and the three bound text views, and 4 to 6 come
        // from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.titleText = (ZTextView) bindings[3];
        this.titleText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.durationText = (ZTextView) bindings[2];
        this.durationText.setTag(null);
        // Views 4 to 6 are located by id, so no binding tag is cleared for them.
        this.durationValidTitle = (ZTextView) bindings[5];
        this.validityText = (ZTextView) bindings[1];
        this.validityText.setTag(null);
        this.validityLayout = (LinearLayout) bindings[6];
        this.subtitleText = (ZTextView) bindings[4];
        setRootTag(root);
        // The first pass runs with no model and writes null to the three bound texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment replaces pending bits; 0x2 alone still passes the 0x3 mask.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the binding variable id of the view model
        if (61 == variableId) {
            setViewModel((DailyMealCartOfferViewModel) variable);
        }
        else {
            // False reports that the layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DailyMealCartOfferViewModel viewModel) {
        // Slot 0 routes the model's notifications to onFieldChange; null unregisters the old
        // model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((DailyMealCartOfferViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(DailyMealCartOfferViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification (field id 0) forces a rebind; other field ids
            // return false.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes made during binding for a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DailyMealCartOfferViewModel viewModel = this.viewModel;
        String title = null;
        String durationPart1 = null;
        String durationPart2 = null;

        // Either bit passes the 0x3 mask, e.g. 0x2 & 0x3 = 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three strings stay null, and the views are cleared.
                if (viewModel != null) {
                    // read viewModel.validity
                    durationPart2 = viewModel.getMealValidityText();
                    // read viewModel.duration
                    durationPart1 = viewModel.getDuration();
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the views at indices 1 to 3 are written; the views at 4 to 6 keep whatever the
            // layout gave them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationPart1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, durationPart2);
        }
    }
    @NonNull
    public static SnippetMealOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMealOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SnippetMealOfferBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_meal_offer, root, attachToRoot, bindingComponent);
    }
    static {
        // Runs at class initialization, so the map is filled before the first constructor calls
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 4);
        viewsWithIds.put(R.id.meal_duration_valid_title, 5);
        viewsWithIds.put(R.id.meal_validity_layout, 6);
    }
}
