/*
 * A FrameLayout toggle button that shows one label-plus-icon text and switches between two looks.
 * Unselected, it is a white bubble outlined in the gradient colour with text in that colour;
 * selected, it is filled with the gradient colour and the text is white. Settings come from XML
 * attributes or from setUp and must be in the fields before initViews, which inflates the child
 * text view and renders the current state. A click runs an internal listener that may refuse when
 * offline, may ask a ToggleInterceptor, flips selectedState through toggle and then calls
 * onToggled. Every state or text change goes through refreshText, which builds the shown text with
 * formatLabel.
 */
package com.zomato.ui.android.buttons;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;
import com.zomato.ui.android.styling.FontSpan;
import com.zomato.ui.android.styling.ViewUtils;

public class ZUKToggleButton extends FrameLayout{

    /**
     * Read once when the class loads. It is the selected icon used when the XML gives none.
     */
    public static final String tickIconText = ResourceHelper.getString(ResourceIds.StringResources.iconfont_tick);


    /**
     * selectedState is the current toggle state. canAnimate gates every transition.
     * actionNetworkDependent blocks clicks while there is no connection.
     */
    protected boolean selectedState = false, canAnimate = false, actionNetworkDependent = false;
    protected int gradientColor;
    private float cornerRadius, textSize = ResourceHelper.getDimension(ResourceIds.Dimen.textview_descriptors);
    protected View contentView;
    protected String text, selectedText, iconText, selectedIconText;
    protected IconFont buttonTextView;
    private ToggleClickListener toggleButtonClickListener;

    //True if text is to be capitalised.
    protected boolean allCaps = true;

    public ZUKToggleButton(@NonNull Context context) {
        super(context);
        // No attributes are read here, so the texts are null and the gradient colour is 0 until
        // setUp or the setters are used. formatLabel treats the null texts as empty.
        initViews(context);
    }

    /**
     * setUp runs before initViews so the first render uses these texts. Text size keeps its default
     * and corner radius is not read on this path and stays 0.
     */
    public ZUKToggleButton(@NonNull Context context, String text, String iconText, String selectedIconText){
        super(context);
        setUp(text, iconText, selectedIconText);
        initViews(context);
    }

