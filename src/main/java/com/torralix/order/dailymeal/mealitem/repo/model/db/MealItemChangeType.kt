/*
 * Names the three kinds of change a meal item can undergo.
 */
package com.torralix.order.dailymeal.mealitem.repo.model.db

enum class MealItemChangeType {
    ADDITION, UPDATE, REMOVAL
}
