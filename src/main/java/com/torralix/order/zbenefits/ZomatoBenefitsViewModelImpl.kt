/*
 * Turns the repository's benefits resource into header LiveData, overlay state and an ordered list
 * of row items, and turns row clicks into one-shot events for the fragment. getItems maps each
 * resource emission. Loading and error switch the overlay and yield an empty list, while success
 * fills the header fields and builds rows from each section present. Row clicks arrive through the
 * ViewHolder factory callbacks and go to the promo, link or web view event. The main button and
 * the overlay retry go back to the repository.
 */
package com.torralix.order.zbenefits

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.zbenefits.adapter.ZBenefitsAdapter
import com.torralix.order.zbenefits.button.BenefitButton
import com.torralix.order.zbenefits.linktext.LinkTextItem
import com.torralix.order.zbenefits.promocard.PromoCardItem
import com.torralix.order.zbenefits.promocode.PromoItem
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.logging.CrashReporter
import com.zomato.commons.network.Resource
import com.zomato.ui.android.buttons.model.ButtonItem
import com.zomato.ui.android.font.FontLoader
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ContainerInfoProvider
import com.zomato.ui.android.overlay.NitroOverlayData

class ZomatoBenefitsViewModelImpl(private val repo: ZomatoBenefitsRepository) : NitroOverlayLiveDataViewModel(), ZBenefitsAdapter.ZBenefitsViewHolderFactory, ZBenefitsViewModel {
    /**
     * Header values bound by the layout; they change only on a successful resource that carries a
     * header.
     */
    private val titleData = MutableLiveData<String>()
    private val subtitleData = MutableLiveData<String>()
    private val descriptionData = MutableLiveData<CharSequence>()
    private val iconData = MutableLiveData<String>()
    /**
     * One-shot events the fragment consumes: a promo code to copy, a url to open externally, and a
     * url for the in-app web view.
     */
    private val promoCodeEvent = SingleLiveEvent<String>()
    private val linkEvent = SingleLiveEvent<String>()
    private val webViewEvent = SingleLiveEvent<String>()

    init {
        iconData.value = "drawable://${R.color.benefits_icon_color}"
    }

    override fun getPromoCodeEvents(): SingleLiveEvent<String> {
        return promoCodeEvent
    }

    override fun getLinkEvents(): SingleLiveEvent<String> {
        return linkEvent
    }

    override fun getWebViewEvents(): SingleLiveEvent<String> {
        return webViewEvent
    }

    override fun getTitle(): LiveData<String> {
        return titleData
    }

    override fun getSubtitle(): LiveData<String> {
        return subtitleData
    }

    override fun getDescription(): LiveData<CharSequence> {
        return descriptionData
    }

    override fun getIcon(): LiveData<String> {
        return iconData
    }

    override fun getOverlay(): LiveData<NitroOverlayData> {
        return overlayData
    }

    override fun getDirection(): ContainerInfoProvider.ScrollDirection {
        return ContainerInfoProvider.ScrollDirection.TOP
    }

    override fun getOffset(): Int {
        return -1
    }

