/*
 * Picks and builds the binding object for an inflated layout. getLayoutId turns a root view's tag
 * string, such as "layout/menu_item_0", into its R.layout id. getDataBinder(component, View, int)
 * takes that id, checks the view's tag against the same literal, and constructs the matching
 * binding, passing the component through unchanged. The View[] overload covers only the layouts
 * whose bindings take several root views, and it reads no tags. The class keeps no state, so the
 * three switch tables are the whole contract and must be edited together whenever a layout is
 * added, renamed or given a different binding class.
 */
package android.databinding;

import android.view.View;

import com.library.zomato.liteorder.databinding.ItemOrderResTileHomeBinding;
import com.torralix.order.R;
import com.torralix.order.databinding.FwWebViewActivityBinding;
import com.torralix.order.databinding.ActionItemBinding;
import com.torralix.order.databinding.AppRatingRvItemBinding;
import com.torralix.order.databinding.CancelMealBinding;
import com.torralix.order.databinding.CartFragmentBinding;
import com.torralix.order.databinding.CartTotalBinding;
import com.torralix.order.databinding.CartTotalItemBinding;
import com.torralix.order.databinding.ChangePasswordBinding;
import com.torralix.order.databinding.ChoosePaymentBinding;
import com.torralix.order.databinding.DailyMealCartBinding;
import com.torralix.order.databinding.DailyMealCategoryBinding;
import com.torralix.order.databinding.DailyMealIntroItemBinding;
import com.torralix.order.databinding.DailyMealItemBinding;
import com.torralix.order.databinding.DailyMealItemBinding2;
import com.torralix.order.databinding.DeliverySlotSelectionBinding;
import com.torralix.order.databinding.DevOptionsBinding;
import com.torralix.order.databinding.E2ZWalletBinding;
import com.torralix.order.databinding.FaqAnswerBinding;
import com.torralix.order.databinding.FavouritesBinding;
import com.torralix.order.databinding.FeedbackBinding;
import com.torralix.order.databinding.ForgotPasswordBinding;
import com.torralix.order.databinding.FragmentContainerBinding;
import com.torralix.order.databinding.FragmentMealOrderRatingBinding;
import com.torralix.order.databinding.GenerateQrBinding;
import com.torralix.order.databinding.HomeBinding;
import com.torralix.order.databinding.LinkTextBinding;
import com.torralix.order.databinding.LinkWalletBinding;
import com.torralix.order.databinding.ListItemBannerTypeOneBinding;
import com.torralix.order.databinding.ListItemSlotTabBinding;
import com.torralix.order.databinding.ListItemTextBinding;
import com.torralix.order.databinding.LoginBinding;
import com.torralix.order.databinding.MealDateSlotBinding;
import com.torralix.order.databinding.MealHistoryBinding;
import com.torralix.order.databinding.MealOrderActionBinding;
import com.torralix.order.databinding.MealOrderStatusBinding;
import com.torralix.order.databinding.MealPlanBinding;
import com.torralix.order.databinding.MealPlanHomeBinding;
import com.torralix.order.databinding.MealPlanItemBinding;
import com.torralix.order.databinding.MealPlanOptionsBinding;
import com.torralix.order.databinding.MealPlanSlotBinding;
import com.torralix.order.databinding.MealPlanStatusBinding;
import com.torralix.order.databinding.MealStatusBinding;
import com.torralix.order.databinding.MealSubscriptionSummaryBinding;
import com.torralix.order.databinding.MenuBinding;
import com.torralix.order.databinding.MenuHeaderBinding;
import com.torralix.order.databinding.MenuItemBinding;
import com.torralix.order.databinding.MenuSearchBinding;
import com.torralix.order.databinding.MoreOptionsBinding;
import com.torralix.order.databinding.MyOrderBinding;
import com.torralix.order.databinding.NotificationBinding;
import com.torralix.order.databinding.OrderActionBinding;
import com.torralix.order.databinding.OrderActionItemBinding;
import com.torralix.order.databinding.OrderDeliveryRatingItemBinding;
import com.torralix.order.databinding.OrderHistoryItemBinding;
import com.torralix.order.databinding.OrderHistoryTitleBinding;
import com.torralix.order.databinding.OrderItemDetailBinding;
import com.torralix.order.databinding.OrderListBinding;
import com.torralix.order.databinding.OrderRatingBinding;
import com.torralix.order.databinding.OrderRatingDialogFragmentBinding;
import com.torralix.order.databinding.OrderStatusBinding;
import com.torralix.order.databinding.OrderStatusItemBinding;
import com.torralix.order.databinding.OrderStatusWithRepeatOrderBinding;
import com.torralix.order.databinding.OrderSummaryBinding;
import com.torralix.order.databinding.OrderSummaryTileBinding;
import com.torralix.order.databinding.OrderTabsBinding;
import com.torralix.order.databinding.OrderTokenItemBinding;
import com.torralix.order.databinding.OtpVerificationBinding;
import com.torralix.order.databinding.PaymentItemBinding;
import com.torralix.order.databinding.PromoCardBinding;
import com.torralix.order.databinding.PromoItemBinding;
import com.torralix.order.databinding.RatingTagItemBinding;
import com.torralix.order.databinding.RecyclerViewBinding;
import com.torralix.order.databinding.RvSeparatorItemBinding;
import com.torralix.order.databinding.ScanQrBinding;
import com.torralix.order.databinding.SearchLocationBinding;
import com.torralix.order.databinding.SearchRvItemBinding;
import com.torralix.order.databinding.SelectCafeBinding;
import com.torralix.order.databinding.SetPinBinding;
import com.torralix.order.databinding.SettingsBinding;
import com.torralix.order.databinding.SignUpBinding;
import com.torralix.order.databinding.SignUpBinding2;
import com.torralix.order.databinding.SimpleTextBinding;
import com.torralix.order.databinding.SimpleTextWithIconBinding;
import com.torralix.order.databinding.SingleTileItemBinding;
import com.torralix.order.databinding.SnippetCartDeliverySlotBinding;
import com.torralix.order.databinding.SnippetDividerBinding;
import com.torralix.order.databinding.SnippetInfoTwoTextBinding;
import com.torralix.order.databinding.SnippetItemZukButtonBinding;
import com.torralix.order.databinding.SnippetMealCartTileBinding;
import com.torralix.order.databinding.SnippetMealItemInfoBinding;
import com.torralix.order.databinding.SnippetMealOfferBinding;
import com.torralix.order.databinding.SupportBinding;
import com.torralix.order.databinding.SupportBinding2;
import com.torralix.order.databinding.TextWithArrowBinding;
import com.torralix.order.databinding.TextWithImageBinding;
import com.torralix.order.databinding.TextWithImageItemBinding;
import com.torralix.order.databinding.ThankYouRvItemBinding;
import com.torralix.order.databinding.TileItemBinding;
import com.torralix.order.databinding.TimeSlotSnippetBinding;
import com.torralix.order.databinding.ToggleTagItemBinding;
import com.torralix.order.databinding.TotalPaymentItemBinding;
import com.torralix.order.databinding.TransactionDetailsBinding;
import com.torralix.order.databinding.TransactionRvItemBinding;
import com.torralix.order.databinding.TwoTextItemBinding;
import com.torralix.order.databinding.TwoTextSnippetBinding;
import com.torralix.order.databinding.UpdatePasswordBinding;
import com.torralix.order.databinding.ZSwitchItemBinding;
import com.torralix.order.databinding.ZomatoBenefitsBinding;
import com.zomato.library.payments.databinding.PaymentMethodItemBinding;
import com.zomato.library.payments.databinding.PaymentMethodItemBinding2;
import com.zomato.library.payments.databinding.PaymentMethodSheetBinding;
import com.zomato.library.payments.databinding.PaymentMethodsBinding;
import com.zomato.ui.android.binding.ActionViewBinding;
import com.zomato.ui.android.binding.CaptionImageViewBinding;
import com.zomato.ui.android.binding.DeliveryRatingBinding;
import com.zomato.ui.android.binding.DualButtonBinding;
import com.zomato.ui.android.binding.EditTextFinalBinding;
import com.zomato.ui.android.binding.FeedHeaderSnippetBinding;
import com.zomato.ui.android.binding.FeedTypeBinding;
import com.zomato.ui.android.binding.GuideSnippetBinding;
import com.zomato.ui.android.binding.IconfontRoundedTextBinding;
import com.zomato.ui.android.binding.ItemAddressBinding;
import com.zomato.ui.android.binding.ItemFormBinding;
import com.zomato.ui.android.binding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.binding.ItemHorizontalRvListBinding;
import com.zomato.ui.android.binding.ItemIconTextBinding;
import com.zomato.ui.android.binding.ItemSearchBinding;
import com.zomato.ui.android.binding.LabelCellBinding;
import com.zomato.ui.android.binding.LabelCellVerticalBinding;
import com.zomato.ui.android.binding.LazyViewStubBinding;
import com.zomato.ui.android.binding.ListItemBinding;
import com.zomato.ui.android.binding.ListItemBinding2;
import com.zomato.ui.android.binding.NitroIconTextBinding;
import com.zomato.ui.android.binding.NitroLinkButtonBinding;
import com.zomato.ui.android.binding.NitroTextBinding;
import com.zomato.ui.android.binding.NitroTextViewPairBinding;
import com.zomato.ui.android.binding.NitroUserSnippetBinding;
import com.zomato.ui.android.binding.OfferCardRenewalBinding;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.binding.PageHeaderFeedbackBinding;
import com.zomato.ui.android.binding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.binding.PageHeaderUikitFeedbackBinding;
import com.zomato.ui.android.binding.PhotoTextViewBinding;
import com.zomato.ui.android.binding.PrimarySearchBinding;
import com.zomato.ui.android.binding.ProgressFooterBinding;
import com.zomato.ui.android.binding.RecyclerOverlayBinding;
import com.zomato.ui.android.binding.RecyclerViewFragmentBinding;
import com.zomato.ui.android.binding.RestaurantSnippetBinding;
import com.zomato.ui.android.binding.ReviewSummaryBinding;
import com.zomato.ui.android.binding.SeparatorBinding;
import com.zomato.ui.android.binding.SeparatorBinding2;
import com.zomato.ui.android.binding.SimpleRvActivityBinding;
import com.zomato.ui.android.binding.TextButtonBinding;
import com.zomato.ui.android.binding.TextButtonBinding2;
import com.zomato.ui.android.binding.TimelineItemBinding;
import com.zomato.ui.android.binding.UserSnippetBinding;
import com.zomato.ui.android.binding.WideButtonBinding;
import com.zomato.ui.android.binding.WideButtonBinding2;
import com.zomato.ui.android.binding.ZActionViewBinding;
import com.zomato.ui.android.binding.ZActionViewBinding2;
import com.zomato.ui.android.binding.ZListItemBinding;
import com.zomato.ui.android.binding.ZukButtonBinding;

