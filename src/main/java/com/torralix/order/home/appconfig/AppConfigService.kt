package com.torralix.order.home.appconfig

import com.torralix.order.home.appconfig.response.ConfigResponse
import e.b.f
import e.b.k
import coroutines.adapter.b_2

interface AppConfigService {
    /**
     * The Accept header asks for version 2, so the fields ConfigResponse parses depend on it.
     */
    @k(a = "Accept: application/vnd.employee.orderapp.example; version=2")
    @f(a = "app_items.json")
    fun getAppConfig(): b_2<ConfigResponse>
}
