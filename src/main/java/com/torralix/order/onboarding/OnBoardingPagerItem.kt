/*
 * One onboarding page: a drawable resource id and the title and subtitle shown with it.
 */
package com.torralix.order.onboarding

class OnBoardingPagerItem(val imageResId: Int, val title: String, val subTitle: String)
