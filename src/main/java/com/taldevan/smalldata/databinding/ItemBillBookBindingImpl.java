/*
 * Concrete binding for item_bill_book. It maps the inflated view tree into an indexed array and
 * hands the entries to the abstract parent. The layout declares no variables, so its own work is
 * tracking dirty state and forwarding to the included cover binding: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on includeBillBookCover.
 * A change reported by the cover binding sets bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2.
 * executeBindings clears all bits and rebinds the cover. The constructor ends with invalidateAll
 * so the first binding pass is scheduled.
 */
package com.taldevan.smalldata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.BR;

public class ItemBillBookBindingImpl extends ItemBillBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 is the included cover and 2 to 7 are the id'd views below;
        // mapBindings is called with the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (index 0) includes layout_bill_book_cover, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bill_book_cover"},
            new int[] {1},
            new int[] {com.taldevan.smalldata.R.layout.layout_bill_book_cover});
        // Maps view ids to slots, so mapBindings stores each found view at that index; for
        // example, tv_name goes to bindings[2], which the private constructor passes on as tvName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_name, 2);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.img_edit, 3);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_state, 4);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_desc, 5);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.img_dotted_line, 6);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_create_time, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBillBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBillBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, id 0, which onFieldChange uses for
        // the cover binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.taldevan.smalldata.databinding.LayoutBillBookCoverBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the cover as a child binding so its changes reach onFieldChange with
        // localFieldId 0.
        this.setContainedBinding(this.includeBillBookCover);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag; setRootTag then stores this binding on root so later lookups
        // of the view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it, nothing would run until some change marked the
        // binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after a full invalidate only 0x2 is set;
                // executeBindings treats any nonzero value the same.
                mDirtyFlags = 0x2L;
        }
        includeBillBookCover.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the cover counts as pending here too, so a caller waiting on this sees
        // nested changes.
        if (includeBillBookCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle.
        includeBillBookCover.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
            // Returns true for every variableId, so callers are told the variable was accepted
            // even though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the cover binding registered in the constructor; any other slot
                // reports no change.
                return onChangeIncludeBillBookCover((com.taldevan.smalldata.databinding.LayoutBillBookCoverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBillBookCover(com.taldevan.smalldata.databinding.LayoutBillBookCoverBinding IncludeBillBookCover, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the cover dirty; any other field id returns false and leaves the
            // flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change that arrives during
            // executeBindingsOn sets a fresh bit and is handled on a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBillBookCover);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBillBookCover
        flag 1 (0x2L): null
    flag mapping end*/
}
