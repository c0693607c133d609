package com.torralix.order.dailymeal.mealitem.view;

import com.torralix.order.dailymeal.mealitem.MealItemMode;

// Maps MealItemMode ordinals to switch case indices.
public final class MealItemViewStatusMap {
    /**
     * Sized from values().length so every ordinal has a slot. Constants not assigned below stay 0
     * and match no case.
     */
    public static final int[] $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode = new int[MealItemMode.values().length];

    static {
        $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode[MealItemMode.FOR_LUNCH_ORDER.ordinal()] = 1;
        $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode[MealItemMode.FOR_MEAL_PLAN.ordinal()] = 2;
        $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode[MealItemMode.FOR_MEAL_CHANGE.ordinal()] = 3;
    }
}
