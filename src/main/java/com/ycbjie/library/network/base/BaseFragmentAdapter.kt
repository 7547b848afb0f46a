/*
 * A ViewPager2 adapter that serves fragments from a list that setData replaces as a whole.
 */
package com.ycbjie.library.network.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle){

    private val mFragments = ArrayList<Fragment>()

    fun setData(fragments: ArrayList<Fragment>){
        // The contents are copied, so later changes to the caller's list do not show until setData
        // runs again.
        mFragments.clear()
        mFragments.addAll(fragments)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }


    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself rather than building a new fragment.
        return mFragments[position]
    }

}
