/*
 * Binds the daily-meal cart layout to a cart view model and to a LiveData of overlay state. The
 * setters register each observable under a local field id: 0 for the loading state and 1 for the
 * view model. Changes to either come back through onFieldChange, which sets the matching dirty bit
 * (0x1 loading, 0x2 view model, 0x4 full rebind). executeBindings pushes the latest overlay data
 * to the overlay view and, on full passes, attaches the click listener to the cart summary text. A
 * tap on that text is routed through _internalCallbackOnClick to the view model's
 * resetLocationText.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.zomato.liteorder.ui.NewCartButton;
import com.torralix.order.R;
import com.torralix.order.dailymeal.dailymealcart.viewmodel.DailyMealCartViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZTextView;

public class DailyMealCartBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 (the summary text and the overlay) are filled without an entry here, so
        // the listed ids start at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_meal_cart, 3);
        sViewsWithIds.put(R.id.cl_meal_cart_location_info, 4);
        sViewsWithIds.put(R.id.tv_meal_cart_for_label, 5);
        sViewsWithIds.put(R.id.tv_meal_cart_selected_address, 6);
        sViewsWithIds.put(R.id.meal_cart_button, 7);
    }

    @NonNull
    public final ConstraintLayout locationInfo;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final NewCartButton mealCartButton;
    @NonNull
    public final RecyclerView rvMealCart;
    @NonNull
    public final ZTextView cartSummary;
    @NonNull
    public final ZTextView tvMealCartForLabel;
    @NonNull
    public final ZTextView tvMealCartSelectedAddress;
    /**
     * Both held fields may be null. executeBindings and the click callback check for null before
     * using them.
     */
    @Nullable
    private DailyMealCartViewModel viewModel;
    @Nullable
    private android.arch.lifecycle.MutableLiveData<NitroOverlayData> loadingState;
    // One bit per observed field; the highest bit marks a full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener clickListener;

    public DailyMealCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields, matching slots 0 and 1 used by the two
        // setters.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.locationInfo = (ConstraintLayout) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.mealCartButton = (NewCartButton) bindings[7];
        this.rvMealCart = (RecyclerView) bindings[3];
        this.cartSummary = (ZTextView) bindings[1];
        this.cartSummary.setTag(null);
        this.tvMealCartForLabel = (ZTextView) bindings[5];
        this.tvMealCartSelectedAddress = (ZTextView) bindings[6];
        setRootTag(root);
        // Callback id 1 comes back as viewModelId to _internalCallbackOnClick when the summary
        // text is tapped.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It passes both the overlay mask 0x5 and the
            // click-listener mask 0x4.
            mDirtyFlags = 0x4L;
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
        // Any id other than these two returns false, telling the caller this binding did not take
        // the variable.
        if (124 == variableId) {
            setLoadingState((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) variable);
        } else if (266 == variableId) {
            setViewModel((DailyMealCartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoadingState(@Nullable android.arch.lifecycle.MutableLiveData<NitroOverlayData> loadingState) {
        // Moves the observation of slot 0 to the new LiveData, or drops it when given null. Later
        // value changes then arrive in onFieldChange as slot 0.
        updateLiveDataRegistration(0, loadingState);
        this.loadingState = loadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding, then schedules an executeBindings pass through
        // requestRebind.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DailyMealCartViewModel viewModel) {
        // Registers the view model as slot 1, so its change notifications reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 is the loading-state LiveData and 1 is
        // the view model. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((DailyMealCartViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(android.arch.lifecycle.MutableLiveData<NitroOverlayData> LoadingState, int fieldId) {
        // Only field id 0 marks the loading state dirty. Any other field id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DailyMealCartViewModel ViewModel, int fieldId) {
        // As with the loading state, only field id 0 sets the view-model bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> loadingState = this.loadingState;
        DailyMealCartViewModel viewModel = this.viewModel;

        NitroOverlayData loadingStateByeVale = null;

        // Mask 0x5 is the loading-state bit 0x1 plus the full-rebind bit 0x4. After
        // setLoadingState the flags hold 0x1, and 0x1 & 0x5 != 0, so the value is read. A flags
        // value of only 0x2 does not pass this test.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null LiveData leaves the value null, and null is passed to the overlay as is.
            if (loadingState != null) {
                loadingStateByeVale = loadingState.getValue();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            NitroOverlay.setItem(this.overlay, loadingStateByeVale);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Bit 0x4 is set only by invalidateAll. The listener is therefore attached on the
            // first pass and after each full invalidation, not on data changes.
            this.cartSummary.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewModelId, View ignored) {
        boolean viewModelJavaLangObjectNull = false;
        DailyMealCartViewModel viewModel = this.viewModel;

        // With no view model set, a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.resetLocationText();
        }
    }

    @NonNull
    public static DailyMealCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyMealCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DailyMealCartBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_daily_meal_cart, root, attachToRoot, bindingComponent);
    }
}
