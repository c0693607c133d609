/*
 * Binds a CafeInfoViewModel to a header layout, filling four text views and a rating view from the
 * model's getters; the icon and the two separators are only looked up. There is no per-property
 * tracking: the model is observed in one slot, and any whole-model notification, new model or full
 * rebind refreshes all five views together. The static inflate methods inflate the menu_header
 * layout through DataBindingUtil and return the result as this binding type.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.menu.cafe.CafeInfoViewModel;
import com.zomato.ui.android.CustomViews.ZRatingView;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class MenuHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Gives slots 6, 7 and 8 to the icon and the two separators, which carry no bound value.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // Bit 0x1 marks a view model change, bit 0x2 a full rebind.
    private long dirtyFlags = -1;

    @NonNull
    public final NitroTextView titleText;

    @NonNull
    public final NitroZSeparator cafeLocationSeparator;

    @NonNull
    public final NitroTextView cafeNameText;

    @NonNull
    public final IconFont iconFont;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final NitroTextView priceText;

    @NonNull
    public final NitroZSeparator nameSeparator;

    @NonNull
    public final ZRatingView ratingView;

    @NonNull
    public final NitroTextView subtitleText;

    @Nullable
    private CafeInfoViewModel viewModel;

    static {
        viewIds.put(R.id.icon_font, 6);
        viewIds.put(R.id.name_separator, 7);
        viewIds.put(R.id.cafe_location_separator, 8);
    }

    public MenuHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, 0, holds the model; mapBindings fills 9 slots, and only the five
        // bound views and the root have their tags cleared.
        super(bindingComponent, root, 1);
        Object[] os = mapBindings(bindingComponent, root, 9, includes, viewIds);
        titleText = (NitroTextView) os[5];
        titleText.setTag(null);
        cafeLocationSeparator = (NitroZSeparator) os[8];
        cafeNameText = (NitroTextView) os[4];
        cafeNameText.setTag(null);
        iconFont = (IconFont) os[6];
        rootLayout = (ConstraintLayout) os[0];
        rootLayout.setTag(null);
        priceText = (NitroTextView) os[1];
        priceText.setTag(null);
        nameSeparator = (NitroZSeparator) os[7];
        ratingView = (ZRatingView) os[3];
        ratingView.setTag(null);
        subtitleText = (NitroTextView) os[2];
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is included in the 0x3 mask, so a full rebind writes all five views.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (266 == variableId) {
            setViewModel((CafeInfoViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CafeInfoViewModel viewModel) {
        // Observes the new model in slot 0 and sets 0x1; with a null model every text is set to
        // null and the rating to 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CafeInfoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CafeInfoViewModel ViewModel, int fieldId) {
        // Only field id 0 sets the bit, so a notification for a single property id leaves the
        // views unchanged until a whole-model notification or a new model arrives.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copied and cleared under the lock, so a change during this pass gets its own rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelCafeLocation = null;
        String viewModelCafeName = null;
        double viewModelRating = 0;
        String viewModelVendorName = null;
        String viewModelPrice = null;

        CafeInfoViewModel viewModel = this.viewModel;

        // Both checks use 0x3, so either bit, for example 0x1 after setViewModel, reads all five
        // getters and writes all five views.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // Each view takes the getter written to it below: priceText shows
                // getCafeLocationPlaceHolder, ratingView the double from getDistance, titleText
                // getVendorName, and subtitleText getCafeLocationString.
                viewModelCafeName = viewModel.getName();
                viewModelCafeLocation = viewModel.getCafeLocationString();
                viewModelPrice = viewModel.getCafeLocationPlaceHolder();
                viewModelRating = viewModel.getDistance();
                viewModelVendorName = viewModel.getVendorName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelVendorName);
            TextViewBindingAdapter.setText(this.cafeNameText, viewModelCafeName);
            TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
            this.ratingView.setRating(viewModelRating);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCafeLocation);
        }
    }

    /**
     * Delegates with DataBindingUtil's default component, so callers that have no component of
     * their own need not pass one.
     */
    @NonNull
    public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root, as with
        // LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.menu_header, root, attachToRoot, bindingComponent);
    }
}
