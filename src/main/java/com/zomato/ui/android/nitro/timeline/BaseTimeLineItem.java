/*
 * Inflates the timeline item layout through data binding into a FrameLayout and binds a
 * TimeLineViewModel to it. Each constructor stores the context and calls initView. initView
 * inflates the layout, binds a still-null model, collects child views into a holder, and posts a
 * task that runs after layout to set start and end margins and stretch the timeline line to the
 * text height. setTimeLineVM binds a new model and runs pending bindings at once.
 */
package com.zomato.ui.android.nitro.timeline;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.CustomViews.RipplePulse.RippleBackground;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.TimelineItemBinding;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.timeline.data.TimeLineViewModel;
import com.zomato.zdatakit.util.CommonUtils;

public class BaseTimeLineItem extends FrameLayout {

        private int topMargin = 0;
        private int bottomMargin = 0;

        /**
         * An empty URL makes the action listener do nothing when clicked.
         */
        private String actionUrl = "";
        TimeLineViewHolder viewHolder;
        private TimelineItemBinding binding;
        private Context context;
        private TimeLineViewModel timeLineVM;

        public BaseTimeLineItem(@NonNull Context context) {
            super(context);
            this.context = context;
            initView();
        }

        public BaseTimeLineItem(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            initView();
        }

        public BaseTimeLineItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.context = context;
            initView();
        }

        /**
         * Returns a new listener on each call. It reads actionUrl when clicked, not when created,
         * and opens it with the clicked view's context.
         */
        @NonNull
        private View.OnClickListener getActionButtonListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(actionUrl)) return;

                    CommonUtils.openUrl(v.getContext(), actionUrl);
                }
            };
        }

        public TimeLineViewModel getTimeLineVM() {
            return timeLineVM;
        }

        /**
         * Runs executePendingBindings so the views show the new model at once instead of on the
         * next frame.
         */
        public void setTimeLineVM(TimeLineViewModel timeLineVM) {
            this.timeLineVM = timeLineVM;
            bindViewModel();
        }

        private void bindViewModel() {
            binding.setData(timeLineVM);
            binding.executePendingBindings();
        }

        /**
         * The binding is attached to this view (true), so the inflated root becomes its child. The
         * model is still null at this point. The holder must be built before the posted task,
         * which reads from it.
         */
        private void initView() {
            binding = TimelineItemBinding.inflate(LayoutInflater.from(context), this, true);
            binding.setData(timeLineVM);
            viewHolder = new TimeLineViewHolder(binding.getRoot());
            adjustHeightAfterLayout();
        }

        /**
         * The item's layout params must be LinearLayout.LayoutParams, so its parent must be a
         * LinearLayout; they exist only once the item is attached, which is why this runs from the
         * posted task.
         */
        private void applyMargins() {

            int margins = ResourceHelper.getDimensionOffset(R.dimen.fourdp);
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) getLayoutParams();
            llParams.setMarginStart(margins);
            llParams.setMarginEnd(margins);
            setLayoutParams(llParams);
        }

        private void adjustHeightAfterLayout() {
            // Runs after layout so the text container has been measured.
            post(new Runnable() {
                @Override
                public void run() {
                    applyMargins();
                    // Gives the vertical line the same height as the measured text container; this
                    // is set only once, in this posted run.
                    viewHolder.timeLine.getLayoutParams().height = viewHolder.textContainer.getMeasuredHeight();
                }
            });
        }

        /**
         * Inner, non-static class: the first three lookups search the root passed in, and the rest
         * call the enclosing item's findViewById. Both search the same tree, because the root is a
         * child of the item. Text views are cast to NitroTextView but stored as TextView.
         */
        public class TimeLineViewHolder {

            View timeLine;
            LinearLayout textContainer;
            RippleBackground rippleLayout;
            View dot;
            View dotTop;
            View dotBottom;
            TextView title;
            TextView headerSubtitle;
            TextView subtitle;
            IconFont dotIcon;
            ZTextButton textButton;
            View paddedView;

            public TimeLineViewHolder(View v) {
                timeLine = v.findViewById(R.id.time_line);
                textContainer = (LinearLayout) v.findViewById(R.id.text_container);
                rippleLayout = (RippleBackground) v.findViewById(R.id.ripple_layout);
                dot = findViewById(R.id.dot);
                dotTop = findViewById(R.id.dot_top);
                dotBottom = findViewById(R.id.dot_bottom);
                paddedView = findViewById(R.id.padded_view);
                title = (NitroTextView) findViewById(R.id.title);
                headerSubtitle = (NitroTextView) findViewById(R.id.header_subtitle);
                subtitle = (NitroTextView) findViewById(R.id.subtitle);
                dotIcon = (IconFont) findViewById(R.id.dot_icon);
                textButton = (ZTextButton) findViewById(R.id.timeline_textbutton);
            }


        }

    }
