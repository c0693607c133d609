/*
 * Binds a MenuViewModel to a coordinator layout, driving the header image, the title's visibility,
 * the floating button's visibility, the overlay data, and the menu icon's visibility and click;
 * the app bar, list, sticky header and other views are only looked up. Six LiveData sources from
 * the model are observed in slots 0 to 5 and the model itself in slot 6, and each change sets the
 * dirty bit 1 << slot. executeBindings takes and clears those bits, re-reads and re-registers only
 * the sources whose masks match, and applies the values. A click on the menu icon runs through
 * clickCallback into _internalCallbackOnClick, which calls fireRetry on the current model.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.library.zomato.liteorder.ui.MenuButton;
import com.torralix.order.R;
import com.torralix.order.menu.MenuViewModel;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.fab.MenuFab;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.sticky.StickyHeadContainer;

public class MenuBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Assigns slots 6 to 12 of the mapBindings array to the views that carry no bound value.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // One bit per observed source, plus one for a full rebind.
    private long dirtyFlags = -1;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MenuButton menuButton;

    @NonNull
    public final View dummyStatusBar;

    @NonNull
    public final IconFont backIcon;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    @NonNull
    private final ImageView headerImage;

    @NonNull
    private final NitroTextView titleText;

    @NonNull
    private final NitroOverlay overlay;

    @NonNull
    public final MenuFab fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IconFont menuIcon;

    @NonNull
    public final StickyHeadContainer stickyHeader;

    @NonNull
    public final NitroTextView stickyHeaderText;

    @Nullable
    private MenuViewModel viewModel;

    /**
     * Built once in the constructor with source id 1; it holds no model state, so it is attached
     * only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    static {
        viewIds.put(R.id.app_bar, 6);
        viewIds.put(R.id.dummyStatusBar, 7);
        viewIds.put(R.id.left_icon, 8);
        viewIds.put(R.id.recyclerview, 9);
        viewIds.put(R.id.sticky_header_container, 10);
        viewIds.put(R.id.sticky_header_text, 11);
        viewIds.put(R.id.bt_menu, 12);
    }

    public MenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observed slots: 0 to 5 for the model's LiveData sources and 6 for the model.
        super(bindingComponent, root, 7);
        Object[] os = mapBindings(bindingComponent, root, 13, includes, viewIds);
        appBar = (AppBarLayout) os[6];
        // Views in slots 6 to 12 keep their tags; only the views in slots 0 to 5, which have bound
        // values, have their tags cleared.
        menuButton = (MenuButton) os[12];
        dummyStatusBar = (View) os[7];
        backIcon = (IconFont) os[8];
        coordinatorLayout = (CoordinatorLayout) os[0];
        coordinatorLayout.setTag(null);
        headerImage = (ImageView) os[1];
        headerImage.setTag(null);
        titleText = (NitroTextView) os[2];
        titleText.setTag(null);
        overlay = (NitroOverlay) os[5];
        overlay.setTag(null);
        fab = (MenuFab) os[4];
        fab.setTag(null);
        recyclerView = (RecyclerView) os[9];
        menuIcon = (IconFont) os[3];
        menuIcon.setTag(null);
        stickyHeader = (StickyHeadContainer) os[10];
        stickyHeaderText = (NitroTextView) os[11];
        setRootTag(root);
        // Created before invalidateAll, so the callback exists before any bind pass can attach it.
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings and is the only bit that attaches the
            // click listener, so only a full rebind sets that listener.
            dirtyFlags = 0x80L;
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
            setViewModel((MenuViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MenuViewModel viewModel) {
        // Bit 0x40 is in every mask except the click listener's, so a new model re-reads and
        // re-registers all six sources. With a null model each slot is registered with null, the
        // three visibilities unbox to 0, the overlay gets null, and the header loads a null URL
        // with color 0.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to field id 0 and sets bit 1 << slot: slot 0 gives 0x1, slot 3
        // gives 0x8 and slot 6 gives 0x40. It returns true only when it set a bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIconVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTitleVisibility((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelFabVisibility((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelOverlay((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 4:
                return onChangeViewModelHeaderColor((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelHeaderText((LiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModel((MenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIconVisibility(MutableLiveData<Integer> ViewModelIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleVisibility(MutableLiveData<Integer> ViewModelTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFabVisibility(MutableLiveData<Integer> ViewModelFabVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverlay(MutableLiveData<NitroOverlayData> ViewModelOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderColor(MutableLiveData<Integer> ViewModelHeaderColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderText(LiveData<String> ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property ids other than 0 are ignored, because executeBindings reads only LiveData getters
     * from the model, and changes to those values arrive through slots 0 to 5.
     */
    private boolean onChangeViewModel(MenuViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIconVisibilityGetValueViewGONEViewVISIBLE = 0;
        MutableLiveData<Integer> viewModelTitleVisibility = null;
        MutableLiveData<Integer> viewModelFabVisibility = null;
        Integer viewModelTitleVisibilityGetValue = null;
        int viewModelTitleVisibilityValue = 0;
        String viewModelHeaderTextGetValue = null;
        Integer viewModelFabVisibilityGetValue = null;
        int viewModelFabVisibilityValue = 0;
        MutableLiveData<Integer> viewModelIconVisibility = null;
        Integer viewModelHeaderColorGetValueViewGONEViewVISIBLE1 = null;
        int viewModelHeaderColorGetValueViewGONEViewVISIBLE2 = 0;
        MenuViewModel viewModel = this.viewModel;
        NitroOverlayData overlayGetValue = null;
        LiveData<String> viewModelHeaderText = null;
        MutableLiveData<NitroOverlayData> viewModelOverlay = null;
        Integer viewModelIconVisibilityGetValue = null;
        MutableLiveData<Integer> viewModelHeaderColor = null;

        // Every mask is 0xc0 (full rebind and model) plus its own bits. For example, when the
        // header visibility LiveData emits, the flags are 0x2; only 0x2 & 0xc2 is nonzero, so slot
        // 1 alone is re-read and only the title's visibility is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Fetching the getter and re-registering on each model change keeps slot 0 observing
            // whichever LiveData the current model returns, in place of the previous one.
            if (((dirtyFlags & 0xc1L) != 0)) {


                if (viewModel != null) {
                    viewModelIconVisibility = viewModel.getOpenVisibility();
                }
                updateLiveDataRegistration(0, viewModelIconVisibility);


                if (viewModelIconVisibility != null) {
                    viewModelIconVisibilityGetValue = viewModelIconVisibility.getValue();
                }

                // safeUnbox turns a missing value into 0, which is View.VISIBLE, so an icon whose
                // LiveData has no value yet is shown; the title and the button below behave the
                // same way.
                viewModelIconVisibilityGetValueViewGONEViewVISIBLE = safeUnbox(viewModelIconVisibilityGetValue);
            }
            if (((dirtyFlags & 0xc2L) != 0)) {


                if (viewModel != null) {
                    viewModelTitleVisibility = viewModel.getHeaderVisibility();
                }
                updateLiveDataRegistration(1, viewModelTitleVisibility);


                if (viewModelTitleVisibility != null) {
                    viewModelTitleVisibilityGetValue = viewModelTitleVisibility.getValue();
                }

                viewModelTitleVisibilityValue = safeUnbox(viewModelTitleVisibilityGetValue);
            }
            if (((dirtyFlags & 0xc4L) != 0)) {


                if (viewModel != null) {
                    viewModelFabVisibility = viewModel.getCountVisibility();
                }
                updateLiveDataRegistration(2, viewModelFabVisibility);


                if (viewModelFabVisibility != null) {
                    viewModelFabVisibilityGetValue = viewModelFabVisibility.getValue();
                }

                viewModelFabVisibilityValue = safeUnbox(viewModelFabVisibilityGetValue);
            }
            if (((dirtyFlags & 0xc8L) != 0)) {


                if (viewModel != null) {
                    viewModelOverlay = viewModel.getOverlayData();
                }
                updateLiveDataRegistration(3, viewModelOverlay);


                if (viewModelOverlay != null) {
                    overlayGetValue = viewModelOverlay.getValue();
                }
            }
            // Color and text share one mask, 0xf0, so a change to either one re-reads both and
            // reloads the header image with the current pair.
            if (((dirtyFlags & 0xf0L) != 0)) {


                if (viewModel != null) {
                    // The text source from getImageUrl becomes loadImage's second argument, and
                    // the int source from getPlaceholder becomes its third.
                    viewModelHeaderColor = viewModel.getPlaceholder();
                    viewModelHeaderText = viewModel.getImageUrl();
                }
                updateLiveDataRegistration(4, viewModelHeaderColor);
                updateLiveDataRegistration(5, viewModelHeaderText);


                if (viewModelHeaderColor != null) {
                    viewModelHeaderColorGetValueViewGONEViewVISIBLE1 = viewModelHeaderColor.getValue();
                }
                if (viewModelHeaderText != null) {
                    viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                }

                // An unset color becomes 0 before it is passed to loadImage.
                viewModelHeaderColorGetValueViewGONEViewVISIBLE2 = safeUnbox(viewModelHeaderColorGetValueViewGONEViewVISIBLE1);
            }
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            BindingAdapters.loadImage(this.headerImage, viewModelHeaderTextGetValue, viewModelHeaderColorGetValueViewGONEViewVISIBLE2);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.titleText.setVisibility(viewModelTitleVisibilityValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            NitroOverlay.setItem(this.overlay, overlayGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.fab.setVisibility(viewModelFabVisibilityValue);
        }
        // Checked against 0x80 alone, so the listener is set once per full rebind and a model
        // change leaves it in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.menuIcon.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.menuIcon.setVisibility(viewModelIconVisibilityGetValueViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read at click time, so after setViewModel the click reaches the new model,
        // and with no model the click does nothing.
        final MenuViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.fireRetry();
        }
    }
}
