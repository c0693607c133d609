/*
 * Builds an Int from a weight name and a numeric weight, set through chained setters and then read
 * from fontResId. The name picks a block of tens and the numeric weight, from 100 to 900, picks
 * the digit 1 to 9 within that block. With no setter called, the result is 11.
 */
package com.zomato.ui.lib.utils

class FontBuilder {

    /**
     * Matched case-sensitively in fontResId, and only semibold also accepts the "semiBold"
     * spelling.
     */
    private var weight: String = "regular"
    /**
     * Only exact multiples of 100 from 100 to 900 have their own entry, and any other value falls
     * back to that weight's 500 entry.
     */
    private var weightValue: Int = 100

    fun setWeight(weight: String): FontBuilder {
        this.weight = weight
        return this
    }

    fun setWeightValue(weightValue: Int): FontBuilder {
        this.weightValue = weightValue
        return this
    }

    val fontResId: Int
        get() {
            // An unknown weight name ignores weightValue and returns 11, the regular-100 entry
            // rather than regular's fallback of 15. Semibold takes the 30s, between medium in the
            // 20s and bold in the 40s.
            when (weight) {
                "light" -> when (weightValue) {
                    100 -> return 1
                    200 -> return 2
                    300 -> return 3
                    400 -> return 4
                    500 -> return 5
                    600 -> return 6
                    700 -> return 7
                    800 -> return 8
                    900 -> return 9
                    else -> return 5
                }

                "regular" -> when (weightValue) {
                    100 -> return 11
                    200 -> return 12
                    300 -> return 13
                    400 -> return 14
                    500 -> return 15
                    600 -> return 16
                    700 -> return 17
                    800 -> return 18
                    900 -> return 19
                    else -> return 15
                }

                "medium" -> when (weightValue) {
                    100 -> return 21
                    200 -> return 22
                    300 -> return 23
                    400 -> return 24
                    500 -> return 25
                    600 -> return 26
                    700 -> return 27
                    800 -> return 28
                    900 -> return 29
                    else -> return 25
                }

                "bold" -> when (weightValue) {
                    100 -> return 41

                    200 -> return 42

                    300 -> return 43

                    400 -> return 44

                    500 -> return 45

                    600 -> return 46

                    700 -> return 47

                    800 -> return 48

                    900 -> return 49

                    else -> return 45
                }
                "extrabold" -> when (weightValue) {
                    100 -> return 51
                    200 -> return 52
                    300 -> return 53
                    400 -> return 54
                    500 -> return 55
                    600 -> return 56
                    700 -> return 57
                    800 -> return 58
                    900 -> return 59
                    else -> return 55
                }
                "semiBold", "semibold" -> when (weightValue) {
                    100 -> return 31
                    200 -> return 32
                    300 -> return 33
                    400 -> return 34
                    500 -> return 35
                    600 -> return 36
                    700 -> return 37
                    800 -> return 38
                    900 -> return 39
                    else -> return 35
                }
                else -> return 11
            }
        }
}
