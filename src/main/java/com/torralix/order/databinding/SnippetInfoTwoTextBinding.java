/*
 * Binds a TwoTextViewModel to a ConstraintLayout that holds two ZTextView widgets, copying text,
 * text color, text type and gravity from the model onto them. A model is attached through
 * setVariable or setViewModel. That call observes the model in slot 0, sets dirty bit 0x1 and
 * requests a rebind. A whole-object change notification from the model sets the same bit through
 * onFieldChange, while invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * flags under the object lock, reads every model property once and writes them to both views; with
 * a null model, strings stay null and integers zero.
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

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealitem.view.twotext.TwoTextViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetInfoTwoTextBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ZTextView subtitleView;
    @Nullable
    private TwoTextViewModel viewModel;
    /**
     * Starts at -1 (all bits set) but is overwritten to 0x2 by invalidateAll in the constructor.
     * Bit 0x1 means the view model changed; bit 0x2 means a full rebind was asked for.
     */
    private long dirtyFlags = -1;

    public SnippetInfoTwoTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Finds the 3 views of the inflated layout and returns them by index, with index 0 being
        // the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (ZTextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (ZTextView) bindings[1];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the views even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR drops a pending 0x1 bit, which is harmless
                // because 0x2 also passes the 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or any setter until the next executeBindings resets the
            // field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding untouched and returns false, so the caller can tell that
        // this layout has no such variable.
        boolean variableSet = true;
        // 61 is the binding variable id of the view model
        if (61 == variableId) {
            setViewModel((TwoTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TwoTextViewModel viewModel) {
        // Slot 0 is the local field id that onFieldChange receives when this model reports a
        // change; passing null stops observing the previous model.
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
                return onViewModelChanged((TwoTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(TwoTextViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding uses when an observable reports that all its
            // properties changed. A change to a single property id returns false and triggers no
            // rebind here.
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
            // Copying and resetting under the lock means a setter that runs during binding sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TwoTextViewModel viewModel = this.viewModel;
        int secondaryTextColor = 0;
        String secondaryText = null;
        int secondaryTextSize = 0;
        String text = null;
        int textSize = 0;
        int gravity = 0;
        int textColor = 0;

        // Mask 0x3 covers a new model (0x1) or a full invalidate (0x2). For example, after only
        // setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the properties are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.secondaryText
                    secondaryText = viewModel.getSecondaryText();
                    // read viewModel.text
                    text = viewModel.getText();
                    // read viewModel.textSize
                    textSize = viewModel.getTextSize();
                    // read viewModel.gravity
                    gravity = viewModel.getGravity();
                    // read viewModel.secondaryTextSize
                    secondaryTextSize = viewModel.getSecondaryTextSize();
                    // read viewModel.secondaryTextColor
                    secondaryTextColor = viewModel.getSecondaryTextColor();
                    // read viewModel.textColor
                    textColor = viewModel.getTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model, color 0, type 0, gravity 0 and null texts are written to both views.
            this.titleView.setTextColor(secondaryTextColor);
            this.titleView.setTextViewType(secondaryTextSize);
            this.titleView.setGravity(gravity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, secondaryText);
            this.subtitleView.setTextColor(textColor);
            this.subtitleView.setTextViewType(textSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, text);
        }
    }
    @NonNull
    public static SnippetInfoTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetInfoTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SnippetInfoTwoTextBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_info_two_text, root, attachToRoot, bindingComponent);
    }
}
