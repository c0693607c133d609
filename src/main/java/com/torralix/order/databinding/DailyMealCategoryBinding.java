/*
 * Binds a DailyMealCategoryViewModel to a layout with an image, an overlay, a title and a
 * description, and exposes a tab layout and a view pager that it leaves unbound. The constructor
 * looks up the views and calls invalidateAll to schedule the first bind. Changes to the model, or
 * to its overlay LiveData, set bits in dirtyFlags under the object lock. executeBindings then
 * takes and clears those bits, reads only the model values whose bits are set, and writes them to
 * the matching views.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealitem.viewmodel.DailyMealCategoryViewModel;
import com.zomato.ui.android.Tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class DailyMealCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Gives the two views without bound values fixed slots in the array mapBindings returns: the
     * tab layout at 5 and the view pager at 6.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // One bit per observed source or property, plus one for a full rebind.
    private long dirtyFlags = -1;

    @Nullable
    private DailyMealCategoryViewModel viewModel;

    @NonNull
    public final ZRoundedImageView imageView;

    @NonNull
    private final NitroOverlay overlay;

    @NonNull
    private final FrameLayout container;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ZIconFontTabLayout tabLayout;

    @NonNull
    public final ZTextView descriptionText;

    @NonNull
    public final ViewPager viewPager;

    static {
        viewIds.put(R.id.tabs_layout, 5);
        viewIds.put(R.id.view_pager, 6);
    }

    public DailyMealCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots: slot 0 for the overlay LiveData and slot 1 for
        // the model.
        super(bindingComponent, root, 2);
        // Every cast below depends on its slot index, so the layout and these indices must stay in
        // step; 7 is the total slot count.
        Object[] os = mapBindings(bindingComponent, root, 7, includes, viewIds);
        imageView = (ZRoundedImageView) os[3];
        imageView.setTag(null);
        container = (FrameLayout) os[0];
        container.setTag(null);
        overlay = (NitroOverlay) os[4];
        overlay.setTag(null);
        titleText = (ZTextView) os[2];
        titleText.setTag(null);
        tabLayout = (ZIconFontTabLayout) os[5];
        descriptionText = (ZTextView) os[1];
        descriptionText.setTag(null);
        viewPager = (ViewPager) os[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20, a bit that every mask in executeBindings includes, so
            // the next pass refreshes all four bound views.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (266 == variableId) {
            setViewModel((DailyMealCategoryViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    /**
     * Observes the new model in slot 1 and sets 0x2, which is also in every mask, so all bound
     * views refresh; a null model leaves the texts, the image URL and the overlay data all null.
     */
    public void setViewModel(@Nullable DailyMealCategoryViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the overlay LiveData registered in executeBindings and slot 1 is the model
        // from setViewModel; the result is true only when a dirty bit was set.
        switch (localFieldId) {
            case 0:
                return onChangeOverlayData((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1:
                return onChangeViewModel((DailyMealCategoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverlayData(MutableLiveData<NitroOverlayData> overlayData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 means the whole model changed and sets 0x2; fields 245, 225 and 92 set 0x4, 0x8 and
     * 0x10, which are tested in the description (0x26), title (0x2a) and image (0x32) masks. Any
     * other field id is ignored.
     */
    private boolean onChangeViewModel(DailyMealCategoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 225) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands during this pass
        // sets new bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelText = null;
        MutableLiveData<NitroOverlayData> overlayDataGetter = null;
        String viewModelDescription = null;
        String viewModelImageUrl = null;
        NitroOverlayData overlayDataGetValue = null;

        DailyMealCategoryViewModel viewModel = this.viewModel;

        // Each mask is 0x20 | 0x2 plus one bit of its own. A change on field 225 yields flags 0x8:
        // 0x8 & 0x2a is nonzero, while 0x8 & 0x26, 0x8 & 0x32 and 0x8 & 0x23 are zero, so only the
        // title is read and set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x2aL) != 0)) {

                if (viewModel != null) {
                    viewModelText = viewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x26L) != 0)) {

                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {


                if (viewModel != null) {
                    overlayDataGetter = viewModel.getOverlayData();
                }
                // Registering on every model change makes slot 0 follow the current model's
                // overlay LiveData; with no model it registers null and the overlay is set to
                // null.
                updateLiveDataRegistration(0, overlayDataGetter);


                if (overlayDataGetter != null) {
                    overlayDataGetValue = overlayDataGetter.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ImageAdapters.loadImageOrPlaceholder(this.imageView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }
    }
}
