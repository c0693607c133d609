package com.torralix.order.orderstatus.model

/**
 * Response for the rate order api call. Has no fields.
 */
class RateOrderResponse
