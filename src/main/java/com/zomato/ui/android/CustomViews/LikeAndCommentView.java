/*
 * Shows a like count and a comment count as two text views laid out side by side in a wrap-content
 * horizontal bar. The two setters work independently. Each one formats the count into three string
 * resources and passes them to ViewUtils.pluralize, which returns the text to display. The text
 * views are public, so callers can style them directly.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.ViewUtils;

public class LikeAndCommentView extends LinearLayout {

    public NitroTextView likesView;
    public NitroTextView commentsView;

    public LikeAndCommentView(Context context) {
        super(context);
        init();
    }

    public LikeAndCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeAndCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LikeAndCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout params are set during construction so the bar wraps its content before any
        // parent params are applied.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        // The layout is inflated into this view, so both text views can be found by id straight
        // away.
        LayoutInflater.from(getContext()).inflate(R.layout.customview_like_and_comment_view,
                this,
                true);
        likesView = (NitroTextView) findViewById(R.id.like_and_comment_view_likes);
        commentsView = (NitroTextView) findViewById(R.id.like_and_comment_view_comments);
    }

    public void setNumLikes(int numLikes) {
        // Each of the three candidate strings has the count formatted in, so whichever string
        // pluralize returns already contains the number.
        String likeString = ResourceHelper.getStringWithInt(R.string.number_of_like_photo_1,
                numLikes);
        String likesString = ResourceHelper.getStringWithInt(R.string.number_of_likes_photo_1,
                numLikes);
        String likesStringOnly = ResourceHelper.getStringWithInt(R.string.number_of_likes_photo_2,
                numLikes);
        // The count and all three forms go to pluralize, and its result replaces the variable
        // before being shown.
        likeString = ViewUtils.pluralize(likeString, likesString, likesStringOnly, numLikes, true);
        likesView.setText(likeString);
    }

    public void setNumComments(int numComments) {
        // Builds the comment text the same way as setNumLikes, using the three comment string
        // resources.
        String commentString = ResourceHelper.getStringWithInt(R.string.number_of_comment_1,
                numComments);
        String commentsString = ResourceHelper.getStringWithInt(R.string.number_of_comments_1,
                numComments);
        String commentsStringOnly = ResourceHelper.getStringWithInt(R.string.number_of_comments_2,
                numComments);
        commentString = ViewUtils.pluralize(commentString, commentsString,
                commentsStringOnly, numComments, true);
        commentsView.setText(commentString);
    }
}
