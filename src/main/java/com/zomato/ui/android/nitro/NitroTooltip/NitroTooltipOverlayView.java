/*
 * View that draws a dimming layer into a cached bitmap the size of itself and copies that bitmap
 * onto the canvas in dispatchDraw. The bitmap is rebuilt when onLayout has marked it stale or when
 * it is missing or recycled. drawOverlay also reads the window bounds of the anchor view and of
 * this view, so an anchor must be set before the first rebuild.
 */
package com.zomato.ui.android.nitro.NitroTooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.zomato.ui.android.styling.ViewUtils;

/**
 * Only a Context constructor exists, so this view cannot be inflated from XML; the lint warning
 * about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class NitroTooltipOverlayView extends View {
	private View anchorView;

	// This is where we will draw the overlay
	private Bitmap overlayBitmap;
	/**
	 * Set by onLayout and cleared at the end of a successful drawOverlay.
	 */
	private boolean needsRedraw;

	public NitroTooltipOverlayView(Context context) {
		super(context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		//build bitmap if needed
		if (needsRedraw || overlayBitmap == null || overlayBitmap.isRecycled()) {
			drawOverlay();
		}

		//now, draw bitmap
		if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
			canvas.drawBitmap(overlayBitmap, 0, 0, null);
		}
	}

	private void drawOverlay() {
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();

		//Every time the layout is updated, let us first recycle the old
		// bitmap
		if (width <= 0 || height <= 0) {
			// The view has no size before it is measured; returning keeps the old bitmap and
			// leaves needsRedraw set, so the next dispatchDraw tries again.
			return;
		}
		if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
			// The old bitmap is freed before a new one of the current size replaces it.
			overlayBitmap.recycle();
		}
		overlayBitmap = Bitmap.createBitmap(width, height, Bitmap
				.Config.ARGB_8888);

		Canvas c = new Canvas(overlayBitmap);
		RectF bounds = new RectF(0, 0, width, height);

		Paint  p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFF000000); // Background color
		p.setAntiAlias(true);
		// An alpha of 0x78 (120 of 255) gives the black fill about 47% opacity.
		p.setAlpha(0x78);
		// Draw the overlay ont the canvas
		c.drawRect(bounds, p);
		p.setColor(0x00000000);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		// Get anchor rect
		final RectF anchorRect = ViewUtils.getViewBoundsInWindow(anchorView);

		// Get overlay rect
		final RectF overlayRect = ViewUtils.getViewBoundsInWindow(this);

		float anchorLeft = anchorRect.left;
		float overlayLeft = overlayRect.left;
		float anchorTop = anchorRect.top;
		float overlayTop = overlayRect.top;

		needsRedraw = false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Every layout pass, even with unchanged bounds, marks the bitmap stale.
		needsRedraw = true;
	}

	public View getAnchorView() {
		return anchorView;
	}

	public void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
		// Only invalidates; needsRedraw is not set here, so a bitmap that is already cached is
		// reused.
		invalidate();
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}
}
