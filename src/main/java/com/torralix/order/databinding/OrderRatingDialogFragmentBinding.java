/*
 * Binds the order rating dialog to an OrderRatingDialogViewModel. Seven LiveData values (title,
 * subtitle, tags visibility, rating, image URL, feedback visibility and submit enabled) each get
 * an observed slot and a dirty bit. The text watcher, rating state and rating listener are read
 * only when the model is replaced or everything is invalidated. setViewModel stores the model and
 * sets bit 128; executeBindings then fetches each LiveData, registers it in its slot so later
 * value changes reach onFieldChange, and pushes the unboxed values to the views. A click on the
 * submit button goes through one callback listener to submitRating on whichever model is current
 * at click time.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torralix.order.R;
import com.torralix.order.orderrating.OrderRatingDialogViewModel;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.rating.DeliveryRating;

public class OrderRatingDialogFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RoundedImageView avatarImage;
    @NonNull
    private final ZEditTextFinal commentEdit;
    @NonNull
    private final FrameLayout optionsContainer;
    @NonNull
    private final ZUKButton submitButton;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final DeliveryRating ratingBar;
    @NonNull
    private final NitroZSeparator divider;
    @NonNull
    private final NitroTextView label1;
    @NonNull
    private final NitroTextView label2;
    @NonNull
    public final RecyclerView tagsList;
    @NonNull
    public final RecyclerView optionsList;
    /**
     * Pending-update bits are 1 for title, 2 for subtitle, 4 for tags visibility, 8 for rating, 16
     * for image URL, 32 for feedback visibility, 64 for submit enabled, 128 for a new view model
     * and 256 for full invalidation. invalidateAll in the constructor overwrites the initial -1.
     */
    private long mDirtyFlags = -1;
    /**
     * Created once in the constructor with callback id 1. It reads the view model only when
     * clicked, so it never has to be reattached when the model changes.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private OrderRatingDialogViewModel viewModel;

    public OrderRatingDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 reserves observed slots 0 to 6, one for each LiveData registered in executeBindings;
        // the view model object itself is never registered.
        super(bindingComponent, view, 7);
        // Maps the 13 views of the layout into an array by index; each cast below expects a
        // particular view type at its index.
        Object[] os = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) os[0];
        this.container.setTag(null);
        this.avatarImage = (RoundedImageView) os[1];
        this.avatarImage.setTag(null);
        this.commentEdit = (ZEditTextFinal) os[10];
        this.commentEdit.setTag(null);
        this.optionsContainer = (FrameLayout) os[11];
        this.optionsContainer.setTag(null);
        this.submitButton = (ZUKButton) os[12];
        this.submitButton.setTag(null);
        this.titleText = (NitroTextView) os[2];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) os[3];
        this.subtitleText.setTag(null);
        this.ratingBar = (DeliveryRating) os[4];
        this.ratingBar.setTag(null);
        this.divider = (NitroZSeparator) os[5];
        this.divider.setTag(null);
        this.label1 = (NitroTextView) os[6];
        this.label1.setTag(null);
        this.label2 = (NitroTextView) os[7];
        this.label2.setTag(null);
        this.tagsList = (RecyclerView) os[9];
        this.tagsList.setTag(null);
        this.optionsList = (RecyclerView) os[8];
        this.optionsList.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll queues the first bind, in which bit 256 attaches it to the
        // submit button.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks every binding as dirty so the next pass rebinds all views
        synchronized (this) {
            // 256 is part of every mask below, including the only one that attaches the click
            // listener, so that listener is set only on full invalidations.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is handled; every other id returns false.
        if (61 == variableId) {
            setViewModel((OrderRatingDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderRatingDialogViewModel viewModel) {
        // The model is not registered for observation here, so values that are not LiveData (the
        // text watcher and rating state) refresh only when a model is set through this method or
        // everything is invalidated.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 is part of every read mask, so a new model rereads all seven LiveData and
            // re-registers each slot to that model's instances. Passing null clears every slot and
            // resets every value to its default.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the LiveData registered with index n in executeBindings; any other slot
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCommentVisible((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelRating((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelOptionsVisible((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelSubmitEnabled((MutableLiveData) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * Each LiveData handler sets only its own bit, and only when fieldId is 0; other ids are
     * ignored. For example, bit 1 leads to just the title text being reread and set.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * This value comes from the tags visibility LiveData and is applied to both the comment field
     * and the tags list, so those two views always share one visibility.
     */
    private boolean onChangeViewModelCommentVisible(MutableLiveData<Integer> viewModelCommentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRating(MutableLiveData<Float> viewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(MutableLiveData<String> viewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionsVisible(MutableLiveData<Integer> viewModelOptionsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(MutableLiveData<Boolean> viewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means changes reported during this pass
            // set new bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderRatingDialogViewModel viewModel = this.viewModel;
        TextWatcher viewModelCommentWatcher;
        String viewModelImageUrlGet;
        String viewModelTitleGet;
        String viewModelSubtitleGet;
        int viewModelRatingState;
        int viewModelCommentVisibleInt;
        int viewModelOptionsVisibleInt;
        boolean viewModelSubmitEnabledBoolean;
        float viewModelRatingFloat;
        // Only values whose dirty bits are set are read from the view model
        if ((dirtyFlags & 511) != 0) {
            // Mask 385 = 256 + 128 + 1, so the title is reread on a full invalidation, a new model
            // or a title change. The slot is re-registered before the value is read, so the
            // current LiveData instance stays observed. A null model clears the slot and yields a
            // null title.
            if ((dirtyFlags & 385) != 0) {
                MutableLiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.getValue();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            // 384 contains no LiveData bit because the text watcher and rating state are plain
            // getter values.
            if ((dirtyFlags & 384) != 0 && viewModel != null) {
                viewModelCommentWatcher = viewModel.getTextWatcher();
                viewModelRatingState = viewModel.getRatingState();
            } else {
                viewModelCommentWatcher = null;
                viewModelRatingState = 0;
            }
            if ((dirtyFlags & 386) != 0) {
                MutableLiveData<String> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }
            if ((dirtyFlags & 388) != 0) {
                MutableLiveData<Integer> viewModelCommentVisible;
                if (viewModel != null) {
                    viewModelCommentVisible = viewModel.getTagsVisibility();
                } else {
                    viewModelCommentVisible = null;
                }
                updateLiveDataRegistration(2, viewModelCommentVisible);
                // safeUnbox turns a missing value into 0, so an unset tags visibility gives 0 for
                // both views instead of throwing.
                viewModelCommentVisibleInt = safeUnbox(viewModelCommentVisible != null ? viewModelCommentVisible.getValue() : null);
            } else {
                viewModelCommentVisibleInt = 0;
            }
            if ((dirtyFlags & 392) != 0) {
                MutableLiveData<Float> viewModelRating;
                if (viewModel != null) {
                    viewModelRating = viewModel.getRatingLiveData();
                } else {
                    viewModelRating = null;
                }
                updateLiveDataRegistration(3, viewModelRating);
                // An unset rating becomes 0.0f.
                viewModelRatingFloat = safeUnbox(viewModelRating != null ? viewModelRating.getValue() : null);
            } else {
                viewModelRatingFloat = 0.0f;
            }
            if ((dirtyFlags & 400) != 0) {
                MutableLiveData<String> viewModelImageUrl;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                } else {
                    viewModelImageUrl = null;
                }
                updateLiveDataRegistration(4, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = viewModelImageUrl.getValue();
                } else {
                    viewModelImageUrlGet = null;
                }
            } else {
                viewModelImageUrlGet = null;
            }
            if ((dirtyFlags & 416) != 0) {
                MutableLiveData<Integer> viewModelOptionsVisible;
                if (viewModel != null) {
                    viewModelOptionsVisible = viewModel.getFeedbackVisibility();
                } else {
                    viewModelOptionsVisible = null;
                }
                updateLiveDataRegistration(5, viewModelOptionsVisible);
                viewModelOptionsVisibleInt = safeUnbox(viewModelOptionsVisible != null ? viewModelOptionsVisible.getValue() : null);
            } else {
                viewModelOptionsVisibleInt = 0;
            }
            if ((dirtyFlags & 448) != 0) {
                MutableLiveData<Boolean> viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateLiveDataRegistration(6, viewModelSubmitEnabled);
                // An unset submit state becomes false, so the button stays disabled until the
                // model holds true.
                viewModelSubmitEnabledBoolean = safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            } else {
                viewModelSubmitEnabledBoolean = false;
            }
        } else {
            // This branch runs only when no bit is set, and then none of the view updates below
            // run either; the defaults only satisfy definite assignment.
            viewModelCommentWatcher = null;
            viewModelImageUrlGet = null;
            viewModelTitleGet = null;
            viewModelSubtitleGet = null;
            viewModelRatingState = 0;
            viewModelCommentVisibleInt = 0;
            viewModelOptionsVisibleInt = 0;
            viewModelSubmitEnabledBoolean = false;
            viewModelRatingFloat = 0.0f;
        }
        if ((dirtyFlags & 400) != 0) {
            ImageAdapters.setImageUrl(this.avatarImage, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 384) != 0) {
            this.commentEdit.setTextWatcher(viewModelCommentWatcher);
            // The model itself is passed as the rating bar's listener, so a null model also passes
            // null here.
            this.ratingBar.setDeliveryRatingListener(viewModel);
            this.ratingBar.setState(viewModelRatingState);
        }
        if ((dirtyFlags & 388) != 0) {
            this.commentEdit.setVisibility(viewModelCommentVisibleInt);
            this.tagsList.setVisibility(viewModelCommentVisibleInt);
        }
        if ((dirtyFlags & 416) != 0) {
            // Feedback visibility shows or hides five views together: the options container, the
            // divider, both labels and the options list.
            this.optionsContainer.setVisibility(viewModelOptionsVisibleInt);
            this.divider.setVisibility(viewModelOptionsVisibleInt);
            this.label1.setVisibility(viewModelOptionsVisibleInt);
            this.label2.setVisibility(viewModelOptionsVisibleInt);
            this.optionsList.setVisibility(viewModelOptionsVisibleInt);
        }
        if ((dirtyFlags & 448) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnabledBoolean);
        }
        if ((dirtyFlags & 256) != 0) {
            // The listener is fixed, so it is attached on full invalidations rather than on every
            // model change.
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 392) != 0) {
            this.ratingBar.setCurrentRating(viewModelRatingFloat);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int index, View v) {
        // The model is read at click time, and with no model set the click does nothing. The index
        // argument is not consulted, and the only listener created is the one with id 1.
        OrderRatingDialogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitRating();
        }
    }

    @NonNull
    public static OrderRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and hands the work to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates order_rating_dialog_fragment and returns its binding; the cast
        // relies on that layout being bound to this class.
        return (OrderRatingDialogFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.order_rating_dialog_fragment, root, attachToRoot, bindingComponent);
    }
}
