/*
 * Fills the bill-book detail binding from an inflated layout and keeps two included bindings, the
 * white title and the cover, in step with it. The constructor maps the root, the content
 * container, both includes and 24 id views into a slot array, then marks everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * nested bindings, title first. A whole-object change reported for field 0 or 1 sets that
 * include's dirty bit. executeBindings binds no values of its own and ends by running both
 * includes' bindings.
 */
package com.taldevan.smalldata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.BR;
import com.taldevan.smalldata.R;

public class ActivityBillBookDetailBindingImpl extends ActivityBillBookDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 28 slots: the root at 0, clContent at 1, the title at 2, the cover at 3, and
        // the 24 mapped ids at 4 to 27.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The title include sits in the root (index 0) and fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_simple_white"},
            new int[] {2},
            new int[] {R.layout.layout_title_simple_white});
        // The cover include sits in the view at index 1, which is the container cast to clContent
        // below, and fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bill_book_cover"},
            new int[] {3},
            new int[] {R.layout.layout_bill_book_cover});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_bill_list, 4);
        sViewsWithIds.put(R.id.img_delete, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_state, 7);
        sViewsWithIds.put(R.id.tv_create_time, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.tips_bill_count, 10);
        sViewsWithIds.put(R.id.tips_bill_count_out, 11);
        sViewsWithIds.put(R.id.tv_bill_count_out, 12);
        sViewsWithIds.put(R.id.tips_bill_count_in, 13);
        sViewsWithIds.put(R.id.tv_bill_count_in, 14);
        sViewsWithIds.put(R.id.line_bill_count, 15);
        sViewsWithIds.put(R.id.tips_money_count, 16);
        sViewsWithIds.put(R.id.tips_money_out, 17);
        sViewsWithIds.put(R.id.tv_money_out, 18);
        sViewsWithIds.put(R.id.tips_money_in, 19);
        sViewsWithIds.put(R.id.tv_money_in, 20);
        sViewsWithIds.put(R.id.line_money, 21);
        sViewsWithIds.put(R.id.tv_look_bill, 22);
        sViewsWithIds.put(R.id.divider_6, 23);
        sViewsWithIds.put(R.id.tv_stop_record, 24);
        sViewsWithIds.put(R.id.divider_vertical, 25);
        sViewsWithIds.put(R.id.tv_edit, 26);
        sViewsWithIds.put(R.id.rv_bill, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBillBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityBillBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields and matches cases 0 and 1 in onFieldChange. The
        // casts read the slot numbers listed above, so the two tables must stay in step.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (com.taldevan.smalldata.databinding.LayoutBillBookCoverBinding) bindings[3]
            , (com.taldevan.smalldata.databinding.LayoutTitleSimpleWhiteBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            );
        // clContent gets slot 1 from its layout tag rather than from sViewsWithIds, because it
        // holds an include. Its tag is cleared just like the root's.
        this.clContent.setTag(null);
        // Both includes become contained bindings, so rebinding either one goes through this
        // binding.
        setContainedBinding(this.includeCover);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit. 0x1 and 0x2 belong to the title and the cover,
                // which are invalidated separately right after.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        includeCover.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts even when this binding's flags are zero. The title
        // is checked first, and the cover only if the title has nothing pending.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner as this binding, so all three follow one lifecycle.
        includeCover.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the observed field id: 0 is the title and 1 is the cover, each cast
        // to its own binding type.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.taldevan.smalldata.databinding.LayoutTitleSimpleWhiteBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCover((com.taldevan.smalldata.databinding.LayoutBillBookCoverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.taldevan.smalldata.databinding.LayoutTitleSimpleWhiteBinding IncludeTitle, int fieldId) {
        // Only BR._all sets the title's bit 0x1. Any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCover(com.taldevan.smalldata.databinding.LayoutBillBookCoverBinding IncludeCover, int fieldId) {
        // In the same way, only BR._all sets the cover's bit 0x2. Because bits are combined with
        // OR, a change from both includes leaves 0x3 until executeBindings runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are cleared under the lock before the includes bind. A change arriving
            // during either executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        // The cover binds after the title, in the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(includeCover);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): includeCover
        flag 2 (0x4L): finish()
    flag mapping end*/
}