// Maps layout ids and layout tags to their generated binding classes.
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Takes no arguments and sets nothing, because the class declares no fields. Any instance
     * answers every lookup the same way, so creating it once or many times has no effect on
     * results.
     */
    public DataBinderMapperImpl() {}

    /**
     * Builds the binding for a layout with a single root view. The id chooses the case, the view's
     * tag must then equal that case's literal, and only then is the binding constructed from
     * bindingComponent and the view. Example: id R.layout.menu_item with a view tagged
     * "layout/menu_item_0" returns a new MenuItemBinding. The same id with a view tagged
     * "layout/menu_header_0" throws IllegalArgumentException whose message ends "Received:
     * layout/menu_header_0". An id found in no block returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The body is a run of separate switch statements rather than one. Every case either
        // returns or throws, so an id that matches a case never reaches a later switch, and an id
        // that matches none falls through all of them to the final return null. A new layout may
        // go into any block, but its id must appear in only one case; if it appeared twice, only
        // the earlier case would ever run.
        switch (layoutId) {
            // activity_nitro_recycler_view is paired with RecyclerOverlayBinding, a class not
            // named after the layout. The pairing lives only in this case, so the binding type
            // cannot be worked out from the layout name when either one changes.
            case R.layout.activity_nitro_recycler_view: {
                // getTag returns Object, and the next lines compare it with equals against a
                // String literal. A tag of any other type, such as an Integer, fails that equality
                // and leads to IllegalArgumentException rather than a ClassCastException.
                Object tag = view.getTag();
                // Both failures here are unchecked. IllegalArgumentException extends
                // RuntimeException, so a caller catching RuntimeException sees both the
                // missing-tag and the wrong-tag failure. A caller catching only
                // IllegalArgumentException lets the missing-tag case escape.
                if(tag == null) throw new RuntimeException("view must have a tag");
                // The literal is the receiver of equals, so the comparison never calls a method on
                // the tag itself. Building the message concatenates the tag, which uses its
                // toString, so the received value appears in the exception text for diagnosis.
                if(!"layout/activity_nitro_recycler_view_0".equals(tag)) throw new IllegalArgumentException("The tag for activity_nitro_recycler_view is invalid. Received: " + tag);
                // Reached only after both checks pass, so on this path the constructor never
                // receives an untagged or mis-tagged view.
                return new RecyclerOverlayBinding(bindingComponent, view);
            }
            // activity_recycler_view builds SimpleRvActivityBinding, while
            // activity_nitro_recycler_view above builds RecyclerOverlayBinding. Their tags differ
            // only by "nitro_" and equality is exact, so a view tagged for one and passed with the
            // other's id throws instead of binding.
            case R.layout.activity_recycler_view: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/activity_recycler_view_0".equals(tag)) throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
                return new SimpleRvActivityBinding(bindingComponent, view);
            }
        }
        // Payment screen block. Both classes built here come from the payments binding package
        // imported above, not from the order package, so the import list, not the case, decides
        // which class a payment screen receives.
        switch (layoutId) {
            case R.layout.activity_select_payment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/activity_select_payment_0".equals(tag)) throw new IllegalArgumentException("The tag for activity_select_payment is invalid. Received: " + tag);
                // activity_select_payment builds PaymentMethodsBinding and the next case builds
                // PaymentMethodSheetBinding. The class names do not follow the layout names, so
                // check this table before assuming which binding a payment screen gets.
                return new PaymentMethodsBinding(bindingComponent, view);
            }
            // getLayoutId maps "layout/activity_select_saved_payment_methods_0" back to this id. A
            // view carrying that tag therefore completes the round trip from tag to id to binding
            // without an exception.
            case R.layout.activity_select_saved_payment_methods: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/activity_select_saved_payment_methods_0".equals(tag)) throw new IllegalArgumentException("The tag for activity_select_saved_payment_methods is invalid. Received: " + tag);
                return new PaymentMethodSheetBinding(bindingComponent, view);
            }
        }
        // cart_total_item builds CartTotalItemBinding, while snippet_cart_total further down
        // builds CartTotalBinding. The two layouts have different tags, so a view inflated from
        // one and passed with the other's id is rejected by the tag check before any constructor
        // runs.
        switch (layoutId) {
            case R.layout.cart_total_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/cart_total_item_0".equals(tag)) throw new IllegalArgumentException("The tag for cart_total_item is invalid. Received: " + tag);
                return new CartTotalItemBinding(bindingComponent, view);
            }
            // change_password_fragment and update_password_fragment, near the end of the method,
            // build separate classes: ChangePasswordBinding and UpdatePasswordBinding. Pointing
            // one id at the other's class would still pass the tag check, because the check
            // depends on the case, not on the class.
            case R.layout.change_password_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/change_password_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
                return new ChangePasswordBinding(bindingComponent, view);
            }
        }
        // Feed and feedback block. feed_header_snippet and feed_type resolve to classes from the
        // shared UI binding package, while faq_answer_fragment, favourites_fragment and
        // feedback_fragment resolve to order-package classes. The imports at the top decide which
        // package a simple class name refers to.
        switch (layoutId) {
            case R.layout.faq_answer_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/faq_answer_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for faq_answer_fragment is invalid. Received: " + tag);
                return new FaqAnswerBinding(bindingComponent, view);
            }
            case R.layout.favourites_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/favourites_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for favourites_fragment is invalid. Received: " + tag);
                return new FavouritesBinding(bindingComponent, view);
            }
            // The shared UI package supplies FeedHeaderSnippetBinding. Its tag literal
            // "layout/feed_header_snippet_0" must match the string getLayoutId maps to this id, or
            // a tagged view could not be bound through both methods.
            case R.layout.feed_header_snippet: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/feed_header_snippet_0".equals(tag)) throw new IllegalArgumentException("The tag for feed_header_snippet is invalid. Received: " + tag);
                return new FeedHeaderSnippetBinding(bindingComponent, view);
            }
            case R.layout.feed_type: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/feed_type_0".equals(tag)) throw new IllegalArgumentException("The tag for feed_type is invalid. Received: " + tag);
                return new FeedTypeBinding(bindingComponent, view);
            }
            case R.layout.feedback_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/feedback_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
                return new FeedbackBinding(bindingComponent, view);
            }
            // feedback_page builds PageHeaderFeedbackBinding, and feedback_page_ui_kit below
            // builds PageHeaderUikitFeedbackBinding. Matching is whole-string: a view tagged
            // "layout/feedback_page_0" passed with the ui_kit id fails, because
            // "layout/feedback_page_ui_kit_0" is compared and a shared prefix is not enough.
            case R.layout.feedback_page: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/feedback_page_0".equals(tag)) throw new IllegalArgumentException("The tag for feedback_page is invalid. Received: " + tag);
                return new PageHeaderFeedbackBinding(bindingComponent, view);
            }
            // Counterpart of feedback_page. Only the tag literal and the class differ, so both
            // must change together if this layout is renamed.
            case R.layout.feedback_page_ui_kit: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/feedback_page_ui_kit_0".equals(tag)) throw new IllegalArgumentException("The tag for feedback_page_ui_kit is invalid. Received: " + tag);
                return new PageHeaderUikitFeedbackBinding(bindingComponent, view);
            }
        }
        // Daily meal block. fragment_daily_meal_item_list builds DailyMealItemBinding2, while
        // snippet_daily_meal_item further down builds DailyMealItemBinding. The trailing numeral
        // marks a separate class, not a version of the same one, and swapping the two would hand
        // each layout the wrong field set.
        switch (layoutId) {
            case R.layout.fragment_daily_meal_cart: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_daily_meal_cart_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_daily_meal_cart is invalid. Received: " + tag);
                return new DailyMealCartBinding(bindingComponent, view);
            }
            // The tag literal ends in "_item_list_0", not "_item_0". A view from
            // snippet_daily_meal_item passed with this id fails the equality and throws.
            case R.layout.fragment_daily_meal_item_list: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_daily_meal_item_list_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_daily_meal_item_list is invalid. Received: " + tag);
                return new DailyMealItemBinding2(bindingComponent, view);
            }
        }
        // Meal plan and meal order block. Several layouts here have close counterparts elsewhere
        // with different classes: fragment_meal_order_status builds MealStatusBinding, while
        // snippet_meal_order_status builds MealOrderStatusBinding in a later block.
        switch (layoutId) {
            // fragment_lazy_view_stub builds LazyViewStubBinding from the shared UI package, not
            // from the order package that supplies its neighbours in this block.
            case R.layout.fragment_lazy_view_stub: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_lazy_view_stub_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_lazy_view_stub is invalid. Received: " + tag);
                return new LazyViewStubBinding(bindingComponent, view);
            }
            case R.layout.fragment_meal_delivery_slot_selection: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_delivery_slot_selection_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_delivery_slot_selection is invalid. Received: " + tag);
                return new DeliverySlotSelectionBinding(bindingComponent, view);
            }
            case R.layout.fragment_meal_history: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_history_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_history is invalid. Received: " + tag);
                return new MealHistoryBinding(bindingComponent, view);
            }
            // fragment_meal_order_rating builds FragmentMealOrderRatingBinding. Two other rating
            // layouts build different classes: snippet_order_rating builds OrderRatingBinding and
            // order_rating_dialog_fragment builds OrderRatingDialogFragmentBinding. Each is bound
            // only under its own tag.
            case R.layout.fragment_meal_order_rating: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_order_rating_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_order_rating is invalid. Received: " + tag);
                return new FragmentMealOrderRatingBinding(bindingComponent, view);
            }
            // The class is MealStatusBinding, not MealOrderStatusBinding. The latter belongs to
            // snippet_meal_order_status, and its tag "layout/snippet_meal_order_status_0" would
            // fail here.
            case R.layout.fragment_meal_order_status: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_order_status_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_order_status is invalid. Received: " + tag);
                return new MealStatusBinding(bindingComponent, view);
            }
            // fragment_meal_plan_home builds MealPlanHomeBinding. getLayoutId maps
            // "layout/fragment_meal_plan_home_0" to this id, so a view with that tag is accepted
            // through both methods.
            case R.layout.fragment_meal_plan_home: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_plan_home_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_plan_home is invalid. Received: " + tag);
                return new MealPlanHomeBinding(bindingComponent, view);
            }
            case R.layout.fragment_meal_plan_options: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_plan_options_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_plan_options is invalid. Received: " + tag);
                return new MealPlanOptionsBinding(bindingComponent, view);
            }
            case R.layout.fragment_meal_plan_slot: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_plan_slot_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_plan_slot is invalid. Received: " + tag);
                return new MealPlanSlotBinding(bindingComponent, view);
            }
            case R.layout.fragment_meal_plan_status: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_meal_plan_status_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_meal_plan_status is invalid. Received: " + tag);
                return new MealPlanStatusBinding(bindingComponent, view);
            }
        }
        // Cart and home screen block. fw_cart_fragment builds CartFragmentBinding and
        // fw_home_fragment builds HomeBinding. The "fw_" prefix is part of both the id and the tag
        // literal and cannot be dropped on either side.
        switch (layoutId) {
            case R.layout.fw_cart_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fw_cart_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for fw_cart_fragment is invalid. Received: " + tag);
                return new CartFragmentBinding(bindingComponent, view);
            }
            // HomeBinding is unrelated to MealPlanHomeBinding above. The tag literal, not a
            // similar class name, determines which view is accepted here.
            case R.layout.fw_home_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fw_home_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for fw_home_fragment is invalid. Received: " + tag);
                return new HomeBinding(bindingComponent, view);
            }
        }
        // Web view, QR generation and search block. global_search_fragment is paired with
        // SearchLocationBinding, a class name that differs from the layout name, so search changes
        // must follow this case rather than the name.
        switch (layoutId) {
            case R.layout.fw_web_view_activity: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fw_web_view_activity_0".equals(tag)) throw new IllegalArgumentException("The tag for fw_web_view_activity is invalid. Received: " + tag);
                return new FwWebViewActivityBinding(bindingComponent, view);
            }
            case R.layout.generate_qr_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/generate_qr_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for generate_qr_fragment is invalid. Received: " + tag);
                return new GenerateQrBinding(bindingComponent, view);
            }
            // Checks "layout/global_search_fragment_0". getLayoutId maps the same string to this
            // id, so the lookup stays consistent in both directions.
            case R.layout.global_search_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/global_search_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for global_search_fragment is invalid. Received: " + tag);
                return new SearchLocationBinding(bindingComponent, view);
            }
        }
        // item_current_location builds ItemIconTextBinding, and item_dual_text builds
        // NitroTextViewPairBinding. Both classes come from the shared UI package, which supplies
        // most of the item_ layouts in the next few blocks.
        switch (layoutId) {
            case R.layout.item_current_location: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_current_location_0".equals(tag)) throw new IllegalArgumentException("The tag for item_current_location is invalid. Received: " + tag);
                return new ItemIconTextBinding(bindingComponent, view);
            }
            // NitroTextViewPairBinding is built for item_dual_text only. item_nitrotextview, a few
            // blocks down, builds NitroTextBinding, a different class with a different tag.
            case R.layout.item_dual_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_dual_text_0".equals(tag)) throw new IllegalArgumentException("The tag for item_dual_text is invalid. Received: " + tag);
                return new NitroTextViewPairBinding(bindingComponent, view);
            }
        }
        // Header and footer items. item_home_footer is paired with ActionViewBinding, whose name
        // gives no hint of a footer, so locate footer bindings through this case.
        switch (layoutId) {
            case R.layout.item_header_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_header_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for item_header_layout is invalid. Received: " + tag);
                return new ItemHeaderLayoutBinding(bindingComponent, view);
            }
            // ActionViewBinding here is distinct from ZActionViewBinding and ZActionViewBinding2
            // further down. Each of the three is tied to its own layout id and tag.
            case R.layout.item_home_footer: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_home_footer_0".equals(tag)) throw new IllegalArgumentException("The tag for item_home_footer is invalid. Received: " + tag);
                return new ActionViewBinding(bindingComponent, view);
            }
        }
        // Item layouts from the shared UI package, plus one from a third binding package. All
        // cases in this block take a single view and check the tag before construction.
        switch (layoutId) {
            case R.layout.item_new_res_address: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_new_res_address_0".equals(tag)) throw new IllegalArgumentException("The tag for item_new_res_address is invalid. Received: " + tag);
                // The fully qualified name is needed because the simple name OrderActionBinding is
                // imported from the order package. Writing the simple name here would compile but
                // would build the order-package class for item_new_res_address. The
                // snippet_order_action case further down relies on that import.
                return new com.zomato.ui.android.binding.OrderActionBinding(bindingComponent, view);
            }
            case R.layout.item_nitrotextview: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_nitrotextview_0".equals(tag)) throw new IllegalArgumentException("The tag for item_nitrotextview is invalid. Received: " + tag);
                return new NitroTextBinding(bindingComponent, view);
            }
            // ItemOrderResTileHomeBinding is imported from a separate library binding package, the
            // only class in this method taken from there. Its tag is still checked exactly as for
            // the others.
            case R.layout.item_order_res_tile_home: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_order_res_tile_home_0".equals(tag)) throw new IllegalArgumentException("The tag for item_order_res_tile_home is invalid. Received: " + tag);
                return new ItemOrderResTileHomeBinding(bindingComponent, view);
            }
            case R.layout.item_primary_search_et: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_primary_search_et_0".equals(tag)) throw new IllegalArgumentException("The tag for item_primary_search_et is invalid. Received: " + tag);
                return new PrimarySearchBinding(bindingComponent, view);
            }
            // item_qa_binary builds DualButtonBinding. getLayoutId maps "layout/item_qa_binary_0"
            // back to this id.
            case R.layout.item_qa_binary: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_qa_binary_0".equals(tag)) throw new IllegalArgumentException("The tag for item_qa_binary is invalid. Received: " + tag);
                return new DualButtonBinding(bindingComponent, view);
            }
            // item_rating builds DeliveryRatingBinding, while order_delivery_rating_item builds
            // OrderDeliveryRatingItemBinding in the order package. A view from one, passed with
            // the other's id, fails the tag equality.
            case R.layout.item_rating: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_rating_0".equals(tag)) throw new IllegalArgumentException("The tag for item_rating is invalid. Received: " + tag);
                return new DeliveryRatingBinding(bindingComponent, view);
            }
            // item_reason builds ListItemBinding2 from a single view. ListItemBinding, used for
            // zlistitem, takes a View[] instead. The two classes have different constructors and
            // are not interchangeable.
            case R.layout.item_reason: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_reason_0".equals(tag)) throw new IllegalArgumentException("The tag for item_reason is invalid. Received: " + tag);
                return new ListItemBinding2(bindingComponent, view);
            }
            case R.layout.item_res_address: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_res_address_0".equals(tag)) throw new IllegalArgumentException("The tag for item_res_address is invalid. Received: " + tag);
                return new ItemAddressBinding(bindingComponent, view);
            }
            case R.layout.item_response: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_response_0".equals(tag)) throw new IllegalArgumentException("The tag for item_response is invalid. Received: " + tag);
                return new ItemFormBinding(bindingComponent, view);
            }
            case R.layout.item_secondary_search_et: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_secondary_search_et_0".equals(tag)) throw new IllegalArgumentException("The tag for item_secondary_search_et is invalid. Received: " + tag);
                return new ItemSearchBinding(bindingComponent, view);
            }
        }
        // Timeline, separator and button block. item_uv_separator builds SeparatorBinding2 from
        // one view, while layout_feed_bottom builds SeparatorBinding through a View[]. Only the
        // latter has a case in the array overload.
        switch (layoutId) {
            case R.layout.item_timeline_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_timeline_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for item_timeline_layout is invalid. Received: " + tag);
                return new TimelineItemBinding(bindingComponent, view);
            }
            // SeparatorBinding2 takes a single View, so item_uv_separator has no case in
            // getDataBinder(component, View[], int). Calling that overload with this id returns
            // null.
            case R.layout.item_uv_separator: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_uv_separator_0".equals(tag)) throw new IllegalArgumentException("The tag for item_uv_separator is invalid. Received: " + tag);
                return new SeparatorBinding2(bindingComponent, view);
            }
            // item_wide_button builds WideButtonBinding, and the wide_button layout near the end
            // builds WideButtonBinding2. The tags "layout/item_wide_button_0" and
            // "layout/wide_button_0" are distinct, and equality decides which one a view passes.
            case R.layout.item_wide_button: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_wide_button_0".equals(tag)) throw new IllegalArgumentException("The tag for item_wide_button is invalid. Received: " + tag);
                return new WideButtonBinding(bindingComponent, view);
            }
        }
        // The Z-prefixed single-view items. item_zactionview builds ZActionViewBinding from one
        // view, while zactionview builds ZActionViewBinding2 from an array. Passing
        // item_zactionview's id to the array overload returns null.
        switch (layoutId) {
            case R.layout.item_zactionview: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_zactionview_0".equals(tag)) throw new IllegalArgumentException("The tag for item_zactionview is invalid. Received: " + tag);
                return new ZActionViewBinding(bindingComponent, view);
            }
            // item_zlistitem builds ZListItemBinding from one view, while zlistitem builds
            // ListItemBinding from an array. The "item_" prefix alone separates the two ids and
            // tags.
            case R.layout.item_zlistitem: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_zlistitem_0".equals(tag)) throw new IllegalArgumentException("The tag for item_zlistitem is invalid. Received: " + tag);
                return new ZListItemBinding(bindingComponent, view);
            }
            // item_ztextbutton builds TextButtonBinding, and item_confirmation near the end builds
            // TextButtonBinding2. These are two classes, each bound only under its own tag.
            case R.layout.item_ztextbutton: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_ztextbutton_0".equals(tag)) throw new IllegalArgumentException("The tag for item_ztextbutton is invalid. Received: " + tag);
                return new TextButtonBinding(bindingComponent, view);
            }
            // item_zuk_button builds ZukButtonBinding from the shared UI package, while
            // snippet_item_zuk_button builds SnippetItemZukButtonBinding from the order package.
            case R.layout.item_zuk_button: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_zuk_button_0".equals(tag)) throw new IllegalArgumentException("The tag for item_zuk_button is invalid. Received: " + tag);
                return new ZukButtonBinding(bindingComponent, view);
            }
        }
        // A block with one case. It still follows the block rule: a matching id returns or throws
        // here, and any other id goes on to the next switch.
        switch (layoutId) {
            case R.layout.layout_review_summary: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/layout_review_summary_0".equals(tag)) throw new IllegalArgumentException("The tag for layout_review_summary is invalid. Received: " + tag);
                return new ReviewSummaryBinding(bindingComponent, view);
            }
        }
        // Link and list item block. All of these bindings come from the order package and take a
        // single view.
        switch (layoutId) {
            case R.layout.link_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/link_text_0".equals(tag)) throw new IllegalArgumentException("The tag for link_text is invalid. Received: " + tag);
                return new LinkTextBinding(bindingComponent, view);
            }
            case R.layout.link_wallet_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/link_wallet_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for link_wallet_fragment is invalid. Received: " + tag);
                return new LinkWalletBinding(bindingComponent, view);
            }
            // list_item_add_meal_plan builds MealPlanItemBinding, while snippet_meal_plan builds
            // MealPlanBinding further down. A view tagged "layout/snippet_meal_plan_0" passed with
            // this id throws.
            case R.layout.list_item_add_meal_plan: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/list_item_add_meal_plan_0".equals(tag)) throw new IllegalArgumentException("The tag for list_item_add_meal_plan is invalid. Received: " + tag);
                return new MealPlanItemBinding(bindingComponent, view);
            }
            case R.layout.list_item_banner_type_one: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/list_item_banner_type_one_0".equals(tag)) throw new IllegalArgumentException("The tag for list_item_banner_type_one is invalid. Received: " + tag);
                return new ListItemBannerTypeOneBinding(bindingComponent, view);
            }
            case R.layout.list_item_slot_tab: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/list_item_slot_tab_0".equals(tag)) throw new IllegalArgumentException("The tag for list_item_slot_tab is invalid. Received: " + tag);
                return new ListItemSlotTabBinding(bindingComponent, view);
            }
            case R.layout.list_item_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/list_item_text_0".equals(tag)) throw new IllegalArgumentException("The tag for list_item_text is invalid. Received: " + tag);
                return new ListItemTextBinding(bindingComponent, view);
            }
        }
        // login_fragment and meal_item_tabs_fragment. The second builds DailyMealCategoryBinding,
        // a name that does not follow the layout name.
        switch (layoutId) {
            case R.layout.login_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/login_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                return new LoginBinding(bindingComponent, view);
            }
            // DailyMealCategoryBinding is reached only through meal_item_tabs_fragment.
            // getLayoutId maps "layout/meal_item_tabs_fragment_0" to this id.
            case R.layout.meal_item_tabs_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/meal_item_tabs_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for meal_item_tabs_fragment is invalid. Received: " + tag);
                return new DailyMealCategoryBinding(bindingComponent, view);
            }
        }
        // Menu block. menu_fragment, menu_header and menu_item each have their own class.
        // menu_search_fragment, which builds MenuSearchBinding, is handled in the last block, not
        // here.
        switch (layoutId) {
            case R.layout.menu_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/menu_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
                return new MenuBinding(bindingComponent, view);
            }
            case R.layout.menu_header: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/menu_header_0".equals(tag)) throw new IllegalArgumentException("The tag for menu_header is invalid. Received: " + tag);
                return new MenuHeaderBinding(bindingComponent, view);
            }
            case R.layout.menu_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/menu_item_0".equals(tag)) throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
                return new MenuItemBinding(bindingComponent, view);
            }
        }
        // my_order_fragment builds MyOrderBinding and my_order_tabs_fragment builds
        // OrderTabsBinding. Only the tag distinguishes them once inflated, so tag and id must
        // agree.
        switch (layoutId) {
            case R.layout.my_order_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/my_order_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for my_order_fragment is invalid. Received: " + tag);
                return new MyOrderBinding(bindingComponent, view);
            }
            case R.layout.my_order_tabs_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/my_order_tabs_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for my_order_tabs_fragment is invalid. Received: " + tag);
                return new OrderTabsBinding(bindingComponent, view);
            }
        }
        // Offer and onboarding block. Class names here are offset from layout names:
        // offer_card_layout builds NitroIconTextBinding, offer_card_renewal_layout builds
        // NitroLinkButtonBinding, and offer_layout builds OfferCardRenewalBinding. Change this
        // table when moving any offer layout, not the class names.
        switch (layoutId) {
            case R.layout.offer_card_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/offer_card_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for offer_card_layout is invalid. Received: " + tag);
                return new NitroIconTextBinding(bindingComponent, view);
            }
            // offer_card_renewal_layout builds NitroLinkButtonBinding, not
            // OfferCardRenewalBinding. That class belongs to offer_layout two cases below.
            case R.layout.offer_card_renewal_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/offer_card_renewal_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for offer_card_renewal_layout is invalid. Received: " + tag);
                return new NitroLinkButtonBinding(bindingComponent, view);
            }
            // offer_layout builds OfferCardRenewalBinding. Its tag "layout/offer_layout_0" is what
            // a view must carry, whatever the class name suggests.
            case R.layout.offer_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/offer_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for offer_layout is invalid. Received: " + tag);
                return new OfferCardRenewalBinding(bindingComponent, view);
            }
            // on_boarding_fragment builds SignUpBinding, while sign_up_fragment builds
            // SignUpBinding2 in a later block. Two separate layouts, each accepted only under its
            // own tag.
            case R.layout.on_boarding_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/on_boarding_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for on_boarding_fragment is invalid. Received: " + tag);
                return new SignUpBinding(bindingComponent, view);
            }
        }
        // Order action, delivery rating, item detail and rating dialog layouts, each built from a
        // single view after the tag check.
        switch (layoutId) {
            case R.layout.order_action_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_action_item_0".equals(tag)) throw new IllegalArgumentException("The tag for order_action_item is invalid. Received: " + tag);
                return new OrderActionItemBinding(bindingComponent, view);
            }
            case R.layout.order_delivery_rating_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_delivery_rating_item_0".equals(tag)) throw new IllegalArgumentException("The tag for order_delivery_rating_item is invalid. Received: " + tag);
                return new OrderDeliveryRatingItemBinding(bindingComponent, view);
            }
            case R.layout.order_item_detail: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_item_detail_0".equals(tag)) throw new IllegalArgumentException("The tag for order_item_detail is invalid. Received: " + tag);
                return new OrderItemDetailBinding(bindingComponent, view);
            }
            // order_rating_dialog_fragment builds OrderRatingDialogFragmentBinding. getLayoutId
            // maps "layout/order_rating_dialog_fragment_0" to this id.
            case R.layout.order_rating_dialog_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_rating_dialog_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for order_rating_dialog_fragment is invalid. Received: " + tag);
                return new OrderRatingDialogFragmentBinding(bindingComponent, view);
            }
        }
        // Order status block. order_status_fragment, order_status_item and
        // order_status_with_repeat_order have separate classes and tags, and a view from any one
        // of them passed with another's id throws.
        switch (layoutId) {
            case R.layout.order_status_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_status_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for order_status_fragment is invalid. Received: " + tag);
                return new OrderStatusBinding(bindingComponent, view);
            }
            case R.layout.order_status_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_status_item_0".equals(tag)) throw new IllegalArgumentException("The tag for order_status_item is invalid. Received: " + tag);
                return new OrderStatusItemBinding(bindingComponent, view);
            }
            // The tag literal is the whole layout name plus "_0". A view tagged
            // "layout/order_status_0" would fail here, because there is no partial or prefix
            // match.
            case R.layout.order_status_with_repeat_order: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_status_with_repeat_order_0".equals(tag)) throw new IllegalArgumentException("The tag for order_status_with_repeat_order is invalid. Received: " + tag);
                return new OrderStatusWithRepeatOrderBinding(bindingComponent, view);
            }
            case R.layout.order_token_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/order_token_item_0".equals(tag)) throw new IllegalArgumentException("The tag for order_token_item is invalid. Received: " + tag);
                return new OrderTokenItemBinding(bindingComponent, view);
            }
        }
        // page_header_layout builds PageHeaderBinding and page_header_layout_uikit builds
        // PageHeaderLayoutUikitBinding. These are separate from the feedback page header classes
        // in the earlier block.
        switch (layoutId) {
            case R.layout.page_header_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/page_header_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for page_header_layout is invalid. Received: " + tag);
                return new PageHeaderBinding(bindingComponent, view);
            }
            case R.layout.page_header_layout_uikit: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/page_header_layout_uikit_0".equals(tag)) throw new IllegalArgumentException("The tag for page_header_layout_uikit is invalid. Received: " + tag);
                return new PageHeaderLayoutUikitBinding(bindingComponent, view);
            }
        }
        // payment_item builds PaymentItemBinding from the order package. payment_method_layout
        // builds PaymentMethodItemBinding2 from the payments package, and
        // bottom_sheet_saved_payment builds PaymentMethodItemBinding in the last block.
        switch (layoutId) {
            case R.layout.payment_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/payment_item_0".equals(tag)) throw new IllegalArgumentException("The tag for payment_item is invalid. Received: " + tag);
                return new PaymentItemBinding(bindingComponent, view);
            }
            // PaymentMethodItemBinding2 is distinct from PaymentMethodItemBinding. The numeral
            // marks a separate class, which is bound only under "layout/payment_method_layout_0".
            case R.layout.payment_method_layout: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/payment_method_layout_0".equals(tag)) throw new IllegalArgumentException("The tag for payment_method_layout is invalid. Received: " + tag);
                return new PaymentMethodItemBinding2(bindingComponent, view);
            }
        }
        // promo_card and promo_item build PromoCardBinding and PromoItemBinding. Each tag must
        // match its own case exactly.
        switch (layoutId) {
            case R.layout.promo_card: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/promo_card_0".equals(tag)) throw new IllegalArgumentException("The tag for promo_card is invalid. Received: " + tag);
                return new PromoCardBinding(bindingComponent, view);
            }
            case R.layout.promo_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/promo_item_0".equals(tag)) throw new IllegalArgumentException("The tag for promo_item is invalid. Received: " + tag);
                return new PromoItemBinding(bindingComponent, view);
            }
        }
        // Search result, cafe and city selection block. select_city_fragment builds
        // FragmentContainerBinding, a general name, so a city screen's binding is found through
        // this case, not by searching for a city class.
        switch (layoutId) {
            case R.layout.search_rv_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/search_rv_item_0".equals(tag)) throw new IllegalArgumentException("The tag for search_rv_item is invalid. Received: " + tag);
                return new SearchRvItemBinding(bindingComponent, view);
            }
            case R.layout.select_cafe_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/select_cafe_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for select_cafe_fragment is invalid. Received: " + tag);
                return new SelectCafeBinding(bindingComponent, view);
            }
            // getLayoutId maps "layout/select_city_fragment_0" back to this id, so the
            // FragmentContainerBinding route is reachable from a tag alone.
            case R.layout.select_city_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/select_city_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for select_city_fragment is invalid. Received: " + tag);
                return new FragmentContainerBinding(bindingComponent, view);
            }
        }
        // set_pin_fragment and settings_fragment. Both take a single view and are checked the same
        // way as every other single-view case.
        switch (layoutId) {
            case R.layout.set_pin_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/set_pin_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for set_pin_fragment is invalid. Received: " + tag);
                return new SetPinBinding(bindingComponent, view);
            }
            case R.layout.settings_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/settings_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                return new SettingsBinding(bindingComponent, view);
            }
        }
        // sign_up_fragment and simple_text. The first builds SignUpBinding2, separate from the
        // SignUpBinding used for on_boarding_fragment.
        switch (layoutId) {
            case R.layout.sign_up_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/sign_up_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for sign_up_fragment is invalid. Received: " + tag);
                // A view tagged "layout/on_boarding_fragment_0" passed with this id throws
                // IllegalArgumentException, even though both layouts lead to sign-up classes.
                return new SignUpBinding2(bindingComponent, view);
            }
            case R.layout.simple_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/simple_text_0".equals(tag)) throw new IllegalArgumentException("The tag for simple_text is invalid. Received: " + tag);
                return new SimpleTextBinding(bindingComponent, view);
            }
        }
        // Cart and item snippet block. snippet_cart_meal_date_slot builds MealDateSlotBinding and
        // snippet_cart_total builds CartTotalBinding. Each class name is set here, not derived
        // from the layout name.
        switch (layoutId) {
            case R.layout.single_tile_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/single_tile_item_0".equals(tag)) throw new IllegalArgumentException("The tag for single_tile_item is invalid. Received: " + tag);
                return new SingleTileItemBinding(bindingComponent, view);
            }
            case R.layout.snippet_cart_delivery_slot: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_cart_delivery_slot_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_cart_delivery_slot is invalid. Received: " + tag);
                return new SnippetCartDeliverySlotBinding(bindingComponent, view);
            }
            // The tag includes "cart_meal_date_slot". A view from snippet_cart_delivery_slot, one
            // case up, carries a different tag and fails this check.
            case R.layout.snippet_cart_meal_date_slot: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_cart_meal_date_slot_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_cart_meal_date_slot is invalid. Received: " + tag);
                return new MealDateSlotBinding(bindingComponent, view);
            }
            case R.layout.snippet_cart_total: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_cart_total_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_cart_total is invalid. Received: " + tag);
                return new CartTotalBinding(bindingComponent, view);
            }
            case R.layout.snippet_daily_meal_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_daily_meal_item_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_daily_meal_item is invalid. Received: " + tag);
                return new DailyMealItemBinding(bindingComponent, view);
            }
            case R.layout.snippet_divider: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_divider_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_divider is invalid. Received: " + tag);
                return new SnippetDividerBinding(bindingComponent, view);
            }
            case R.layout.snippet_info_two_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_info_two_text_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_info_two_text is invalid. Received: " + tag);
                return new SnippetInfoTwoTextBinding(bindingComponent, view);
            }
            case R.layout.snippet_item_zuk_button: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_item_zuk_button_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_item_zuk_button is invalid. Received: " + tag);
                return new SnippetItemZukButtonBinding(bindingComponent, view);
            }
        }
        // Meal and order snippet block, the largest single switch. Every case follows the same
        // check-then-construct pattern, and none uses the array form.
        switch (layoutId) {
            case R.layout.snippet_meal_cart_tile: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_cart_tile_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_cart_tile is invalid. Received: " + tag);
                return new SnippetMealCartTileBinding(bindingComponent, view);
            }
            case R.layout.snippet_meal_item_info: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_item_info_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_item_info is invalid. Received: " + tag);
                return new SnippetMealItemInfoBinding(bindingComponent, view);
            }
            case R.layout.snippet_meal_offer: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_offer_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_offer is invalid. Received: " + tag);
                return new SnippetMealOfferBinding(bindingComponent, view);
            }
            case R.layout.snippet_meal_order_action: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_order_action_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_order_action is invalid. Received: " + tag);
                return new MealOrderActionBinding(bindingComponent, view);
            }
            case R.layout.snippet_meal_order_status: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_order_status_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_order_status is invalid. Received: " + tag);
                return new MealOrderStatusBinding(bindingComponent, view);
            }
            case R.layout.snippet_meal_plan: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_plan_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_plan is invalid. Received: " + tag);
                return new MealPlanBinding(bindingComponent, view);
            }
            case R.layout.snippet_meal_subscription_order_summary: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_meal_subscription_order_summary_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_meal_subscription_order_summary is invalid. Received: " + tag);
                return new MealSubscriptionSummaryBinding(bindingComponent, view);
            }
            // The simple name OrderActionBinding resolves to the order-package import. The class
            // with the same simple name from the shared UI package is built only for
            // item_new_res_address, where it is written fully qualified.
            case R.layout.snippet_order_action: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_order_action_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_order_action is invalid. Received: " + tag);
                return new OrderActionBinding(bindingComponent, view);
            }
            case R.layout.snippet_order_history_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_order_history_item_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_order_history_item is invalid. Received: " + tag);
                return new OrderHistoryItemBinding(bindingComponent, view);
            }
            case R.layout.snippet_order_history_title: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_order_history_title_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_order_history_title is invalid. Received: " + tag);
                return new OrderHistoryTitleBinding(bindingComponent, view);
            }
            case R.layout.snippet_order_rating: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_order_rating_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_order_rating is invalid. Received: " + tag);
                return new OrderRatingBinding(bindingComponent, view);
            }
            case R.layout.snippet_order_summary: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_order_summary_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_order_summary is invalid. Received: " + tag);
                return new OrderSummaryBinding(bindingComponent, view);
            }
            case R.layout.snippet_order_summary_tile: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_order_summary_tile_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_order_summary_tile is invalid. Received: " + tag);
                return new OrderSummaryTileBinding(bindingComponent, view);
            }
        }
        // Text, time slot and two-text snippets. snippet_time_slot builds TimeSlotSnippetBinding
        // and snippet_two_text builds TwoTextSnippetBinding, separate from TwoTextItemBinding used
        // for two_text_item.
        switch (layoutId) {
            case R.layout.snippet_text_with_image: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_text_with_image_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_text_with_image is invalid. Received: " + tag);
                return new TextWithImageBinding(bindingComponent, view);
            }
            case R.layout.snippet_time_slot: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_time_slot_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_time_slot is invalid. Received: " + tag);
                return new TimeSlotSnippetBinding(bindingComponent, view);
            }
            case R.layout.snippet_two_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_two_text_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_two_text is invalid. Received: " + tag);
                return new TwoTextSnippetBinding(bindingComponent, view);
            }
        }
        // Support screens. support_fragment builds SupportBinding2, support_intermediate_fragment
        // builds RecyclerViewBinding, and snippet_support in the last block builds SupportBinding.
        switch (layoutId) {
            case R.layout.support_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/support_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for support_fragment is invalid. Received: " + tag);
                return new SupportBinding2(bindingComponent, view);
            }
            // RecyclerViewBinding comes from the order package and differs from
            // RecyclerViewFragmentBinding in the shared UI package, which recycler_view_fragment
            // builds in the last block.
            case R.layout.support_intermediate_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/support_intermediate_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for support_intermediate_fragment is invalid. Received: " + tag);
                return new RecyclerViewBinding(bindingComponent, view);
            }
        }
        // text_with_arrow, text_with_image_item and thank_you_rv_item. text_with_image_item builds
        // TextWithImageItemBinding, while snippet_text_with_image builds TextWithImageBinding in
        // an earlier block.
        switch (layoutId) {
            case R.layout.text_with_arrow: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/text_with_arrow_0".equals(tag)) throw new IllegalArgumentException("The tag for text_with_arrow is invalid. Received: " + tag);
                return new TextWithArrowBinding(bindingComponent, view);
            }
            case R.layout.text_with_image_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/text_with_image_item_0".equals(tag)) throw new IllegalArgumentException("The tag for text_with_image_item is invalid. Received: " + tag);
                return new TextWithImageItemBinding(bindingComponent, view);
            }
            case R.layout.thank_you_rv_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/thank_you_rv_item_0".equals(tag)) throw new IllegalArgumentException("The tag for thank_you_rv_item is invalid. Received: " + tag);
                return new ThankYouRvItemBinding(bindingComponent, view);
            }
        }
        // Payment totals, transactions, two-text items and password update. All cases take one
        // view, and each checks its tag before construction.
        switch (layoutId) {
            case R.layout.total_payment_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/total_payment_item_0".equals(tag)) throw new IllegalArgumentException("The tag for total_payment_item is invalid. Received: " + tag);
                return new TotalPaymentItemBinding(bindingComponent, view);
            }
            case R.layout.transaction_details_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/transaction_details_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for transaction_details_fragment is invalid. Received: " + tag);
                return new TransactionDetailsBinding(bindingComponent, view);
            }
            case R.layout.transaction_rv_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/transaction_rv_item_0".equals(tag)) throw new IllegalArgumentException("The tag for transaction_rv_item is invalid. Received: " + tag);
                return new TransactionRvItemBinding(bindingComponent, view);
            }
            case R.layout.two_text_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/two_text_item_0".equals(tag)) throw new IllegalArgumentException("The tag for two_text_item is invalid. Received: " + tag);
                return new TwoTextItemBinding(bindingComponent, view);
            }
            case R.layout.update_password_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/update_password_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for update_password_fragment is invalid. Received: " + tag);
                return new UpdatePasswordBinding(bindingComponent, view);
            }
        }
        // In this block three of the four cases wrap the view in an array, because those bindings
        // take View[]. Swapping a single-view constructor for an array one, or the reverse,
        // requires changing the matching case in getDataBinder(component, View[], int) too.
        switch (layoutId) {
            case R.layout.zlabelcell: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zlabelcell_0".equals(tag)) throw new IllegalArgumentException("The tag for zlabelcell is invalid. Received: " + tag);
                // LabelCellBinding is built from a View[] even on this single-view path. The view
                // is wrapped in a one-element array, so both entry points reach the same
                // array-taking constructor. Only this path checks the tag. The array path in
                // getDataBinder(component, View[], int) builds the same class with no tag check at all.
                return new LabelCellBinding(bindingComponent, new View[]{view});
            }
            case R.layout.zlabelcellvertical: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zlabelcellvertical_0".equals(tag)) throw new IllegalArgumentException("The tag for zlabelcellvertical is invalid. Received: " + tag);
                // Wrapped in a one-element array for the same reason as zlabelcell. The array form
                // of this layout is handled in getDataBinder(component, View[], int) without a tag check.
                return new LabelCellVerticalBinding(bindingComponent, new View[]{view});
            }
            case R.layout.zlist_rv_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zlist_rv_item_0".equals(tag)) throw new IllegalArgumentException("The tag for zlist_rv_item is invalid. Received: " + tag);
                // ActionItemBinding takes a single View, unlike its neighbours in this block. For
                // that reason zlist_rv_item has no case in getDataBinder(component, View[], int), and a call there
                // with this id returns null.
                return new ActionItemBinding(bindingComponent, view);
            }
            case R.layout.zlistitem: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zlistitem_0".equals(tag)) throw new IllegalArgumentException("The tag for zlistitem is invalid. Received: " + tag);
                return new ListItemBinding(bindingComponent, new View[]{view});
            }
        }
        // Last switch before the null return. Unlike most blocks it mixes single-view cases with
        // two that wrap the view in an array, layout_feed_bottom and zactionview.
        switch (layoutId) {
            // The layout named about builds OrderListBinding. The pairing exists only in this
            // case, so a search by layout name will not find the class.
            case R.layout.about: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/about_0".equals(tag)) throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
                return new OrderListBinding(bindingComponent, view);
            }
            case R.layout.app_rating_rv_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/app_rating_rv_item_0".equals(tag)) throw new IllegalArgumentException("The tag for app_rating_rv_item is invalid. Received: " + tag);
                return new AppRatingRvItemBinding(bindingComponent, view);
            }
            // bottom_sheet_saved_payment builds PaymentMethodItemBinding from the payments
            // package. payment_method_layout builds PaymentMethodItemBinding2 in an earlier block.
            case R.layout.bottom_sheet_saved_payment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/bottom_sheet_saved_payment_0".equals(tag)) throw new IllegalArgumentException("The tag for bottom_sheet_saved_payment is invalid. Received: " + tag);
                return new PaymentMethodItemBinding(bindingComponent, view);
            }
            case R.layout.choose_payment_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/choose_payment_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for choose_payment_fragment is invalid. Received: " + tag);
                return new ChoosePaymentBinding(bindingComponent, view);
            }
            case R.layout.daily_meal_intro_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/daily_meal_intro_item_0".equals(tag)) throw new IllegalArgumentException("The tag for daily_meal_intro_item is invalid. Received: " + tag);
                return new DailyMealIntroItemBinding(bindingComponent, view);
            }
            case R.layout.dev_options_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/dev_options_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for dev_options_fragment is invalid. Received: " + tag);
                return new DevOptionsBinding(bindingComponent, view);
            }
            case R.layout.e2z_wallet_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/e2z_wallet_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for e2z_wallet_fragment is invalid. Received: " + tag);
                return new E2ZWalletBinding(bindingComponent, view);
            }
            case R.layout.forgot_password_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/forgot_password_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for forgot_password_fragment is invalid. Received: " + tag);
                return new ForgotPasswordBinding(bindingComponent, view);
            }
            case R.layout.fragment_cancel_meal: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/fragment_cancel_meal_0".equals(tag)) throw new IllegalArgumentException("The tag for fragment_cancel_meal is invalid. Received: " + tag);
                return new CancelMealBinding(bindingComponent, view);
            }
            case R.layout.iconfont_rounded_text: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/iconfont_rounded_text_0".equals(tag)) throw new IllegalArgumentException("The tag for iconfont_rounded_text is invalid. Received: " + tag);
                return new IconfontRoundedTextBinding(bindingComponent, view);
            }
            // item_confirmation builds TextButtonBinding2 from the shared UI package.
            // TextButtonBinding belongs to item_ztextbutton.
            case R.layout.item_confirmation: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_confirmation_0".equals(tag)) throw new IllegalArgumentException("The tag for item_confirmation is invalid. Received: " + tag);
                return new TextButtonBinding2(bindingComponent, view);
            }
            case R.layout.item_edittext: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_edittext_0".equals(tag)) throw new IllegalArgumentException("The tag for item_edittext is invalid. Received: " + tag);
                return new EditTextFinalBinding(bindingComponent, view);
            }
            case R.layout.item_horizontal_rv_list: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/item_horizontal_rv_list_0".equals(tag)) throw new IllegalArgumentException("The tag for item_horizontal_rv_list is invalid. Received: " + tag);
                return new ItemHorizontalRvListBinding(bindingComponent, view);
            }
            case R.layout.layout_caption_imageview: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/layout_caption_imageview_0".equals(tag)) throw new IllegalArgumentException("The tag for layout_caption_imageview is invalid. Received: " + tag);
                return new CaptionImageViewBinding(bindingComponent, view);
            }
            case R.layout.layout_feed_bottom: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/layout_feed_bottom_0".equals(tag)) throw new IllegalArgumentException("The tag for layout_feed_bottom is invalid. Received: " + tag);
                // layout_feed_bottom sits among single-view cases but its binding takes View[]. It
                // must stay paired with the layout_feed_bottom case in getDataBinder(component, View[], int).
                return new SeparatorBinding(bindingComponent, new View[]{view});
            }
            // layout_user_snippet builds UserSnippetBinding, while nitro_user_snippet builds
            // NitroUserSnippetBinding further down. Two user snippet layouts, separate tags.
            case R.layout.layout_user_snippet: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/layout_user_snippet_0".equals(tag)) throw new IllegalArgumentException("The tag for layout_user_snippet is invalid. Received: " + tag);
                return new UserSnippetBinding(bindingComponent, view);
            }
            case R.layout.menu_search_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/menu_search_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for menu_search_fragment is invalid. Received: " + tag);
                return new MenuSearchBinding(bindingComponent, view);
            }
            case R.layout.more_options_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/more_options_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for more_options_fragment is invalid. Received: " + tag);
                return new MoreOptionsBinding(bindingComponent, view);
            }
            case R.layout.nitro_guide_snippet: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/nitro_guide_snippet_0".equals(tag)) throw new IllegalArgumentException("The tag for nitro_guide_snippet is invalid. Received: " + tag);
                return new GuideSnippetBinding(bindingComponent, view);
            }
            case R.layout.nitro_restaurant_snippet: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/nitro_restaurant_snippet_0".equals(tag)) throw new IllegalArgumentException("The tag for nitro_restaurant_snippet is invalid. Received: " + tag);
                return new RestaurantSnippetBinding(bindingComponent, view);
            }
            case R.layout.nitro_user_snippet: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/nitro_user_snippet_0".equals(tag)) throw new IllegalArgumentException("The tag for nitro_user_snippet is invalid. Received: " + tag);
                return new NitroUserSnippetBinding(bindingComponent, view);
            }
            case R.layout.notification_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/notification_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
                return new NotificationBinding(bindingComponent, view);
            }
            case R.layout.otp_verification_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/otp_verification_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for otp_verification_fragment is invalid. Received: " + tag);
                return new OtpVerificationBinding(bindingComponent, view);
            }
            case R.layout.photo_text_view: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/photo_text_view_0".equals(tag)) throw new IllegalArgumentException("The tag for photo_text_view is invalid. Received: " + tag);
                return new PhotoTextViewBinding(bindingComponent, view);
            }
            case R.layout.rating_tag_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/rating_tag_item_0".equals(tag)) throw new IllegalArgumentException("The tag for rating_tag_item is invalid. Received: " + tag);
                return new RatingTagItemBinding(bindingComponent, view);
            }
            case R.layout.recycler_view_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/recycler_view_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for recycler_view_fragment is invalid. Received: " + tag);
                return new RecyclerViewFragmentBinding(bindingComponent, view);
            }
            // review_loader_item builds ProgressFooterBinding, a class whose name differs from the
            // layout's. getLayoutId maps "layout/review_loader_item_0" back to this id.
            case R.layout.review_loader_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/review_loader_item_0".equals(tag)) throw new IllegalArgumentException("The tag for review_loader_item is invalid. Received: " + tag);
                return new ProgressFooterBinding(bindingComponent, view);
            }
            case R.layout.rv_separator_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/rv_separator_item_0".equals(tag)) throw new IllegalArgumentException("The tag for rv_separator_item is invalid. Received: " + tag);
                return new RvSeparatorItemBinding(bindingComponent, view);
            }
            case R.layout.scan_qr_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/scan_qr_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for scan_qr_fragment is invalid. Received: " + tag);
                return new ScanQrBinding(bindingComponent, view);
            }
            case R.layout.snippet_simple_text_with_icon: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_simple_text_with_icon_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_simple_text_with_icon is invalid. Received: " + tag);
                return new SimpleTextWithIconBinding(bindingComponent, view);
            }
            case R.layout.snippet_support: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/snippet_support_0".equals(tag)) throw new IllegalArgumentException("The tag for snippet_support is invalid. Received: " + tag);
                return new SupportBinding(bindingComponent, view);
            }
            case R.layout.tile_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/tile_item_0".equals(tag)) throw new IllegalArgumentException("The tag for tile_item is invalid. Received: " + tag);
                return new TileItemBinding(bindingComponent, view);
            }
            case R.layout.toggle_tag_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/toggle_tag_item_0".equals(tag)) throw new IllegalArgumentException("The tag for toggle_tag_item is invalid. Received: " + tag);
                return new ToggleTagItemBinding(bindingComponent, view);
            }
            // wide_button builds WideButtonBinding2. WideButtonBinding belongs to item_wide_button
            // in an earlier block.
            case R.layout.wide_button: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/wide_button_0".equals(tag)) throw new IllegalArgumentException("The tag for wide_button is invalid. Received: " + tag);
                return new WideButtonBinding2(bindingComponent, view);
            }
            // zactionview is one of the array-built layouts. The tag check still runs on the
            // single view before it is wrapped.
            case R.layout.zactionview: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zactionview_0".equals(tag)) throw new IllegalArgumentException("The tag for zactionview is invalid. Received: " + tag);
                // ZActionViewBinding2 takes View[], so the view is wrapped in a one-element array.
                // The View[] overload builds the same class for this id from a caller-supplied
                // array, without reading any tag.
                return new ZActionViewBinding2(bindingComponent, new View[]{view});
            }
            case R.layout.zomato_benefits_fragment: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zomato_benefits_fragment_0".equals(tag)) throw new IllegalArgumentException("The tag for brand_benefits_fragment is invalid. Received: " + tag);
                return new ZomatoBenefitsBinding(bindingComponent, view);
            }
            // zswitch_item is the last case. An id not matched here or in any earlier block
            // reaches the null return below.
            case R.layout.zswitch_item: {
                Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if(!"layout/zswitch_item_0".equals(tag)) throw new IllegalArgumentException("The tag for zswitch_item is invalid. Received: " + tag);
                return new ZSwitchItemBinding(bindingComponent, view);
            }
        }
        // Reached only when the id matched no case. An unregistered layout therefore yields null
        // with no exception, while a registered layout with a bad tag throws. Example: the 0 that
        // getLayoutId returns for an unknown tag lands here, because Android resource ids are
        // never 0.
        return null;
    }

    /**
     * Builds bindings whose constructors take an array of root views. No tag is read and nothing
     * here checks the array's length or contents before it reaches the constructor. Example: id
     * R.layout.zlistitem with views {a, b} returns a ListItemBinding built from both, and id
     * R.layout.menu_item returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        switch (layoutId) {
            // Each id in this switch also has a case in getDataBinder(component, View, int) that wraps a single view
            // in an array. A layout whose binding takes View[] needs an entry in both methods.
            // Otherwise one of the two entry points returns null for it.
            case R.layout.layout_feed_bottom: {
                // Same class as the layout_feed_bottom case in the single-view overload. There the
                // view passes the tag check first; here the array goes straight to the
                // constructor.
                return new SeparatorBinding(bindingComponent, views);
            }
            case R.layout.zactionview: {
                // ZActionViewBinding2 for zactionview. item_zactionview, whose binding takes one
                // view, has no case here and returns null.
                return new ZActionViewBinding2(bindingComponent, views);
            }
            case R.layout.zlabelcell: {
                // LabelCellBinding receives the caller's array unchanged. The single-view overload
                // reaches this same constructor with a one-element array.
                return new LabelCellBinding(bindingComponent, views);
            }
            case R.layout.zlabelcellvertical: {
                // LabelCellVerticalBinding for zlabelcellvertical. The horizontal and vertical
                // label cells are separate ids and classes in both overloads.
                return new LabelCellVerticalBinding(bindingComponent, views);
            }
            case R.layout.zlistitem: {
                // ListItemBinding for zlistitem. item_zlistitem builds ZListItemBinding from a
                // single view only, so that id returns null here.
                return new ListItemBinding(bindingComponent, views);
            }
        }
        // Any id outside the five multi-root layouts returns null here, including layouts that
        // have a single-view case in getDataBinder(component, View, int), such as R.layout.about.
        return null;
    }

    /**
     * Maps a root view's tag string to the layout id that getDataBinder expects. Matching is exact
     * and case-sensitive. Example: "layout/menu_item_0" gives R.layout.menu_item, while
     * "layout/menu_item" without the suffix, or "LAYOUT/menu_item_0", matches no case and gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Needed because a switch on a null String throws NullPointerException. With this guard a
        // view that has no tag resolves to 0 instead of failing.
        if(tag == null) return 0;
        // A switch on a String compares hash codes and then equals, so the order of cases affects
        // neither result nor speed. A new tag can be added anywhere in the list, but its text must
        // be unique, since a duplicate label would not compile.
        switch (tag) {
            // Each tag string here must stay identical to the literal checked for the same layout
            // in getDataBinder(component, View, int). An id returned from here is only useful if a view carrying that
            // same tag then passes that method's equality test.
            case "layout/order_delivery_rating_item_0":
                return R.layout.order_delivery_rating_item;
            case "layout/bottom_sheet_saved_payment_0":
                return R.layout.bottom_sheet_saved_payment;
            case "layout/list_item_banner_type_one_0":
                return R.layout.list_item_banner_type_one;
            case "layout/item_dual_text_0":
                return R.layout.item_dual_text;
            case "layout/fragment_meal_plan_options_0":
                return R.layout.fragment_meal_plan_options;
            case "layout/text_with_image_item_0":
                return R.layout.text_with_image_item;
            case "layout/snippet_cart_meal_date_slot_0":
                return R.layout.snippet_cart_meal_date_slot;
            case "layout/offer_card_renewal_layout_0":
                return R.layout.offer_card_renewal_layout;
            case "layout/snippet_meal_order_status_0":
                return R.layout.snippet_meal_order_status;
            case "layout/order_token_item_0":
                return R.layout.order_token_item;
            case "layout/fragment_meal_delivery_slot_selection_0":
                return R.layout.fragment_meal_delivery_slot_selection;
            case "layout/snippet_divider_0":
                return R.layout.snippet_divider;
            case "layout/item_nitrotextview_0":
                return R.layout.item_nitrotextview;
            // "layout/item_zactionview_0" and "layout/zactionview_0" resolve to different ids. The
            // first goes only to the single-view overload; the second works with both overloads.
            case "layout/item_zactionview_0":
                return R.layout.item_zactionview;
            case "layout/item_zuk_button_0":
                return R.layout.item_zuk_button;
            case "layout/snippet_two_text_0":
                return R.layout.snippet_two_text;
            case "layout/item_secondary_search_et_0":
                return R.layout.item_secondary_search_et;
            case "layout/snippet_info_two_text_0":
                return R.layout.snippet_info_two_text;
            case "layout/fragment_meal_plan_status_0":
                return R.layout.fragment_meal_plan_status;
            case "layout/item_response_0":
                return R.layout.item_response;
            case "layout/login_fragment_0":
                return R.layout.login_fragment;
            case "layout/fw_home_fragment_0":
                return R.layout.fw_home_fragment;
            case "layout/fw_cart_fragment_0":
                return R.layout.fw_cart_fragment;
            case "layout/item_wide_button_0":
                return R.layout.item_wide_button;
            case "layout/item_reason_0":
                return R.layout.item_reason;
            case "layout/item_ztextbutton_0":
                return R.layout.item_ztextbutton;
            case "layout/fragment_lazy_view_stub_0":
                return R.layout.fragment_lazy_view_stub;
            // "layout/feedback_page_0" and "layout/feedback_page_ui_kit_0" are separate labels.
            // Exact matching keeps the shorter one from catching the longer tag.
            case "layout/feedback_page_0":
                return R.layout.feedback_page;
            // layout_feed_bottom is resolved like any other tag. Its id may then be used with
            // either getDataBinder(component, View, int) or getDataBinder(component, View[], int), since both handle it.
            case "layout/layout_feed_bottom_0":
                return R.layout.layout_feed_bottom;
            case "layout/select_cafe_fragment_0":
                return R.layout.select_cafe_fragment;
            case "layout/feedback_fragment_0":
                return R.layout.feedback_fragment;
            case "layout/menu_search_fragment_0":
                return R.layout.menu_search_fragment;
            case "layout/two_text_item_0":
                return R.layout.two_text_item;
            case "layout/snippet_order_summary_tile_0":
                return R.layout.snippet_order_summary_tile;
            case "layout/item_horizontal_rv_list_0":
                return R.layout.item_horizontal_rv_list;
            // zlist_rv_item resolves normally here, but its id has a case only in the single-view
            // overload. Using it with the View[] overload returns null.
            case "layout/zlist_rv_item_0":
                return R.layout.zlist_rv_item;
            case "layout/set_pin_fragment_0":
                return R.layout.set_pin_fragment;
            case "layout/snippet_meal_subscription_order_summary_0":
                return R.layout.snippet_meal_subscription_order_summary;
            case "layout/payment_method_layout_0":
                return R.layout.payment_method_layout;
            // zlabelcellvertical resolves to an id that both getDataBinder overloads handle, so a
            // caller holding one root view or several can use the result.
            case "layout/zlabelcellvertical_0":
                return R.layout.zlabelcellvertical;
            case "layout/menu_header_0":
                return R.layout.menu_header;
            case "layout/snippet_cart_total_0":
                return R.layout.snippet_cart_total;
            case "layout/on_boarding_fragment_0":
                return R.layout.on_boarding_fragment;
            case "layout/fragment_cancel_meal_0":
                return R.layout.fragment_cancel_meal;
            case "layout/snippet_meal_cart_tile_0":
                return R.layout.snippet_meal_cart_tile;
            case "layout/feed_header_snippet_0":
                return R.layout.feed_header_snippet;
            case "layout/snippet_order_rating_0":
                return R.layout.snippet_order_rating;
            case "layout/my_order_tabs_fragment_0":
                return R.layout.my_order_tabs_fragment;
            case "layout/item_new_res_address_0":
                return R.layout.item_new_res_address;
            case "layout/snippet_daily_meal_item_0":
                return R.layout.snippet_daily_meal_item;
            case "layout/thank_you_rv_item_0":
                return R.layout.thank_you_rv_item;
            case "layout/item_qa_binary_0":
                return R.layout.item_qa_binary;
            case "layout/total_payment_item_0":
                return R.layout.total_payment_item;
            case "layout/payment_item_0":
                return R.layout.payment_item;
            case "layout/order_status_fragment_0":
                return R.layout.order_status_fragment;
            case "layout/page_header_layout_uikit_0":
                return R.layout.page_header_layout_uikit;
            case "layout/fw_web_view_activity_0":
                return R.layout.fw_web_view_activity;
            case "layout/generate_qr_fragment_0":
                return R.layout.generate_qr_fragment;
            case "layout/item_header_layout_0":
                return R.layout.item_header_layout;
            case "layout/my_order_fragment_0":
                return R.layout.my_order_fragment;
            case "layout/list_item_text_0":
                return R.layout.list_item_text;
            case "layout/notification_fragment_0":
                return R.layout.notification_fragment;
            case "layout/snippet_meal_order_action_0":
                return R.layout.snippet_meal_order_action;
            case "layout/choose_payment_fragment_0":
                return R.layout.choose_payment_fragment;
            case "layout/global_search_fragment_0":
                return R.layout.global_search_fragment;
            case "layout/dev_options_fragment_0":
                return R.layout.dev_options_fragment;
            case "layout/item_timeline_layout_0":
                return R.layout.item_timeline_layout;
            case "layout/iconfont_rounded_text_0":
                return R.layout.iconfont_rounded_text;
            case "layout/faq_answer_fragment_0":
                return R.layout.faq_answer_fragment;
            case "layout/favourites_fragment_0":
                return R.layout.favourites_fragment;
            case "layout/settings_fragment_0":
                return R.layout.settings_fragment;
            case "layout/link_wallet_fragment_0":
                return R.layout.link_wallet_fragment;
            case "layout/nitro_user_snippet_0":
                return R.layout.nitro_user_snippet;
            case "layout/feedback_page_ui_kit_0":
                return R.layout.feedback_page_ui_kit;
            case "layout/e2z_wallet_fragment_0":
                return R.layout.e2z_wallet_fragment;
            case "layout/fragment_meal_order_rating_0":
                return R.layout.fragment_meal_order_rating;
            case "layout/snippet_cart_delivery_slot_0":
                return R.layout.snippet_cart_delivery_slot;
            case "layout/activity_select_saved_payment_methods_0":
                return R.layout.activity_select_saved_payment_methods;
            case "layout/offer_card_layout_0":
                return R.layout.offer_card_layout;
            case "layout/support_fragment_0":
                return R.layout.support_fragment;
            case "layout/page_header_layout_0":
                return R.layout.page_header_layout;
            case "layout/toggle_tag_item_0":
                return R.layout.toggle_tag_item;
            case "layout/snippet_support_0":
                return R.layout.snippet_support;
            case "layout/item_current_location_0":
                return R.layout.item_current_location;
            // "layout/zlistitem_0" resolves to the array-built layout. The near-identical
            // "layout/item_zlistitem_0" further down resolves to a separate id and a different
            // class.
            case "layout/zlistitem_0":
                return R.layout.zlistitem;
            case "layout/snippet_item_zuk_button_0":
                return R.layout.snippet_item_zuk_button;
            case "layout/snippet_meal_item_info_0":
                return R.layout.snippet_meal_item_info;
            case "layout/photo_text_view_0":
                return R.layout.photo_text_view;
            case "layout/feed_type_0":
                return R.layout.feed_type;
            case "layout/item_rating_0":
                return R.layout.item_rating;
            case "layout/layout_user_snippet_0":
                return R.layout.layout_user_snippet;
            case "layout/snippet_meal_plan_0":
                return R.layout.snippet_meal_plan;
            case "layout/snippet_order_history_title_0":
                return R.layout.snippet_order_history_title;
            case "layout/snippet_time_slot_0":
                return R.layout.snippet_time_slot;
            case "layout/fragment_daily_meal_cart_0":
                return R.layout.fragment_daily_meal_cart;
            case "layout/daily_meal_intro_item_0":
                return R.layout.daily_meal_intro_item;
            case "layout/snippet_text_with_image_0":
                return R.layout.snippet_text_with_image;
            case "layout/recycler_view_fragment_0":
                return R.layout.recycler_view_fragment;
            // zactionview resolves to an id accepted by both overloads. In the single-view path
            // the tag is checked before the view is wrapped in an array.
            case "layout/zactionview_0":
                return R.layout.zactionview;
            case "layout/layout_caption_imageview_0":
                return R.layout.layout_caption_imageview;
            case "layout/sign_up_fragment_0":
                return R.layout.sign_up_fragment;
            case "layout/text_with_arrow_0":
                return R.layout.text_with_arrow;
            case "layout/meal_item_tabs_fragment_0":
                return R.layout.meal_item_tabs_fragment;
            case "layout/transaction_rv_item_0":
                return R.layout.transaction_rv_item;
            case "layout/menu_item_0":
                return R.layout.menu_item;
            case "layout/order_status_with_repeat_order_0":
                return R.layout.order_status_with_repeat_order;
            case "layout/snippet_order_summary_0":
                return R.layout.snippet_order_summary;
            case "layout/zswitch_item_0":
                return R.layout.zswitch_item;
            case "layout/fragment_meal_order_status_0":
                return R.layout.fragment_meal_order_status;
            case "layout/wide_button_0":
                return R.layout.wide_button;
            case "layout/nitro_guide_snippet_0":
                return R.layout.nitro_guide_snippet;
            case "layout/fragment_meal_plan_home_0":
                return R.layout.fragment_meal_plan_home;
            // zlabelcell, like zlabelcellvertical, resolves to an id that both getDataBinder
            // overloads accept.
            case "layout/zlabelcell_0":
                return R.layout.zlabelcell;
            case "layout/transaction_details_fragment_0":
                return R.layout.transaction_details_fragment;
            case "layout/change_password_fragment_0":
                return R.layout.change_password_fragment;
            case "layout/item_confirmation_0":
                return R.layout.item_confirmation;
            case "layout/fragment_daily_meal_item_list_0":
                return R.layout.fragment_daily_meal_item_list;
            case "layout/order_action_item_0":
                return R.layout.order_action_item;
            case "layout/rating_tag_item_0":
                return R.layout.rating_tag_item;
            case "layout/fragment_meal_plan_slot_0":
                return R.layout.fragment_meal_plan_slot;
            case "layout/scan_qr_fragment_0":
                return R.layout.scan_qr_fragment;
            case "layout/list_item_slot_tab_0":
                return R.layout.list_item_slot_tab;
            case "layout/order_item_detail_0":
                return R.layout.order_item_detail;
            case "layout/item_uv_separator_0":
                return R.layout.item_uv_separator;
            case "layout/cart_total_item_0":
                return R.layout.cart_total_item;
            case "layout/review_loader_item_0":
                return R.layout.review_loader_item;
            case "layout/app_rating_rv_item_0":
                return R.layout.app_rating_rv_item;
            case "layout/snippet_simple_text_with_icon_0":
                return R.layout.snippet_simple_text_with_icon;
            case "layout/activity_nitro_recycler_view_0":
                return R.layout.activity_nitro_recycler_view;
            case "layout/zomato_benefits_fragment_0":
                return R.layout.zomato_benefits_fragment;
            case "layout/snippet_order_action_0":
                return R.layout.snippet_order_action;
            case "layout/order_rating_dialog_fragment_0":
                return R.layout.order_rating_dialog_fragment;
            case "layout/more_options_fragment_0":
                return R.layout.more_options_fragment;
            case "layout/support_intermediate_fragment_0":
                return R.layout.support_intermediate_fragment;
            case "layout/tile_item_0":
                return R.layout.tile_item;
            case "layout/simple_text_0":
                return R.layout.simple_text;
            case "layout/link_text_0":
                return R.layout.link_text;
            case "layout/list_item_add_meal_plan_0":
                return R.layout.list_item_add_meal_plan;
            case "layout/item_res_address_0":
                return R.layout.item_res_address;
            case "layout/menu_fragment_0":
                return R.layout.menu_fragment;
            case "layout/layout_review_summary_0":
                return R.layout.layout_review_summary;
            case "layout/offer_layout_0":
                return R.layout.offer_layout;
            case "layout/single_tile_item_0":
                return R.layout.single_tile_item;
            case "layout/otp_verification_fragment_0":
                return R.layout.otp_verification_fragment;
            case "layout/rv_separator_item_0":
                return R.layout.rv_separator_item;
            case "layout/nitro_restaurant_snippet_0":
                return R.layout.nitro_restaurant_snippet;
            case "layout/activity_select_payment_0":
                return R.layout.activity_select_payment;
            case "layout/snippet_order_history_item_0":
                return R.layout.snippet_order_history_item;
            case "layout/item_order_res_tile_home_0":
                return R.layout.item_order_res_tile_home;
            case "layout/item_primary_search_et_0":
                return R.layout.item_primary_search_et;
            case "layout/order_status_item_0":
                return R.layout.order_status_item;
            case "layout/select_city_fragment_0":
                return R.layout.select_city_fragment;
            case "layout/fragment_meal_history_0":
                return R.layout.fragment_meal_history;
            case "layout/promo_card_0":
                return R.layout.promo_card;
            case "layout/update_password_fragment_0":
                return R.layout.update_password_fragment;
            case "layout/snippet_meal_offer_0":
                return R.layout.snippet_meal_offer;
            case "layout/forgot_password_fragment_0":
                return R.layout.forgot_password_fragment;
            // item_zlistitem resolves to the single-view ZListItemBinding layout. Do not confuse
            // it with "layout/zlistitem_0", which leads to ListItemBinding.
            case "layout/item_zlistitem_0":
                return R.layout.item_zlistitem;
            // "layout/about_0" resolves to R.layout.about, which builds OrderListBinding in the
            // single-view overload and returns null in the array overload.
            case "layout/about_0":
                return R.layout.about;
            case "layout/activity_recycler_view_0":
                return R.layout.activity_recycler_view;
            case "layout/item_edittext_0":
                return R.layout.item_edittext;
            case "layout/item_home_footer_0":
                return R.layout.item_home_footer;
            case "layout/search_rv_item_0":
                return R.layout.search_rv_item;
            case "layout/promo_item_0":
                return R.layout.promo_item;
            // An unmatched tag leaves the switch here and falls to the return below, so an unknown
            // tag gives the same result as a null one.
            default:
                break;
        }
        // 0 is the not-found result for both null and unknown tags. Android resource ids are never
        // 0, so passing it on to either getDataBinder overload matches no case and returns null.
        return 0;
    }
}