    public ZUKToggleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, which renders using these fields.
        readAttributes(context, attrs);
        initViews(context);
    }

    public ZUKToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZUKToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZUKToggleButton);

        text = typedArray.getString(ResourceIds.StyleableIds.ZUKToggleButton_toggle_text);
        selectedText = typedArray.getString(ResourceIds.StyleableIds.ZUKToggleButton_selected_toggle_text);

        // An empty selected text falls back to the normal text, so the label is the same in both
        // states unless the XML sets a separate one.
        if(TextUtils.isEmpty(selectedText))
            selectedText = text;

        iconText = typedArray.getString(ResourceIds.StyleableIds.ZUKToggleButton_toggle_icon);
        selectedIconText = typedArray.getString(ResourceIds.StyleableIds.ZUKToggleButton_selected_toggle_icon);
        gradientColor = typedArray.getColor(ResourceIds.StyleableIds.ZUKToggleButton_zuk_toggle_color, ResourceHelper.getColor(ResourceIds.Color.z_pastel_green));

        canAnimate = typedArray.getBoolean(ResourceIds.StyleableIds.ZUKToggleButton_can_animate, false);
        cornerRadius = typedArray.getDimension(ResourceIds.StyleableIds.ZUKToggleButton_corner_radius_size, ResourceHelper.getDimension(ResourceIds.Dimen.corner_radius_huge));
        textSize = typedArray.getDimension(ResourceIds.StyleableIds.ZUKToggleButton_text_size, ResourceHelper.getDimension(ResourceIds.Dimen.textview_descriptors));
        selectedState = typedArray.getBoolean(ResourceIds.StyleableIds.ZUKToggleButton_selected_state,false);
        allCaps = typedArray.getBoolean(ResourceIds.StyleableIds.ZUKToggleButton_zuk_toggle_all_caps,true);
        actionNetworkDependent = typedArray.getBoolean(ResourceIds.StyleableIds.ZUKToggleButton_action_network_dependent,false);

        typedArray.recycle();

        // If both texts were missing, selectedText is still null at this point and becomes empty.
        // The text field itself may stay null.
        if(getSelectedText() == null){
            selectedText = "";
        }

        if(getIconText() == null){
            iconText = "";
        }

        // Without a selected icon, the tick icon is shown once the button is selected.
        if(getSelectedIconText() == null){
            selectedIconText = tickIconText;
        }
    }

    protected void initViews(Context context){
        removeAllViews();

        // With attachToRoot true, inflate returns this view itself, so contentView is the button
        // and the layout's children are added to it. The removeAllViews call above keeps a
        // repeated call from stacking a second copy.
        contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.zuk_toggle_layout, this, true);
        buttonTextView = (IconFont) contentView.findViewById(ResourceIds.Id.button_textview);
        ViewUtils.setBoldTypeface(buttonTextView,getContext());
        // Capitalisation is done on the label alone in formatLabel, before the icon is spliced in,
        // so the view's own all-caps is turned off.
        disableAllCaps();

        // Calling setOnClickListener on this view later replaces this listener and bypasses the
        // toggle logic. Register through setToggleButtonClickListener instead.
        super.setOnClickListener(getButtonClickListener());
        buttonTextView.setTextColor(selectedState ? ResourceHelper.getColor(ResourceIds.Color.color_white) : getGradientColor());

        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Applies the background and text for the current state without any transition.
        setSelectedState(selectedState,false);
    }

    protected void applyUnselectedStyle(){
        ViewUtils.setBubbleBackground(this, ResourceHelper.getColor(ResourceIds.Color.color_white), cornerRadius, getGradientColor());
    }

    protected void applySelectedStyle(){
        ViewUtils.setUniformCornerBackground(this,getGradientColor(), cornerRadius, ResourceHelper.getColor(ResourceIds.Color.white_feedback_color));
    }

    private View.OnClickListener getButtonClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the action is network dependent and there is no connection, a short toast
                // is shown, and nothing toggles or is notified.
                if(isActionNetworkDependent() && !NetworkUtils.isConnected(getContext())){

                    Toast.makeText(getContext(),ResourceHelper.getString(ResourceIds.StringResources.emptycases_no_internet),Toast.LENGTH_SHORT).show();
                    return;
                }

                // A plain ToggleClickListener, or no listener, always lets the toggle happen. A
                // ToggleInterceptor can veto it through canToggle, and then onToggled is not
                // called either.
                if(!(toggleButtonClickListener instanceof ToggleInterceptor) ||
                        ((ToggleInterceptor)toggleButtonClickListener).canToggle(ZUKToggleButton.this)){
                    toggle();
                    if (toggleButtonClickListener != null)
                        toggleButtonClickListener.onToggled(ZUKToggleButton.this);
                }
            }
        };
    }

    public boolean toggle() {

        // Returns false without changing state only when the action is network dependent,
        // animation is enabled and there is no connection. In every other case, the state flips
        // and true is returned.
        if(isActionNetworkDependent() && canAnimate && !NetworkUtils.isConnected(getContext())){
            return false;
        }

        selectedState = !selectedState;
        setButtonState(canAnimate);
        return true;
    }

    protected void setButtonState(boolean animate) {
        // Looks the text view up again by id. It is the same view that initViews stored in
        // buttonTextView.
        IconFont button = (IconFont) contentView.findViewById(ResourceIds.Id.button_textview);
        button.setTextColor(selectedState ? ResourceHelper.getColor(ResourceIds.Color.color_white) : getGradientColor());

        if (selectedState) {
            // beginDelayedTransition has to run before the text and background change, so that
            // those changes are the ones animated.
            if(animate)
                TransitionManager.beginDelayedTransition(this);
            refreshText();
            applySelectedStyle();
        } else {
            if(animate)
                TransitionManager.beginDelayedTransition(this);
            refreshText();
            applyUnselectedStyle();
        }
    }

    public boolean isSelectedState(){
        return selectedState;
    }

    /**
     * The text setters only rebuild the shown text from the current state. Colours and background
     * stay as they are.
     */
    public void setText(String text){
        this.text = text;
        refreshText();
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        refreshText();
    }

    public void setToggleIcon(String iconText){
        this.iconText = iconText;
        refreshText();
    }

    public void setSelectedToggleIcon(String selectedIconText) {
        this.selectedIconText = selectedIconText;
        refreshText();
    }

    /**
     * Only assigns fields and does not redraw. Outside the constructor, the view shows the new
     * values once refreshText or setSelectedState runs. It also resets colour, animation, state
     * and the network flag to their defaults. selectedText is filled from text only if it was
     * empty, so a second call keeps the first call's text as the selected label.
     */
    public void setUp(String text, String iconText, String selectedIconText){
        this.text = text;
        if(TextUtils.isEmpty(selectedText))
            selectedText = text;
        this.iconText = iconText;
        this.selectedIconText = selectedIconText;
        gradientColor = ResourceHelper.getColor(ResourceIds.Color.z_pastel_green);
        canAnimate = false;
        selectedState = false;
        actionNetworkDependent = false;
    }

    public void setSelectedState(boolean selectedState, boolean animate){
        this.selectedState = selectedState;
        // An animation runs only when the caller asks for one and canAnimate is also set.
        setButtonState(canAnimate && animate);
    }

    public void setSelectedState(boolean selectedState){
        setSelectedState(selectedState,canAnimate);
    }

    protected CharSequence formatLabel(String label, String iconText, boolean isToUpper){
        // The icon becomes a span with the icon typeface, white colour and the small button text
        // size. A null icon gives an empty span.
        SpannableString spannableStringTick = new SpannableString(iconText == null ? "" : iconText);
        spannableStringTick.setSpan(new FontSpan(FontLoader.getTypeface(getContext().getApplicationContext(), FontLoader.FontStyle.IconFont),
                        ResourceHelper.getColor(ResourceIds.Color.color_white),
                        ResourceHelper.getDimension(ResourceIds.Dimen.textview_smalltextbutton)),
                0, spannableStringTick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // An empty or null label shows the icon alone.
        if (TextUtils.isEmpty(label)) {
            return spannableStringTick;
        } else {
            if(isToUpper) {
                label = label.toUpperCase();
            }
            CharSequence tempLabel = new SpannableStringBuilder(label);
            // Only the first $ is replaced by the icon, and a label without $ is shown with no
            // icon at all. Example: label "Added $" with allCaps becomes "ADDED $", and its $ is
            // then replaced by the icon span.
            int tickIndex = label.indexOf("$");
            if (tickIndex < 0) {
                return tempLabel;
            }
            ((SpannableStringBuilder) tempLabel).replace(tickIndex, tickIndex + 1, spannableStringTick);
            return tempLabel;
        }
    }

    public boolean getSelectedState(){
        return selectedState;
    }

    public void setToggleButtonClickListener(ToggleClickListener listener){
        toggleButtonClickListener = listener;
    }

    protected void refreshText() {
        // The icon and label are taken as a pair, from either the selected set or the unselected
        // set, according to the current state.
        String selectedStateText = isSelectedState() ? getSelectedIconText() : getIconText();
        String selectedStateLabel = isSelectedState() ? getSelectedText() : getText();
        buttonTextView.setText(formatLabel(selectedStateLabel, selectedStateText, allCaps));
    }

    private void disableAllCaps() {
        buttonTextView.setAllCaps(false);
    }

    public boolean isActionNetworkDependent() {
        return actionNetworkDependent;
    }

    public void setActionNetworkDependent(boolean actionNetworkDependent) {
        this.actionNetworkDependent = actionNetworkDependent;
    }

    public int getGradientColor(){
        return gradientColor;
    }

    public String getText() {
        return text;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getIconText() {
        return iconText;
    }

    public String getSelectedIconText() {
        return selectedIconText;
    }

    public interface ToggleClickListener {
        void onToggled(ZUKToggleButton button);
    }

    /**
     * Extends the click listener: canToggle runs before the flip, and onToggled runs after it.
     */
    public interface ToggleInterceptor extends ToggleClickListener {
        boolean canToggle(ZUKToggleButton button);
    }
}
