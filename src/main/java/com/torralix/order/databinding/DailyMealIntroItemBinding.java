/*
 * Fills a daily-meal intro card from an IntroItemViewModel: twelve string getters are read and
 * written into text views and two rounded images. Clicks on the card root or on actionText are
 * sent back to the view model. The view model sits in observer slot 0; setting it, or a field-0
 * change it reports, sets bit 0x1, while invalidateAll sets 0x2, and executeBindings consumes both
 * bits in one pass. The click listeners are wrappers carrying source ids 1 and 2, which route into
 * _internalCallbackOnClick, and they are attached only when bit 0x2 is set. listContainer and
 * separatorView are located by id and never written here.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealhome.view.intro.IntroItemViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class DailyMealIntroItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views take array indices 13 and 14, after the 13 tagged views at 0 to 12, which
        // is why mapBindings is sized 15.
        sViewsWithIds.put(R.id.separator_home_intro, 13);
        sViewsWithIds.put(R.id.list_container, 14);
    }

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZIconFontTextView iconStart;
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZIconFontTextView iconEnd;
    @NonNull
    public final ZTextView timeText;
    @NonNull
    public final ZIconFontTextView iconTime;
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ZRoundedImageView secondImage;
    @NonNull
    public final ZTextView footerText;
    @NonNull
    public final ZTextView captionText;
    @NonNull
    public final ZTextView actionText;

    @Nullable
    private IntroItemViewModel viewModel;

    /**
     * All bits are set at construction. The constructor's invalidateAll then replaces them with
     * 0x2, so the first pass attaches the listeners and sets every text.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener onClickPrimary;
    @Nullable
    private final View.OnClickListener onClickSecondary;

    public DailyMealIntroItemBinding(@NonNull
                                     final DataBindingComponent bindingComponent, @NonNull
                                     final View view) {
        // One observer slot, index 0, used for the view model.
        super(bindingComponent, view, 1);
        final Object[] bindings;
        bindings = mapBindings(bindingComponent, view, 15, sIncludes,
                sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (ZTextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[8];
        this.subtitleText.setTag(null);
        this.iconStart = (ZIconFontTextView) bindings[7];
        this.iconStart.setTag(null);
        this.priceText = (ZTextView) bindings[10];
        this.priceText.setTag(null);
        this.iconEnd = (ZIconFontTextView) bindings[9];
        this.iconEnd.setTag(null);
        this.timeText = (ZTextView) bindings[12];
        this.timeText.setTag(null);
        this.iconTime = (ZIconFontTextView) bindings[11];
        this.iconTime.setTag(null);
        this.imageView = (ZRoundedImageView) bindings[1];
        this.imageView.setTag(null);
        // listContainer and separatorView keep their tags, since they were found by id rather than
        // by a binding tag.
        this.listContainer = (LinearLayout) bindings[14];
        this.separatorView = (View) bindings[13];
        this.secondImage = (ZRoundedImageView) bindings[3];
        this.secondImage.setTag(null);
        this.footerText = (ZTextView) bindings[4];
        this.footerText.setTag(null);
        this.captionText = (ZTextView) bindings[2];
        this.captionText.setTag(null);
        this.actionText = (ZTextView) bindings[6];
        this.actionText.setTag(null);
        setRootTag(view);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the root and 2 for actionText.
        onClickPrimary = new OnClickListener(this, 1);
        onClickSecondary = new OnClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeViewModel(IntroItemViewModel object,
                                      int fieldId) {
        // Field id 0 sets bit 0x1, the same bit setViewModel sets, so a reported change re-reads
        // all twelve getters; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public boolean setVariable(int variableId,
                               @Nullable
                               Object variable) {
        boolean variableSet = true;
        // 266 is the only variable id accepted; any other id returns false and leaves the binding
        // unchanged.
        if (266 == variableId) {
            setViewModel((IntroItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final IntroItemViewModel viewModel) {
        // Registering before storing the field moves observation from the old view model to the
        // new one; passing null just drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((IntroItemViewModel) object, fieldId);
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
        final IntroItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelFirstItemTitle = null;
        java.lang.String viewModelFooter = null;
        java.lang.String viewModelSecondItemPrice = null;
        java.lang.String viewModelThirdItemPrice = null;
        java.lang.String viewModelNote = null;
        java.lang.String viewModelSubheading = null;
        java.lang.String viewModelHeading = null;
        java.lang.String viewModelCta = null;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelFirstItemPrice = null;
        java.lang.String viewModelSecondItemTitle = null;
        java.lang.String viewModelThirdItemTitle = null;

        // Mask 0x3 means either a view model change or a full rebind re-reads every getter. With a
        // null view model, all twelve strings stay null and are still written, so the texts
        // receive null and the image loader is passed null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.firstItemTitle
                viewModelFirstItemTitle = viewModel.getFirstItemTitle();
                // read viewModel.footer
                viewModelFooter = viewModel.getFooter();
                // read viewModel.secondItemPrice
                viewModelSecondItemPrice = viewModel.getSecondItemPrice();
                // read viewModel.thirdItemPrice
                viewModelThirdItemPrice = viewModel.getThirdItemPrice();
                // read viewModel.note
                viewModelNote = viewModel.getNote();
                // read viewModel.subheading
                viewModelSubheading = viewModel.getSubheading();
                // read viewModel.heading
                viewModelHeading = viewModel.getHeading();
                // read viewModel.cta
                viewModelCta = viewModel.getCta();
                // read viewModel.body
                viewModelBody = viewModel.getBody();
                // read viewModel.firstItemPrice
                viewModelFirstItemPrice = viewModel.getFirstItemPrice();
                // read viewModel.secondItemTitle
                viewModelSecondItemTitle = viewModel.getSecondItemTitle();
                // read viewModel.thirdItemTitle
                viewModelThirdItemTitle = viewModel.getThirdItemTitle();
            }
        }
        // Listeners are set only on a full rebind. Later view model swaps reuse the same listener
        // objects, which read this.viewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.root.setOnClickListener(this.onClickPrimary);
            this.actionText.setOnClickListener(this.onClickSecondary);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The getters do not go to like-named views: titleText gets body, subtitleText
            // firstItemTitle, iconStart firstItemPrice, iconEnd secondItemTitle, iconTime
            // secondItemPrice, timeText thirdItemTitle and priceText thirdItemPrice.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBody);
            android.databinding.adapters.TextViewBindingAdapter
                    .setText(this.subtitleText, viewModelFirstItemTitle);
            android.databinding.adapters.TextViewBindingAdapter
                    .setText(this.iconStart, viewModelFirstItemPrice);
            android.databinding.adapters.TextViewBindingAdapter
                    .setText(this.iconEnd, viewModelSecondItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iconTime, viewModelSecondItemPrice);
            android.databinding.adapters.TextViewBindingAdapter
                    .setText(this.timeText, viewModelThirdItemTitle);
            android.databinding.adapters.TextViewBindingAdapter
                    .setText(this.priceText, viewModelThirdItemPrice);
            // footer and note are passed as image URL strings for the two rounded images, while
            // subheading, heading and cta go to footerText, captionText and actionText.
            ImageAdapters.loadImageOrHide(this.imageView, viewModelFooter);
            ImageAdapters.loadImageOrHide(this.secondImage, viewModelNote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelSubheading);
            android.databinding.adapters.TextViewBindingAdapter
                    .setText(this.captionText, viewModelHeading);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelCta);
        }
    }

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 comes from the root listener and source 2 from actionText; both end in the same
        // onCtaClicked call, so the two touch targets behave alike.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                IntroItemViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {


                    viewModel.onCtaClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                IntroItemViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.onCtaClicked();
                }
                break;
            }
        }
    }

    @NonNull
    public static DailyMealIntroItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable
                                                    final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyMealIntroItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable
                                                    final ViewGroup root, final boolean attachToRoot,
                                                    @Nullable
                                                    final DataBindingComponent bindingComponent) {
        // The cast expects the daily_meal_intro_item layout to map to this binding class; root and
        // attachToRoot keep their usual LayoutInflater meaning.
        return (DailyMealIntroItemBinding) DataBindingUtil.inflate(inflater,
                R.layout.daily_meal_intro_item, root, attachToRoot,
                bindingComponent);
    }
}
