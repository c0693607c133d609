/*
 * Binds a frame layout that holds one `ViewStub` and declares no variables, so its only state is a
 * single full-refresh bit. The stub is wrapped in a `ViewStubProxy` that knows this binding
 * contains it. Each rebind forwards to the stub's own binding once the stub has been inflated and
 * has one. Creation goes through `inflate`, which calls `bind`, and `bind` checks the root view's
 * tag before building the binding.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

public class LazyViewStubBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the stub's view id to binding slot 1, so `mapBindings` can find it by id rather
        // than by tag.
        sViewsWithIds.put(com.torralix.order.R.id.viewStub, 1);
    }

    @NonNull
    public final android.databinding.ViewStubProxy viewStub;
    @NonNull
    private final FrameLayout root;
    private long dirtyFlags = -1L;

    public LazyViewStubBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observer slots because no observable object is ever registered here.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // The proxy holds the raw stub so the view can be inflated later; `getBinding()` stays
        // null until that happens.
        this.viewStub = new android.databinding.ViewStubProxy((ViewStub) bindings[1]);
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Before the stub is inflated, a rebind only clears the flags. Afterwards, the inner
        // binding's pending work runs in the same pass.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }

    @NonNull
    public static LazyViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static LazyViewStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and `attachToRoot` false, so the caller must add the returned
        // root view to a hierarchy itself.
        return bind(inflater.inflate(com.torralix.order.R.layout.fragment_lazy_view_stub, null, false), bindingComponent);
    }

    @NonNull
    public static LazyViewStubBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from this layout, throwing `RuntimeException`
        // with the tag it found; a null tag also fails, because `equals` on the literal is false.
        if (!"layout/fragment_lazy_view_stub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LazyViewStubBinding(bindingComponent, view);
    }
}
