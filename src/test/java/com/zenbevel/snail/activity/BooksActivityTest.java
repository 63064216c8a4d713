/*
 * Opens BooksActivity for book_type 1 and waits for the first page of 20 books, with StandInServer
 * run around each test by the TestUser.server() rule. Helpers count and read items after the
 * list's header views, and read the URL extra from the next BookWebActivity that was started. The
 * tests cover loading the next page on scroll, narrowing the list by shelf button and by shelf
 * popup, and the confirmation asked before a large book opens without Wi-Fi.
 */
package com.zenbevel.snail.activity;

import static com.zenbevel.snail.activity.TestUser.await;
import static com.zenbevel.snail.activity.TestUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.BookWebActivity;
import com.zenbevel.snail.data.bean.BiaozhunBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A catalogue of books from the server: pages, shelves, and opening a book. */
@RunWith(RobolectricTestRunner.class)
public class BooksActivityTest {

	@Rule
	public final ExternalResource server = TestUser.server();

	private BooksActivity activity;
	private EcSlideTListView list;

	@Before
	public void open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksActivity.class).putExtra("book_type", 1);
		activity = Robolectric.buildActivity(BooksActivity.class, intent).setup().get();
		list = (EcSlideTListView) activity.findViewById(R.id.t_listview);
		// Waiting for the full first page of 20 stops a test from reading a list that is still
		// empty.
		await(() -> books() == 20);
	}

	private int books() {
		// Header views come before the books in the adapter, so they are subtracted; with one
		// header and 20 books, getCount is 21 and this returns 20.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	private String title(int i) {
		// Offsets by the header count, so i=0 is the first book and not a header.
		return ((BiaozhunBean) list.getItemAtPosition(list.getHeaderViewsCount() + i)).getTitle();
	}

	private String openedBook() {
		// getNextStartedActivity consumes the intent, so each call sees only the book opened since
		// the last call.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookWebActivity.class.getName(), next.getComponent().getClassName());
		// Returns the ec_url extra, which these tests compare with values such as 2001.
		return next.getStringExtra("ec_url");
	}

	@Test
	public void catalogueListsTheServersBooksAndLoadsTheNextPage() {
		assertEquals("标准", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		assertEquals("GB 150 压力容器", title(0));
		// Moves to the last row, then sends the idle scroll state by hand; the test relies on that
		// call to start the next-page request.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The floating layout is expected to show once the list has reached its end.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_floating).getVisibility());
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds one book, so the count goes from 20 to 21 and the new book sits at
		// index 20.
		await(() -> books() == 21);
		assertEquals("GB 50128 立式圆筒形钢制焊接储罐施工规范", title(20));
	}

	@Test
	public void shelfButtonAndShelfPopupNarrowTheList() {
		// choose_layout2 narrows the list to one shelf, and the server answers with a single book.
		activity.findViewById(R.id.choose_layout2).performClick();
		await(() -> books() == 1);
		assertEquals("HG/T 20592 钢制管法兰", title(0));

		activity.findViewById(R.id.rightBtn).performClick();
		// Finds the shelf popup that rightBtn opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridview);
		assertEquals(4, grid.getCount());
		// Building the cell at position 3 straight from the adapter gives the fourth shelf without
		// the grid having to lay it out.
		View shelf = grid.getAdapter().getView(3, null, grid);
		assertEquals("机械", ((TextView) shelf.findViewById(R.id.text)).getText().toString());
		// Choosing a shelf closes the popup and reloads the list with that shelf's book.
		shelf.findViewById(R.id.layout).performClick();
		assertFalse(popup.isShowing());
		await(() -> books() == 1 && title(0).startsWith("JB/T 4730"));
	}

	@Test
	public void largeBookOffWifiOpensOnlyAfterConfirming() {
		// Row 0 opens with no dialog. Row 1 asks first, because no Wi-Fi network is active yet.
		row(list, 0).findViewById(R.id.layout).performClick();
		assertEquals("2001", openedBook());

		row(list, 1).findViewById(R.id.layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Nothing starts until the dialog is confirmed.
		assertNull(shadowOf(activity).getNextStartedActivity());
		dialog.findViewById(R.id.base_dialog_positive).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("2002", openedBook());

		// With a connected Wi-Fi network active, the same row opens directly and the earlier
		// dialog stays closed.
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		row(list, 1).findViewById(R.id.layout).performClick();
		assertEquals("2002", openedBook());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
