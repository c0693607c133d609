/*
 * Captures SimilarResListData as the Gson type for SIMILAR_RES_LIST sections.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken

internal class SimilarResListToken : TypeToken<SimilarResListData>()
