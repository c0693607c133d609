/*
 * Binds a caption view model to a frame that holds an image and a text view, and passes image
 * clicks on to the model. setCaption registers the model, so its property callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * updates only the views whose masks they hit. The constructor calls invalidateAll, which sets bit
 * 0x20, so the first pass binds everything and attaches the click listener. Each setter and
 * callback changes dirtyFlags under the instance lock.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CaptionImageViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The container has a view id but no binding tag, so it is found through this map and
        // stored at slot 3 of the bindings array.
        viewsWithIds.put(com.torralix.order.R.id.container, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView text;
    @NonNull
    public final android.widget.RelativeLayout container;

    // variables
    @Nullable
    private com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel caption;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * Bit 0x1 means a new caption object or an all-properties change, 0x2 to 0x10 mean one caption
     * property each, and 0x20 means full invalidation. The constructor's invalidateAll replaces
     * the -1 start value.
     */
    private long dirtyFlags = -1L;

    public CaptionImageViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: frame, image and text come from their binding tags at 0 to 2, and the
        // container comes from viewsWithIds at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.container = (android.widget.RelativeLayout) bindings[3];
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.text = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This runs after the listener is built because the first pass, under bit 0x20, attaches
        // that listener to the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x20 is part of every mask that
            // executeBindings tests, so the next pass rebinds all views whatever else was pending.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while some change is recorded but executeBindings has not yet applied it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 266 maps to the caption. Any other id returns false so the caller knows
        // it was not used. An object of the wrong type fails the cast with ClassCastException.
        if (266 == variableId) {
            setCaption((com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaption(@Nullable com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel caption) {
        // Registering at local field id 0 is what sends the model's property changes back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, caption);
        this.caption = caption;
        synchronized (this) {
            // Bit 0x1 is in every value mask, so a new model refreshes image, text, colors and
            // visibility. It is not in the listener mask, and the listener needs no re-attaching.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the caption, is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCaption((com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are data binding property ids
    private boolean onChangeCaption(com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel Caption, int fieldId) {
        // Property id 0 means all properties changed and sets 0x1, the same bit as replacing the
        // model. Ids 94, 93, 40 and 39 each set the one bit that their view update reads. Any
        // other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under the lock means a change that arrives while
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String captionUrl = null;
        int captionBgColor = 0;
        java.lang.String captionText = null;
        com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel caption = this.caption;
        int captionVisibility = 0;
        int captionTextColor = 0;
        int captionPlaceholder = 0;
        // Example: a change to property 93 sets 0x4. Of the masks below, only 0x25 contains it, so
        // only the subtitle is read and only the text view is updated.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                // With a null caption the locals keep their defaults: null text, colors 0,
                // placeholder 0 and visibility 0, which equals View.VISIBLE.
                if (caption != null) {
                    // read caption.text
                    captionText = caption.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (caption != null) {
                    // read caption.bgColor
                    captionBgColor = caption.getBgColor();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (caption != null) {
                    // read caption.textColor
                    captionTextColor = caption.getSubtitleColor();
                }
            }
            // URL and placeholder are read under the same bit, 0x2, because loadImage takes them
            // together, so a change to either reloads the image.
            if ((dirtyFlags & 0x23L) != 0) {
                if (caption != null) {
                    // read caption.placeholder
                    captionPlaceholder = caption.getBackgroundResId();
                    // read caption.url
                    captionUrl = caption.getUrl();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (caption != null) {
                    // read caption.visibility
                    captionVisibility = caption.getVisibility();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on full invalidation. The click path reads
            // this.caption at click time, so swapping the model needs no new listener.
            this.image.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.loadImage(this.image, captionUrl, captionPlaceholder);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, captionText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.text.setTextColor(captionTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.text.setVisibility(captionVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A missing model gives background color 0, which is transparent; the text color above
            // falls to 0 the same way.
            this.text.setBackgroundColor(captionBgColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // caption
        com.zomato.ui.android.nitro.CaptionImageView.CaptionImageViewModel caption = this.caption;
        // caption != null
        boolean captionJavaLangObjectNull = false;



        // The caption is read as it stands when the click happens, and with none set the click
        // does nothing. The callback id is not checked because the constructor creates only id 1.
        captionJavaLangObjectNull = (caption) != (null);
        // caption != null
        if (captionJavaLangObjectNull) {




            caption.onItemClick();
        }
    }
    @NonNull
    public static CaptionImageViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptionImageViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on layout_caption_imageview producing this binding class. root and
        // attachToRoot have their usual LayoutInflater meaning.
        return (CaptionImageViewBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.layout_caption_imageview, root, attachToRoot, bindingComponent);
    }

}
