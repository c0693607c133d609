/*
 * Holds a type-one banner's title, subtitle, background image, icon and deep link; every field may
 * be null.
 */
package com.torralix.order.dailymeal.mealplan.models

import com.zomato.ui.lib.data.tag.ZTextData

data class BannerTypeOneModel(val title: ZTextData?,
                              val subTitle: ZTextData?,
                              val bgImage: String?,
                              val iconUrl: String?,
                              val deepLink: String?)
