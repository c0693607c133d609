/*
 * Callback contract reporting a saved special instruction together with its accompanying note.
 */
package com.library.zomato.liteorder.ui.specialinstruction

interface SpecialInstructionListener {
    fun onInstructionSaved(instruction: String, note: String)
}
