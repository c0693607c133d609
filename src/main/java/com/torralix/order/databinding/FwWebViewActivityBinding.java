package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

/**
 * The web page screen (fw_web_view_activity): a WebView under an overlay that shows the value of the
 * overlayData LiveData. Bits: 0x1 the LiveData's value changed, 0x2 overlayData set, 0x4 rebind all.
 */
public class FwWebViewActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final WebView webView;
    @Nullable
    private MutableLiveData<NitroOverlayData> mOverlayData;
    private long mDirtyFlags = -1L;

    public FwWebViewActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        return false;
    }

    @Nullable
    public MutableLiveData<NitroOverlayData> getOverlayData() {
        return mOverlayData;
    }

    public void setOverlayData(@Nullable MutableLiveData<NitroOverlayData> overlayData) {
        updateLiveDataRegistration(0, overlayData);
        this.mOverlayData = overlayData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<NitroOverlayData> overlayData = mOverlayData;
        if ((dirtyFlags & 0x7L) != 0) {
            NitroOverlay.setItem(this.overlay, overlayData != null ? overlayData.getValue() : null);
        }
    }

    @NonNull
    public static FwWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return (FwWebViewActivityBinding) DataBindingUtil.inflate(inflater, R.layout.fw_web_view_activity, null, false, DataBindingUtil.getDefaultComponent());
    }
}
