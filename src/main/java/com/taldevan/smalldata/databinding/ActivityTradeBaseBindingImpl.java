/*
 * Binds a trade-entry screen layout to a BaseTradeViewModel, keeping three EditText fields in step
 * with the view model's desc, templateName and otherwise observable strings in both directions. A
 * long bit mask, mDirtyFlags, records what has changed. setVm, invalidateAll and the
 * observable-field callbacks set bits, and executeBindings then takes and clears the mask under a
 * lock and refreshes only the views whose bits were set. User edits flow back through three
 * InverseBindingListener instances, which are attached as text watchers during a full rebind. The
 * nested calculator input binding is invalidated, executed and given the lifecycle owner together
 * with this binding.
 */
package com.taldevan.smalldata.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.BR;

/**
 * Holds the views found once at construction plus the current view model in mVm, and rebinds them
 * lazily whenever dirty bits are raised.
 */
public class ActivityTradeBaseBindingImpl extends ActivityTradeBaseBinding  {

    /**
     * Include table for the layout: one include sits inside binding slot 2, and its own binding
     * object is stored in slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 39 must match the count passed to mapBindings in the public constructor and cover
        // the highest slot used, 38 for calc_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The included item_calculator_input layout is placed under the view in slot 2, and its
        // binding lands in slot 5, which the constructor casts to ItemCalculatorInputBinding.
        sIncludes.setIncludes(2, 
            new String[] {"item_calculator_input"},
            new int[] {5},
            new int[] {com.taldevan.smalldata.R.layout.item_calculator_input});
        // Maps plain view ids to binding slots 6 to 38; slots 0 to 5 are instead found through
        // binding tags (root, the three EditTexts, the include container and the include itself).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taldevan.smalldata.R.id.cl_topbar_bg, 6);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.img_return, 7);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.sg_inOrOut, 8);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.rb_out, 9);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.rb_in, 10);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_choice_template, 11);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_template_name, 12);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.img_template_name, 13);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_template_name, 14);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.underline_template_name, 15);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.indicator_et_template_name, 16);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.btn_add_img, 17);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_channel, 18);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_class, 19);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.rv_type_inner, 20);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.rv_type, 21);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_he, 22);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_address, 23);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tips_address, 24);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.img_question, 25);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_address, 26);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_time, 27);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_time_month, 28);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_bill_book, 29);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_bill_book, 30);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_desc, 31);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.guideline_bottom, 32);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.ll_button_add, 33);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_save_template, 34);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_continue, 35);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_save, 36);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.tv_update, 37);
        sViewsWithIds.put(com.taldevan.smalldata.R.id.calc_layout, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Two-way path for the description field: reads the current EditText text and stores it into
     * vm.inputTrade.desc, which in turn raises dirty bit 0x1 through onChangeVmInputTradeDesc.
     */
    private androidx.databinding.InverseBindingListener etDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputTrade.desc
            //         is vm.inputTrade.desc.set((java.lang.String) callbackArg_0)
            java.lang.String inverseSetVmInputTradeDesc = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDesc);
            // localize variables for thread safety
            // vm
            com.taldevan.smalldata.viewmodel.BaseTradeViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inputTrade.desc
            androidx.databinding.ObservableField<java.lang.String> vmInputTradeDesc = null;
            // vm.inputTrade
            com.taldevan.smalldata.viewmodel.BaseTradeViewModel.TradeBo vmInputTrade = null;
            // vm.inputTrade != null
            boolean vmInputTradeJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // A null view model, null inputTrade or null desc field at any step silently drops the
            // edit instead of throwing.
            if (vmJavaLangObjectNull) {


                vmInputTrade = vm.getInputTrade();

                vmInputTradeJavaLangObjectNull = (vmInputTrade) != (null);
                if (vmInputTradeJavaLangObjectNull) {


                    vmInputTradeDesc = vmInputTrade.getDesc();

                    // When this set triggers a rebind, the library's
                    // TextViewBindingAdapter.setText compares the new value with the current text
                    // and skips unchanged text, so the cursor is not reset on every keystroke.
                    if (vmInputTradeDesc != null) {
                        // read vm.inputTrade.desc
                        // read vm.inputTrade.desc.set((java.lang.String) callbackArg_0)
                        vmInputTradeDesc.set(((java.lang.String) (inverseSetVmInputTradeDesc)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back as the description listener, but for etOtherwise into
     * vm.inputTrade.otherwise, which raises dirty bit 0x8.
     */
    private androidx.databinding.InverseBindingListener etOtherwiseandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputTrade.otherwise
            //         is vm.inputTrade.otherwise.set((java.lang.String) callbackArg_0)
            java.lang.String inverseSetVmInputTradeOtherwise = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOtherwise);
            // localize variables for thread safety
            // vm
            com.taldevan.smalldata.viewmodel.BaseTradeViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inputTrade.otherwise
            androidx.databinding.ObservableField<java.lang.String> vmInputTradeOtherwise = null;
            // vm.inputTrade
            com.taldevan.smalldata.viewmodel.BaseTradeViewModel.TradeBo vmInputTrade = null;
            // vm.inputTrade != null
            boolean vmInputTradeJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputTrade = vm.getInputTrade();

                vmInputTradeJavaLangObjectNull = (vmInputTrade) != (null);
                if (vmInputTradeJavaLangObjectNull) {


                    vmInputTradeOtherwise = vmInputTrade.getOtherwise();

                    if (vmInputTradeOtherwise != null) {
                        // read vm.inputTrade.otherwise
                        // read vm.inputTrade.otherwise.set((java.lang.String) callbackArg_0)
                        vmInputTradeOtherwise.set(((java.lang.String) (inverseSetVmInputTradeOtherwise)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back for etTemplateName into vm.inputTrade.templateName, which raises dirty bit
     * 0x2.
     */
    private androidx.databinding.InverseBindingListener etTemplateNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inputTrade.templateName
            //         is vm.inputTrade.templateName.set((java.lang.String) callbackArg_0)
            java.lang.String inverseSetVmInputTradeTemplateName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTemplateName);
            // localize variables for thread safety
            // vm
            com.taldevan.smalldata.viewmodel.BaseTradeViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inputTrade.templateName
            androidx.databinding.ObservableField<java.lang.String> vmInputTradeTemplateName = null;
            // vm.inputTrade
            com.taldevan.smalldata.viewmodel.BaseTradeViewModel.TradeBo vmInputTrade = null;
            // vm.inputTrade != null
            boolean vmInputTradeJavaLangObjectNull = false;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputTrade = vm.getInputTrade();

                vmInputTradeJavaLangObjectNull = (vmInputTrade) != (null);
                if (vmInputTradeJavaLangObjectNull) {


                    vmInputTradeTemplateName = vmInputTrade.getTemplateName();

                    if (vmInputTradeTemplateName != null) {
                        // read vm.inputTrade.templateName
                        // read vm.inputTrade.templateName.set((java.lang.String) callbackArg_0)
                        vmInputTradeTemplateName.set(((java.lang.String) (inverseSetVmInputTradeTemplateName)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills an array of 39 entries using the tag
     * positions and the sViewsWithIds table, then hands it to the private constructor.
     */
    public ActivityTradeBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of local observable field ids, 0 to 3, matching the
     * cases in onFieldChange and the updateRegistration ids.
     */
    private ActivityTradeBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.taldevan.smalldata.widget.views.CalcLayout) bindings[38]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.taldevan.smalldata.databinding.ItemCalculatorInputBinding) bindings[5]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[15]
            );
        // Clearing the tags removes the binding markers mapBindings relied on to find these views.
        this.etDesc.setTag(null);
        this.etOtherwise.setTag(null);
        this.etTemplateName.setTag(null);
        // Registers the included binding so that its change notifications arrive in onFieldChange
        // as local field id 2.
        setContainedBinding(this.includeInput);
        this.llMoney.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, the EditTexts show nothing from the view
        // model and have no write-back watchers.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 0x20 rather than OR-ing into it; this is enough because 0x20 is
     * part of every mask tested in executeBindings (for example 0x20 & 0x3b is nonzero), so the
     * next pass refreshes all three texts and reattaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeInput.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's mask is nonzero or if the included calculator binding
     * still has work of its own; the mask is read under the same lock used for writing it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1, the same id setVm announces through notifyPropertyChanged, is accepted;
     * any other id leaves state untouched and returns false. A value of the wrong type would fail
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.taldevan.smalldata.viewmodel.BaseTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before raising bit 0x10. That bit is included in the 0x31, 0x32
     * and 0x38 masks, so all three texts are re-read from the new inputTrade, but it is not in
     * 0x20, so the text watchers are not reattached.
     */
    @Override
    public void setVm(@Nullable com.taldevan.smalldata.viewmodel.BaseTradeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner down so that the included binding observes against the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification to its handler by the local id under which the object was
     * registered; an unknown id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputTradeDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmInputTradeTemplateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIncludeInput((com.taldevan.smalldata.databinding.ItemCalculatorInputBinding) object, fieldId);
            case 3 :
                return onChangeVmInputTradeOtherwise((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which is what an ObservableField sends from set, marks the
     * description dirty; any other field id is ignored and returns false.
     */
    private boolean onChangeVmInputTradeDesc(androidx.databinding.ObservableField<java.lang.String> VmInputTradeDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputTradeTemplateName(androidx.databinding.ObservableField<java.lang.String> VmInputTradeTemplateName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks a whole-object change reported by the included calculator binding; its views are
     * refreshed separately by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeIncludeInput(com.taldevan.smalldata.databinding.ItemCalculatorInputBinding IncludeInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputTradeOtherwise(androidx.databinding.ObservableField<java.lang.String> VmInputTradeOtherwise, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the mask in one locked step, so changes that arrive during the pass set
     * fresh bits and schedule another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmInputTradeDescGet = null;
        java.lang.String vmInputTradeTemplateNameGet = null;
        com.taldevan.smalldata.viewmodel.BaseTradeViewModel vm = mVm;
        com.taldevan.smalldata.viewmodel.BaseTradeViewModel.TradeBo vmInputTrade = null;
        java.lang.String vmInputTradeOtherwiseGet = null;

        // 0x3b covers bits 0, 1, 3, 4 and 5 (desc, templateName, otherwise, vm and the full-rebind
        // bit), which are the only bits whose views depend on inputTrade.
        if ((dirtyFlags & 0x3bL) != 0) {



                if (vm != null) {
                    // read vm.inputTrade
                    vmInputTrade = vm.getInputTrade();
                }


                // 0x31 is desc, vm or full rebind; for example, setVm alone gives 0x10, and 0x10 &
                // 0x31 is nonzero, so desc is read again.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (vmInputTrade != null) {
                            // read vm.inputTrade.desc
                            androidx.databinding.ObservableField<java.lang.String> vmInputTradeDesc = vmInputTrade.getDesc();

                            // Moves the observer registration for id 0 onto the current desc
                            // field, so edits made directly to a replaced field still raise bit
                            // 0x1.
                            updateRegistration(0, vmInputTradeDesc);

                            if (vmInputTradeDesc != null) {
                                // read vm.inputTrade.desc.get()
                                vmInputTradeDescGet = vmInputTradeDesc.get();
                            }
                        }
                }
                // 0x32 is templateName, vm or full rebind.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (vmInputTrade != null) {
                            // read vm.inputTrade.templateName
                            androidx.databinding.ObservableField<java.lang.String> vmInputTradeTemplateName = vmInputTrade.getTemplateName();

                            // Keeps local id 1 watching whichever templateName field the current
                            // inputTrade holds.
                            updateRegistration(1, vmInputTradeTemplateName);

                            if (vmInputTradeTemplateName != null) {
                                // read vm.inputTrade.templateName.get()
                                vmInputTradeTemplateNameGet = vmInputTradeTemplateName.get();
                            }
                        }
                }
                // 0x38 is otherwise, vm or full rebind.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (vmInputTrade != null) {
                            // read vm.inputTrade.otherwise
                            androidx.databinding.ObservableField<java.lang.String> vmInputTradeOtherwise = vmInputTrade.getOtherwise();

                            // Keeps local id 3 watching the current otherwise field.
                            updateRegistration(3, vmInputTradeOtherwise);

                            if (vmInputTradeOtherwise != null) {
                                // read vm.inputTrade.otherwise.get()
                                vmInputTradeOtherwiseGet = vmInputTradeOtherwise.get();
                            }
                        }
                }
        }
        // Runs under the same mask as the read, so if vm or inputTrade is null the text is set
        // from the null default.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDesc, vmInputTradeDescGet);
        }
        // Watchers are attached only on a full rebind (bit 0x20), so each EditText gets its
        // write-back listener once per invalidateAll rather than on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOtherwise, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOtherwiseandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTemplateName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTemplateNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOtherwise, vmInputTradeOtherwiseGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTemplateName, vmInputTradeTemplateNameGet);
        }
        // Lets the included calculator binding run its own pending updates after this binding's
        // views are set.
        executeBindingsOn(includeInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.inputTrade.desc
        flag 1 (0x2L): vm.inputTrade.templateName
        flag 2 (0x4L): includeInput
        flag 3 (0x8L): vm.inputTrade.otherwise
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
