/*
 * Shows a benefits screen from a ZBenefitsViewModel: an image URL, a title, a subtitle and a
 * description are read from LiveData into an ImageView and three NitroTextViews, and an overlay
 * LiveData feeds the NitroOverlay. Each LiveData is observed in its own slot, and its change sets
 * only its own bit, so executeBindings re-reads and rewrites just the matching view. Replacing the
 * view model or invalidating everything touches all five. The view model itself is never
 * registered as an observable, so only setViewModel and the LiveData values cause rebinds.
 * appBarLayout and recyclerView are exposed for callers and not bound.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.zbenefits.ZBenefitsViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

/**
 * Binds the benefits screen to a ZBenefitsViewModel by observing five LiveData values it hands
 * out. Dirty bits: 0x1 overlay, 0x2 description, 0x4 title, 0x8 imageUrl, 0x10 subtitle, 0x20 view
 * model replaced, 0x40 full rebind.
 */
public class ZomatoBenefitsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        // Id-only views fill indices 6 and 7, after the six tagged views at 0 to 5, hence the
        // array size of 8 in the constructor.
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView imageView;
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final NitroTextView footerText;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private ZBenefitsViewModel viewModel;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ZomatoBenefitsBinding(@NonNull
                                 final DataBindingComponent bindingComponent, @NonNull
                                 final View view) {
        // Five observer slots, 0 to 4, one per LiveData.
        super(bindingComponent, view, 5);
        final Object[] bindings;
        bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        // appBarLayout and recyclerView keep their tags because they were located by id.
        appBarLayout = (AppBarLayout) bindings[6];
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        titleText = (NitroTextView) bindings[2];
        titleText.setTag(null);
        subtitleText = (NitroTextView) bindings[3];
        subtitleText.setTag(null);
        footerText = (NitroTextView) bindings[4];
        footerText.setTag(null);
        overlay = (NitroOverlay) bindings[5];
        overlay.setTag(null);
        recyclerView = (RecyclerView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeOverlayData(LiveData<NitroOverlayData> object,
                                        int fieldId) {
        // A LiveData emission arrives with field id 0. Each of the five handlers sets only its own
        // bit, and any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(LiveData<CharSequence> object,
                                  int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> object,
                                     int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageUrl(LiveData<String> object,
                                     int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> object,
                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId,
                               @Nullable
                               Object variable) {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((ZBenefitsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final ZBenefitsViewModel viewModel) {
        // The view model is stored without an observer registration. Bit 0x20 makes the next pass
        // fetch fresh LiveData objects from it and move all five registrations.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    /**
     * Slot numbers must match the first argument to updateLiveDataRegistration in executeBindings:
     * 0 overlay, 1 description, 2 title, 3 imageUrl, 4 subtitle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverlayData((LiveData<NitroOverlayData>) object, fieldId);
            case 1:
                return onChangeDescription((LiveData<CharSequence>) object, fieldId);
            case 2:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeImageUrl((LiveData<String>) object, fieldId);
            case 4:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ZBenefitsViewModel viewModel = this.viewModel;
        android.arch.lifecycle.LiveData<java.lang.String> imageUrl = null;
        java.lang.String subtitleGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.CharSequence> description = null;
        com.zomato.ui.android.overlay.NitroOverlayData overlayDataGetValue = null;
        android.arch.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> overlayData = null;
        android.arch.lifecycle.LiveData<java.lang.String> title = null;
        java.lang.CharSequence descriptionGetValue = null;
        android.arch.lifecycle.LiveData<java.lang.String> subtitle = null;
        java.lang.String titleGetValue = null;
        java.lang.String imageUrlGetValue = null;
        // 0x7f is the union of all seven bits, so any pending cause enters the read block.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is one LiveData bit plus 0x20 and 0x40. For example, when title emits,
            // onChangeTitle sets 0x4 and only 0x64 matches. title is re-read and only titleText is
            // rewritten; the other four registrations and views stay as they were.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    overlayData = viewModel.getOverlay();
                } else {
                    overlayData = null;
                }
                // Passing null drops the slot's previous observer, so a null view model also
                // detaches from the old LiveData; a non-null value attaches to the new instance.
                updateLiveDataRegistration(0, overlayData);
                if (overlayData != null) {
                    // getValue returns null until the LiveData has been given a value, and that
                    // null is then written to the overlay.
                    overlayDataGetValue = overlayData.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    description = viewModel.getDescription();
                } else {
                    description = null;
                }
                updateLiveDataRegistration(1, description);
                if (description != null) {
                    descriptionGetValue = description.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                } else {
                    title = null;
                }
                updateLiveDataRegistration(2, title);
                if (title != null) {
                    titleGetValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    imageUrl = viewModel.getIcon();
                } else {
                    imageUrl = null;
                }
                updateLiveDataRegistration(3, imageUrl);
                if (imageUrl != null) {
                    imageUrlGetValue = imageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getSubtitle();
                } else {
                    subtitle = null;
                }
                updateLiveDataRegistration(4, subtitle);
                if (subtitle != null) {
                    subtitleGetValue = subtitle.getValue();
                }
            }
        }
        // The write blocks reuse the read masks, so a view is set only when its value was just
        // read. Values that were skipped stay null but are never written.
        if ((dirtyFlags & 0x68L) != 0) {
            ImageAdapters.loadImageOrHide(this.imageView, imageUrlGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, descriptionGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
    }

    @NonNull
    public static ZomatoBenefitsBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable
                                                final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZomatoBenefitsBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable
                                                final ViewGroup root, final boolean attachToRoot,
                                                @Nullable
                                                final DataBindingComponent bindingComponent) {
        // Inflates the benefits fragment layout; the cast expects that layout to map to this
        // binding class.
        return (ZomatoBenefitsBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.zomato_benefits_fragment, root, attachToRoot,
                bindingComponent);
    }
}
