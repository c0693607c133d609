/*
 * Like control made of a like label plus a separator, heart icon and count that appear only while
 * the count is shown. Clicking the label runs a like-text animation through AnimationHelper and
 * then notifies the caller's ViewListener. onAnimationEnd, the AnimationListener callback, flips
 * the label between the like and liked strings, recolours the whole row and moves the count up or
 * down by one. No separate liked flag is kept: the label's current text is the state.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.animations.AnimationHelper;
import com.zomato.ui.android.animations.AnimationListener;
import com.zomato.zdatakit.interfaces.ViewListener;

public class LikeSnippet extends LinearLayout implements AnimationListener {

    private ZTextView likeText, separatorText, countText;
    private IconFont heartIcon;

    public LikeSnippet(Context context) {
        super(context);
        initViews();
    }

    public LikeSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LikeSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.snippet_like, this, true);
        likeText = (ZTextView) findViewById(ResourceIds.Id.like_snippet_text);
        separatorText = (ZTextView) findViewById(ResourceIds.Id.like_snippet_separator);
        heartIcon = (IconFont) findViewById(ResourceIds.Id.like_snippet_heart);
        countText = (ZTextView) findViewById(ResourceIds.Id.like_snippet_count);
    }

    public void setCommentTag(int commentId) {
        // The comment id rides on the label as a tag, so a click listener can read it back from
        // the clicked view with getTag.
        likeText.setTag(commentId);
    }

    public void setLikeButtonClickListener(final ViewListener viewListener) {
        likeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started before the caller's listener runs, so both happen on
                // every tap.
                AnimationHelper.getInstance(null).animateLikeText(likeText);
                viewListener.onViewClicked(v);
            }
        });
    }

    // Toggles between liked and not liked and updates the like count accordingly
    @Override
    public void onAnimationEnd(View v, int id) {
        // The animated view is cast to TextView and its text decides which way the toggle goes.
        TextView textView = (TextView) v;
        int count = 0;
        // The count is read only while it is visible; a hidden count is taken as 0 whatever its
        // text holds, and non-numeric text is logged and also taken as 0.
        if (countText.getVisibility() == View.VISIBLE) {
            try {
                count = Integer.parseInt(countText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A label equal to the like string means not yet liked, so this branch turns it into
        // liked.
        if (textView.getText().toString().equals(getResources().getString(ResourceIds.StringResources.social_snippet_like))) {
            textView.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
            textView.setText(getResources().getString(ResourceIds.StringResources.social_snippet_liked));
            separatorText.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            separatorText.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
            heartIcon.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
            countText.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
            // A visible count of 4 becomes 5; a hidden count becomes 1 and all three extra views
            // are shown in red.
            countText.setText("" + (count + 1));
        } else {
            textView.setTextColor(getResources().getColor(ResourceIds.Color2.color_textview_subtext));
            textView.setText(getResources().getString(ResourceIds.StringResources.social_snippet_like));
            separatorText.setTextColor(getResources().getColor(ResourceIds.Color2.color_textview_subtext));
            heartIcon.setTextColor(getResources().getColor(ResourceIds.Color2.color_textview_subtext));
            countText.setTextColor(getResources().getColor(ResourceIds.Color2.color_textview_subtext));

            // Unliking a count of 3 shows 2; a count of 1 or 0 shows 0 and hides the separator,
            // heart and count, leaving the bare label.
            if (count > 1) {
                countText.setText("" + (count - 1));
            } else {
                countText.setText("0");
                separatorText.setVisibility(View.GONE);
                heartIcon.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
            }
        }
    }

    public void setLikeCountButtonClickListener(final ViewListener viewListener) {
        countText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onViewClicked(v);
            }
        });
    }

    /**
     * Only the end of an animation changes state; start and cancel are no-ops.
     */
    @Override
    public void onAnimationStart(View v, int id) {
    }

    @Override
    public void onAnimationCancel(View v, int id) {
    }
}
