/*
 * Hosts four tab fragments in one container and switches between them with four radio buttons.
 * Each switch goes through showFragment, which looks every fragment up by its tag, hides the
 * others, and shows the chosen one or creates and adds it the first time. The day-to-day tab is
 * shown as soon as the view is set up. The add image opens AddNoteActivity.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.RadioButton

import com.taldevan.smalldata.R
import com.taldevan.smalldata.fragment.DayToDayFragment
import com.taldevan.smalldata.fragment.GeneralFragment
import com.taldevan.smalldata.fragment.MineFragment
import com.taldevan.smalldata.fragment.StatisticsFragment
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.viewmodel.BaseViewModel

class FragmentActivity : BaseActivity<BaseViewModel>() {
    val TAG = "FragmentActivity"
    val FRAGMENT_TAG_GENERAL = "general"
    val FRAGMENT_TAG_DAY2DAY = "dayToDay"
    val FRAGMENT_TAG_STATISTICS = "statistics"
    val FRAGMENT_TAG_MINE = "mine"
    /**
     * The returned layout must contain img_add, the four radio buttons and fl_container, because
     * initView and showFragment look these up by id.
     */
    override fun initContainerView(): Int {

        return R.layout.activity_fragment
    }

    @Deprecated("数据更新通过EventBus解耦")
    var refreshListenerList: ArrayList<RefreshListener> = ArrayList()

    override fun initData() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.img_add).setOnClickListener {
            startActivity(Intent(this@FragmentActivity, AddNoteActivity::class.java))
        }
        initFragment()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * The day-to-day fragment is shown before any listener is attached. Each listener acts only
     * when isChecked is true, so the button being unchecked in a switch does not trigger a second
     * transaction.
     */
    private fun initFragment() {
        showFragment(FRAGMENT_TAG_DAY2DAY)
        findViewById<RadioButton>(R.id.img_general).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showFragment(FRAGMENT_TAG_GENERAL)
            }
        }
        findViewById<RadioButton>(R.id.img_dayToDay).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showFragment(FRAGMENT_TAG_DAY2DAY)
            }
        }
        findViewById<RadioButton>(R.id.img_statistics).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showFragment(FRAGMENT_TAG_STATISTICS)
            }
        }
        findViewById<RadioButton>(R.id.img_mine).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showFragment(FRAGMENT_TAG_MINE)
            }
        }
    }


    /**
     * The fragments are found by tag rather than held in fields, so any fragment already in the
     * manager is reused. For example, the first call with "mine" hides any existing fragments,
     * finds no "mine" fragment and adds a new MineFragment under that tag. A later call with
     * "mine" finds that fragment and only shows it. The method returns false for any tag other
     * than the four constants.
     */
    private fun showFragment(tag: String): Boolean {
        logi(TAG, "tag = $tag")
        val beginTransaction = supportFragmentManager.beginTransaction()
        val generalFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_GENERAL)
        val dayToDayFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DAY2DAY)
        val statisticsFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_STATISTICS)
        val mineFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_MINE)
        if (tag == FRAGMENT_TAG_GENERAL) {
            dayToDayFragment?.let { beginTransaction?.hide(it) }
            statisticsFragment?.let { beginTransaction?.hide(it) }
            mineFragment?.let { beginTransaction?.hide(it) }
            // If the chosen fragment exists, it is shown; otherwise the run branch adds a new
            // instance under the same tag, so the next lookup finds it.
            generalFragment?.let {
                beginTransaction?.show(it)
            } ?: kotlin.run {
                beginTransaction?.add(R.id.fl_container, GeneralFragment.newInstance(), FRAGMENT_TAG_GENERAL)
            }
        } else if (tag == FRAGMENT_TAG_DAY2DAY) {
            generalFragment?.let { beginTransaction?.hide(it) }
            statisticsFragment?.let { beginTransaction?.hide(it) }
            mineFragment?.let { beginTransaction?.hide(it) }
            dayToDayFragment?.let {
                beginTransaction?.show(it)
            } ?: kotlin.run {
                beginTransaction?.add(R.id.fl_container, DayToDayFragment.newInstance(), FRAGMENT_TAG_DAY2DAY)
            }

        } else if (tag == FRAGMENT_TAG_STATISTICS) {
            generalFragment?.let { beginTransaction?.hide(it) }
            dayToDayFragment?.let { beginTransaction?.hide(it) }
            mineFragment?.let { beginTransaction?.hide(it) }
            statisticsFragment?.let {
                beginTransaction?.show(it)
            } ?: kotlin.run {
                beginTransaction?.add(R.id.fl_container, StatisticsFragment.newInstance(), FRAGMENT_TAG_STATISTICS)
            }
        } else if (tag == FRAGMENT_TAG_MINE) {
            generalFragment?.let { beginTransaction?.hide(it) }
            dayToDayFragment?.let { beginTransaction?.hide(it) }
            statisticsFragment?.let { beginTransaction?.hide(it) }
            mineFragment?.let {
                beginTransaction?.show(it)
            } ?: kotlin.run {
                beginTransaction?.add(R.id.fl_container, MineFragment.newInstance(), FRAGMENT_TAG_MINE)
            }
        } else {
            return false
        }
        // All the hide, show and add steps are committed together in one transaction, so the
        // switch applies as a single change.
        beginTransaction?.commit()
        return true
    }

    /**
     * This is the callback type held by the deprecated refreshListenerList.
     */
    interface RefreshListener{
        fun onRefresh()
    }
}
