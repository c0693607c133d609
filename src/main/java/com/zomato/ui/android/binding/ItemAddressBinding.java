/*
 * Binds an AddressViewModel to an address row made of a title, a subtitle, an image and a button,
 * and updates only the view properties whose values changed. setViewModel registers the model for
 * property-change callbacks and marks it dirty. onFieldChange turns each changed property id into
 * a bit in mDirtyFlags, and executeBindings takes and clears those bits under the lock, then
 * pushes only the affected values to the views. Clicks on the image and the button go through
 * _internalCallbackOnClick back to whichever view model is current at click time. The static
 * inflate methods build the binding from the item_res_address layout.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.customViewGroups.MeasurableLinearLayout;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.viewmodels.AddressViewModel;

/**
 * Implements the click-listener callback so that both OnClickListener instances created in the
 * constructor report to _internalCallbackOnClick, each with its own source id.
 */
public class ItemAddressBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending updates, guarded by synchronizing on this binding. Bit 0x1 means the view
     * model was replaced or changed as a whole, bits 0x2 to 0x80 each mark one property, and 0x100
     * means everything must be reapplied, including the click listeners.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final NitroTextView title;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final MeasurableLinearLayout container;
    @NonNull
    public final NitroTextView subtitle;
    @NonNull
    public final ZTextButton button;
    @NonNull
    public final LinearLayout textLayout;
    @Nullable
    private AddressViewModel mViewModel;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_layout, 5);
    }

    public ItemAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills a six-slot array by index: 0 container, 1 subtitle, 2 title, 3 button,
        // 4 image, 5 textLayout. The casts below depend on these positions matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.title = (NitroTextView) bindings[2];
        this.title.setTag(null);
        this.image = (RoundedImageView) bindings[4];
        this.image.setTag(null);
        this.container = (MeasurableLinearLayout) bindings[0];
        this.container.setTag(null);
        this.subtitle = (NitroTextView) bindings[1];
        this.subtitle.setTag(null);
        this.button = (ZTextButton) bindings[3];
        this.button.setTag(null);
        this.textLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        // Source id 2 belongs to the image listener and 1 to the button listener.
        // _internalCallbackOnClick switches on these ids, so the two must stay in step.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Replaces the initial -1 with only the 0x100 bit, so the first executeBindings applies
        // every view property and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x100, so this forces all views to rebind. It
            // is also the only bit that attaches the click listeners.
            mDirtyFlags = 256;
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
        // Only variable id 267 is accepted. Any other id returns false, which tells the caller
        // that the variable is not handled by this binding.
        if (267 == variableId) {
            setViewModel((AddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddressViewModel ViewModel) {
        // Registers the model as observable local field 0, replacing any earlier registration in
        // that slot, so its later property changes arrive in onFieldChange with localFieldId 0.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every property mask in executeBindings. Swapping the model
            // therefore refreshes every bound value except the click listeners, which read
            // mViewModel only when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddressViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its own dirty bit and returns true when the change needs a
     * rebind. fieldId 0 means the whole object changed and sets 0x1, which refreshes everything.
     * For example, fieldId 6 sets 0x4, and only the title-text mask 0x105 contains 0x4, so only
     * the title text is reapplied. Unknown ids return false and leave the flags untouched.
     */
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 281) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 205) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads the pending bits and clears them in one locked step. A change that arrives while
        // the views are being updated then sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleViewModel = null;
        int titleVisibility = 0;
        java.lang.String subtitleViewModel = null;
        int buttonVisibility = 0;
        int imageVisibility = 0;
        java.lang.String imageViewModelGetImage = null;
        int buttonTextSizeType = 0;
        AddressViewModel viewModel = mViewModel;
        // 0x1ff covers bits 0x1 through 0x100; if none is set, no getter is called. Each mask
        // below is 0x100 | 0x1 | the bit of one property, for example 0x181 for image visibility
        // from fieldId 205.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                boolean imageViewModelGetImageVisibility = false;
                // With a null view model the flag stays false, so the image ends up INVISIBLE.
                if (viewModel != null) {
                    // read viewModel.imageVisible
                    imageViewModelGetImageVisibility = viewModel.isImageVisible();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if(imageViewModelGetImageVisibility){
                        dirtyFlags |= 0x1000L;
                    }else{
                        dirtyFlags |= 0x800L;
                    }
                }
                // a hidden image keeps its space (INVISIBLE)
                imageVisibility = imageViewModelGetImageVisibility ? View.VISIBLE : View.INVISIBLE;
            }
            // When the model is null the strings stay null, which clears the text views, and the
            // text size type stays 0.
            if (((dirtyFlags & 0x103L) != 0) && (viewModel != null)) {
                // read viewModel.subtitle
                subtitleViewModel = viewModel.getSubtitle();
            }
            if (((dirtyFlags & 0x121L) != 0) && (viewModel != null)) {
                // read viewModel.buttonTextSizeType
                buttonTextSizeType = viewModel.getButtonTextSizeType();
            }
            if (((dirtyFlags & 0x141L) != 0) && (viewModel != null)) {
                // read viewModel.imageUrl
                imageViewModelGetImage = viewModel.getImageUrl();
            }
            if (((dirtyFlags & 0x105L) != 0) && (viewModel != null)) {
                // read viewModel.title
                titleViewModel = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x109L) != 0) {
                boolean titleVisibilityGetTitleVisibility = false;
                if (viewModel != null) {
                    // read viewModel.titleVisible
                    titleVisibilityGetTitleVisibility = viewModel.isTitleVisible();
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if(titleVisibilityGetTitleVisibility){
                        dirtyFlags |= 0x400L;
                    }else{
                        dirtyFlags |= 0x200L;
                    }
                }
                // Unlike the image, a hidden title is GONE and takes no space; the button below
                // behaves the same way.
                titleVisibility = titleVisibilityGetTitleVisibility ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                boolean buttonVisibilityGetButtonVisibility = false;
                if (viewModel != null) {
                    // read viewModel.buttonVisible
                    buttonVisibilityGetButtonVisibility = viewModel.isButtonVisible();
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if(buttonVisibilityGetButtonVisibility){
                        dirtyFlags |= 0x4000L;
                    }else{
                        dirtyFlags |= 0x2000L;
                    }
                }
                buttonVisibility = buttonVisibilityGetButtonVisibility ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleViewModel);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.loadImageDefault(this.image, imageViewModelGetImage);
        }
        // Listeners are attached only on the full 0x100 pass, not on model changes, because the
        // callbacks look up mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.image.setOnClickListener(mCallback2);
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.image.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Passes the view model itself to the container. This is re-run when the model is
            // replaced (0x1) or on a full invalidate.
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setMeasurableCallback(this.container, viewModel);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleViewModel);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.button.setTextSizeType(buttonTextSizeType);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressViewModel viewModel = mViewModel;

        // sourceId 1 comes from mCallback1 on the button and 2 from mCallback2 on the image. A
        // null model turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onButtonClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onImageClick();
                }
                break;
            }
        }
    }

@NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_res_address and casts the result, so this assumes that layout is bound to
        // this class.
        return (ItemAddressBinding)DataBindingUtil
            .inflate(inflater, R.layout.item_res_address, root, attachToRoot, bindingComponent);
    }

}
