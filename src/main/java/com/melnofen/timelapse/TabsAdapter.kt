/*
 * Supplies two ViewPager2 pages. Position 0 is the project list and 1 is the video fragment. Any
 * other position falls back to the project list.
 */
package com.melnofen.timelapse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ProjetsFrag()
        1 -> VideoFrag()
        else -> ProjetsFrag()
    }
}
