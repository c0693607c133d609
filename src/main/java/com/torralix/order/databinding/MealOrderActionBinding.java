/*
 * Binds an action row, made of an icon, a title and two tappable text views, to an
 * ActionInfoViewModel and sends taps back to it. dirtyFlags uses two bits: value 1 marks a model
 * swap or a whole-model change event, and value 2 marks a full refresh, set in the shown code only
 * by invalidateAll. executeBindings rewrites the icon and title when either bit is set, and
 * attaches the two click listeners only under bit 2. Taps arrive in _internalCallbackOnClick with
 * the listener's source id and do nothing while no model is set.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.view.actioninfo.ActionInfoViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class MealOrderActionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final ZIconFontTextView icon;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView primaryButton;

    @NonNull
    public final ZTextView secondaryButton;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;

    private long dirtyFlags = -1L;

    @Nullable
    private ActionInfoViewModel viewModel;

    public MealOrderActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // Seven slots: 0 is the root, 1 to 4 are the icon, title and two buttons, and 5 and 6 are
        // the separators placed through the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.bottomSeparator = (View) bindings[5];

        this.icon = (ZIconFontTextView) bindings[1];
        this.icon.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.separator = (View) bindings[6];

        this.title = (ZTextView) bindings[2];
        this.title.setTag(null);

        this.primaryButton = (ZTextView) bindings[3];
        this.primaryButton.setTag(null);

        this.secondaryButton = (ZTextView) bindings[4];
        this.secondaryButton.setTag(null);

        setRootTag(root);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on. These listener
        // objects are built once and reused on every bind.
        this.secondaryClickListener = new OnClickListener(this, 2);

        this.primaryClickListener = new OnClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 is the only one that attaches click listeners. The 0x3 mask also
            // contains it, so a full refresh rewrites the texts too.
            dirtyFlags = 2L;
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
        boolean isApplied = true;
        // Only variable id 61 is accepted, and any other id returns false.
        if (61 == variableId) {
            setViewModel((ActionInfoViewModel) variable);
        } else {
            isApplied = false;
        }
        return isApplied;
    }

    public void setViewModel(@Nullable ActionInfoViewModel viewModel) {
        // Observes the model in local slot 0, the slot onFieldChange routes to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit value 1 refreshes the icon and title but not the listeners, which stay attached
            // from the first full pass.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ActionInfoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ActionInfoViewModel viewModel, int fieldId) {

        // Only field id 0 counts. Change events for single properties return false and do not
        // refresh the row.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 1;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            this.dirtyFlags = 0;
        }
        int icon = 0;
        String iconName = null;
        String title = null;
        ActionInfoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {




                // With a null model, iconName and title stay null and the visibility stays 0
                // (View.VISIBLE), so the icon view is shown with no text.
                if (viewModel != null) {
                    // read viewModel.getInfoIcon()
                    iconName = viewModel.getInfoIcon();
                    // read viewModel.getInfoVisibility()
                    icon = viewModel.getInfoVisibility();
                    // read viewModel.getTitle()
                    title = viewModel.getTitle();
                }


            TextViewBindingAdapter.setText(this.icon, iconName);
            this.icon.setVisibility(icon);
            TextViewBindingAdapter.setText(this.title, title);
        }
        // Example: after invalidateAll the flags are 2, so 2 & 3 rewrites the texts and 2 & 2
        // attaches the listeners. A later setViewModel leaves 1, so only the texts change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at tap time, so after a model swap taps reach the new model.
        ActionInfoViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source id 1 belongs to primaryButton and calls onInfoClicked.
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onInfoClicked();
                }
                break;
            }
            // Source id 2 belongs to secondaryButton and calls onCloseClicked.
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }
    
    @NonNull
    public static MealOrderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealOrderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MealOrderActionBinding)DataBindingUtil.inflate(inflater, R.layout.snippet_meal_order_action, root, attachToRoot, bindingComponent);
    }

    static {
        sViewsWithIds = new SparseIntArray();

        // The two separators have ids but no bound values, so they are placed in slots 5 and 6
        // through this table.
        sViewsWithIds.put(R.id.bottom_separator, 5);
        sViewsWithIds.put(R.id.separator, 6);
    }
}
