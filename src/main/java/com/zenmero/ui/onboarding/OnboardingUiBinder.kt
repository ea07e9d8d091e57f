/*
 * Runs a four-page onboarding pager. The adapter inflates one layout per page, the page listener
 * relabels the button, and onClick either moves to the next page or finishes. The binder is the
 * click listener for both the next button and any enable_location_services view found on an
 * inflated page, so onClick tells these apart by comparing the clicked view with the button. The
 * page count of 4 and last index of 3 are written separately in the adapter, the page listener and
 * onClick, and must be changed together.
 */
package com.zenmero.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.zenmero.www.zenmero.ui.misc.ViewPagerAdapter
import com.zenmero.www.zenmero.R

internal class OnboardingUiBinder(
  root: View,
  private val requestLocationPermission: () -> Unit,
  private val onFinish: () -> Unit
) : View.OnClickListener {

  internal val viewPager: ViewPager
  internal val nextButton: Button
  internal val nextText: String
  internal val finishedText: String

  init {
    val inflater = LayoutInflater.from(root.context)
    viewPager = ViewCompat.requireViewById(root, R.id.view_pager)
    nextButton = ViewCompat.requireViewById(root, R.id.next)
    nextText = root.resources.getString(R.string.onboarding_next)
    finishedText = root.resources.getString(R.string.onboarding_finished)

    viewPager.adapter = Adapter(inflater, this)
    nextButton.setOnClickListener(this)
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        viewPager.adapter!!
        // Page 3 is the last of the four onboarding pages.
        nextButton.text = if (position == 3) finishedText else nextText
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })
  }

  override fun onClick(v: View) {
    // Any other view that reaches this point is a page's location-services view, so that click
    // requests permission.
    if (v == nextButton) {
      val currentItem = viewPager.currentItem
      viewPager.adapter!!
      // On pages 0 to 2 the button scrolls smoothly to the next page, and on page 3 it calls
      // onFinish instead.
      if (currentItem < 3) {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
      } else {
        onFinish()
      }
    } else {
      requestLocationPermission()
    }
  }

  private class Adapter(
    private val inflater: LayoutInflater,
    private val onClickListener: View.OnClickListener
  ) : ViewPagerAdapter() {

    override fun getCount() = 4

    override fun getView(position: Int, pager: ViewPager): View {
      // Each position has its own layout. Any position outside 0..3, including a negative one,
      // throws an Error, and the count of 4 keeps the pager within that range.
      val layoutRes = when (position) {
        0 -> R.layout.page_01
        1 -> R.layout.page_02
        2 -> R.layout.page_03
        3 -> R.layout.page_04
        else -> throw Error("Adapter Position > 3")
      }

      return inflater.inflate(layoutRes, pager, false).also { root ->
        root.findViewById<View>(R.id.enable_location_services)
            ?.setOnClickListener(onClickListener)
      }
    }

  }
}
