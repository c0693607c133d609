/*
 * Binds a LinearLayout that holds two included item_nitrotextview layouts, each with its own
 * NitroTextBinding, to a ColorViewModel. executeBindings reads two ItemViewModel objects and a
 * default colour from the model, hands each ItemViewModel to one child binding, paints the root
 * background, and then runs both children's bindings. It uses three observed slots: 0 and 1 watch
 * the two ItemViewModel objects taken from the model, and 2 watches the model itself.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to both children.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.nitro.textitem.ItemViewModel;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ColorViewModel;

public class NitroTextViewPairBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 3 covers binding indexes 0 to 2. Index 0, the root LinearLayout, holds two
        // includes of item_nitrotextview at indexes 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[] {"item_nitrotextview", "item_nitrotextview"}
                , new int[] {1, 2}
                , new int[] {R.layout.item_nitrotextview,
                        R.layout.item_nitrotextview});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final NitroTextBinding firstChild;
    @Nullable
    private final NitroTextBinding secondChild;

    @Nullable
    private ColorViewModel model;

    public NitroTextViewPairBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        firstChild = (NitroTextBinding) bindings[1];
        // Registers the included binding as contained by this one, so it is tracked as part of
        // this binding.
        setContainedBinding(firstChild);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        secondChild = (NitroTextBinding) bindings[2];
        setContainedBinding(secondChild);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which appears in each mask 0x15, 0x16 and 0x1c, so all three outputs
            // are rebuilt. The children are invalidated separately on the next lines.
            mDirtyFlags = 16;
        }
        firstChild.invalidateAll();
        secondChild.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while either child still has unbound changes, even when its
        // own flags are zero.
        if (firstChild.hasPendingBindings()) {
            return true;
        }
        if (secondChild.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (267 == variableId) {
            setModel((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ColorViewModel Model) {
        // The model uses slot 2 because slots 0 and 1 are reserved for the ItemViewModel objects
        // read from it. Its bit 0x4 is in every inner mask, so a new model rereads everything.
        updateRegistration(2, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstChild.setLifecycleOwner(lifecycleOwner);
        secondChild.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirst((ItemViewModel) object, fieldId);
            case 1 :
                return onChangeSecond((ItemViewModel) object, fieldId);
            case 2 :
                return onChangeModel((ColorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change in the ItemViewModel watched in slot 0 sets bit 0x1, which only mask 0x15 contains.
     */
    private boolean onChangeFirst(ItemViewModel First, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the ItemViewModel watched in slot 1 sets bit 0x2, which only mask 0x16 contains.
     */
    private boolean onChangeSecond(ItemViewModel Second, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x4, covered by all three masks. Id 14 sets 0x8, seen only by the background
     * mask 0x1c. Id 62 sets 0x2, seen by mask 0x16, and id 63 sets 0x1, seen by mask 0x15.
     */
    private boolean onChangeModel(ColorViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel model = null;
        ItemViewModel secondColor = null;
        int modelDefaultColor = 0;
        ColorViewModel model1 = this.model;

        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {

                        if (model1 != null) {
                            // read model.textColor
                            model = model1.getTextColor();
                        }
                        // Moves slot 0 observation to the ItemViewModel just read, or drops it
                        // when that value is null. Later changes inside it then arrive through
                        // onChangeFirst even though only the model was set directly.
                        updateRegistration(0, model);
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (model1 != null) {
                            // read model.backgroundColor
                            secondColor = model1.getBackgroundColor();
                        }
                        // Does the same for slot 1; changes in this ItemViewModel arrive through
                        // onChangeSecond.
                        updateRegistration(1, secondColor);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (model1 != null) {
                            // read model.defaultColor
                            modelDefaultColor = model1.getDefaultColor();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {
                this.firstChild.setViewModel(secondColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The default colour int is turned into a drawable for the root background; with a
            // null model the colour is 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mRoot, android.databinding.adapters.Converters.convertColorToDrawable(modelDefaultColor));
        }
        if ((dirtyFlags & 0x15L) != 0) {
                this.secondChild.setViewModel(model);
        }
        // The children run after the parent has handed them their view models, so they render
        // those values in this same pass.
        executeBindingsOn(firstChild);
        executeBindingsOn(secondChild);
    }

}
