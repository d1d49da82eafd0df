/*
 * A MessageItem that inflates the message_item layout into itself and fills its inherited view
 * fields through AndroidAnnotations. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate then inflates the layout and notifies, which calls
 * onViewChanged to look up the child views by id. The build factories call onFinishInflate
 * themselves because a view created in code does not get that call from XML inflation.
 */
package com.drarinex.mobile.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinex.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageItem_ extends MessageItem implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and bound a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MessageItem_(Context context) {
        super(context);
        init_();
    }

    public MessageItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MessageItem build(Context context) {
        MessageItem_ instance = new MessageItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.message_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in only while registering, then puts the previous one
        // back so other views' registrations are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MessageItem build(Context context, AttributeSet attrs) {
        MessageItem_ instance = new MessageItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        tv_publish_time = ((TextView) hasViews.findViewById(R.id.tv_publish_time));
        msg_icon = ((ImageView) hasViews.findViewById(R.id.msg_icon));
        redPointImg = ((ImageView) hasViews.findViewById(R.id.redPointImg));
        // The field tv_description is bound to the id tv_desc.
        tv_description = ((TextView) hasViews.findViewById(R.id.tv_desc));
    }

}
