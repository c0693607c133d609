/*
 * Relays navigation to the slot listener: onNext calls onPlanReset and onPrevious calls
 * onPlanChanged. A null listener makes both do nothing.
 */
package com.torralix.order.dailymeal.mealplan.viewmodels

import com.torralix.order.dailymeal.mealplan.view.MealPlanSlotListener
import com.zomato.ui.android.mvvm.viewmodel.ViewModel

class MealPlanViewModel(private val view: MealPlanSlotListener?) : ViewModel() {

    fun onNext() {
        view?.onPlanReset()
    }

    fun onPrevious() {
        view?.onPlanChanged()
    }
}
