/*
 * Serves a fixed list of fragments to a pager by position, with page count equal to the list size;
 * setData must run before the pager queries the adapter, or reading the lateinit list throws.
 */
package com.taldevan.smalldata.adapter.fragmentadapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 描述：通用FragmentAdapter
 */
class BaseFragmentAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    lateinit var list: List<Fragment>

    fun setData(list: List<Fragment>) {
        this.list = list
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
