/*
 * Shows the like, comment and share actions for a post, with like and comment counts and an
 * optional impressions label. The view keeps its own liked flag: setLiked updates it without
 * animation, while a like tap flips it with an animated transition before calling the supplied
 * listener. Like and comment taps check StyleUtils.isLoggedIn() and, when it is false, hand the
 * hosting Activity to SessionManager instead of calling the listener. Every constructor inflates
 * the layout and looks up the child views, so the setters work right after construction.
 */
package com.zomato.ui.android.snippets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.analytics.SessionManager;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.CustomViews.LikeAndCommentView;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.ResourceIds.Id;
import com.zomato.ui.android.ResourceIds.Layout;
import com.zomato.ui.android.animations.AnimationHelper;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.zdatakit.interfaces.ViewListener;

public class SocialActionSnippet extends RelativeLayout {
    private IconFont thumbIcon;
    private TextView likeText;
    private RelativeLayout likeContainer;
    private LinearLayout actionLayout;

    private RelativeLayout likeLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout shareLayout;

    /**
     * When true, the default, a like tap without a network connection is dropped with no feedback;
     * setActionNetworkDependent turns this check off.
     */
    private boolean actionNetworkDependent = true;

    /**
     * The value isLiked returns; setLikedState derives the icon and label from it.
     */
    private boolean liked = false;

    private LikeAndCommentView likeAndCommentView;

    private NitroTextView impressionCount;
    private View impressionsContainer;

    public SocialActionSnippet(Context context) {
        super(context);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setLiked(boolean liked) {
        setLikedState(liked, false);
    }

    /**
     * Returns early when the state is unchanged, so repeated setLiked(true) calls do nothing. The
     * icon text is also compared before updating, so if the icon already matches the new state,
     * the label and colours are left as they are.
     */
    private void setLikedState(boolean liked, boolean isClicked) {
        if (this.liked == liked) {
            return;
        }

        if (isClicked) {
            // beginDelayedTransition animates the view changes made after it; it runs only for
            // taps, not for setLiked.
            TransitionManager.beginDelayedTransition(this);
        }

        this.liked = liked;
        if (liked) {
            String thumbFilledIcon = getResources().getString(ResourceIds.StringResources.thumb_up_filled);

            if (!thumbIcon.getText().toString().equals(thumbFilledIcon)) {
                thumbIcon.setText(thumbFilledIcon);
                likeText.setText(getResources().getString(ResourceIds.StringResources.social_snippet_liked));
                likeText.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
                thumbIcon.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
            }
        } else {
            String thumbEmptyIcon = getResources().getString(ResourceIds.StringResources.thumb_up_empty);
            if (!thumbIcon.getText().toString().equals(thumbEmptyIcon)) {
                thumbIcon.setText(thumbEmptyIcon);
                likeText.setText(getResources().getString(ResourceIds.StringResources.social_snippet_like));
                likeText.setTextColor(getResources().getColor(ResourceIds.Color2.z_text_color));
                thumbIcon.setTextColor(getResources().getColor(ResourceIds.Color2.z_text_color));
            }
        }

    }

    public void setOnLikeButtonClickListener(final ViewListener listener) {
        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes before the login check, so an offline, logged-out user
                // is not sent to login.
                if (actionNetworkDependent && !NetworkUtils.isConnected(getContext())) {
                    return;
                }

                if (!StyleUtils.isLoggedIn()) {
                    // getContext() is cast to Activity, so this view must be inflated with an
                    // Activity context or the cast throws ClassCastException.
                    SessionManager.getInstance().attachActivity((Activity) getContext(), false);
                    return;
                }

                // The state flips before the listener runs, so the listener already sees the new
                // value through isLiked().
                setLikedState(!isLiked(), true);

                AnimationHelper.getInstance(null).animateClick(likeContainer);
                listener.onViewClicked(view);
            }
        });
    }

    public void setOnCommentButtonClickListener(final ViewListener listener) {
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the like action, the comment action has no network check; it only
                // requires login.
                if (StyleUtils.isLoggedIn()) {
                    listener.onViewClicked(view);
                } else {
                    SessionManager.getInstance().attachActivity((Activity) getContext(), false);
                }
            }
        });
    }

    public void setOnShareButtonClickListener(final ViewListener listener) {
        // Sharing has no login or network check; the listener is always called.
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewClicked(view);
            }
        });
    }

    public void setOnLikeAndCommentViewClickListener(final ViewListener listener) {
    }

    /**
     * Counts go straight to LikeAndCommentView; a null or empty data string hides the impressions
     * label.
     */
    public void setLikesAndComments(int likezeCount, int commentsCount, String data) {
        likeAndCommentView.setNumLikes(likezeCount);
        likeAndCommentView.setNumComments(commentsCount);
        setImpressionCount(data);
    }

    public static void setLikesAndComments(SocialActionSnippet socialActionSnippet, int likeCount, int commentCount, String impressionCount) {
        socialActionSnippet.setLikesAndComments(likeCount, commentCount, impressionCount);
    }


    public void setShareable(boolean canShare) {
        if (canShare) {
            shareLayout.setVisibility(VISIBLE);
        } else {
            shareLayout.setVisibility(GONE);
        }
    }

    private void setImpressionCount(String data) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the container.
        if (!TextUtils.isEmpty(data)) {
            impressionCount.setText(data);
            impressionsContainer.setVisibility(VISIBLE);
        } else {
            // The container is hidden here; a later non-empty value sets the text and makes the
            // container visible again.
            impressionsContainer.setVisibility(GONE);
        }
    }

    private void initViews() {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(ResourceIds.Color2.color_white);

        LayoutInflater.from(getContext()).inflate(Layout.snippet_social_action, this, true);

        thumbIcon = (IconFont) findViewById(Id.social_snippet_like_icon);
        likeText = (TextView) findViewById(Id.social_snippet_like_text);

        likeContainer = (RelativeLayout) findViewById(Id.social_snippet_like_container);

        likeLayout = (RelativeLayout) findViewById(Id.social_like_layout);
        commentLayout = (RelativeLayout) findViewById(Id.social_comment_layout);
        shareLayout = (RelativeLayout) findViewById(Id.social_share_layout);
        likeAndCommentView = (LikeAndCommentView) findViewById(Id.like_and_comment_view);

        impressionCount = (NitroTextView) findViewById(Id.review_impression_count);
        impressionsContainer = findViewById(Id.review_impressions_container);
        actionLayout = (LinearLayout) findViewById(Id.social_action_layout);
    }

    /**
     * Returns the weight sum of the action row; if that call throws, the error is reported and
     * 3.0f is returned instead.
     */
    public float getWeightSum(){
        try {
            return actionLayout.getWeightSum();
        } catch (Exception e){
            CrashReporter.logThrowable(e);
            return 3.0f;
        }

    }

    public void setActionNetworkDependent(boolean actionNetworkDependent) {
        this.actionNetworkDependent = actionNetworkDependent;
    }


    public boolean isLiked() {
        return liked;
    }
}
