/*
 * Hosts the meal item category tabs and handles item changes according to the purpose read from
 * the intent extras. For a lunch order it opens the cart. For a meal plan it shows a continue
 * button. On the last selected slot that button finishes with RESULT_OK; otherwise it relaunches
 * this screen for the next slot and forwards the result. For a meal change it shows a confirmation
 * with payment or refund text, then opens the cart or a swap dialog. `launch` and `createIntent`
 * write the same extra keys that `onCreate` and the tabs fragment read.
 */
package com.torralix.order.dailymeal.mealitem.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.dailymealcart.view.MealCartActivity
import com.torralix.order.dailymeal.mealitem.MealItemListener
import com.torralix.order.dailymeal.mealitem.MealItemPurpose
import com.torralix.order.dailymeal.mealitem.repo.PaymentType
import com.torralix.order.dailymeal.mealitem.repo.model.MealItem
import com.torralix.order.dailymeal.mealplan.repo.response.CreateMealModel
import com.torralix.order.dailymeal.mealstatus.view.ConfirmationFragment
import com.torralix.order.dailymeal.swapmeal.MealSwapDialogFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.lib.atom.ZButton

class MealItemActivity : ZToolBarActivity(), MealItemListener {

    /**
     * Falls back to lunch ordering when the extra is missing or is not a MealItemPurpose.
     */
    private var showingItemFor = MealItemPurpose.FOR_LUNCH_ORDER
    /**
     * The ordered slots chosen in the meal plan flow. Their order defines the last slot in
     * isMealSlotSelected and the next slot in findMealForSlot. It is null when the extra is
     * absent.
     */
    private var selectedMealSlots: ArrayList<CreateMealModel>? = null

