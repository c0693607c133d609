/*
 * Holds typed references to the sign-up screen's views. The constructor finds the view pager, the
 * circle indicator and the sign-up button by id and exposes them as public fields for the caller
 * to wire up. The layout binds no data, so the dirty flags only record whether the initial pass
 * has run.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.zomato.ui.android.ZViewPager.indicator.CircleIndicator;
import com.zomato.ui.android.buttons.ZUKButton;

public class SignUpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CircleIndicator circleIndicator;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ZUKButton signUpButton;
    @NonNull
    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;

    // Views that are looked up by id but have no bindings
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.circleIndicator, 2);
        sViewsWithIds.put(R.id.sign_up_button, 3);
    }

    public SignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Four slots: the root RelativeLayout at 0 and the three id-only views at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleIndicator = (CircleIndicator) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's layout tag is cleared; the id-only views keep theirs.
        this.rootLayout.setTag(null);
        this.signUpButton = (ZUKButton) bindings[3];
        this.viewPager = (ViewPager) bindings[1];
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
