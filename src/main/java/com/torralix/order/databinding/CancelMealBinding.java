/*
 * Binds the cancel-meal confirmation layout to typed view fields. The constructor looks up the
 * root and seven id-tagged views by slot number, stores them and schedules one rebind. The binding
 * holds no variables or observed data, so its dirty-flag cycle only ever carries the single
 * full-rebind bit. executeBindings clears that bit without touching any view. Callers get
 * instances through the inflate methods, which inflate fragment_cancel_meal.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class CancelMealBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids start at 1 and the array size passed in the constructor is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.bottom_separator, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.tv_proceed, 7);
    }

    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final ZRoundedImageView icon;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView tvCancel;
    @NonNull
    public final ZTextView tvProceed;
    // Set while a rebind is pending
    private long mDirtyFlags = -1L;

    public CancelMealBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view hierarchy once. The casts below depend on the slot numbers in
        // the table above: R.id.icon was put at 2, so bindings[2] is cast to the rounded image
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottomSeparator = (View) bindings[4];
        this.icon = (ZRoundedImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag records this binding on the same
        // view.
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[6];
        this.subtitle = (ZTextView) bindings[3];
        this.title = (ZTextView) bindings[1];
        this.tvCancel = (ZTextView) bindings[5];
        this.tvProceed = (ZTextView) bindings[7];
        setRootTag(root);
        // Schedules the first executeBindings pass. With nothing bound, that pass only resets the
        // dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding has, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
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
        // Accepts every variable id and stores nothing, because this binding has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a rebind requested during the pass
            // sets a fresh flag and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CancelMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, then delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CancelMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CancelMealBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_meal, root, attachToRoot, bindingComponent);
    }
}
