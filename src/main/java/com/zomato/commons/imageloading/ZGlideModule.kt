package com.zomato.commons.imageloading

import android.content.Context
import android.support.annotation.Keep
import com.bumptech.glide.c.b.b.f
import com.bumptech.glide.d.a_2
import com.bumptech.glide.f_2

@Keep
class ZGlideModule : a_2() {

  override fun applyOptions(context: Context, builder: f_2) {
    super.applyOptions(context, builder)
    // The size argument is 1024 * 1024 * 100 = 104,857,600.
    builder.a(f(context, 1024 * 1024 * 100))
  }


}
