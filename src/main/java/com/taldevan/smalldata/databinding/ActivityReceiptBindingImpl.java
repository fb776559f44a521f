/*
 * Concrete receipt binding that finds every view with an id in one pass and passes them to the
 * parent constructor. A static table maps each view id to a slot in the array that mapBindings
 * fills, and the constructor reads those slots back by index. No variables or observed fields are
 * handled, so rebinding only manages a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reports whether it is still set.
 */
package com.taldevan.smalldata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public class ActivityReceiptBindingImpl extends ActivityReceiptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 30 each hold one view id, and slot 0 is left for the root. Adding a view with
        // an id needs a new entry here, a larger count passed to mapBindings and a matching index
        // read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_name_en, 3);
        sViewsWithIds.put(R.id.tv_slogan, 4);
        sViewsWithIds.put(R.id.line_1, 5);
        sViewsWithIds.put(R.id.line_2, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_time_print, 8);
        sViewsWithIds.put(R.id.tv_date_trade, 9);
        sViewsWithIds.put(R.id.ll_title, 10);
        sViewsWithIds.put(R.id.tips_other, 11);
        sViewsWithIds.put(R.id.tips_time_trade, 12);
        sViewsWithIds.put(R.id.tips_pay_channel, 13);
        sViewsWithIds.put(R.id.tips_amount, 14);
        sViewsWithIds.put(R.id.line_3, 15);
        sViewsWithIds.put(R.id.rv_data, 16);
        sViewsWithIds.put(R.id.line_4, 17);
        sViewsWithIds.put(R.id.tv_bill_count, 18);
        sViewsWithIds.put(R.id.tv_out_all, 19);
        sViewsWithIds.put(R.id.tv_in_all, 20);
        sViewsWithIds.put(R.id.tv_user, 21);
        sViewsWithIds.put(R.id.line_5, 22);
        sViewsWithIds.put(R.id.line_6, 23);
        sViewsWithIds.put(R.id.img_download, 24);
        sViewsWithIds.put(R.id.tv_download, 25);
        sViewsWithIds.put(R.id.img_ali, 26);
        sViewsWithIds.put(R.id.tv_ali, 27);
        sViewsWithIds.put(R.id.tv_thanks, 28);
        sViewsWithIds.put(R.id.tv_wechat, 29);
        sViewsWithIds.put(R.id.tv_developer, 30);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: the root in slot 0 plus the thirty mapped ids. sIncludes is null,
        // so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the local field count. Every index must match sViewsWithIds:
        // tv_title is put at 2, so bindings[2] is cast to TextView and becomes tvTitle, and
        // img_ali is put at 26, so bindings[26] becomes imgAli.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.taldevan.smalldata.widget.views.JustifyTextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (com.taldevan.smalldata.widget.views.JustifyTextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (com.taldevan.smalldata.widget.views.JustifyTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            );
        // Slot 0 holds the root, cast to ScrollView, so a layout with a different root type fails
        // here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag, then setRootTag stores this binding on the root so that a later
        // bind on the same view can find it.
        setRootTag(root);
        // Sets the dirty flag so the first rebind is scheduled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags, here and in hasPendingBindings and executeBindings,
        // is synchronized on this object.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value before
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the local field count is 0 and no field is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because no view values depend on variables here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
