/*
 * Fills the bill-book base binding from an inflated layout and keeps its included title binding in
 * step with it. The constructor maps the root, the included title and twelve id views into a slot
 * array, then marks everything dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to includeTitle as well. A whole-object change reported for field 0
 * only sets a dirty bit. executeBindings binds no values of its own and ends by running the
 * title's bindings.
 */
package com.taldevan.smalldata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.BR;
import com.taldevan.smalldata.R;

public class ActivityBillBookBaseBindingImpl extends ActivityBillBookBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 14 slots: the root at 0, the included title at 1, and the twelve mapped ids at
        // 2 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly in the root (index 0). Its layout_title_simple binding goes
        // into slot 1, which the constructor casts to LayoutTitleSimpleBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_simple"},
            new int[] {1},
            new int[] {com.taldevan.smalldata.R.layout.layout_title_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_complete, 2);
        sViewsWithIds.put(R.id.tv_set_base_info, 3);
        sViewsWithIds.put(R.id.cl_bill_book_name, 4);
        sViewsWithIds.put(R.id.tv_bill_book_name, 5);
        sViewsWithIds.put(R.id.et_bill_book_name, 6);
        sViewsWithIds.put(R.id.tv_indicator_name, 7);
        sViewsWithIds.put(R.id.cl_bill_book_desc, 8);
        sViewsWithIds.put(R.id.tv_bill_book_desc, 9);
        sViewsWithIds.put(R.id.et_bill_book_desc, 10);
        sViewsWithIds.put(R.id.tv_indicator_desc, 11);
        sViewsWithIds.put(R.id.tv_choose_type, 12);
        sViewsWithIds.put(R.id.rv_bill_book_cover, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBillBookBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBillBookBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields and matches the single case, 0, in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (com.taldevan.smalldata.databinding.LayoutTitleSimpleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // This makes the title a contained binding of this one, so rebinding the title goes
        // through this binding rather than on its own.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own bit. Bit 0x1 belongs to the title, which is
                // invalidated separately right after.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title also counts, even when this binding's flags are zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title receives the same owner, so both bindings follow one lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.taldevan.smalldata.databinding.LayoutTitleSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.taldevan.smalldata.databinding.LayoutTitleSimpleBinding IncludeTitle, int fieldId) {
        // Only BR._all, a change to the whole object, sets the title bit. Any other field id
        // returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the title binds. A change that arrives
            // during executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): finish()
    flag mapping end*/
}
