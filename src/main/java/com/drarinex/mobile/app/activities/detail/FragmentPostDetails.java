/*
 * Shows one job post fetched from the API and runs that post's actions. bindViews reads the postId
 * extra and calls loadData, whose GET blocks the calling thread; apply and favourite send POSTs
 * through BackgroundExecutor. Every reply goes through request, which hands the main thread either
 * showPost, which stores the post and fills all views, or a failure display. The action and
 * navigation handlers read the stored post, so they depend on an earlier successful load.
 */
package com.drarinex.mobile.app.activities.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarinex.mobile.R;
import com.drarinex.mobile.api.ApiClient;
import com.drarinex.mobile.app.activities.base.BaseSherlockFragment;
import com.drarinex.mobile.app.views.EmptyTipView;
import com.drarinex.mobile.app.views.PostSwitcherView;
import com.drarinex.mobile.app.views.TagsContainer;

import org.androidannotations.api.BackgroundExecutor;
import org.json.JSONArray;
import org.json.JSONObject;

/** A job post; FragmentPostDetails_ binds the views and runs loadData off the main thread. */
public class FragmentPostDetails extends BaseSherlockFragment {

	/**
	 * The line count of the collapsed description; onMoreBtn compares against it to decide which
	 * way to toggle.
	 */
	private static final int COLLAPSED_LINES = 3;

	TextView applyBtn, publishDateTxt, accessText, areaText, durationText_1, appliedCountTxt, postNameText, shareBtn,
			jingyangText, entNameText, daiyuTxt, zhuanyeTxt, zhaopinTxt, publishDateTxt_1, addressTxt, degreeText, companyTxt,
			paymentText, postNameText_1, duration, jobCategoryText, moreTagsText, employCountText, matchDescText, favriteBtn,
			postDescription;
	TagsContainer skillsLayout, tagsContainer;
	ImageView renzhengImg1, renzhengImg, moreBtn, moreTagsBtn;
	TableLayout postInfos, postInfos_1;
	LinearLayout tr_duration, relaPostRow1, relaPostRow2, relaPostRow3, moreBtnLl;
	EmptyTipView emptyTipView;
	GridView otherPostsGridView;
	PostSwitcherView switch_container;
	ProgressBar matchRatePb;
	ScrollView contentScroll;
	RelativeLayout matchContainer;

	/**
	 * Bound to the main looper, so request can hand UI work back from any thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ArrayAdapter<String> otherPostsAdapter;
	private JSONObject post;

	/**
	 * postId must be a decimal string extra; a missing or non-numeric one makes parseLong throw.
	 * The adapter is created before loadData because showPost clears and refills it.
	 */
	void bindViews() {
		contentScroll.setVisibility(View.GONE);
		emptyTipView.setText(R.string.loading);
		otherPostsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		otherPostsGridView.setAdapter(otherPostsAdapter);
		loadData(Long.parseLong(getActivity().getIntent().getStringExtra("postId")));
	}

	/**
	 * The shown post is replaced only when the reply arrives, and a failed load hides the content
	 * even if a post was shown before.
	 */
	public void loadData(long postId) {
		request("post/detail?postId=" + postId, false);
	}

	public void updateProgress(int progress) {
		matchRatePb.setProgress(progress);
	}

	/**
	 * The reply replaces the whole shown post, so the button labels and counts come from the
	 * server instead of a local toggle.
	 */
	void onApply() {
		requestInBackground("post/apply?postId=" + post.optLong("postId"));
	}

	void onFavorite() {
		requestInBackground("post/favorite?postId=" + post.optLong("postId"));
	}

	void onShare() {
		findSharecontent();
	}