    override fun getItems(): LiveData<List<RVViewType>> {
        // Each call builds a new mapped LiveData over repo.benefits. The mapping runs only while
        // that result has an active observer, so the fragment's observation is what drives the
        // overlay calls below.
        return Transformations.map(repo.benefits) { resource ->
            when (resource.status) {
                // Error and loading both return an empty list, so the adapter shows no stale rows
                // behind the overlay.
                Resource.Status.ERROR -> {
                    showError()
                    ArrayList()
                }
                Resource.Status.LOADING -> {
                    showProgress()
                    ArrayList()
                }
                Resource.Status.SUCCESS -> {
                    // The header is optional; when it is absent, the previous title, subtitle,
                    // description and icon stay as they were.
                    resource.data?.data?.attributes?.header?.let { header ->
                        titleData.value = header.title
                        subtitleData.value = header.subtitle
                        // A bold span is applied only when header.highlight is non-empty;
                        // otherwise the plain description is used.
                        descriptionData.value = if (TextUtils.isEmpty(header.highlight)) header.description else highlightText(header.description, header.highlight)
                        iconData.value = header.icon
                    }
                    // Rows are appended in a fixed order: instruction heading and steps, activity
                    // button, activity message, coupon card, redirect row, then quick links. Any
                    // null section is skipped.
                    val itemsList = ArrayList<RVViewType>()

                    resource.data?.data?.attributes?.instructions?.let { instruction ->
                        itemsList.add(SimpleTextItem(primaryText = instruction.heading, visible = false, topPadding = 2))
                        instruction.steps?.let { steps ->
                            for (step in steps) {
                                // Null step fields become empty strings, so each LinkTextItem
                                // receives only non-null values.
                                itemsList.add(LinkTextItem(step.imageUrl
                                        ?: "", step.text
                                        ?: "", step.analytics?.text
                                        ?: "", step.analytics?.link
                                        ?: "", step.highlightText ?: ""))
                            }
                        }
                    }
                    // Only the button label comes from the response; the other BenefitButton
                    // arguments are fixed values.
                    resource.data?.data?.attributes?.activity?.let { activity ->
                        activity.button?.let { button ->
                            itemsList.add(BenefitButton(button.text
                                    ?: "", "", "", 0, true, false))
                        }
                        // A message whose text is empty adds no row.
                        activity.message?.let { message ->
                            if (!TextUtils.isEmpty(message.text)) {
                                itemsList.add(
                                        SimpleTextItem(
                                                primaryText = message.text
                                                        ?: "",
                                                visible = false,
                                                topPadding = 23,
                                                bottomPadding = 4,
                                                startPadding = com.zomato.commons.helpers.ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding),
                                                endPadding = com.zomato.commons.helpers.ResourceHelper.getDimensionOffset(R.dimen.zerodp)
                                        )
                                )
                            }
                        }
                    }
                    resource.data?.data?.attributes?.coupons?.let { coupons ->
                        val promoItems = ArrayList<PromoItem>()
                        coupons.codes?.let { codes ->
                            for (code in codes) {
                                promoItems.add(PromoItem(code))
                            }
                        }
                        // The card is added even when codes is null, with an empty promo list.
                        itemsList.add(PromoCardItem(coupons.heading
                                ?: "", coupons.subHeading
                                ?: "", coupons.description
                                ?: "", coupons.imageUrl
                                ?: "", promoItems))
                    }

                    // The pair's first element is the redirect type, which onItemSelected compares
                    // with "webview" to choose the in-app web view over an external link.
                    resource.data?.data?.attributes?.redirect?.let { redirect ->
                        val data = Pair<String, String>(redirect.redirectType, redirect.url)

                        val notificationItemModel: NotificationItemModel = NotificationItemModel(data = data)
                        notificationItemModel.title = redirect.title
                        notificationItemModel.imageStyle = 16
                        // A null highlight leaves the subtitle unstyled, so this call is safe
                        // without one.
                        notificationItemModel.subtitle = highlightText(redirect.text, redirect.highlight)
                        notificationItemModel.setShowSubtitleSpace(true)
                        notificationItemModel.footer = redirect.footer
                        notificationItemModel.setTintColorRes(0)
                        notificationItemModel.iconFontSize = com.zomato.commons.helpers.ResourceHelper.getDimensionSize(R.dimen.iconfont_size_drawer)
                        notificationItemModel.endPadding = com.zomato.commons.helpers.ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_16)
                        notificationItemModel.sidePadding = com.zomato.commons.helpers.ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_16)
                        notificationItemModel.tertiaryColor = com.zomato.commons.helpers.ResourceHelper.getColor(R.color.sushi_color_dusty_grey)
                        notificationItemModel.proceedIcon = com.zomato.commons.helpers.ResourceHelper.getString(R.string.iconfont_photo_nav_front)
                        itemsList.add(notificationItemModel)
                    }
                    resource.data?.data?.attributes?.quickLinks?.let { quickLinks ->
                        for (quickLink in quickLinks) {
                            // Here the pair's first element is the quick link icon, and
                            // onItemSelected reads it as the redirect type in the same way.
                            val data = Pair<String, String>(quickLink.icon, quickLink.url)
                            val notificationItemModel: NotificationItemModel = NotificationItemModel(data = data)
                            notificationItemModel.title = quickLink.title
                            notificationItemModel.setShowSubtitleSpace(true)
                            notificationItemModel.imageStyle = 23
                            notificationItemModel.setTintColorRes(1)
                            // The hex code becomes a single icon-font character, or an empty
                            // string if it cannot be parsed.
                            notificationItemModel.buttonText = decodeHexChar(quickLink.hexChar)
                            // Looked up again on each iteration, and compared with ==, which uses
                            // the quick link's equals.
                            val lastItem = resource.data?.data?.attributes?.quickLinks?.lastOrNull()
                            notificationItemModel.isShowTopDivider = lastItem == quickLink // The last item in the array
                            notificationItemModel.isShowBottomDivider = true
                            notificationItemModel.primaryColor = com.zomato.commons.helpers.ResourceHelper.getColor(R.color.color_text_grey)
                            notificationItemModel.endPadding = com.zomato.commons.helpers.ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_16)
                            notificationItemModel.sidePadding = com.zomato.commons.helpers.ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_16)
                            notificationItemModel.proceedIcon = com.zomato.commons.helpers.ResourceHelper.getString(R.string.iconfont_photo_nav_front)
                            notificationItemModel.tertiaryColor = com.zomato.commons.helpers.ResourceHelper.getColor(R.color.sushi_color_dusty_grey)
                            itemsList.add(notificationItemModel)
                        }
                    }

                    // The overlay switches to content only after all rows are built, even when the
                    // list ends up empty.
                    showContent()
                    itemsList
                }
            }
        }
    }

    override fun refresh() {
        repo.fetchBenefits()
    }

    /**
     * The overlay's retry button triggers a fresh fetch after the base handling runs.
     */
    override fun onOverlayButtonClick() {
        super.onOverlayButtonClick()
        refresh()
    }

    /**
     * The clicked button's data is ignored; every button click is reported to the repository the
     * same way.
     */
    override fun onButtonClick(data: ButtonItem) {
        repo.onActionClicked()
    }

    override fun onPromoSelected(promoCode: String) {
        promoCodeEvent.value = promoCode
    }

    override fun onLinkSelected(link: String) {
        linkEvent.value = link
    }

    override fun onItemSelected(data: Any?) {
        // Plain strings go to the external link event, and values of any other type are ignored.
        when (data) {
            is String -> linkEvent.value = data
            // Pairs carry a redirect type and a url; "webview" urls open in the in-app browser
            is Pair<*, *> -> {
                val redirectType: String? = data.first as? String
                val url: String? = data.second as? String
                // Any redirect type other than "webview", including null, sends the url to the
                // external link event; a null url is posted as is.
                if(redirectType == "webview"){
                    webViewEvent.value = url
                }else {
                    linkEvent.value = url
                }
            }
        }

    }

    override fun onVisibilityChanged(isVisible: Boolean, item: ViewTypedItem?) {

    }

    private fun decodeHexChar(hexChar: String): String {
        return try {
            // Example: "e900" parses as hex 0xE900 = 59648, giving the single char U+E900. A
            // non-hex input such as "zz" throws, is logged, and returns "".
            val int: Int = hexChar.toInt(16)
            val string: String = int.toChar().toString()
            string
        } catch (ex: NumberFormatException) {
            CrashReporter.logThrowable(ex)
            ""
        }
    }

    private fun highlightText(string: String?, highlight: String?): CharSequence {
        val spannableString = SpannableString(string)
        // Inside the inner block, this is the match index and length is the highlight's length.
        // Only the first occurrence is styled, and a missing match (-1) leaves the text plain.
        // Example: "Get 50% off" with "50%" finds index 4, so the span covers 4 to 7.
        highlight?.apply {
            (string?.indexOf(this) ?: 0).apply {
                if (this > -1) {
                    val typeFace = FontLoader.getTypeface(FontLoader.FontStyle.Semibold)
                    val color =  ResourceHelper.getColor(R.color.z_text_color)
                    spannableString.setSpan(createTypefaceSpan(typeFace, color), this, (this + length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return spannableString
    }
}
