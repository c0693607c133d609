/*
 * Converts a MealItemPurpose constant into a case number from 1 to 3 by indexing a static int
 * array with the constant's ordinal. A switch can then branch on that number. The table is filled
 * once, in the static initializer, when the class is first initialized.
 */
package com.torralix.order.dailymeal.mealitem.view;

import com.torralix.order.dailymeal.mealitem.MealItemPurpose;

// Maps MealItemMode ordinals to switch case indices.
public final class MealItemViewStatusMap {
    /**
     * The array is sized by values().length, so any ordinal is a valid index. A constant that is
     * not assigned below keeps Java's default 0 and matches none of the cases 1 to 3.
     */
    public static final int[] $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode = new int[MealItemPurpose.values().length];

    static {
        // FOR_LUNCH_ORDER maps to 1, FOR_MEAL_PLAN to 2 and FOR_MEAL_CHANGE to 3.
        $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode[MealItemPurpose.FOR_LUNCH_ORDER.ordinal()] = 1;
        $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode[MealItemPurpose.FOR_MEAL_PLAN.ordinal()] = 2;
        $SwitchMap$com$torralix$order$dailymeal$mealitem$MealItemMode[MealItemPurpose.FOR_MEAL_CHANGE.ordinal()] = 3;
    }
}