    /**
     * Only assigned in loadArguments, so it stays null after the activity is recreated from saved
     * state.
     */
    private var categoryFragment: MealItemCategoryTabsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_meal_item)
        showEmptyTitle()

        // Tab extras are read only on first creation; after recreation the fragment manager restores
        // the tabs fragment by itself.
        if (savedInstanceState == null) {
            loadArguments()
        } else {
            // These fields are not put into the saved bundle, so they are read again from the
            // launching intent, which the activity keeps across recreation.
            showingItemFor = intent?.extras?.getSerializable("SELECTING_ITEM_FOR_BUNDLE_KEY") as? MealItemPurpose ?: MealItemPurpose.FOR_LUNCH_ORDER
            selectedMealSlots = intent?.extras?.getParcelableArrayList("SELECTED_MEAL_SLOTS")
        }
    }

    private fun loadArguments() {
        showingItemFor = intent?.extras?.getSerializable("SELECTING_ITEM_FOR_BUNDLE_KEY") as? MealItemPurpose ?: MealItemPurpose.FOR_LUNCH_ORDER
        selectedMealSlots = intent?.extras?.getParcelableArrayList("SELECTED_MEAL_SLOTS")
        // Reuses a fragment already registered under the tag, if there is one. Otherwise it builds
        // one from the extras, with missing strings becoming "" and a missing index becoming 0.
        categoryFragment = supportFragmentManager.findFragmentByTag("MealItemCategoryTabsFragment") as? MealItemCategoryTabsFragment
        if (null == categoryFragment) {
            val slotDate = intent?.extras?.getString("SLOT_DATE_BUNDLE_KEY") ?: ""
            val slotTitle = intent?.extras?.getString("MEAL_SLOT_TITLE") ?: ""
            // Bundle.getInt already returns 0 for an absent key, so the elvis only matters when
            // the extras themselves are null.
            val slotIndex = intent?.extras?.getInt("MEAL_SLOT_INDEX") ?: 0
            val orderId = intent?.extras?.getString("ORDER_ID_BUNDLE_KEY") ?: ""
            categoryFragment = MealItemCategoryTabsFragment.createInstance(slotDate, slotTitle, slotIndex, orderId)
        }
        // Uses the same tag as the lookup above, so a later call finds this instance.
        supportFragmentManager.beginTransaction().replace(R.id.root, categoryFragment!!, "MealItemCategoryTabsFragment").commit()

    }

    /**
     * For the meal plan, with slots [A, B, C]: a change in C matches the last slot, so the button
     * reads "done" and finishes. A change in A shows the next-day button, which relaunches the
     * screen for B.
     */
    override fun onItemChanged(mealSlot: String?, item: MealItem?, menuItemId: String?) {
        when (showingItemFor) {
            MealItemPurpose.FOR_LUNCH_ORDER -> {
                openCart(null)
            }
            MealItemPurpose.FOR_MEAL_PLAN -> {
                if (isMealSlotSelected(mealSlot)) {
                    val button = findViewById<ZButton>(R.id.btn_meal_item_continue)
                    button.visibility = View.VISIBLE
                    button.text = ResourceHelper.getString(R.string.done)
                    button.setOnClickListener {
                        finishWithOk()
                    }
                } else {
                    val button = findViewById<ZButton>(R.id.btn_meal_item_continue)
                    button.visibility = View.VISIBLE
                    button.text = ResourceHelper.getString(R.string.select_meal_for_next_day)
                    button.setOnClickListener {
                        returnSelectedMeal(mealSlot)
                    }
                }
            }
            MealItemPurpose.FOR_MEAL_CHANGE -> {
                // Stays empty when the adjustment type matches none of the three codes, so the
                // confirmation then shows no message text.
                var swapText = ""

                val adjustmentType = item?.attributes?.adjustment?.adjustmentType
                val adjustmentAmount = item?.attributes?.adjustment?.amount

                if (adjustmentType == PaymentType.PAYMENT.code) {
                    // PAYMENT and NO_PAYMENT pass the raw amount into the format; only REFUND
                    // prefixes it with the rupee sign.
                    swapText = ResourceHelper.getStringFormatted(R.string.meal_swap_extra_amount_text, adjustmentAmount)
                } else if (adjustmentType == PaymentType.REFUND.code) {
                    swapText = ResourceHelper.getStringFormatted(R.string.meal_refund_text, "₹$adjustmentAmount")
                } else if (adjustmentType == PaymentType.NO_PAYMENT.code) {
                    swapText = ResourceHelper.getStringFormatted(R.string.meal_swap_no_extra_amount_text, adjustmentAmount)
                }

                ConfirmationFragment.newInstance(ResourceHelper.getString(R.string.meal_swap_text),
                        R.drawable.ic_items_listing,
                        swapText,
                        object : ConfirmationFragment.ConfirmationListener {
                            override fun onCancel() {
                                //no-op
                            }

                            // Only PAYMENT goes to the cart with the chosen item id. Every other
                            // type, including an unmatched one, opens the swap dialog with the
                            // adjustment amount as the refund amount.
                            override fun onProceed() {
                                if (adjustmentType == PaymentType.PAYMENT.code) {
                                    openCart(menuItemId)
                                } else {
                                    showMealSwapDialog(menuItemId, adjustmentAmount)
                                }
                            }

                        }
                ).show(supportFragmentManager, "ConfirmationFragment")
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun hideContinueButton() {
        // Hides the same button that onItemChanged shows in the meal plan branch.
        val button = findViewById<ZButton>(R.id.btn_meal_item_continue)
        button.visibility = View.GONE
    }

    fun openCart(itemId: String?) {
        MealCartActivity.launch(itemId, this)
    }

    private fun finishWithOk() {
        // The result goes to this activity's caller. Because every relaunch in returnSelectedMeal
        // forwards its result, that caller is the screen that started the first activity of the
        // chain.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showMealSwapDialog(menuItemId: String?, refundAmount: String?) {
        MealSwapDialogFragment.newInstance(menuItemId, refundAmount)
                .show(supportFragmentManager, "MealSwapDialogFragment")
    }

    // True when no slots were selected or the given slot is the last selected one
    private fun isMealSlotSelected(mealSlot: String?): Boolean {
        // A null list returns false, while an empty list returns true. A match counts only at the
        // final index, so matching an earlier slot still returns false.
        selectedMealSlots?.let { slots ->
            if (slots.isEmpty()) {
                return true
            }
            slots.forEachIndexed { index, createMealModel ->
                val match = (createMealModel.mealId.equals(mealSlot, true))
                if (index == slots.size - 1 && match) {
                    return true
                }
            }
        }
        return false
    }

    private fun returnSelectedMeal(mealSlot: String?) {
        // mealSlot must be non-null here; a null throws NullPointerException.
        val nextSlot: CreateMealModel? = findMealForSlot(mealSlot!!)
        // The next slot's mealId fills the slotDate position, so the relaunched screen reads it as
        // its slot date. Its subTitle becomes the title, the index defaults to 0 when there is no
        // next slot, and the order id is empty.
        val intent = createIntent(this, selectedMealSlots, MealItemPurpose.FOR_MEAL_PLAN, nextSlot?.mealId,
                nextSlot?.subTitle, nextSlot?.index ?: 0, "")
        // With this flag the new screen's result goes to this activity's caller. Finishing right
        // after removes this screen from the chain.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    /**
     * Returns the slot after the last case-insensitive match; for example, [A, B, C] with "b"
     * gives C. It returns null when the list is null or nothing matches. returnSelectedMeal
     * reaches it only when isMealSlotSelected is false, so a match at the final index, where index
     * + 1 would be out of range, is not passed in from there.
     */
    private fun findMealForSlot(mealSlot: String): CreateMealModel? {
        var createMealModel: CreateMealModel? = null
        selectedMealSlots?.let { slots ->
            slots.forEachIndexed { index, mealModel ->
                if (mealModel.mealId.equals(mealSlot, true)) {
                    createMealModel = slots[index + 1]
                }
            }
        }
        return createMealModel
    }

    /**
     * Closes this screen only when a started activity returns RESULT_OK with the killParent extra
     * set to true. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK
                && null != data
                && data.getBooleanExtra("killParent", false)) {
            finish()
        }
    }

    companion object {
        /**
         * Does nothing when activity is null. It starts the screen without requesting a result.
         */
        fun launch(selectedMealSlot: ArrayList<CreateMealModel>?,
                   showingItemFor: MealItemPurpose,
                   slotDate: String?,
                   slotTitle: String?,
                   slotIndex: Int,
                   orderId: String?,
                   activity: Activity?) {
            activity?.let {
                val intent = Intent(it, MealItemActivity::class.java)
                val bundle = Bundle()
                bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
                bundle.putParcelableArrayList("SELECTED_MEAL_SLOTS", selectedMealSlot)
                bundle.putString("SLOT_DATE_BUNDLE_KEY", slotDate)
                bundle.putString("MEAL_SLOT_TITLE", slotTitle)
                bundle.putInt("MEAL_SLOT_INDEX", slotIndex)
                bundle.putSerializable("SELECTING_ITEM_FOR_BUNDLE_KEY", showingItemFor)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }

        /**
         * Writes the same extras as launch, but returns the intent so the caller can add flags or
         * choose how to start it. Omitted strings and lists are stored as null, and the index as
         * 0.
         */
        fun createIntent(context: Context,
                         selectedMealSlot: ArrayList<CreateMealModel>? = null,
                         showingItemFor: MealItemPurpose,
                         slotDate: String? = null,
                         slotTitle: String? = null,
                         slotIndex: Int = 0,
                         orderId: String? = null): Intent {
            val intent = Intent(context, MealItemActivity::class.java)
            val bundle = Bundle()
            bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
            bundle.putParcelableArrayList("SELECTED_MEAL_SLOTS", selectedMealSlot)
            bundle.putString("SLOT_DATE_BUNDLE_KEY", slotDate)
            bundle.putInt("MEAL_SLOT_INDEX", slotIndex)
            bundle.putString("MEAL_SLOT_TITLE", slotTitle)
            bundle.putSerializable("SELECTING_ITEM_FOR_BUNDLE_KEY", showingItemFor)
            intent.putExtras(bundle)
            return intent
        }
    }


}
