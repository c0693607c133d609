/*
 * Fills a row of a RoundedIconFont and a NitroTextView from an IconFontData model: the icon's text
 * and colour, and the label's text and colour type. The binding observes nothing: it has zero
 * observed fields, it makes no updateRegistration call, and onFieldChange always returns false.
 * The views therefore refresh only when setModel, setVariable or invalidateAll sets a dirty bit
 * and executeBindings runs. The static inflate methods build the binding from the
 * iconfont_rounded_text layout.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.IconFonts.IconFontData;
import com.zomato.ui.android.IconFonts.RoundedIconFont;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class IconfontRoundedTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final RoundedIconFont iconFont;
    @NonNull
    private final NitroTextView text;

    @Nullable
    private IconFontData model;

    public IconfontRoundedTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, while mapBindings below looks up three views: the root
        // LinearLayout, the icon and the text.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        iconFont = (RoundedIconFont) bindings[1];
        iconFont.setTag(null);
        text = (NitroTextView) bindings[2];
        text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2. Together with setModel's bit 0x1 it makes up 0x3, the only mask
            // executeBindings tests.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 61 is routed to setModel; other ids return false.
        if (61 == variableId) {
            setModel((IconFontData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model. Later changes inside the same IconFontData are not watched, so
     * callers must call setModel again or invalidateAll to show them.
     */
    public void setModel(@Nullable IconFontData Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconFontDataIconText = null;
        int iconFontDataTextColorType = 0;
        java.lang.String iconFontDataText = null;
        com.zomato.ui.android.IconFonts.IconFontData model = this.model;
        int iconFontDataTextColor = 0;

        // All four getters share one mask, so any set bit rereads and reapplies all four view
        // properties at once. With a null model the views get null text and colour values of 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.iconText
                    iconFontDataIconText = model.getIconText();
                    // read model.textColorType
                    iconFontDataTextColorType = model.getTextColorType();
                    // read model.textColor
                    iconFontDataTextColor = model.getTextColor();
                    // read model.text
                    iconFontDataText = model.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.iconFont, iconFontDataIconText);
            this.iconFont.setTextColor(iconFontDataTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, iconFontDataText);
            // The label's colour goes through the app's setTextColorType helper with an int type,
            // while the icon receives a raw colour int through setTextColor.
            BindingAdapters.setTextColorType(this.text, iconFontDataTextColorType);
        }
    }
    @NonNull
    public static IconfontRoundedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent returned by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconfontRoundedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for
        // iconfont_rounded_text; root and attachToRoot are passed through unchanged.
        return (IconfontRoundedTextBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.iconfont_rounded_text, root, attachToRoot, bindingComponent);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
