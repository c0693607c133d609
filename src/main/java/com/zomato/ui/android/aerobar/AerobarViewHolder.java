/*
 * Binds one AerobarItem onto an inflated bar page: image, title, subtitle, left and right actions
 * and the progress bar. The constructor looks up the child views once and sets the text
 * container's bottom padding. bind sets each view's visibility in both branches of every check, so
 * visibility left by a previous item on a reused page is overwritten. Clicks go to the item's
 * listener and then to AerobarTracker, and they do nothing when the item has no listener.
 */
package com.zomato.ui.android.aerobar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class AerobarViewHolder {
    private ProgressBar progressBar;
    private NitroTextView titleView;
    private NitroTextView subtitleView;
    private View actionContainer;
    private RoundedImageView imageView;
    private IconFont leftIconView;
    private IconFont rightIconView;
    private ZTextButton leftButton;
    private ZTextButton rightButton;
    private View textContainer;
    private View itemView;

    /**
     * bottomPadding comes from the adapter, which passes true only when the pager has more than
     * one page.
     */
    public AerobarViewHolder(View itemView, boolean bottomPadding) {
        this.itemView = itemView;
        progressBar = (ProgressBar) itemView.findViewById(ResourceIds.Id.pb_aerobar);
        titleView = (NitroTextView) itemView.findViewById(ResourceIds.Id.tv_title_aerobar);
        subtitleView = (NitroTextView) itemView.findViewById(ResourceIds.Id.tv_subtext_aerobar);
        actionContainer = itemView.findViewById(ResourceIds.Id.container_action_aerobar);
        imageView = (RoundedImageView) itemView.findViewById(ResourceIds.Id.iv_aerobar);
        leftIconView = (IconFont) itemView.findViewById(ResourceIds.Id.icon_left_action_aerobar);
        rightIconView = (IconFont) itemView.findViewById(ResourceIds.Id.icon_right_action_aerobar);
        leftButton = (ZTextButton) itemView.findViewById(ResourceIds.Id.tv_left_action_aerobar);
        rightButton = (ZTextButton) itemView.findViewById(ResourceIds.Id.tv_right_action_aerobar);
        textContainer = itemView.findViewById(ResourceIds.Id.container_tv_aerobar);
        applyBottomPadding(bottomPadding);
    }

    private void applyBottomPadding(boolean apply) {
        // Only the bottom edge changes and the other three paddings are read back and kept; e.g.
        // false sets the bottom padding to 0.
        int bottomPadding = apply ? ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_side_padding) : 0;
        textContainer.setPadding(textContainer.getPaddingLeft(), textContainer.getPaddingTop(),
                textContainer.getPaddingRight(), bottomPadding);
    }

    public void bind(final AerobarItem item) {
        // The image loads only for a non-empty URL; otherwise the image view is set to GONE so it
        // takes no space.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageView, null, item.getImageUrl(), 0, null,
                    ResourceIds.Color.sushi_color_grey,
                    ResourceIds.Color.sushi_color_grey);

            // Type 5 items get a circular yellow background behind the image.
            if (item.getType() == 5) {
                imageView.setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable.circular_yellow_bg));
            }

        } else {
            imageView.setVisibility(View.GONE);
        }

        // This is overridden at the end of bind, where isLoading decides the final visibility.
        progressBar.setVisibility(View.VISIBLE);

        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());

        // The listener is read once, so every click handler below uses the listener present at
        // bind time.
        final AerobarListener listener = item.getListener();

        // A non-empty left text shows either the icon-font view or the text button, chosen by
        // isLeftIcon; the other control is hidden so only one left control shows.
        if (!TextUtils.isEmpty(item.getLeftActionText())) {
            if (item.isLeftIcon()) {
                leftButton.setVisibility(View.GONE);
                leftIconView.setVisibility(View.VISIBLE);
                leftIconView.setText(item.getLeftActionText());
                leftIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleLeftAction(listener, item);
                    }
                });
            } else {
                leftIconView.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(item.getLeftActionText());
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleLeftAction(listener, item);
                    }
                });
            }
        } else {
            leftButton.setVisibility(View.GONE);
            leftIconView.setVisibility(View.GONE);
        }

        // The same rule applies to the right side, chosen by isRightIcon.
        if (!TextUtils.isEmpty(item.getRightActionText())) {

            if (item.isRightIcon()) {
                rightIconView.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                rightIconView.setText(item.getRightActionText());
                rightIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleRightAction(listener, item);
                    }
                });
            } else {
                rightIconView.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(item.getRightActionText());
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleRightAction(listener, item);
                    }
                });
            }
        } else {
            rightButton.setVisibility(View.GONE);
            rightIconView.setVisibility(View.GONE);
        }

        // The action container is hidden only when both action texts are empty; one non-empty text
        // keeps it visible.
        boolean actionVisible = true;
        if (TextUtils.isEmpty(item.getRightActionText()) && TextUtils.isEmpty(item.getLeftActionText())) {
            actionVisible = false;
        }

        actionContainer.setVisibility(actionVisible ? View.VISIBLE : View.GONE);

        // A body tap fires onBodyClick and two tracking events, trackItemClick and trackBodyClick;
        // with no listener the tap is ignored and nothing is tracked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBodyClick(item);
                    AerobarTracker.trackItemClick(item);
                    AerobarTracker.trackBodyClick(item);
                }
            }
        });

        if (item.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
        } else
            progressBar.setVisibility(View.GONE);
    }

    /**
     * The listener runs before tracking, and a null listener skips both.
     */
    void handleRightAction(AerobarListener listener, AerobarItem item) {
        if (listener != null) {
            listener.onRightActionClick(item);
            AerobarTracker.trackRightActionClick(item);
        }
    }

    void handleLeftAction(AerobarListener listener, AerobarItem item) {
        if (listener != null) {
            listener.onLeftActionClick(item);
            AerobarTracker.trackLeftActionClick(item);
        }
    }
}
