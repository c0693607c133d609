/*
 * Builds a configurable list-row cell from an inflated layout. The row has a title and optional
 * subtext, a left image or icon-font glyph, a right image or proceed glyph, an optional "new"
 * label and description, and one of three separators. Each constructor fills the fields (from XML
 * attributes when given) and then calls rebuildViews, which drops all children, reinflates the
 * layout and pushes every field onto the fresh views. Public setters either change a field and
 * rebuild, or patch the current views directly. A patch lasts only until the next rebuild unless
 * the setter also stores the field.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.R;
import com.zomato.ui.android.Separators.ZSeparator;
import com.zomato.ui.android.TextViews.ZTextView;

public class ZCustomLabelCell extends RelativeLayout
{
	/**
	 * Picks which of the three separator views is made visible; NONE leaves all of them hidden.
	 */
	public enum SeparatorType
	{
		NONE,
		END_TO_END,
		LEFT_INDENT,
		BOTH_SIDE_INDENT
	}

	/**
	 * Selects the minimum height of the horizontal house; only DEFAULT also sets its top and
	 * bottom padding.
	 */
	public enum CellSize
	{
		DEFAULT,
		MINI,
		TINY
	}

	/**
	 * Only honored when the title size is BODY; TITLE always renders bold and DEFAULT keeps the
	 * layout's text style.
	 */
	public enum FontFace
	{
		BOLD,
		REGULAR
	}

	/**
	 * Combined with feedbackEnabled in setBackgroundType to choose one of four backgrounds.
	 */
	public enum BackgroundType
	{
		LIGHT, DARK
	}

	public enum TitleSize
	{
		DEFAULT,
		BODY,
		TITLE
	}

	////////////////////// Class Variables ////////////////////////////////////////////////////////////////////////////////////

	//Defines the custom defaults for the zCustomLabelCell

	private static final CellSize defaultSize = CellSize.DEFAULT;
	private static final SeparatorType defaultSeparatorType = SeparatorType.NONE;
	private static final ZSeparator.BackgroundType defaultSeparatorBgType = ZSeparator.BackgroundType.LIGHT;
	private static final TitleSize defaultTitleSize = TitleSize.DEFAULT;
	/**
	 * Not static, unlike the defaults above; each cell changes it through XML or
	 * setBackgroundType.
	 */
	private BackgroundType backgroundType = BackgroundType.LIGHT;

	////////////////////// Instance Variables //////////////////////////////////////////////////////////////////////////////////

	private int backgroundRes = R.drawable.customlabel_zcustomlabel_background_light;
	/**
	 * These references are reassigned on every rebuildViews, because the previous children are
	 * removed and reinflated.
	 */
	private ZTextView titleTextView;
	private TextView subtextView;
	private ImageView leftIconView;
	private IconFont leftIconFontView;
	private ImageView rightIconView;
	private View textHouseView;
	private ZTextView newLabelView;
	private ZTextView newDescView;

	// -2147483647 marks an attribute that has not been set
	private String titleText = null;
	private String subtext = null;
	private int leftIconSrc = -2147483647;
	private int leftIconFontSrc = -2147483647;
	private int rightIconSrc = -2147483647;
	/**
	 * Pixel size for the left icon-font glyph; it defaults to the iconfont_size_big dimension and
	 * is applied only in rebuildViews.
	 */
	private int iconFontSize;
	private int customBgColor = -2147483647;
	/**
	 * Holds a resolved color value (read with getColor). By contrast, leftIconFontColor,
	 * titleTextColor and subTextColor hold color resource ids that are resolved at rebuild time.
	 */
	private int proceedIconColor = -2147483647;
	private int leftIconFontColor = -2147483647;
	private int titleTextColor = -2147483647;
	private int subTextColor = -2147483647;
	private String newLabelText = null;
	private String newDescText = null;

	/**
	 * When false, rebuildViews zeroes the outer left and right paddings of whichever views sit at
	 * the row's edges.
	 */
	private boolean autoInset = true;
	private boolean showProceedIcon = false;
	/**
	 * Stays false for cells built in code, but readAttributes defaults it to true for cells
	 * inflated from XML.
	 */
	private boolean feedbackEnabled = false;
	private FontFace titleFontFace = FontFace.REGULAR;

	private CellSize cellSize = defaultSize;
	private SeparatorType separatorType = defaultSeparatorType;
	private ZSeparator.BackgroundType separatorBgType = defaultSeparatorBgType;
	private TitleSize titleSize = defaultTitleSize;
	/**
	 * Changed only by setRemoveBottomPadding; rebuildViews and setSize honor it only for the
	 * DEFAULT size.
	 */
	private boolean removeBottomPadding = false;

	///////////////////////////////// Constructors /////////////////////////////////

	public ZCustomLabelCell(Context context)
	{
		// No attributes are read here, so the cell is built from the field defaults and the
		// default icon font size.
		super(context);

		iconFontSize = context.getResources().getDimensionPixelOffset(R.dimen.iconfont_size_big);

		rebuildViews();
	}

	public ZCustomLabelCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Attributes must be read before rebuildViews, which renders whatever the fields hold at
		// that moment.
		readAttributes(attrs, context);

		rebuildViews();
	}

	public ZCustomLabelCell(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		readAttributes(attrs, context);

		rebuildViews();
	}

	////////////////////////////////// Initial Functions //////////////////////////////////////////

	private void readAttributes(AttributeSet attrs, Context context)
	{
		TypedArray zCustoLabelCellAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.ZCustomLabelCell);

		// A string attribute that is absent comes back as null, and rebuildViews then hides the
		// matching view.
		titleText = zCustoLabelCellAttributes
				.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_title);
		newLabelText = zCustoLabelCellAttributes
				.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_new_label);
		newDescText = zCustoLabelCellAttributes
				.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_new_desc);
		subtext = zCustoLabelCellAttributes
				.getString(R.styleable.ZCustomLabelCell_zcustomlabelcell_subtext);

		// getResourceId returns the unset marker when the attribute is absent or is not a resource
		// reference, so a literal color written here reads as unset.
		leftIconSrc = zCustoLabelCellAttributes
				.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_left_icon_src,
						-2147483647);
		leftIconFontSrc = zCustoLabelCellAttributes.getResourceId(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_left_iconfont_src,
				-2147483647);
		leftIconFontColor = zCustoLabelCellAttributes.getResourceId(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_left_iconfont_color,
				-2147483647);
		titleTextColor = zCustoLabelCellAttributes
				.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_title_text_color,
						-2147483647);
		subTextColor = zCustoLabelCellAttributes
				.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_sub_text_color,
						-2147483647);
		rightIconSrc = zCustoLabelCellAttributes
				.getResourceId(R.styleable.ZCustomLabelCell_zcustomlabelcell_right_icon_src,
						-2147483647);

		customBgColor = zCustoLabelCellAttributes.getColor(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_custom_bg_color,
				-2147483647);
		autoInset = zCustoLabelCellAttributes
				.getBoolean(R.styleable.ZCustomLabelCell_zcustomlabelcell_auto_inset, true);
		showProceedIcon = zCustoLabelCellAttributes.getBoolean(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_show_proceed_icon, false);
		proceedIconColor = zCustoLabelCellAttributes.getColor(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_proceed_icon_color, -2147483647);
		feedbackEnabled = zCustoLabelCellAttributes.getBoolean(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_enable_feedback, true);

		// An explicit size in XML overrides the big default; the value is in pixels and is applied
		// later with COMPLEX_UNIT_PX.
		iconFontSize = (int) (zCustoLabelCellAttributes.getDimensionPixelOffset(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_left_iconfont_size,
				context.getResources().getDimensionPixelOffset(R.dimen.iconfont_size_big)));


		// Each enum attribute is read as an int index. An index outside the listed cases hits
		// default and keeps the field's prior value; for example, 5 for the title font face keeps
		// REGULAR.
		int titleFontFaceChoice = zCustoLabelCellAttributes.getInt(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_title_fontface, 1);

		switch (titleFontFaceChoice)
		{
			case 0:
				titleFontFace = FontFace.BOLD;
				break;

			case 1:
				titleFontFace = FontFace.REGULAR;
				break;

			default:
				break;

		}


		int backgroundTypeChoice = zCustoLabelCellAttributes.getInt(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_background_type, 0);

		switch (backgroundTypeChoice)
		{
			case 0:
				backgroundType = BackgroundType.LIGHT;
				break;

			case 1:
				backgroundType = BackgroundType.DARK;
				break;

			default:
				break;

		}

		int zCustomLabelSeparatorBackgroundTypeChoice = zCustoLabelCellAttributes.getInt(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_separator_background_type, 0);

		switch (zCustomLabelSeparatorBackgroundTypeChoice)
		{
			case 0:
				separatorBgType = ZSeparator.BackgroundType.LIGHT;
				break;

			case 1:
				separatorBgType = ZSeparator.BackgroundType.DARK;
				break;

			case 2:
				// Index 2 selects a third separator background beyond light and dark.
				separatorBgType = ZSeparator.BackgroundType.EBEBEB;
				break;

			default:
				break;

		}


		int zCustomLabelCellSizeTypeChoice = zCustoLabelCellAttributes.getInt(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_size, 0);

		switch (zCustomLabelCellSizeTypeChoice)
		{
			case 0:
				cellSize = CellSize.DEFAULT;
				break;

			case 1:
				cellSize = CellSize.MINI;
				break;
			case 2:
				cellSize = CellSize.TINY;
				break;

			default:
				break;
		}

		int separatorTypeChoice = zCustoLabelCellAttributes.getInt(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_separator, 0);

		switch (separatorTypeChoice)
		{
			case 0:
				separatorType = SeparatorType.NONE;
				break;

			case 1:
				separatorType = SeparatorType.END_TO_END;
				break;
			case 2:
				separatorType = SeparatorType.LEFT_INDENT;
				break;
			case 3:
				separatorType = SeparatorType.BOTH_SIDE_INDENT;
				break;

			default:
				break;
		}


		int zCustomLabelCellTitleSizeChoice = zCustoLabelCellAttributes.getInt(
				R.styleable.ZCustomLabelCell_zcustomlabelcell_title_size, 0);

		switch (zCustomLabelCellTitleSizeChoice)
		{
			case 0:
				titleSize = TitleSize.DEFAULT;
				break;

			case 1:
				titleSize = TitleSize.BODY;
				break;
			case 2:
				titleSize = TitleSize.TITLE;
				break;

			default:
				break;
		}


		// Recycling hands the TypedArray back to the framework, so it must not be read after this
		// call.
		zCustoLabelCellAttributes.recycle();

	}

	/**
	 * Rebuilds the whole cell from the fields. Anything that setters put only on views, such as
	 * bitmaps, spans or buffer types, is lost here.
	 */
	public void rebuildViews()
	{
		// Any failure part way through, for example a color id that getColor cannot resolve, is
		// logged and swallowed. The cell is then left partly built instead of crashing the host
		// screen.
		try
		{
			// Children are dropped first so that repeated rebuilds do not stack copies of the
			// layout.
			removeAllViews();
			LayoutParams cellParams = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			// Params already given by a parent are kept; the match-width, wrap-height params are
			// only a fallback.
			if (getLayoutParams() == null)
				setLayoutParams(cellParams);

			// The background goes on the cell itself, so it can be set before the children exist.
			setBackgroundType(backgroundType);

			// Inflating with attachToRoot true places the layout's children under this cell, so
			// the findViewById calls below search them.
			LayoutInflater.from(getContext()).inflate(R.layout.customlabel_cell_top_aligned, this, true);

			titleTextView = (ZTextView) findViewById(R.id.customview_customlabel_title);


			newLabelView = (ZTextView) findViewById(R.id.customview_new_label);
			newDescView = (ZTextView) findViewById(R.id.customview_new_desc);

			subtextView = (TextView) findViewById(R.id.customview_customlabel_subtext);
			leftIconView = (ImageView) findViewById(R.id.customview_customlabel_icon_left);
			leftIconFontView = (IconFont) findViewById(R.id.customview_customlabel_iconfont_left);
			rightIconView = (ImageView) findViewById(R.id.customview_customlabel_icon_right);
			textHouseView = findViewById(R.id.text_house);
			View zCustoLabelLeftHouse = findViewById(R.id.left_house);
			View zCustoLabelCell_horizontalHouse = findViewById(R.id.customlabel_cell_horizontal_house);

			// Applies the minimum height and vertical paddings for the chosen cell size
			switch (cellSize)
			{

				// Only DEFAULT sets vertical padding; MINI and TINY keep the layout's padding and
				// set just the minimum height.
				case DEFAULT:
					zCustoLabelCell_horizontalHouse
							.setMinimumHeight((int) getResources().getDimension(
									R.dimen.zcustom_label_min_height_default));

					int TopPadding = (int) getResources().getDimension(
							R.dimen.customlabel_cell_padding_top);
					int BottomPadding = (int) getResources().getDimension(
							R.dimen.customlabel_cell_padding_bottom);

					// Only the bottom padding drops to 0; the top padding stays.
					if (removeBottomPadding)
					{

						zCustoLabelCell_horizontalHouse.setPadding(
								zCustoLabelCell_horizontalHouse.getPaddingLeft(), TopPadding,
								zCustoLabelCell_horizontalHouse.getPaddingRight(), 0);

					}
					else
					{

						zCustoLabelCell_horizontalHouse.setPadding(
								zCustoLabelCell_horizontalHouse.getPaddingLeft(), TopPadding,
								zCustoLabelCell_horizontalHouse.getPaddingRight(), BottomPadding);

					}


					break;

				case MINI:
					zCustoLabelCell_horizontalHouse
							.setMinimumHeight((int) getResources().getDimension(
									R.dimen.zcustom_label_min_height_mini));
					break;
				case TINY:
					zCustoLabelCell_horizontalHouse
							.setMinimumHeight((int) getResources().getDimension(
									R.dimen.zcustom_label_min_height_tiny));
					break;

			}


			// Hiding all three first means at most one separator is visible after the switch.
			findViewById(R.id.separator_left_indent).setVisibility(View.GONE);
			findViewById(R.id.separator_end_to_end).setVisibility(View.GONE);
			findViewById(R.id.separator_both_side_indent).setVisibility(View.GONE);

			switch (separatorType)
			{

				case END_TO_END:
					findViewById(R.id.separator_end_to_end).setVisibility(View.VISIBLE);
					break;

				case LEFT_INDENT:
					findViewById(R.id.separator_left_indent).setVisibility(View.VISIBLE);
					break;

				case BOTH_SIDE_INDENT:
					findViewById(R.id.separator_both_side_indent).setVisibility(View.VISIBLE);
					break;

			}


			// The shared "new" container is shown when either text is set; it is not hidden here
			// when both are null.
			if (newLabelText != null)
			{
				findViewById(R.id.customview_new_container).setVisibility(View.VISIBLE);
				newLabelView.setVisibility(View.VISIBLE);
				newLabelView.setText(newLabelText);
			}
			else
			{
				newLabelView.setVisibility(View.GONE);
			}

			if (newDescText != null)
			{
				findViewById(R.id.customview_new_container).setVisibility(View.VISIBLE);
				newDescView.setVisibility(View.VISIBLE);
				newDescView.setText(newDescText);
			}
			else
			{
				newDescView.setVisibility(View.GONE);
			}

			// A null title hides the title view, while an empty string still shows it.
			if (titleText == null)
			{
				titleTextView.setVisibility(View.GONE);
			}
			else
			{
				titleTextView.setVisibility(View.VISIBLE);
				titleTextView.setText(titleText);
			}

			// The DEFAULT size leaves the layout's text type untouched, and TITLE forces bold
			// whatever titleFontFace holds.
			if (titleSize == TitleSize.BODY)
			{
				if (titleFontFace == FontFace.BOLD)
				{
					titleTextView.setTextViewType(ZTextView.TextType.BODY, ZTextView.FontFace.BOLD);
				}
				else
				{
					titleTextView.setTextViewType(ZTextView.TextType.BODY, ZTextView.FontFace.REGULAR);
				}
			}
			else if (titleSize == TitleSize.TITLE)
			{
				titleTextView.setTextViewType(ZTextView.TextType.TITLE, ZTextView.FontFace.BOLD);
			}

			if (subtext == null)
			{
				subtextView.setVisibility(View.GONE);

				// The cast requires the left house to sit directly in a LinearLayout. Without
				// subtext, the left house also loses its top padding; both branches center it
				// vertically.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) zCustoLabelLeftHouse
						.getLayoutParams();

				params.gravity = Gravity.CENTER_VERTICAL;

				zCustoLabelLeftHouse.setLayoutParams(params);
				zCustoLabelLeftHouse.setPadding(zCustoLabelLeftHouse.getPaddingLeft(), 0,
						zCustoLabelLeftHouse.getPaddingRight(), zCustoLabelLeftHouse.getPaddingBottom());

			}
			else
			{
				subtextView.setVisibility(View.VISIBLE);
				subtextView.setText(subtext);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) zCustoLabelLeftHouse
						.getLayoutParams();

				params.gravity = Gravity.CENTER_VERTICAL;
				zCustoLabelLeftHouse.setLayoutParams(params);
			}


			if (leftIconSrc == -2147483647)
			{
				leftIconView.setVisibility(View.GONE);
			}
			else
			{
				leftIconView.setVisibility(View.VISIBLE);
				leftIconView.setImageResource(leftIconSrc);
			}

			if (leftIconFontSrc == -2147483647)
			{
				leftIconFontView.setVisibility(View.GONE);
			}
			else
			{
				// The glyph comes from a string resource id and is sized in pixels from
				// iconFontSize.
				leftIconFontView.setVisibility(VISIBLE);
				leftIconFontView.setText(leftIconFontSrc);
				leftIconFontView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, iconFontSize);

			}

			// The left house is hidden only when neither a left image nor an icon-font glyph is
			// set.
			if ((leftIconSrc == -2147483647) && (leftIconFontSrc == -2147483647))
			{
				zCustoLabelLeftHouse.setVisibility(View.GONE);
			}
			else
			{
				zCustoLabelLeftHouse.setVisibility(VISIBLE);
			}

			if (rightIconSrc == -2147483647)
			{
				rightIconView.setVisibility(View.GONE);
			}
			else
			{
				rightIconView.setVisibility(View.VISIBLE);
				rightIconView.setImageResource(rightIconSrc);
			}

			// The stored ids are color resources resolved through getColor. The icon-font color is
			// applied only when a glyph is set.
			if (leftIconFontSrc != -2147483647)
			{
				if (leftIconFontColor != -2147483647)
					leftIconFontView.setTextColor(getResources().getColor(leftIconFontColor));
			}


			if (titleText != "INVALID")
			{
				if (titleTextColor != -2147483647)
					titleTextView.setTextColor(getResources().getColor(titleTextColor));
			}

			if (subtext != "INVALID")
			{
				if (subTextColor != -2147483647)
					((ZTextView) subtextView).setTextColor(getResources().getColor(subTextColor));
			}

			// With autoInset off, the outermost view on each side loses its outer padding. On the
			// left that is the left image if set, otherwise the text house; on the right it is the
			// right image if set, otherwise the text house.
			if (autoInset == false)
			{
				if (leftIconSrc != -2147483647)
					leftIconView.setPadding(0, leftIconView.getPaddingTop(),
							leftIconView.getPaddingRight(), leftIconView.getPaddingBottom());

				else
					textHouseView.setPadding(0, textHouseView.getPaddingTop(),
							textHouseView.getPaddingRight(), textHouseView.getPaddingBottom());

				if (rightIconSrc != -2147483647)
					rightIconView.setPadding(rightIconView.getPaddingLeft(),
							rightIconView.getPaddingTop(), 0, rightIconView.getPaddingBottom());

				else
					textHouseView.setPadding(textHouseView.getPaddingLeft(),
							textHouseView.getPaddingTop(), 0, textHouseView.getPaddingBottom());

			}

			((ZSeparator) findViewById(R.id.separator_end_to_end)).setBackgroundType(separatorBgType);
			((ZSeparator) findViewById(R.id.separator_both_side_indent))
					.setBackgroundType(separatorBgType);
			((ZSeparator) findViewById(R.id.separator_left_indent)).setBackgroundType(separatorBgType);

			// Visibility must be applied before color, because setProceedIconColor skips the color
			// unless showProceedIcon is true.
			applyShowProceedIcon(showProceedIcon);
			setProceedIconColor(proceedIconColor);
			this.setClickable(true);

			invalidate();
		}
		catch (Throwable e)
		{
			CrashReporter.logThrowable(e);
		}

	}

	/**
	 * Only the current separator views change. separatorBgType is not stored, so the next
	 * rebuildViews applies the field's value again.
	 */
	public void setSeparatorBgType(ZSeparator.BackgroundType newSeparatorBgType)
	{
		((ZSeparator) findViewById(R.id.separator_end_to_end))
				.setBackgroundType(newSeparatorBgType);
		((ZSeparator) findViewById(R.id.separator_both_side_indent))
				.setBackgroundType(newSeparatorBgType);
		((ZSeparator) findViewById(R.id.separator_left_indent))
				.setBackgroundType(newSeparatorBgType);
	}

	public void setCustomTitleFontFace(FontFace titleFontFace)
	{
		// Field setter followed by a full rebuild; see rebuildViews for what survives it.
		this.titleFontFace = titleFontFace;
		rebuildViews();
	}

	public void setTitleSize(TitleSize titleSize)
	{
		this.titleSize = titleSize;
		rebuildViews();
	}

	// This will set LeftImageWidth And Height
	public void setLeftImageWidthAndHeight(float width, float height)
	{
		// The params are changed in place without requesting layout, so the new size shows on the
		// next layout pass. Floats truncate, so 24.9 becomes 24.
		if (this.leftIconView != null)
		{
			this.leftIconView.getLayoutParams().width = (int) width;
			this.leftIconView.getLayoutParams().height = (int) height;
		}
	}

	public void setSeparatorType(SeparatorType newSeparatorType)
	{
		// Same hide-all-then-show-one logic as rebuildViews, but applied without a rebuild.
		this.separatorType = newSeparatorType;

		findViewById(R.id.separator_left_indent).setVisibility(View.GONE);
		findViewById(R.id.separator_end_to_end).setVisibility(View.GONE);
		findViewById(R.id.separator_both_side_indent).setVisibility(View.GONE);

		switch (separatorType)
		{
			case END_TO_END:
				findViewById(R.id.separator_end_to_end).setVisibility(View.VISIBLE);
				break;

			case LEFT_INDENT:
				findViewById(R.id.separator_left_indent).setVisibility(View.VISIBLE);
				break;

			case BOTH_SIDE_INDENT:
				findViewById(R.id.separator_both_side_indent).setVisibility(View.VISIBLE);
				break;

			default:
				break;

		}

	}

	public void setTitleString(String newTitleString)
	{
		// Unlike rebuildViews, this always shows the title view, even for a null string.
		this.titleText = newTitleString;
		titleTextView.setText(newTitleString);
		titleTextView.setVisibility(View.VISIBLE);
	}

	public void setTitleString(Spanned spanned)
	{
		// Only the plain text is kept in the field, so a later rebuild shows the title without its
		// spans.
		this.titleText = spanned.toString();
		titleTextView.setText(spanned);
		titleTextView.setVisibility(View.VISIBLE);
	}

	public void setSubtextString(String newSubtextString)
	{

		// Null or empty input is ignored, leaving the previous subtext and its visibility as they
		// were; use setSubTextVisibility to hide it.
		if (newSubtextString == null)
		{
			return;
		}
		else if (newSubtextString.equals(""))
		{
			return;
		}
		else
		{
			this.subtext = newSubtextString;
			subtextView.setText(newSubtextString);
			subtextView.setVisibility(View.VISIBLE);

		}

	}

	public void setSubtextString(Spannable newSubtextString)
	{
		if (newSubtextString == null)
		{
			return;
		}
		else if (newSubtextString.equals(""))
		{
			return;
		}
		else
		{
			this.subtext = newSubtextString.toString();
			subtextView.setText(newSubtextString);
			subtextView.setVisibility(View.VISIBLE);

		}
	}

	public void setSubtextString(CharSequence newSubtextString, TextView.BufferType newBufferType)
	{
		if (newSubtextString == null)
		{
			return;
		}
		else if (newSubtextString.equals(""))
		{
			return;
		}
		else
		{
			// This overload does not store the text in subtext, so a later rebuild shows whatever
			// subtext held before.
			subtextView.setText(newSubtextString, newBufferType);
			subtextView.setVisibility(View.VISIBLE);
		}
	}

	public void setLeftIconSourceId(int newLeftIconSrc)
	{
		// Shows the image and its left house; the icon-font view keeps its current visibility.
		this.leftIconSrc = newLeftIconSrc;
		leftIconView.setImageResource(newLeftIconSrc);
		leftIconView.setVisibility(View.VISIBLE);
		findViewById(R.id.left_house).setVisibility(View.VISIBLE);
	}

	public void setLeftIconFontSourceId(int newLeftIconFontSrc)
	{
		this.leftIconFontSrc = newLeftIconFontSrc;
		// Only the glyph text changes. Visibility and size stay as the last rebuild left them, so
		// a cell built without a glyph keeps it hidden until rebuildViews runs.
		if (newLeftIconFontSrc != -2147483647)
		{
			leftIconFontView.setText(newLeftIconFontSrc);
		}
		else
		{
			leftIconFontView.setText("");
		}
	}

	public void setRightIconSourceId(int newRightIconSrc)
	{
		this.rightIconSrc = newRightIconSrc;
		// Visibility is not touched, so a right image that is hidden, or was hidden by the proceed
		// glyph, stays hidden.
		rightIconView.setImageResource(newRightIconSrc);
	}

	// Shows or hides the proceed icon on the right of the cell
	public void setShowProceed(boolean newShowProceed)
	{
		this.showProceedIcon = newShowProceed;
		applyShowProceedIcon(newShowProceed);

	}

	public void setSize(CellSize newCellSize)
	{
		// Repeats the size block of rebuildViews on the live views and honors removeBottomPadding
		// for DEFAULT.
		this.cellSize = newCellSize;
		View zCustoLabelCell_horizontalHouse = findViewById(R.id.customlabel_cell_horizontal_house);

		switch (cellSize)
		{

			case DEFAULT:

				zCustoLabelCell_horizontalHouse
						.setMinimumHeight((int) getResources().getDimension(
								R.dimen.zcustom_label_min_height_default));

				int TopPadding = (int) getResources().getDimension(
						R.dimen.customlabel_cell_padding_top);
				int BottomPadding = (int) getResources().getDimension(
						R.dimen.customlabel_cell_padding_bottom);

				if (removeBottomPadding)
				{

					zCustoLabelCell_horizontalHouse.setPadding(
							zCustoLabelCell_horizontalHouse.getPaddingLeft(), TopPadding,
							zCustoLabelCell_horizontalHouse.getPaddingRight(), 0);

				}
				else
				{

					zCustoLabelCell_horizontalHouse.setPadding(
							zCustoLabelCell_horizontalHouse.getPaddingLeft(), TopPadding,
							zCustoLabelCell_horizontalHouse.getPaddingRight(), BottomPadding);

				}

				break;

			case MINI:
				zCustoLabelCell_horizontalHouse
						.setMinimumHeight((int) getResources().getDimension(
								R.dimen.zcustom_label_min_height_mini));
				break;

			case TINY:
				zCustoLabelCell_horizontalHouse
						.setMinimumHeight((int) getResources().getDimension(
								R.dimen.zcustom_label_min_height_tiny));
				break;
		}

	}

	private void applyShowProceedIcon(boolean newShowProceedIcon)
	{
		// Showing the proceed glyph always hides the right image; hiding the glyph leaves the
		// right image's visibility alone.
		if (newShowProceedIcon == true)
		{
			this.showProceedIcon = true;
			findViewById(R.id.customview_customlabel_iconfont_right).setVisibility(View.VISIBLE);
			findViewById(R.id.customview_customlabel_icon_right).setVisibility(View.GONE);
		}
		else
		{
			this.showProceedIcon = false;
			findViewById(R.id.customview_customlabel_iconfont_right).setVisibility(View.GONE);
		}
	}

	private void setProceedIconColor(int newProceedIconColor)
	{
		// The argument is a color value, not a resource id. It is skipped when it equals the unset
		// marker or when the proceed glyph is hidden.
		if (newProceedIconColor != -2147483647 && showProceedIcon)
		{
			((IconFont) findViewById(R.id.customview_customlabel_iconfont_right))
					.setTextColor(newProceedIconColor);
		}
	}

	public void setLeftIconImageFromBitmap(Bitmap image)
	{
		try
		{
			// The bitmap is not stored, so a later rebuildViews hides the image again unless
			// leftIconSrc is set.
			leftIconView.setImageBitmap(image);
			leftIconView.setVisibility(View.VISIBLE);
			findViewById(R.id.left_house).setVisibility(View.VISIBLE);
		}
		catch (
				Exception | Error e
				)
		{
			CrashReporter.logThrowable(e);
		}

	}

	public void setRemoveBottomPadding(boolean shouldRemove)
	{

		removeBottomPadding = shouldRemove;
		View zCustoLabelCell_horizontalHouse = findViewById(R.id.customlabel_cell_horizontal_house);
		// For DEFAULT this switches to the without-padding minimum height whatever shouldRemove
		// is, and a later rebuildViews or setSize restores the regular height. TINY cells only
		// have the field stored.
		switch (cellSize)
		{

			case DEFAULT:
				zCustoLabelCell_horizontalHouse
						.setMinimumHeight((int) getResources().getDimension(
								R.dimen.zcustom_label_min_height_default_without_padding));
				int TopPadding = (int) getResources().getDimension(
						R.dimen.customlabel_cell_padding_top);
				int BottomPadding = (int) getResources().getDimension(
						R.dimen.customlabel_cell_padding_bottom);
				if (shouldRemove)
				{

					zCustoLabelCell_horizontalHouse.setPadding(
							zCustoLabelCell_horizontalHouse.getPaddingLeft(), TopPadding,
							zCustoLabelCell_horizontalHouse.getPaddingRight(), 0);

				}
				else
				{

					zCustoLabelCell_horizontalHouse.setPadding(
							zCustoLabelCell_horizontalHouse.getPaddingLeft(), TopPadding,
							zCustoLabelCell_horizontalHouse.getPaddingRight(), BottomPadding);

				}

				break;

			case MINI:
				zCustoLabelCell_horizontalHouse
						.setMinimumHeight((int) getResources().getDimension(
								R.dimen.zcustom_label_min_height_mini));
				break;
		}

	}

	// This method will enable/disable the touch feedback on the view and set the background accordingly.
	public void setFeedbackEnabled(boolean enable)
	{
		feedbackEnabled = enable;
		// Re-applying the current type swaps the background to match the new feedback setting.
		setBackgroundType(backgroundType);
	}

	// This method will set the background of the view.
	public void setBackgroundType(BackgroundType newBackgroundType)
	{
		backgroundType = newBackgroundType;
		// With feedback on, DARK gets the dark drawable and LIGHT the ripple; with feedback off,
		// DARK gets the background color and LIGHT white.
		if (feedbackEnabled)
		{
			if (backgroundType == BackgroundType.DARK)
			{
				this.setBackgroundResource(R.drawable.customlabel_zcustomlabel_background_dark);
			}
			else
			{
				this.setBackgroundResource(R.drawable.feedback_ripple);
			}
		}
		else
		{
			if (backgroundType == BackgroundType.DARK)
			{
				this.setBackgroundResource(R.color.color_background);
			}
			else
			{
				this.setBackgroundResource(R.color.color_white);
			}

		}
	}

	// This method will return the TextView of the Title
	public ZTextView getTitleTextView()
	{
		return titleTextView;
	}

	public BackgroundType getBackgroundType()
	{
		return backgroundType;
	}

	public void setSubTextVisibility(int visible)
	{
		// Takes a View visibility constant such as View.GONE; rebuildViews resets it from subtext.
		subtextView.setVisibility(visible);
	}

	public void setLeftImageFromUrl(String imageUrl, int width, int height)
	{
		if (this.leftIconView != null)
		{
			// requestLayout lets the new width and height take effect. The left house is not made
			// visible here, so with no left icon source set the image stays inside a hidden
			// parent.
			setLeftImageWidthAndHeight(width, height);
			leftIconView.requestLayout();
			ImageLoader.load(leftIconView, imageUrl);
			leftIconView.setVisibility(View.VISIBLE);
		}
	}

	public void setCustomSubTitleTextColor(int color)
	{
		// Takes a color value, not a resource id; the unset marker is ignored.
		if (color != -2147483647)
		{
			subtextView.setTextColor(color);
		}
	}
}
