/*
 * Configures Glide for the app, kept through code shrinking by @Keep, and replaces the default
 * disk cache with one in internal storage.
 */
package com.zomato.commons.imageloading

import android.content.Context
import android.support.annotation.Keep
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.GlideBuilder

@Keep
class ZGlideModule : AppGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    super.applyOptions(context, builder)
    // 1024 * 1024 * 100 bytes caps the cache at 100 MB.
    builder.setDiskCache(InternalCacheDiskCacheFactory(context, 1024 * 1024 * 100))
  }


}
