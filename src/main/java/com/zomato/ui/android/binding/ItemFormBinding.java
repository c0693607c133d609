/*
 * Binds a CheckLabelGroupViewModel to a form section: a title, top and bottom separators, a radio
 * group and a checkbox group that share one item list, a text field and a submit button.
 * setViewModel registers the model as observable field 0, and onChangeViewModel turns each
 * property-change id into a dirty bit. executeBindings takes a snapshot of those bits and updates
 * only the views whose mask matches. The multi-select flag decides which of the two groups is
 * shown, the mandatory flag shows the text field, and the subtitle becomes the field's hint. The
 * submit button takes its click listener, loading state and enabled state directly from the model.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.ButtonSet.ItemSelectionListener;
import com.zomato.ui.android.ButtonSet.ZCheckboxGroup;
import com.zomato.ui.android.ButtonSet.ZRadioGroup;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.checklabel.CheckLabelGroupViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import java.util.ArrayList;

public class ItemFormBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bit set guarded by synchronizing on this binding. 0x1 marks a replaced model, 0x2
     * through 0x4000 mark single properties, and 0x10000 marks a full rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final ZEditTextFinal editText;
    @NonNull
    private final NitroTextView titleView;
    @NonNull
    private final NitroZSeparator separatorTop;
    @NonNull
    private final ZRadioGroup radioGroup;
    @NonNull
    private final ZCheckboxGroup checkboxGroup;
    @NonNull
    private final NitroZSeparator separatorBottom;
    @NonNull
    private final ZUKButton submitButton;
    @Nullable
    private CheckLabelGroupViewModel mViewModel;

    static {
        // No views are looked up by id alone; all eight views come from mapBindings by index.
        sViewsWithIds = null;
    }

    public ItemFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Indices are 0 container, 1 title, 2 top separator, 3 radio group, 4 checkbox group, 5
        // bottom separator, 6 edit text and 7 submit button. The casts rely on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.separatorTop = (NitroZSeparator) bindings[2];
        this.separatorTop.setTag(null);
        this.radioGroup = (ZRadioGroup) bindings[3];
        this.radioGroup.setTag(null);
        this.checkboxGroup = (ZCheckboxGroup) bindings[4];
        this.checkboxGroup.setTag(null);
        this.separatorBottom = (NitroZSeparator) bindings[5];
        this.separatorBottom.setTag(null);
        this.submitButton = (ZUKButton) bindings[7];
        this.submitButton.setTag(null);
        this.editText = (ZEditTextFinal) bindings[6];
        this.editText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10000 set, so the first executeBindings applies every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10000 is in every mask in executeBindings, so each view property is reapplied.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 267 is accepted; other ids return false.
        if (267 == variableId) {
            setViewModel((CheckLabelGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CheckLabelGroupViewModel ViewModel) {
        // Subscribes to the model as local field 0 so that its property changes arrive in
        // onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model refreshes every view property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CheckLabelGroupViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each known property id sets one bit and returns true; unknown ids return false. Ids 33 and
     * 34 share 0x1000, so either one re-reads getVisibility for the submit button. For example,
     * fieldId 114 sets 0x8, which only the mask 0x10009 holds, so just the visibilities of the two
     * groups are recomputed.
     */
    private boolean onChangeViewModel(CheckLabelGroupViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 199) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 148) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 228) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 200) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so changes made during this pass
        // schedule another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleViewModel = null;
        java.lang.String subtitleViewModel = null;
        int separatorVisibility0 = 0;
        TextWatcher textWatcherViewModel = null;
        int groupsVisibility = 0;
        ArrayList viewModelButtonModel = null;
        int visibility = 0;
        boolean viewModelBEnabled = false;
        int groupsVisibility0 = 0;
        ZCheckboxGroup.CheckboxListener groupListenerViewModel = null;
        boolean viewModelIsProcessing = false;
        ItemSelectionListener buttonSetListenerViewModel = null;
        int buttonSetVisibility = 0;
        int submitButtonVisibility = 0;
        android.view.View.OnClickListener viewModelE = null;
        CheckLabelGroupViewModel viewModel = mViewModel;
        // 0x1ffff spans bits 0x1 to 0x10000. Each mask below is 0x10000 | 0x1 | one property bit,
        // so a full rebind or a new model refreshes all of them.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if (((dirtyFlags & 0x10401L) != 0) && (viewModel != null)) {
                // read viewModel.textWatcher
                textWatcherViewModel = viewModel.getTextWatcher();
            }
            if (((dirtyFlags & 0x18001L) != 0) && (viewModel != null)) {
                // read viewModel.data, the value itself is not bound
                viewModel.getItems();
            }
            // Bit 0x20 comes from fieldId 169; the same list is later given to both groups.
            if (((dirtyFlags & 0x10021L) != 0) && (viewModel != null)) {
                // read viewModel.items
                viewModelButtonModel = viewModel.getItems();
            }
            if ((dirtyFlags & 0x10005L) != 0) {
                boolean visibilityGetVisibility = false;
                if (viewModel != null) {
                    // read viewModel.topSeparatorVisible
                    visibilityGetVisibility = viewModel.isTopSeparatorVisible();
                }
                if ((dirtyFlags & 0x10005L) != 0) {
                    if(visibilityGetVisibility){
                        dirtyFlags |= 0x400000L;
                    }else{
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Separators are GONE rather than INVISIBLE when hidden, and a null model hides
                // both of them.
                visibility = visibilityGetVisibility ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x10011L) != 0) && (viewModel != null)) {
                // read viewModel.buttonSetListener
                buttonSetListenerViewModel = viewModel.getButtonSetListener();
            }
            if (((dirtyFlags & 0x10041L) != 0) && (viewModel != null)) {
                // read viewModel.groupListener
                groupListenerViewModel = viewModel.getGroupListener();
            }
            if (((dirtyFlags & 0x10003L) != 0) && (viewModel != null)) {
                // read viewModel.title
                titleViewModel = viewModel.getTitle();
            }
            if (((dirtyFlags & 0x10201L) != 0) && (viewModel != null)) {
                // read viewModel.subtitle
                subtitleViewModel = viewModel.getSubtitle();
            }
            if ((dirtyFlags & 0x10101L) != 0) {
                boolean mandatoryViewModel = false;
                if (viewModel != null) {
                    // read viewModel.mandatory
                    mandatoryViewModel = viewModel.isMandatory();
                }
                if ((dirtyFlags & 0x10101L) != 0) {
                    if(mandatoryViewModel){
                        dirtyFlags |= 0x100000L;
                    }else{
                        dirtyFlags |= 0x80000L;
                    }
                }
                buttonSetVisibility = mandatoryViewModel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10081L) != 0) {
                boolean bottomSeparatorVisible = false;
                if (viewModel != null) {
                    // read viewModel.bottomSeparatorVisible
                    bottomSeparatorVisible = viewModel.isBottomSeparatorVisible();
                }
                if ((dirtyFlags & 0x10081L) != 0) {
                    if(bottomSeparatorVisible){
                        dirtyFlags |= 0x4000000L;
                    }else{
                        dirtyFlags |= 0x2000000L;
                    }
                }
                separatorVisibility0 = bottomSeparatorVisible ? View.VISIBLE : View.GONE;
            }
            // With a null model this stays 0, which equals View.VISIBLE. In that case the submit
            // button is shown while the separators and the text field are hidden.
            if (((dirtyFlags & 0x11001L) != 0) && (viewModel != null)) {
                // read viewModel.visibility
                submitButtonVisibility = viewModel.getVisibility();
            }
            if ((dirtyFlags & 0x10009L) != 0) {
                boolean groupsVisibility0Viewmodel = false;
                if (viewModel != null) {
                    // read viewModel.multiSelect
                    groupsVisibility0Viewmodel = viewModel.isMultiSelect();
                }
                if ((dirtyFlags & 0x10009L) != 0) {
                    if(groupsVisibility0Viewmodel){
                        dirtyFlags |= 0x1000000L;
                    }else{
                        dirtyFlags |= 0x800000L;
                    }
                }
                // singleSelect is the inverse of multiSelect, so exactly one of the radio group
                // and the checkbox group is VISIBLE. With a null model multiSelect is false, so
                // the radio group shows.
                boolean singleSelect = !groupsVisibility0Viewmodel;
                // checkboxes for multi select, radio buttons otherwise
                groupsVisibility0 = groupsVisibility0Viewmodel ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x10009L) != 0) {
                    if(singleSelect){
                        dirtyFlags |= 0x40000L;
                    }else{
                        dirtyFlags |= 0x20000L;
                    }
                }
                groupsVisibility = singleSelect ? View.VISIBLE : View.GONE;
            }
            // With a null model the enabled and loading flags keep their default false, so the
            // button is disabled and not loading.
            if (((dirtyFlags & 0x14001L) != 0) && (viewModel != null)) {
                // read viewModel.buttonEnabled
                viewModelBEnabled = viewModel.isEnabled();
            }
            if (((dirtyFlags & 0x10801L) != 0) && (viewModel != null)) {
                // read viewModel.buttonClickListener
                viewModelE = viewModel.getClickListener();
            }
            if (((dirtyFlags & 0x12001L) != 0) && (viewModel != null)) {
                // read viewModel.processing
                viewModelIsProcessing = viewModel.isLoading();
            }

        }
        if ((dirtyFlags & 0x10003L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewModel);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            this.separatorTop.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            this.radioGroup.setVisibility(groupsVisibility);
            this.checkboxGroup.setVisibility(groupsVisibility0);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            this.radioGroup.setItemSelectionListener(buttonSetListenerViewModel);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            // Both groups receive the same list, and only the visible one is seen, so toggling
            // multiSelect needs no new data.
            this.radioGroup.setValuesWithNitroSidePadding(viewModelButtonModel);
            this.checkboxGroup.setValuesWithNitroSidePadding(viewModelButtonModel);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.checkboxGroup.setCheckboxListener(groupListenerViewModel);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            this.separatorBottom.setVisibility(separatorVisibility0);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            // The model's own listener is attached, so a change reported as fieldId 228 rebinds
            // it; a null model passes null.
            this.submitButton.setOnClickListener(viewModelE);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            this.submitButton.setVisibility(submitButtonVisibility);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            // Loading and enabled use separate bits, 0x2000 from fieldId 200 and 0x4000 from
            // fieldId 27, so changing one does not reapply the other.
            this.submitButton.setLoading(viewModelIsProcessing);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            this.submitButton.setEnabled(viewModelBEnabled);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            // The mandatory flag, bit 0x100 from fieldId 207, decides the text field's visibility:
            // VISIBLE when true, GONE otherwise.
            this.editText.setVisibility(buttonSetVisibility);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            // The subtitle is set as the text field's hint, not as its text.
            this.editText.setHint(subtitleViewModel);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            this.editText.setTextWatcher(textWatcherViewModel);
        }
    }

}
