/*
 * Holds a composite type and state on a Button with a bold typeface, and every constructor and
 * setter ends by calling updateAppearance.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zomato.ui.android.font.FontLoader;
import com.zomato.ui.android.font.FontLoader.FontStyle;

public class ZButtonComposite extends Button {

	/**
	 * Both fields start at DEFAULT and change only through the setters, each of which then calls
	 * updateAppearance.
	 */
	private CompositeType buttonType = CompositeType.DEFAULT;
	private CompositeState buttonState = CompositeState.DEFAULT;

	public ZButtonComposite(Context context) {
		super(context);

		// The typeface is set only here; updateAppearance does not change it.
		setTypeface(FontLoader.getTypeface(context, FontStyle.Bold));

		updateAppearance();
	}

	public ZButtonComposite(Context context, AttributeSet attrs) {
		super(context, attrs);

		setTypeface(FontLoader.getTypeface(context, FontStyle.Bold));

		updateAppearance();
	}

	public ZButtonComposite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setTypeface(FontLoader.getTypeface(context, FontStyle.Bold));

		updateAppearance();
	}

	public enum CompositeType {
		DEFAULT,
		ICON_ONLY,
		ICON_AND_TEXT,
		ICON_TEXT_AND_SUBTEXT
	}

	public enum CompositeState {
		DEFAULT,
		ENABLED,
		DISABLED
	}

	public CompositeType getButtonType() {
		return buttonType;
	}

	public CompositeState getButtonState() {
		return buttonState;
	}

	public void setButtonType(CompositeType type) {
		buttonType = type;
		updateAppearance();
	}

	public void setButtonState(CompositeState state) {
		buttonState = state;
		updateAppearance();
	}

	public void updateAppearance() {
		// The condition matches every CompositeType value for a non-null type, and its block sets
		// nothing, so type and state are stored while the view looks as the constructors left it.
		if (buttonType == CompositeType.DEFAULT || buttonType == CompositeType.ICON_ONLY || buttonType == CompositeType.ICON_AND_TEXT || buttonType == CompositeType.ICON_TEXT_AND_SUBTEXT) {
		}
	}
}
