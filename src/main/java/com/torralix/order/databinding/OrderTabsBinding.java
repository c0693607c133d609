/*
 * Holds typed references to the tab screen's views. The constructor finds the location container,
 * the tab layout and the view pager by id and exposes them as public fields for the caller to
 * configure. The layout has no variables or expressions, so the dirty-flag methods only track
 * whether the initial pass has run.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.Tabs.customtablayout.ZIconFontTabLayout;

public class OrderTabsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout locationContainer;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ZIconFontTabLayout tabsLayout;
    @NonNull
    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;

    // Views that are looked up by id but have no bindings
    static {
        sViewsWithIds.put(R.id.location_container, 1);
        sViewsWithIds.put(R.id.tabs_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public OrderTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Four slots: the root LinearLayout at 0 and the three id-only views at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.locationContainer = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared; the id-only views keep theirs.
        this.rootLayout.setTag(null);
        this.tabsLayout = (ZIconFontTabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the flags, and hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only records that the initial pass is still pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id, though none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change can require a rebind.
        return false;
    }
}
