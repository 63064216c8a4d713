/*
 * Checks the design institute search screen: searching and opening a result through TestUser, a
 * trailing space in the word, and how the adapter reuses a row. The first two tests need the
 * server rule. The third builds DesignSearchAdapter directly from two InstituteBean objects and
 * calls getView itself, so it makes no network call.
 */
package com.zenbevel.snail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.DesignWebActivity;
import com.zenbevel.snail.adapter.DesignSearchAdapter;
import com.zenbevel.snail.data.bean.InstituteBean;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Design institute search (4/19): results, also for a word with a space after it, their rows and opening one. */
@RunWith(RobolectricTestRunner.class)
public class SearchDesignActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	@Test
	public void wordInTwoItemsListsBothAndOpensOne() {
		// Row index 1 is the second of the two results; its ec_url extra carries the institute's
		// id for the web page.
		Intent next = TestUser.searchAndOpen(Robolectric.buildActivity(SearchDesignActivity.class).setup().get(), "化工", 2, 1);
		assertEquals(DesignWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("403", next.getStringExtra("ec_url"));
	}

	@Test
	public void wordWithATrailingSpaceIsSearched() {
		SearchDesignActivity activity = Robolectric.buildActivity(SearchDesignActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.t_listview);
		// The trailing space must not stop the search, just as the book search accepts a leading
		// one.
		TestUser.type(activity, "化工 ");
		TestUser.await(() -> list.getCount() == 2);
	}

	@Test
	public void instituteWithoutLogoShowsNoLogoOfTheReusedRow() {
		InstituteBean withLogo = new InstituteBean();
		withLogo.setInstname("化工设计院");
		withLogo.setLogourl("http://127.0.0.1:8686/img/institutes_401.png");
		InstituteBean noLogo = new InstituteBean();
		noLogo.setInstname("石化工程公司");
		DesignSearchAdapter adapter = new DesignSearchAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(withLogo, noLogo), null);
		// Row 0 is bound first with a logo URL, then handed back as convertView for row 1, whose
		// bean has no logo; the null drawable proves that binding row 1 clears the image instead
		// of keeping the first row's.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
	}
}
