package com.torralix.order.apprating.api

import coroutines.adapter.b_2
import e.b.a_2
import e.b.k
import e.b.o
import e.b.s
import com.torralix.order.apprating.model.AppRatingRequest

interface AppRatingService {
    /**
     * Asks for version=2 in the Accept header. The user_id argument fills the {user_id} path
     * segment.
     */
    @k(a = "Accept: application/vnd.employee.mealorder.example; version=2")
    @o(a = "users/{user_id}/app/rate")
    fun rateApp(@s(a = "user_id") user_id: String, @a_2 appRatingRequestBody: AppRatingRequest): b_2<Any>
}
