/*
 * Shows the current user's profile together with a note, for each field, saying whether that data
 * is collected. processLogic calls initBindingAccount. observerData subscribes to userInfo, then
 * requests the cached user info, which the observer renders into the views.
 */
package com.taldevan.smalldata.activity

import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.databinding.ActivityUserDataBinding
import com.taldevan.smalldata.utils.formatDate
import com.taldevan.smalldata.utils.formatStr
import com.taldevan.smalldata.utils.hideEmail
import com.taldevan.smalldata.utils.loadHeadPortrait
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.UserViewModel

/**
 * @describe 用户信息页面
 */
class UserDataActivity : BaseViewBindingActivity<ActivityUserDataBinding, UserViewModel>() {

    override fun getViewBinding(): ActivityUserDataBinding {
        return ActivityUserDataBinding.inflate(layoutInflater)
    }

    override fun getTitleName(): String {
        return R.string.txt_user_data.string()
    }

    override fun initView() {
    }

    override fun processLogic() {
        viewModel.initBindingAccount()
    }

    override fun observerData() {
        // A null user sets the nickname, email and gender texts to null and marks every field as
        // not collected.
        viewModel.userInfo.observe(this){
            viewBind.imgPortrait.loadHeadPortrait(it?.imgPortrait)
            viewBind.tvNickname.text = it?.nameDesc
            viewBind.tvEmail.text = it?.email.hideEmail()
            viewBind.tvGender.text = it?.genderDesc
            // A missing registration time counts as 0. Only a positive value is formatted, so for
            // 0 the date view keeps its previous text.
            val registerTime = it?.registerTime?:0L
            if (registerTime>0){
                viewBind.tvRegisterDate.text = registerTime.formatDate("yyyy-MM-dd HH:mm:ss")
            }

            // Each tip fills its explanation string with either the "collected" or the "not
            // collected" word, depending on whether the matching field is empty.
            viewBind.tipsExplainPortrait.text = if (it?.imgPortrait.isNullOrEmpty()) R.string.txt_explain_portrait.formatStr(R.string.txt_collect_not.string()) else R.string.txt_explain_portrait.formatStr(R.string.txt_collect_yes.string())
            viewBind.tipsExplainNickname.text = if (it?.nickname.isNullOrEmpty()) R.string.txt_explain_nickname.formatStr(R.string.txt_collect_not.string()) else R.string.txt_explain_nickname.formatStr(R.string.txt_collect_yes.string())
            viewBind.tipsExplainEmail.text = if (it?.email.isNullOrEmpty()) R.string.txt_explain_email.formatStr(R.string.txt_collect_not.string()) else R.string.txt_explain_email.formatStr(R.string.txt_collect_yes.string())
            // Gender "0" is treated the same as an empty gender, so it counts as not collected.
            viewBind.tipsExplainGender.text = if (it?.gender.isNullOrEmpty() || "0" == it?.gender) R.string.txt_explain_gender.formatStr(R.string.txt_collect_not.string()) else R.string.txt_explain_gender.formatStr(R.string.txt_collect_yes.string())
            viewBind.tipsExplainRegisterDate.text = if (registerTime<=0) R.string.txt_explain_register_date.formatStr(R.string.txt_collect_not.string()) else R.string.txt_explain_register_date.formatStr(R.string.txt_collect_yes.string())
        }

        //获取缓存信息
        viewModel.getCacheUserInfo()
    }


}
