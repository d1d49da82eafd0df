/*
 * Builds intents that start NewsBrowserActivity_ with typed extras: intent(context) returns a
 * builder whose setters each put one extra under a fixed key and return the builder for chaining.
 * Of these extras, NewsBrowserActivity itself reads only url and title.
 */
package com.drarinex.mobile.app.activities.newsmodel;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class NewsBrowserActivity_
    extends NewsBrowserActivity
{

    public static NewsBrowserActivity_.IntentBuilder_ intent(Context context) {
        return new NewsBrowserActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsBrowserActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, NewsBrowserActivity_.class);
        }

        /**
         * Needs the builder's context to be an Activity; any other context throws
         * ClassCastException here.
         */
        @Override
        public void startForResult(int requestCode) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        }

        public IntentBuilder_ url(String url) {
            return super.extra("url", url);
        }

        public IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        /**
         * Stored as a long extra, so it must be read back with getLongExtra, as AppTest does when
         * it expects 11.
         */
        public IntentBuilder_ InformationTitleInfoId(long InformationTitleInfoId) {
            return super.extra("InformationTitleInfoId", InformationTitleInfoId);
        }

        public IntentBuilder_ properties(String properties) {
            return super.extra("properties", properties);
        }

        public IntentBuilder_ signType(String signType) {
            return super.extra("signType", signType);
        }

        public IntentBuilder_ fromWhere(String fromWhere) {
            return super.extra("fromWhere", fromWhere);
        }
    }
}
