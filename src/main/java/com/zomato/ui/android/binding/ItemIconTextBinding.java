/*
 * Binds a row holding an icon, a title text view and an image inside a linear layout to a
 * TextItemViewModel. setViewModel registers the model as observed field 0 and sets bit 1, while
 * invalidateAll sets bit 2. executeBindings applies everything at once when either bit is set
 * (mask 3), reading the text, the horizontal spacing, the icon size and the visibility from the
 * model. Only a field id 0 change from the model marks the binding dirty, so changes reported
 * under any other id leave the views as they are. The image view is located by its resource id and
 * is never written here.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.razorpay.R;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.text.viewmodel.TextItemViewModel;

public class ItemIconTextBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout linearLayout;
    @Nullable
    private TextItemViewModel mViewModel;
    @NonNull
    public final NitroTextView title;
    /**
     * The image has a resource id, so mapBindings finds it by id and stores it at index 3; the
     * other three views are found through binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.image, 3);
    }

    public ItemIconTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.dirtyFlags = -1L;
        // No setTag(null) is needed here, because this view was found by id rather than by a
        // binding tag.
        this.image = (ImageView) bindings[3];
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.title = (NitroTextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit and is covered by mask 3 in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (266 != variableId) {
            return false;
        }
        setViewModel((TextItemViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable TextItemViewModel mViewModel) {
        // Slot 0 routes this model's property callbacks to onChangeViewModel.
        updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TextItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(TextItemViewModel TextItemViewModel, int fieldId) {
        // Only field id 0 dirties the binding; every other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int horizontalMargin;
        int iconDimen;
        int textVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CharSequence charSequence = null;
        TextItemViewModel textItemViewModel = this.mViewModel;
        // Mask 3 = 1 | 2. With a null model the text stays null and the numbers are 0, and
        // visibility 0 equals View.VISIBLE, so the title stays shown but empty.
        if ((dirtyFlags & 3) != 0 && textItemViewModel != null) {
            charSequence = textItemViewModel.getString();
            // The value named horizontal padding is applied as both the start and end margin of
            // the layout, not as padding.
            horizontalMargin = textItemViewModel.getHorizontalPadding();
            iconDimen = textItemViewModel.getIconDimen();
            textVisibility = textItemViewModel.getVisibility();
        } else {
            horizontalMargin = 0;
            iconDimen = 0;
            textVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.applyDimenAsFloat(this.icon, iconDimen);
            BindingAdapters.setMarginEnd(this.linearLayout, horizontalMargin);
            BindingAdapters.setMarginStart(this.linearLayout, horizontalMargin);
            this.title.setVisibility(textVisibility);
            // The model itself is passed, so this call receives null whenever no model is set.
            BindingAdapters.bindLinkMovement(this.title, textItemViewModel);
            TextViewBindingAdapter.setText(this.title, charSequence);
        }
    }
}
