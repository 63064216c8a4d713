package com.zenbevel.snail.activity.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.calccenter.CalcWebFragment;
import com.zenbevel.snail.activity.user.AboutSnailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two web navigator pages, with script and the page bridge on, load their start page over https. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

	@Test
	public void startPagesLoadOverHttps() {
		for (Fragment page : new Fragment[] {new WebViewFragment(), new CalcWebFragment()}) {
			// Each fragment gets its own host activity, so the two pages do not share a container.
			AboutSnailActivity host = Robolectric.buildActivity(AboutSnailActivity.class).setup().get();
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
			// Runs the commit now so the fragment's view exists before the WebView is looked up.
			host.getSupportFragmentManager().executePendingTransactions();
			// Idles the looper so any URL load posted while the view was created has run.
			shadowOf(Looper.getMainLooper()).idle();
			WebView web = (WebView) page.getView().findViewById(R.id.webview);
			assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
		}
	}
}
