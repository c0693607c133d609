/*
 * Binds a wide button layout to a WideButton.WideButtonViewModel. The layout has a frame, a button
 * RelativeLayout, an icon font, a title, a subtitle and a progress view. setModel registers the
 * model as an observable under local field 0, marks bit 0x1 and requests a rebind. A later field-0
 * notification from the model marks the same bit through onFieldChange and onChangeModel.
 * executeBindings then re-reads all nine model getters and writes text, colours and visibilities
 * into the views. invalidateAll uses bit 0x2, so both bits lead to one full refresh; no path
 * updates only part of the views.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class WideButtonBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 is a model reference change or a field-0 notification, and 0x2 is
     * invalidateAll. executeBindings treats the two bits the same way.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final IconFont icon;
    @NonNull
    private final RelativeLayout buttonLayout;
    @NonNull
    public final ZProgressView progress;
    @NonNull
    public final NitroTextView subtitle;
    @NonNull
    public final NitroTextView title;
    @NonNull
    public final FrameLayout frame;
    // variables
    @Nullable
    private WideButton.WideButtonViewModel model;


    public WideButtonBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills six slots: 0 is the frame, 1 the button layout, 2 the icon, 3 the
        // title, 4 the subtitle and 5 the progress view. Each view's tag is cleared once it has
        // been mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.icon = (IconFont) bindings[2];
        this.icon.setTag(null);
        this.buttonLayout = (RelativeLayout) bindings[1];
        this.buttonLayout.setTag(null);
        this.progress = (ZProgressView) bindings[5];
        this.progress.setTag(null);
        this.subtitle = (NitroTextView) bindings[4];
        this.subtitle.setTag(null);
        this.title = (NitroTextView) bindings[3];
        this.title.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false and leaves the model as it is.
        if (267 == variableId) {
            setModel((WideButton.WideButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable WideButton.WideButtonViewModel model) {
        // Registering under local field id 0 routes this model's change callbacks to onFieldChange
        // case 0, and it replaces any earlier model's registration. This step must run before the
        // rebind so that later property changes are observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, using the same id that setVariable checks.
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((WideButton.WideButtonViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 is acted on. It sets bit 0x1 and returns true; any other field id returns
     * false and schedules no rebind.
     */
    private boolean onChangeModel(WideButton.WideButtonViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int modelSubTitleVisibility = 0;
        String modelIonIcon = null;
        int modelIconTextColor = 0;
        int modelProgressVisibility = 0;
        int modelTitleColorType = 0;
        int modelLayoutVisibility = 0;
        int modelSubTitleColorType = 0;
        String modelSubTitle = null;
        String modelTitle = null;
        WideButton.WideButtonViewModel model = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock keeps a bit that is set during the view updates below
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            model = this.model;
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, every local keeps its default: null text and zero ints.
                // Because View.VISIBLE is 0, the button layout, progress and subtitle are then
                // shown with empty text, and colour 0 makes the icon text transparent.
                if (model != null) {
                    modelSubTitleVisibility = model.getSubtitleVisibility();
                    // getHiddenVisibility drives the progress view, while getOtherVisibility (read
                    // further down) drives the button layout.
                    modelProgressVisibility = model.getHiddenVisibility();
                    modelTitleColorType = model.getTitleColorType();
                    modelIonIcon = model.getIconFont();
                    modelSubTitle = model.getSubtitle();
                    modelTitle = model.getTitle();
                    modelIconTextColor = model.getIconColor();
                    modelLayoutVisibility = model.getOtherVisibility();
                    modelSubTitleColorType = model.getSubTitleColorType();
                }
            }
        }
        // All nine values are written in one block, so every view reflects the same snapshot of
        // the model. The title and subtitle colours go through BindingAdapters.setTextColorType,
        // while the icon gets its raw colour through setTextColor.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.icon, modelIonIcon);
            this.icon.setTextColor(modelIconTextColor);
            this.buttonLayout.setVisibility(modelLayoutVisibility);
            this.progress.setVisibility(modelProgressVisibility);
            TextViewBindingAdapter.setText(this.subtitle, modelSubTitle);
            this.subtitle.setVisibility(modelSubTitleVisibility);
            BindingAdapters.setTextColorType(this.subtitle, modelSubTitleColorType);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            BindingAdapters.setTextColorType(this.title, modelTitleColorType);
        }
    }
}
