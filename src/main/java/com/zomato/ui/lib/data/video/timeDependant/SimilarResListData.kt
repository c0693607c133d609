package com.zomato.ui.lib.data.video.timeDependant

/**
 * Section item of type "SIMILAR_RES_LIST"; nothing reads fields of its own yet.
 */
class SimilarResListData : VideoTimeDependantSectionItem()
