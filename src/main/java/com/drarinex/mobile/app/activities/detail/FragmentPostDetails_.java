/*
 * Extends FragmentPostDetails to wire its views, click handlers and threads. In onCreate it makes
 * its own notifier current and registers itself with it. After onViewCreated, that notifier calls
 * onViewChanged, which looks up each view by id into the parent's fields, attaches listeners that
 * forward clicks to the parent's handler methods, and finally calls bindViews. updateProgress is
 * reposted to the main thread, while findSharecontent and loadData run on BackgroundExecutor; new
 * instances come from builder(), which sets an empty argument Bundle.
 */
package com.drarinex.mobile.app.activities.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.drarinex.mobile.R;
import com.drarinex.mobile.app.views.EmptyTipView;
import com.drarinex.mobile.app.views.PostSwitcherView;
import com.drarinex.mobile.app.views.TagsContainer;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentPostDetails_
    extends FragmentPostDetails
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView; findViewById searches only inside it, so any lookup
     * made before onCreateView has run returns null.
     */
    private View contentView_;
    /**
     * Owned by this instance; onViewCreated fires it once the view tree exists, and init_
     * registers this fragment as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the registration
        // inside init_ lands on it; the previous notifier is restored afterwards, so the swap
        // lasts only for this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the listener is registered before the parent's creation
        // logic starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; fragment_post_details is inflated only when it
        // returns null, with attachToRoot false so the container does not receive the view twice.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_post_details, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the fields assigned in onViewChanged are still unset
        // while the parent's onViewCreated executes.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentPostDetails_.FragmentBuilder_ builder() {
        return new FragmentPostDetails_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's declared type, so a layout view of another type
        // throws ClassCastException, while an id absent from the layout leaves its field null.
        applyBtn = ((TextView) hasViews.findViewById(R.id.applyBtn));
        publishDateTxt = ((TextView) hasViews.findViewById(R.id.publishDateTxt));
        accessText = ((TextView) hasViews.findViewById(R.id.accessText));
        skillsLayout = ((TagsContainer) hasViews.findViewById(R.id.skillsLayout));
        areaText = ((TextView) hasViews.findViewById(R.id.areaText));
        durationText_1 = ((TextView) hasViews.findViewById(R.id.durationText_1));
        renzhengImg1 = ((ImageView) hasViews.findViewById(R.id.renzhengImg1));
        appliedCountTxt = ((TextView) hasViews.findViewById(R.id.appliedCountTxt));
        postInfos = ((TableLayout) hasViews.findViewById(R.id.postInfos));
        tr_duration = ((LinearLayout) hasViews.findViewById(R.id.tr_duration));
        postNameText = ((TextView) hasViews.findViewById(R.id.postNameText));
        shareBtn = ((TextView) hasViews.findViewById(R.id.shareBtn));
        jingyangText = ((TextView) hasViews.findViewById(R.id.jingyangText));
        entNameText = ((TextView) hasViews.findViewById(R.id.entNameText));
        daiyuTxt = ((TextView) hasViews.findViewById(R.id.daiyuTxt));
        zhuanyeTxt = ((TextView) hasViews.findViewById(R.id.zhuanyeTxt));
        renzhengImg = ((ImageView) hasViews.findViewById(R.id.renzhengImg));
        zhaopinTxt = ((TextView) hasViews.findViewById(R.id.zhaopinTxt));
        emptyTipView = ((EmptyTipView) hasViews.findViewById(R.id.emptyTipView));
        otherPostsGridView = ((GridView) hasViews.findViewById(R.id.otherPostsGridView));
        switch_container = ((PostSwitcherView) hasViews.findViewById(R.id.switch_container));
        publishDateTxt_1 = ((TextView) hasViews.findViewById(R.id.publishDateTxt_1));
        relaPostRow2 = ((LinearLayout) hasViews.findViewById(R.id.relaPostRow2));
        addressTxt = ((TextView) hasViews.findViewById(R.id.addressTxt));
        degreeText = ((TextView) hasViews.findViewById(R.id.degreeText));
        // This field is read from the id companyTxt_1, not from an id matching the field name.
        companyTxt = ((TextView) hasViews.findViewById(R.id.companyTxt_1));
        matchRatePb = ((ProgressBar) hasViews.findViewById(R.id.matchRatePb));
        postInfos_1 = ((TableLayout) hasViews.findViewById(R.id.postInfos_1));
        tagsContainer = ((TagsContainer) hasViews.findViewById(R.id.tagsContainer));
        paymentText = ((TextView) hasViews.findViewById(R.id.paymentText));
        postNameText_1 = ((TextView) hasViews.findViewById(R.id.postNameText_1));
        moreBtn = ((ImageView) hasViews.findViewById(R.id.moreBtn));
        relaPostRow3 = ((LinearLayout) hasViews.findViewById(R.id.relaPostRow3));
        duration = ((TextView) hasViews.findViewById(R.id.duration));
        jobCategoryText = ((TextView) hasViews.findViewById(R.id.jobCategoryText));
        moreTagsText = ((TextView) hasViews.findViewById(R.id.moreTagsText));
        moreBtnLl = ((LinearLayout) hasViews.findViewById(R.id.moreBtnLl));
        employCountText = ((TextView) hasViews.findViewById(R.id.employCountText));
        matchDescText = ((TextView) hasViews.findViewById(R.id.matchDescText));
        relaPostRow1 = ((LinearLayout) hasViews.findViewById(R.id.relaPostRow1));
        moreTagsBtn = ((ImageView) hasViews.findViewById(R.id.moreTagsBtn));
        favriteBtn = ((TextView) hasViews.findViewById(R.id.favriteBtn));
        contentScroll = ((ScrollView) hasViews.findViewById(R.id.contentScroll));
        postDescription = ((TextView) hasViews.findViewById(R.id.postDescription));
        matchContainer = ((RelativeLayout) hasViews.findViewById(R.id.matchContainer));
        {
            // Each listener is attached only when its id is found, so a layout without that view
            // just leaves the handler unconnected instead of failing.
            View view = hasViews.findViewById(R.id.moreBtnLl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onMoreBtn();
                    }

                }
                );
            }
        }
        {
            // The same view is also stored in matchContainer above; tapping it calls
            // onMatchDetail.
            View view = hasViews.findViewById(R.id.matchContainer);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onMatchDetail();
                    }

                }
                );
            }
        }
        {
            // moreTagsBtnLl is looked up only to receive clicks, and the tapped view is passed on
            // to onMoreTagsBtn, unlike the other handlers, which take no argument.
            View view = hasViews.findViewById(R.id.moreTagsBtnLl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onMoreTagsBtn(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.zixunClickRl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onZixunBtn();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.applyClickRl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onApply();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.shareClickRl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onShare();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.favriteClickRl);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FragmentPostDetails_.this.onFavorite();
                    }

                }
                );
            }
        }
        {
            // Cast to AdapterView so item clicks can be attached; only the position reaches
            // onItemClick, while the clicked view and row id are dropped.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.otherPostsGridView));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FragmentPostDetails_.this.onItemClick(position);
                    }

                }
                );
            }
        }
        // Called last, after every field and listener above is in place, so bindViews can use
        // them.
        bindViews();
    }

    @Override
    public void updateProgress(final int progress) {
        // The progress value is captured as final and applied later on the main thread; the post
        // defers the call even when this is already the UI thread, so the parent's update happens
        // after the current call returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                FragmentPostDetails_.super.updateProgress(progress);
            }

        }
        );
    }

    @Override
    public void findSharecontent() {
        // The parent's findSharecontent runs on a BackgroundExecutor thread, and this method
        // returns at once without a result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FragmentPostDetails_.super.findSharecontent();
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the default uncaught-exception
                    // handler with the worker thread, instead of propagating to the caller, which
                    // has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadData(final long postId) {
        // postId is captured as final for the background task; the caller is not blocked and
        // receives nothing back. A call from there to updateProgress is still posted to the main
        // thread through handler_.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FragmentPostDetails_.super.loadData(postId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Holds the arguments Bundle for a new fragment; the constructor is private, so builder() is
     * the only way to get one.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * The declared return type is the parent class, but the object is this subclass, so the
         * view wiring and threading above take effect; with no setters present, the arguments
         * Bundle is empty.
         */
        public FragmentPostDetails build() {
            FragmentPostDetails_ fragment_ = new FragmentPostDetails_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
