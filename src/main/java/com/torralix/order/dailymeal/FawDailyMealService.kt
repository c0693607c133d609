/*
 * Retrofit interface for the daily-meal feature. It covers meal history, the intro screen, meal
 * plan creation, order status and cancellation, cart pricing, placement and updates, delivery
 * slots, invoices, and the item menu by category. Each method only describes a request and returns
 * a Call; nothing is sent until the caller executes or enqueues it. Path parameters carry the
 * order ID, and query parameters carry paging, the new-order flag and menu filters.
 */
package com.torralix.order.dailymeal

import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.CreateCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DailyMealCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliverySlotResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PlaceMealRequestBody
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.ScheduledOrderRequest
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.UpdateOrderRequestBody
import com.torralix.order.dailymeal.deliveryslot.util.UpdateDeliverySlotRequestBody
import com.torralix.order.dailymeal.mealhistory.data.model.MealHistoryResponse
import com.torralix.order.dailymeal.mealhome.repo.model.DailyMealIntroResponse
import com.torralix.order.dailymeal.mealitem.repo.model.MealCategoryResponse
import com.torralix.order.dailymeal.mealitem.repo.model.MealItemResponse
import com.torralix.order.dailymeal.mealplan.repo.response.CreateMealResponse
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanStatusFetcher
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanStatusResponse
import com.torralix.order.dailymeal.mealstatus.model.MealOrderStatusResponse
import com.torralix.order.support.api.models.SupportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every endpoint except sendInvoice asks for API version 4 through the Accept header.
 */
interface FawDailyMealService {
    /**
     * page is always sent, while upcoming is nullable, so passing null leaves it out of the query.
     */
    @GET("scheduled_orders/upcoming")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getMyMeals(@Query("page") page: Int, @Query("upcoming") upcoming: Int?):
            Call<MealHistoryResponse>

    @GET("scheduled_orders/home")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getDailyMealIntroContent():
            Call<DailyMealIntroResponse>

    @GET("meal_carts/create_meal_plan")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getMealPlan():
            Call<CreateMealResponse>

    /**
     * isNewOrder is sent as a query value of true or false alongside the order ID in the path.
     */
    @GET("scheduled_orders/meal/{order_id}")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getMealSubscription(@Path("order_id") orderId: String, @Query("is_new_order") isNewOrder: Boolean):
            Call<MealPlanStatusResponse>

    /**
     * The order is identified only by its path; no body is sent with this POST.
     */
    @POST("scheduled_orders/{order_id}/cancel_order")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun cancelOrder(@Path("order_id") orderId: String):
            Call<SupportResponse>

    @GET("scheduled_orders/show/{order_id}")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getOrder(@Path("order_id") orderId: String):
            Call<MealOrderStatusResponse>

    /**
     * createCart posts the scheduled order to get_amount and returns a CreateCartResponse;
     * placeOrder is the call that posts to meal_carts/create.
     */
    @POST("meal_carts/get_amount")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun createCart(@Body body: ScheduledOrderRequest):
            Call<CreateCartResponse>

    @POST("meal_carts/create")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun placeOrder(@Body body: PlaceMealRequestBody):
            Call<DailyMealCartResponse>

    /**
     * Returns the same DailyMealCartResponse as placeOrder, but posts an UpdateOrderRequestBody to
     * the update endpoint.
     */
    @POST("meal_carts/update")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun updateOrder(@Body body: UpdateOrderRequestBody):
            Call<DailyMealCartResponse>

    /**
     * sendInvoice is a GET under orders rather than scheduled_orders, and its response is only a
     * SupportResponse.
     */
    @GET("orders/{order_id}/invoice")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    fun sendInvoice(@Path("order_id") orderId: String)
            : Call<SupportResponse>

    /**
     * getDeliverySlot reads the drop information; updateDeliverySlot below posts changes to it and
     * gets back a SupportResponse.
     */
    @GET("drop_points/drop_info")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getDeliverySlot()
            : Call<DeliverySlotResponse>

    @POST("drop_points/update_drop_info")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun updateDeliverySlot(@Body body: UpdateDeliverySlotRequestBody)
            : Call<SupportResponse>

    /**
     * A null query value is left out of the request, as Retrofit drops null query values.
     */
    @GET("food_items/category_list")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getMealItemCategories(@Query("order_id") orderId: String?,
                              @Query("slot") slot: String?)
            : Call<MealCategoryResponse>

    /**
     * A null query value is left out of the request, as Retrofit drops null query values.
     */
    @GET("food_items/list")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun getMealItems(@Query("category") category: String?,
                     @Query("order_id") orderId: String?,
                     @Query("slot") slot: String?
    )
            : Call<MealItemResponse>

    /**
     * Unlike cancelOrder, which takes the order ID in the path, this call sends a request body
     * whose type is nested in MealPlanStatusFetcher.
     */
    @POST("scheduled_orders/cancel_meal")
    @Headers("Accept: application/vnd.employee.orderapp.example; version=4")
    fun cancelMealPlan(@Body body: MealPlanStatusFetcher.CancelMealPlanRequestBody)
            : Call<SupportResponse>
}
