/*
 * Receives a submitted order rating with optional tags and text.
 */
package com.torralix.order.orderrating

interface RatingSubmitListener {
    fun onRatingSubmitted(rating: Int, tags: Map<String, List<String>>?, content: String?)
}