	public void findSharecontent() {
		String text = getString(R.string.share_content, post.optString("postName"), post.optString("entName"), post.optString("payment"));
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(send, null));
	}

	/**
	 * The number comes straight from the post's phone field; for example, 12345678 gives
	 * tel:12345678.
	 */
	void onZixunBtn() {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + post.optString("phone"))));
	}

	void onMatchDetail() {
		matchDescText.setVisibility(matchDescText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	void onMoreBtn() {
		// Toggles between 3 lines and no limit; any limit other than 3 collapses to 3.
		postDescription.setMaxLines(postDescription.getMaxLines() == COLLAPSED_LINES ? Integer.MAX_VALUE : COLLAPSED_LINES);
	}

	/**
	 * The view's selected state is the only record of whether the tags are open.
	 */
	void onMoreTagsBtn(View v) {
		v.setSelected(!v.isSelected());
		tagsContainer.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
	}

	/**
	 * The position indexes the current post's otherPosts array, which is the order showPost filled
	 * the adapter in, so the two stay aligned.
	 */
	void onItemClick(int position) {
		loadData(post.optJSONArray("otherPosts").optJSONObject(position).optLong("postId"));
	}

	/**
	 * Actions go off the main thread because request blocks on the network; loadData does not, so
	 * its caller must already be off the main thread.
	 */
	private void requestInBackground(final String path) {
		BackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				request(path, true);
			}
		});
	}

	/** Blocking; shows the returned post, or the failure, on the main thread. */
	private void request(String path, final boolean isAction) {
		JSONObject result = null;
		try {
			result = isAction ? ApiClient.post(path) : ApiClient.get(path);
		} catch (Exception e) {
			// shown below as load_failed
		}
		// Null means the request failed for any reason, such as a non-200 status or an unparsable
		// body.
		final JSONObject loaded = result;
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				// A failed action keeps the shown post and only toasts; a failed load replaces the
				// content with the failure text.
				if (loaded != null) {
					showPost(loaded);
				} else if (isAction) {
					Toast.makeText(applyBtn.getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
				} else {
					contentScroll.setVisibility(View.GONE);
					emptyTipView.setVisibility(View.VISIBLE);
					emptyTipView.setText(R.string.load_failed);
				}
			}
		});
	}

	private void showPost(JSONObject p) {
		// Stored before the setText calls, because setText reads this field and not the parameter.
		post = p;
		setText("postName", postNameText, postNameText_1);
		setText("entName", entNameText, companyTxt);
		setText("payment", paymentText);
		setText("area", areaText);
		setText("degree", degreeText);
		setText("experience", jingyangText);
		setText("category", jobCategoryText);
		setText("employCount", employCountText);
		setText("recruit", zhaopinTxt);
		setText("publishDate", publishDateTxt, publishDateTxt_1);
		setText("appliedCount", appliedCountTxt);
		setText("accessCount", accessText);
		setText("description", postDescription);
		setText("address", addressTxt);
		setText("duration", duration, durationText_1);
		setText("treatment", daiyuTxt);
		setText("major", zhuanyeTxt);
		setText("matchDesc", matchDescText);
		// The certified flag drives both badge images together.
		int certified = p.optBoolean("certified") ? View.VISIBLE : View.GONE;
		renzhengImg.setVisibility(certified);
		renzhengImg1.setVisibility(certified);
		// Hides the duration row when the key is missing or empty, since optString gives an empty
		// string in both cases.
		tr_duration.setVisibility(p.optString("duration").isEmpty() ? View.GONE : View.VISIBLE);
		skillsLayout.setTags(p.optJSONArray("skills"));
		tagsContainer.setTags(p.optJSONArray("tags"));
		applyBtn.setText(p.optBoolean("applied") ? R.string.applied : R.string.apply);
		favriteBtn.setText(p.optBoolean("favorite") ? R.string.favorited : R.string.favorite);
		JSONArray otherPosts = p.optJSONArray("otherPosts");
		// Cleared first so a replacement post does not append to the previous list; a missing
		// otherPosts array leaves the list empty.
		otherPostsAdapter.clear();
		for (int i = 0; otherPosts != null && i < otherPosts.length(); i++) {
			otherPostsAdapter.add(otherPosts.optJSONObject(i).optString("postName"));
		}
		contentScroll.setVisibility(View.VISIBLE);
		emptyTipView.setVisibility(View.GONE);
		// matchRate goes straight to the bar; for example, 82 sets progress 82, and a missing key
		// gives 0.
		updateProgress(p.optInt("matchRate"));
	}

	/**
	 * Writes the same value to every view passed, for fields that appear in two places.
	 */
	private void setText(String key, TextView... views) {
		for (TextView view : views) {
			view.setText(post.optString(key));
		}
	}
}
