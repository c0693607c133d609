/*
 * Holds the header text, spacing values and category list for the daily meal category screen, all
 * fed by one repository observer registered at construction. Each resource from the repository
 * switches the overlay between progress, content and error. On success the header fields and
 * spacings are rewritten, bound views are notified through fixed property ids, and the categories
 * are emitted as a new list. reload, which the empty-state button also reaches, asks the
 * repository to load again, and the results come back through the same observer.
 */
package com.torralix.order.dailymeal.mealitem.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.dailymeal.mealitem.repo.MealItemRepository
import com.torralix.order.dailymeal.mealitem.repo.model.MealCategory
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.zdatakit.interfaces.ViewListener

class DailyMealCategoryViewModel(private val repository: MealItemRepository) : NitroOverlayLiveDataViewModel() {
    /**
     * Emits each category list as a one-off event; getCategories() hands out this same instance for
     * observing.
     */
    private val categories = SingleLiveEvent<List<MealCategory>>()

    var title = ""
        private set

    var subtitle = ""
        private set

    var description = ""
        private set

    var imageUrl = ""
        private set

    /**
     * These starting values match the branch used when no meal plan id is set, so a success
     * without a header keeps that layout.
     */
    private var baseSpacing = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base)

    private var pageSideSpacing = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_page_side)

    private var background = ResourceHelper.getDrawable(R.drawable.rounded_bg_white_grey_stroke_rect_rad_8)

    private var innerSpacing = 22

    private var bottomSpacing = 34
    override fun showEmptyOverlay() {
        val data = NitroOverlayData().also {
            it.sizeType = 1
            // The overlay button leads to reload, so a retry from the empty state comes back
            // through the repository observer.
            it.refreshListener = object : ViewListener {
                override fun onViewClicked(view: View?) {
                    onOverlayButtonClick()
                }
            }
            it.visibility = 1
            it.noContentType = 2
            val config = EmptyStateConfig(-1)
            config.setTitleResId(EmptyStateIds.noNotification)
            config.setTitle(ResourceHelper.getString(R.string.error_no_meal_items))

            it.noContentData = config

        }
        overlayData.value = data
    }

    override fun onOverlayButtonClick() {
        reload()
    }

    class ViewModelFactory(private val repository: MealItemRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds this class with the given repository, whatever modelClass asks for,
            // and the cast is unchecked.
            return DailyMealCategoryViewModel(repository) as T
        }
    }

    init {
        // Registered without a lifecycle owner, so updates arrive whether or not any screen is
        // started.
        repository.categoriesLiveData.observeForever {
            when (it?.status) {
                // A null resource or status is ignored and leaves the overlay as it was.
                null -> {}
                Resource.Status.SUCCESS -> {
                    showContent()
                    // With no header, title, subtitle, description, image, background and spacings
                    // keep the values from the previous success.
                    it.data?.header?.let {
                        title = it.title ?: ""
                        subtitle = it.subTitle ?: ""
                        description = it.subTitle ?: ""
                        imageUrl = it.icon ?: ""
                        // A null or empty icon swaps in a plain white drawable, and otherwise
                        // whatever drawable is current is kept.
                        background = if (TextUtils.isEmpty(imageUrl)) {
                            ResourceHelper.getDrawable(R.color.sushi_white)
                        } else {
                            background
                        }

                        // A non-empty meal plan id removes base and side spacing and uses 35
                        // bottom and 24 inner. Otherwise the values are 34 and 22 plus the
                        // dimension resources, so an empty id gives bottom 34 and inner 22.
                        if (!TextUtils.isEmpty(repository.mealPlanId)) {
                            baseSpacing = 0
                            pageSideSpacing = 0
                            bottomSpacing = 35
                            innerSpacing = 24

                        } else {
                            bottomSpacing = 34
                            innerSpacing = 22
                            baseSpacing = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base)
                            pageSideSpacing = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_page_side)
                        }
                        // Runs only after every spacing field is assigned, so bound views read the
                        // final values.
                        applyDimensions()
                    }

                    // A null category list emits nothing and observers keep the previous list,
                    // while an empty list is emitted as an empty list.
                    it.data?.categories?.let {
                        val list = arrayListOf<MealCategory>()
                        it.forEach {
                            list += it
                        }
                        categories.value = list
                    }
                }
                Resource.Status.LOADING -> {
                    showProgress()
                }
                Resource.Status.ERROR -> {
                    showError()
                }
            }
        }
    }

    fun getCategories(): SingleLiveEvent<List<MealCategory>> {
        return categories
    }

    // data binding property ids
    private fun applyDimensions() {
        notifyPropertyChanged(245)
        notifyPropertyChanged(225)
        notifyPropertyChanged(92)
        notifyPropertyChanged(86)
        notifyPropertyChanged(88)
        notifyPropertyChanged(226)
        notifyPropertyChanged(87)
        notifyPropertyChanged(247)
    }

    fun reload() {
        repository.loadCategories()
    }

}
