/*
 * Edits one field of the signed-in user's profile, selected by the "EditType" extra; only the
 * nickname type submits anything. The screen closes at once without that extra, otherwise it loads
 * the user info through EditViewModel, fills the field with the current nickname, and sends the
 * typed text on confirm. A successful update returns RESULT_OK and closes; a failure shows the
 * returned message and stays open.
 */
package com.taldevan.smalldata.activity

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.taldevan.network.bean.ApiUserBean
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.bean.CommonResult
import com.taldevan.smalldata.databinding.ActivityCommonEditBinding
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.EditViewModel

class CommonEditActivity: BaseBindingActivity<ActivityCommonEditBinding, EditViewModel>() {


    companion object{
        const val RPK_EDIT_TYPE = "EditType"

        /**
         * 编辑昵称
         */
        const val RPK_TYPE_NICKNAME = "1"
    }


    /**
     * Defaults to the nickname type and is replaced by the extra in processLogic.
     */
    private var editType = RPK_TYPE_NICKNAME
    override fun processLogic() {
        val type = intent.getStringExtra(RPK_EDIT_TYPE)
        // A null or empty extra ends the screen, and the return keeps the !! below from ever
        // seeing null.
        if (TextUtils.isEmpty(type)){
            finish()
            return
        }
        editType = type!!
    }

    override fun getBarColor(): Int? = R.color.colorWhite
    override fun isLightMode(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_common_edit
    }

    override fun initView() {

        // Every type other than RPK_TYPE_NICKNAME falls back to the generic title.
        viewDataBinding.tipsTitle.text = if(editType == RPK_TYPE_NICKNAME) "更改昵称" else "更改信息"

        setViewListener()
    }

    override fun initData() {
        loading.show()
        viewModel.apiGetUserInfo()
    }

    private fun setViewListener() {
        viewDataBinding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text disables confirm, so a blank nickname cannot be submitted
                // from the button.
                viewDataBinding.tvConfirm.isEnabled = !TextUtils.isEmpty(s?.toString())
            }
        })

        viewDataBinding.tvConfirm.setOnClickListener {
            // For any other edit type, the click does nothing.
            if (editType == RPK_TYPE_NICKNAME){
                viewModel.updateUserInfo(viewDataBinding.etText.text.toString())
            }
        }
    }

    override fun observerData() {
        viewModel.userInfo.observe(this){
            viewDataBinding.etText.setText(it?.nickname?:"")
            // The cursor goes to the end of the loaded nickname; a null user or nickname gives an
            // empty field and position 0.
            viewDataBinding.etText.setSelection(it?.nickname?.length?:0)
            loading.dismiss()
        }

        viewModel.updateResult.observe(this){
            // The loading dialog is closed for both success and failure before the result is
            // handled.
            loading.dismiss()
            if (it.isSuccess){
                showToast("更改成功")
                setResult(Activity.RESULT_OK)
                finish()
            }else{
                showToast(it.message)
            }
        }
    }
}
