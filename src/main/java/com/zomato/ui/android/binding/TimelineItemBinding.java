/*
 * Binds a TimeLineViewModel to one timeline row made of line views, three text views and an action
 * button with a click listener. executeBindings reads the model and its nested BaseTimeLineData,
 * derives visibilities from boolean flags and empty strings, and writes the results to the views.
 * Dirty bits in mDirtyFlags say which groups to refresh: 0x1 is a new or wholly changed model, 0x2
 * and 0x4 are two observed property ids, and 0x8 is a full refresh. Each group of view writes is
 * guarded by a mask of those bits, so a property change touches only the views that depend on it.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.CustomViews.RipplePulse.RippleBackground;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.TimeLineViewModel;

public class TimelineItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with these ids have no bound expression but still get fixed slots 8 to 13 in the array
     * mapBindings returns, next to the root and bound views in slots 0 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_container, 8);
        sViewsWithIds.put(R.id.padded_view, 9);
        sViewsWithIds.put(R.id.ripple_layout, 10);
        sViewsWithIds.put(R.id.dot_container, 11);
        sViewsWithIds.put(R.id.dot, 12);
        sViewsWithIds.put(R.id.dot_icon, 13);
    }
    // views
    @NonNull
    public final View bottomLine;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView timeText;
    @NonNull
    public final View topLine;
    @NonNull
    public final ZTextButton actionButton;
    @NonNull
    public final View dot;
    @NonNull
    public final FrameLayout dotContainer;
    @NonNull
    public final IconFont dotIcon;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final RippleBackground rippleLayout;
    @NonNull
    public final LinearLayout textContainer;
    private TimeLineViewModel data;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final View lineView;
    @NonNull
    public final View paddedView;
    /**
     * Starts all-ones so the binding counts as pending until the constructor's invalidateAll sets
     * the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public TimelineItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fourteen slots cover the root at 0, the bound views at 1 to 7 and the id-only views at 8
        // to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.dot = (View) bindings[12];
        this.topLine = (View) bindings[7];
        this.topLine.setTag(null);
        this.dotContainer = (FrameLayout) bindings[11];
        this.dotIcon = (IconFont) bindings[13];
        this.bottomLine = (View) bindings[6];
        this.bottomLine.setTag(null);
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        this.paddedView = (View) bindings[9];
        this.rippleLayout = (RippleBackground) bindings[10];
        this.subtitleText = (NitroTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.textContainer = (LinearLayout) bindings[8];
        this.lineView = (View) bindings[1];
        this.lineView.setTag(null);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.actionButton = (ZTextButton) bindings[5];
        this.actionButton.setTag(null);
        this.timeText = (NitroTextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Both overloads inflate item_timeline_layout; the shorter one passes the default binding
        // component.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_timeline_layout, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x8, which is part of every mask in executeBindings, so the next pass
            // refreshes all views.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 267 is accepted; other ids return false.
        if (267 == variableId) {
            setData((TimeLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable TimeLineViewModel Data) {
        // Registers the model in observer slot 0 so its property changes reach onChangeData
        // through onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((TimeLineViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(TimeLineViewModel Data, int fieldId) {
        // Maps observed property ids to dirty bits: id 0 marks the whole model with 0x1, id 61
        // sets 0x2 and id 1 sets 0x4; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (0x1L);
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= (0x2L);
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= (0x4L);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataTextColor = 0;
        BaseTimeLineData dataData = null;
        java.lang.String dataDataSubtitle = null;
        TimeLineViewModel Data = data;
        boolean dataDataShowBadge = false;
        java.lang.String dataDataDescription = null;
        int descriptionVisibility = 0;
        boolean dataDataShowDivider = false;
        int bottomLineVisibility = 0;
        java.lang.String dataDataTime = null;
        int actionButtonVisibility = 0;
        android.view.View.OnClickListener dataClickListener = null;
        java.lang.String dataDataTitle = null;
        int lineViewVisibility = 0;
        boolean descriptionIsEmptyDescriptionIsEmpty = false;
        boolean dataDataShowIcon = false;
        boolean subtitleIsEmptySubtitleIsEmpty = false;
        boolean actionButtonIsEmptyTimeActionButton = false;
        int subtitleTextVisibility = 0;
        // Mask 0xb (bits 0x8, 0x2, 0x1) guards the text and visibility group, 0xd (0x8, 0x4, 0x1)
        // guards the click listener, and 0x9 (0x8, 0x1) guards the text color. For example, a
        // change to property 1 alone sets 0x4 and rebinds only the listener.
        if ((dirtyFlags & 0xfL) != 0) {
            if (((dirtyFlags & 0x9L) != 0)) {
                if (Data != null) {
                    // read data.textColor
                    dataTextColor = Data.getTextColor();
                }
            }

            if (((dirtyFlags & 0xbL) != 0)) {
                if (Data != null) {
                    // read data.data
                    dataData = Data.getData();
                }
                // If the model or its data is null, every string stays null and every flag false,
                // so the texts are cleared and both line views and lineView stay visible, while
                // the subtitle, description and button views are hidden.
                if (dataData != null) {
                    // read data.data.subtitle
                    dataDataSubtitle = dataData.getSubtitle();
                    // read data.data.showBadge
                    dataDataShowBadge = dataData.isShowBadge();
                    // read data.data.description
                    dataDataDescription = dataData.getDescription();
                    // read data.data.showDivider
                    dataDataShowDivider = dataData.isShowDivider();
                    // read data.data.time
                    dataDataTime = dataData.getTime();
                    // read data.data.title
                    dataDataTitle = dataData.getTitle();
                    // read data.data.showIcon
                    dataDataShowIcon = dataData.isShowIcon();
                }
                // The bits set from here on, 0x10 through 0x8000, only record which branch each
                // condition took in this pass; of these only 0x800, set when showBadge is true, is
                // read again below.
                if (((dirtyFlags & 0xbL) != 0)) {
                    if (dataDataShowBadge) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (((dirtyFlags & 0xbL) != 0)) {
                    if (dataDataShowDivider) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (((dirtyFlags & 0xbL) != 0)) {
                    if (dataDataShowIcon) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read TextUtils.isEmpty(data.data.subtitle)
                subtitleIsEmptySubtitleIsEmpty = android.text.TextUtils.isEmpty(dataDataSubtitle);
                // read TextUtils.isEmpty(data.data.description)
                descriptionIsEmptyDescriptionIsEmpty = android.text.TextUtils.isEmpty(dataDataDescription);
                // read data.data.showDivider ? View.GONE : View.VISIBLE
                bottomLineVisibility = ((dataDataShowDivider) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.data.showIcon ? View.GONE : View.VISIBLE
                lineViewVisibility = ((dataDataShowIcon) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !TextUtils.isEmpty(data.data.subtitle)
                subtitleIsEmptySubtitleIsEmpty = !subtitleIsEmptySubtitleIsEmpty;
                // read !TextUtils.isEmpty(data.data.description)
                descriptionIsEmptyDescriptionIsEmpty = !descriptionIsEmptyDescriptionIsEmpty;

                // A true showDivider hides bottomLine, and a true showIcon hides both topLine and
                // lineView. The subtitle and description views are shown only when
                // TextUtils.isEmpty reports their text as neither null nor empty.
                if (((dirtyFlags & 0xbL) != 0)) {
                    if (subtitleIsEmptySubtitleIsEmpty) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (((dirtyFlags & 0xbL) != 0)) {
                    if (descriptionIsEmptyDescriptionIsEmpty) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read subtitleIsEmptySubtitleIsEmpty ? View.VISIBLE : View.GONE
                subtitleTextVisibility = ((subtitleIsEmptySubtitleIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read descriptionIsEmptyDescriptionIsEmpty ? View.VISIBLE : View.GONE
                descriptionVisibility = ((descriptionIsEmptyDescriptionIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The listener is read whenever bit 0x4, 0x1 or 0x8 is set, independently of the text
            // group, and a null listener is passed straight to the button.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (Data != null) {
                    // read data.clickListener
                    dataClickListener = Data.getClickListener();
                }
            }
        }

        // The time is checked only when showBadge set bit 0x800 in this pass; otherwise the flag
        // stays false. Example: showBadge true with a non-empty time gives VISIBLE, showBadge true
        // with an empty time gives GONE, and showBadge false gives GONE whatever the time.
        if ((dirtyFlags & 0x800L) != 0) {
            // read !TextUtils.isEmpty(data.data.time)
            actionButtonIsEmptyTimeActionButton = !android.text.TextUtils.isEmpty(dataDataTime);
        }
        if (((dirtyFlags & 0xbL) != 0)) {
            // the button is only shown when the badge is on and a time is set
            if (!dataDataShowBadge) {
                actionButtonIsEmptyTimeActionButton = false;
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                if (actionButtonIsEmptyTimeActionButton) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read actionButtonIsEmptyTimeActionButton ? View.VISIBLE : View.GONE
            actionButtonVisibility = ((actionButtonIsEmptyTimeActionButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // titleText shows data.subtitle, subtitleText shows data.description, timeText shows
        // data.title, and the action button's label is data.time; topLine and lineView share one
        // visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            this.topLine.setVisibility(lineViewVisibility);
            this.bottomLine.setVisibility(bottomLineVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataDataSubtitle);
            this.titleText.setVisibility(subtitleTextVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataDataDescription);
            this.subtitleText.setVisibility(descriptionVisibility);
            this.lineView.setVisibility(lineViewVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.actionButton.setButtonText(dataDataTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataDataTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setOnClickListener(dataClickListener);
        }
        // Text color is refreshed only for a new model or a full refresh; changes reported for
        // property ids 61 or 1 leave it as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            this.timeText.setTextColor(dataTextColor);
        }
    }
}
