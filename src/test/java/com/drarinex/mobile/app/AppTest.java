/*
 * Robolectric tests that drive the app against an ApiStubServer started fresh for each test on a
 * free local port, so the applied and favourite state a test changes never carries into another.
 * Network calls run on background threads, so await polls a condition while idling the main
 * looper, which runs the UI work those threads posted. open starts PostDetailActivity and waits
 * until the load either shows content or replaces the loading text, and the other helpers read
 * views by id.
 */
package com.drarinex.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarinex.mobile.R;
import com.drarinex.mobile.api.ApiClient;
import com.drarinex.mobile.api.ApiStubServer;
import com.drarinex.mobile.app.activities.MainActivity;
import com.drarinex.mobile.app.activities.detail.PostDetailActivity;
import com.drarinex.mobile.app.activities.newsmodel.NewsBrowserActivity_;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private ApiStubServer server;
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and baseUrl reads back the one chosen.
		server = new ApiStubServer(0);
		ApiClient.baseUrl = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 500 times at 20 ms, about 10 seconds, then asserts once more so a timeout fails
	 * with the condition still false.
	 */
	private static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			// Idling runs the runnables that background work posted to the main looper; without
			// it, no UI update would happen during the wait.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	private void open(Intent intent) throws Exception {
		activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
		// Shown content or a replaced loading text both count as done, so the wait ends on success
		// and on failure alike.
		await(() -> view(R.id.contentScroll).isShown() || !text(R.id.emptyTipView).equals(activity.getString(R.string.loading)));
	}

	private void open(String postId) throws Exception {
		open(new Intent().putExtra("postId", postId));
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * Waits on a label instead of a fixed delay because the click's request completes on another
	 * thread.
	 */
	private void click(int id, int labelId, String label) throws Exception {
		view(id).performClick();
		await(() -> text(labelId).equals(label));
	}

	/**
	 * Joins the count and the item into one string; for example, "2 Product Manager" means two
	 * other posts with that name at the given position.
	 */
	private String otherPost(int position) {
		Adapter adapter = ((GridView) view(R.id.otherPostsGridView)).getAdapter();
		return adapter.getCount() + " " + adapter.getItem(position);
	}

	@Test
	public void startShowsCoversAndTapsOpenTheirTargets() throws Exception {
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
		// Waits for the three covers before recreating; the later count of 3 then shows that the
		// restored pages were not loaded a second time.
		await(() -> ((ViewGroup) start.get().findViewById(R.id.covers)).getChildCount() == 3);
		Activity main = start.recreate().get();
		ViewGroup covers = (ViewGroup) main.findViewById(R.id.covers);
		// Also waits for the last page's image drawable, so the image loader has finished that
		// page.
		await(() -> covers.getChildCount() == 3 && ((ImageView) covers.getChildAt(2)).getDrawable() != null);

		covers.getChildAt(0).performClick();
		Intent news = shadowOf(main).getNextStartedActivity();
		// The four extras are joined into one string so a single assertion checks them all.
		assertEquals("11 fair 002 formFindAd", news.getLongExtra("InformationTitleInfoId", 0) + " " + news.getStringExtra("properties")
				+ " " + news.getStringExtra("signType") + " " + news.getStringExtra("fromWhere"));
		Activity browser = Robolectric.buildActivity(NewsBrowserActivity_.class, news).setup().get();
		WebView webView = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://example.com/job-fair", shadowOf(webView).getLastLoadedUrl());
		assertEquals("Job fair", browser.getTitle());

		covers.getChildAt(1).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals("1 cover Android job formFindAd", detail.getStringExtra("postId") + " " + detail.getStringExtra("source")
				+ " " + detail.getStringExtra("title") + " " + detail.getStringExtra("fromWhere"));
		open(detail);
		assertEquals("Android Developer", text(R.id.postNameText));
	}

	@Test
	public void showsThePost() throws Exception {
		open("1");
		// Fetches the same post directly so every view can be compared with the server's values.
		JSONObject post = ApiClient.get("post/detail?postId=1");
		// Each entry is key:viewId, with more ids where the same key fills several views; the
		// inner loop resolves each id by name.
		for (String field : ("postName:postNameText:postNameText_1 entName:entNameText:companyTxt_1 payment:paymentText area:areaText"
				+ " degree:degreeText experience:jingyangText category:jobCategoryText employCount:employCountText recruit:zhaopinTxt"
				+ " publishDate:publishDateTxt:publishDateTxt_1 appliedCount:appliedCountTxt accessCount:accessText description:postDescription"
				+ " address:addressTxt duration:duration:durationText_1 treatment:daiyuTxt major:zhuanyeTxt matchDesc:matchDescText").split(" ")) {
			String[] names = field.split(":");
			for (int i = 1; i < names.length; i++) {
				assertEquals(names[i], post.getString(names[0]), text(activity.getResources().getIdentifier(names[i], "id", activity.getPackageName())));
			}
		}
		assertTrue(view(R.id.renzhengImg).isShown() && view(R.id.renzhengImg1).isShown() && view(R.id.tr_duration).isShown());
		assertEquals("Android", ((TextView) ((ViewGroup) view(R.id.skillsLayout)).getChildAt(1)).getText());
		assertEquals(2, ((ViewGroup) view(R.id.tagsContainer)).getChildCount());
		assertEquals(82, ((ProgressBar) view(R.id.matchRatePb)).getProgress());
		assertEquals("2 Product Manager", otherPost(1));
		assertFalse(view(R.id.emptyTipView).isShown());
	}

	@Test
	public void unknownPostShowsLoadFailed() throws Exception {
		open("99");
		assertEquals(activity.getString(R.string.load_failed), text(R.id.emptyTipView));
		assertFalse(view(R.id.contentScroll).isShown());
	}

	@Test
	public void applyCountsOnceFavoriteFlipsAndAFailureToasts() throws Exception {
		open("1");
		click(R.id.applyClickRl, R.id.applyBtn, "Applied");
		((TextView) view(R.id.appliedCountTxt)).setText("");
		// The count was cleared just before, so this wait sees the second apply's reply; a value
		// of 15 means the server counted the apply only once.
		click(R.id.applyClickRl, R.id.appliedCountTxt, "15");
		click(R.id.favriteClickRl, R.id.favriteBtn, "Favourited");
		click(R.id.favriteClickRl, R.id.favriteBtn, "Favourite");
		// With the server stopped, the next action fails and must toast instead of clearing the
		// post.
		server.stop();
		view(R.id.favriteClickRl).performClick();
		await(() -> activity.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void consultDialsAndShareStartsAChooser() throws Exception {
		open("1");
		view(R.id.zixunClickRl).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + "tel:12345678", dial.getAction() + dial.getDataString());
		view(R.id.shareClickRl).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER + " Android Developer at Northwind, 8000/month", chooser.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void clicksToggleTheirViewsAndAnOtherPostReplacesTheCurrent() throws Exception {
		open("1");
		// Runs twice: the first pass opens each toggle and the second closes it again.
		for (boolean open : new boolean[] {true, false}) {
			view(R.id.moreBtnLl).performClick();
			assertEquals(open ? Integer.MAX_VALUE : 3, ((TextView) view(R.id.postDescription)).getMaxLines());
			view(R.id.moreTagsBtnLl).performClick();
			assertEquals(open, view(R.id.moreTagsBtnLl).isSelected() && view(R.id.tagsContainer).isShown());
			view(R.id.matchContainer).performClick();
			assertEquals(open, view(R.id.matchDescText).isShown());
		}
		((GridView) view(R.id.otherPostsGridView)).performItemClick(null, 1, 0);
		// Clicking position 1 loaded the other post; its list now holds the first post, and the
		// assertions expect its badge and duration row to be hidden.
		await(() -> text(R.id.postNameText).equals("Product Manager"));
		assertEquals("12000/month", text(R.id.paymentText));
		assertEquals("2 Android Developer", otherPost(0));
		assertFalse(view(R.id.renzhengImg).isShown() || view(R.id.tr_duration).isShown());
	}
}
