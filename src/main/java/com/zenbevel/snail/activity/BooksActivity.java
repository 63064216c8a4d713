/*
 * Shows a paged list of books for one of three categories, chosen by the "book_type" extra (1 when
 * absent). A banner and a row of four category buttons sit in list headers, and a second copy of
 * that row, ll_floating, appears once the list has scrolled past both headers. Tapping a category,
 * or a shelf in the popup grid, clears the list, sets parentid and selfid, and requests page 1
 * through getData. DealData appends each page of results, and the mhand handler then refreshes the
 * adapter and advances curPage. Tapping a book opens BookWebActivity, asking for confirmation
 * first when the device is off Wi-Fi and the file is larger than 20.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briribex.common.conn.Response;
import com.briribex.common.util.NetworkUtil;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.BookWebActivity;
import com.zenbevel.snail.adapter.BiaozhunAdapter;
import com.zenbevel.snail.adapter.BookSelfAdapter;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.BiaozhunBean;
import com.zenbevel.snail.data.bean.BookShelfBean;
import com.zenbevel.snail.widget.AlertDialogBase;
import com.zenbevel.snail.widget.TGridView;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.GetBookRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class BooksActivity extends BaseActivity
		implements
			IAdapterListener,
			View.OnClickListener {
	private EcSlideTListView listview;
	private ImageView t_chooseImg1;
	private ImageView t_chooseImg2;
	private ImageView t_chooseImg3;
	private ImageView t_chooseImg4;
	private TextView t_chooseTxt1;
	private TextView t_chooseTxt2;
	private TextView t_chooseTxt3;
	private TextView t_chooseTxt4;
	private RelativeLayout t_chooseLayout1;
	private RelativeLayout t_chooseLayout2;
	private RelativeLayout t_chooseLayout3;
	private RelativeLayout t_chooseLayout4;
	private ImageView chooseImg1;
	private ImageView chooseImg2;
	private ImageView chooseImg3;
	private ImageView chooseImg4;
	private TextView chooseTxt1;
	private TextView chooseTxt2;
	private TextView chooseTxt3;
	private TextView chooseTxt4;
	private RelativeLayout chooseLayout1;
	private RelativeLayout chooseLayout2;
	private RelativeLayout chooseLayout3;
	private RelativeLayout chooseLayout4;
	private ImageView banner;
	private BiaozhunAdapter bzAdapter;
	private BookSelfAdapter selfadapter;
	private List<BiaozhunBean> list = new ArrayList<BiaozhunBean>();
	private List<BookShelfBean> selfs = new ArrayList<BookShelfBean>();
	private View view;
	private PopupWindow popup;
	private TGridView grid;
	/**
	 * Holds 1, 2 or 3 in the switches. Any other value leaves parentid and selfid at 0 and sets no
	 * labels, but page 1 is still requested.
	 */
	private int type;
	/**
	 * Sent with every request. They start from the per-type values in initTool and change in
	 * onClick and onItemDeleteClick.
	 */
	private int parentid;
	private int selfid;

	private Intent proIntent;
	private LinearLayout ll_floating;

	@Override
	public int getLayoutId() {
		return R.layout.activity_biaozhun;
	}

	@Override
	public void onCreate(Context context, Bundle savedInstanceState) {
		type = getIntent().getIntExtra("book_type", 1);
		initView();
		// One intent is reused for every book; readTheBook overwrites its extra before each start.
		proIntent = new Intent(this, BookWebActivity.class);
	}

	private void initPopup() {
		// The popup is built once, 220 dp wide converted to pixels. Its grid shares the selfs list
		// with the adapter.
		if (popup == null) {
			final int width = ScreenUtil.dip2px(220);
			final View view;
			view = this.getLayoutInflater()
					.inflate(R.layout.popup_bookself, null);
			popup = new PopupWindow(view, width,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setOutsideTouchable(true);
			// A background drawable is set so that touches outside the popup can dismiss it.
			popup.setBackgroundDrawable(new BitmapDrawable());
			grid = (TGridView) view.findViewById(R.id.gridview);
			selfadapter = new BookSelfAdapter(BooksActivity.this, selfs, this);
			grid.setAdapter(selfadapter);
		}
		// Refreshes the grid only while the popup is hidden, so shelves loaded since the last show
		// appear when it opens.
		if (selfadapter != null && !popup.isShowing()) {
			selfadapter.notifyDataSetChanged();
		}

	}

	private void initTool(View v) {
		// The t_ views come from the book_floating header placed inside the list. The unprefixed
		// choose_ views below are looked up in the activity layout instead.
		t_chooseImg1 = (ImageView) v.findViewById(R.id.t_choose_img_1);
		t_chooseImg2 = (ImageView) v.findViewById(R.id.t_choose_img_2);
		t_chooseImg3 = (ImageView) v.findViewById(R.id.t_choose_img_3);
		t_chooseImg4 = (ImageView) v.findViewById(R.id.t_choose_img_4);
		t_chooseTxt1 = (TextView) v.findViewById(R.id.t_choose_txt_1);
		t_chooseTxt2 = (TextView) v.findViewById(R.id.t_choose_txt_2);
		t_chooseTxt3 = (TextView) v.findViewById(R.id.t_choose_txt_3);
		t_chooseTxt4 = (TextView) v.findViewById(R.id.t_choose_txt_4);
		t_chooseLayout1 = (RelativeLayout) v
				.findViewById(R.id.t_choose_layout1);
		t_chooseLayout2 = (RelativeLayout) v
				.findViewById(R.id.t_choose_layout2);
		t_chooseLayout3 = (RelativeLayout) v
				.findViewById(R.id.t_choose_layout3);
		t_chooseLayout4 = (RelativeLayout) v
				.findViewById(R.id.t_choose_layout4);
		t_chooseLayout1.setOnClickListener(this);
		t_chooseLayout2.setOnClickListener(this);
		t_chooseLayout3.setOnClickListener(this);
		t_chooseLayout4.setOnClickListener(this);

		chooseImg1 = (ImageView) findViewById(R.id.choose_img_1);
		chooseImg2 = (ImageView) findViewById(R.id.choose_img_2);
		chooseImg3 = (ImageView) findViewById(R.id.choose_img_3);
		chooseImg4 = (ImageView) findViewById(R.id.choose_img_4);
		chooseTxt1 = (TextView) findViewById(R.id.choose_txt_1);
		chooseTxt2 = (TextView) findViewById(R.id.choose_txt_2);
		chooseTxt3 = (TextView) findViewById(R.id.choose_txt_3);
		chooseTxt4 = (TextView) findViewById(R.id.choose_txt_4);
		chooseLayout1 = (RelativeLayout) findViewById(R.id.choose_layout1);
		chooseLayout2 = (RelativeLayout) findViewById(R.id.choose_layout2);
		chooseLayout3 = (RelativeLayout) findViewById(R.id.choose_layout3);
		chooseLayout4 = (RelativeLayout) findViewById(R.id.choose_layout4);

		chooseLayout1.setOnClickListener(this);
		chooseLayout2.setOnClickListener(this);
		chooseLayout3.setOnClickListener(this);
		chooseLayout4.setOnClickListener(this);

		// Per type, this sets the starting parentid and selfid, the banner, the title and
		// identical icons and labels on both button rows. banner must already be assigned, which
		// initView does before calling here.
		switch (type) {
			case 1 :
				parentid = 1;
				selfid = 1;
				banner.setImageResource(R.drawable.sj_banner_bz);
				setTitle("标准");
				chooseImg1.setImageResource(R.drawable.sj_gb);
				chooseImg2.setImageResource(R.drawable.sj_hg);
				chooseImg3.setImageResource(R.drawable.sj_dl);
				chooseImg4.setImageResource(R.drawable.sj_gd);

				chooseTxt1.setText("国标");
				chooseTxt2.setText("化工");
				chooseTxt3.setText("电力");
				chooseTxt4.setText("更多");

				t_chooseImg1.setImageResource(R.drawable.sj_gb);
				t_chooseImg2.setImageResource(R.drawable.sj_hg);
				t_chooseImg3.setImageResource(R.drawable.sj_dl);
				t_chooseImg4.setImageResource(R.drawable.sj_gd);

				t_chooseTxt1.setText("国标");
				t_chooseTxt2.setText("化工");
				t_chooseTxt3.setText("电力");
				t_chooseTxt4.setText("更多");
				break;
			case 2 :
				parentid = 3;
				selfid = 77;
				banner.setImageResource(R.drawable.sj_banner_wx);
				setTitle("文献");
				chooseImg1.setImageResource(R.drawable.sj_rjlw);
				chooseImg2.setImageResource(R.drawable.sj_dqzl);
				chooseImg3.setImageResource(R.drawable.sj_gyjs);
				chooseImg4.setImageResource(R.drawable.sj_zqdl);

				chooseTxt1.setText("软件论文");
				chooseTxt2.setText("大气治理");
				chooseTxt3.setText("工业技术");
				chooseTxt4.setText("蒸汽动力");
				btnTitleRight.setVisibility(View.INVISIBLE);

				t_chooseImg1.setImageResource(R.drawable.sj_rjlw);
				t_chooseImg2.setImageResource(R.drawable.sj_dqzl);
				t_chooseImg3.setImageResource(R.drawable.sj_gyjs);
				t_chooseImg4.setImageResource(R.drawable.sj_zqdl);

				t_chooseTxt1.setText("软件论文");
				t_chooseTxt2.setText("大气治理");
				t_chooseTxt3.setText("工业技术");
				t_chooseTxt4.setText("蒸汽动力");

				break;
			case 3 :
				parentid = 2;
				selfid = 70;
				banner.setImageResource(R.drawable.sj_banner_sj);
				setTitle("书籍");
				chooseImg1.setImageResource(R.drawable.sj_sjsc);
				chooseImg2.setImageResource(R.drawable.sj_sjzl);
				chooseImg3.setImageResource(R.drawable.sj_aspen);
				chooseImg4.setImageResource(R.drawable.sj_gd);

				chooseTxt1.setText("设计选用手册");
				chooseTxt2.setText("设计资料");
				chooseTxt3.setText("ASPEN资料");
				chooseTxt4.setText("更多");

				t_chooseImg1.setImageResource(R.drawable.sj_sjsc);
				t_chooseImg2.setImageResource(R.drawable.sj_sjzl);
				t_chooseImg3.setImageResource(R.drawable.sj_aspen);
				t_chooseImg4.setImageResource(R.drawable.sj_gd);

				t_chooseTxt1.setText("设计选用手册");
				t_chooseTxt2.setText("设计资料");
				t_chooseTxt3.setText("ASPEN资料");
				t_chooseTxt4.setText("更多");
				break;

			default :
				break;
		}
	}

	/**
	 * Static, so every instance shares it; every fresh load resets it to 1 and mhand increments it
	 * after each page arrives.
	 */
	private static int curPage = 1;
	private final int PAGESIZE = 20;

	private void initView() {
		listview = (EcSlideTListView) findViewById(R.id.t_listview);
		View header = View.inflate(this, R.layout.book_header, null);
		View floaing = View.inflate(this, R.layout.book_floating, null);

		listview.addHeaderView(header);
		// Two headers come before the books. In onScrollSuspensionTitle, a firstVisibleItem of 2
		// is the first book row, which is the point where the pinned bar appears.
		listview.addHeaderView(floaing);
		ll_floating = (LinearLayout) findViewById(R.id.ll_floating);
		banner = (ImageView) (header.findViewById(R.id.sj_banner));
		initTool(floaing);
		if (btnTitleRight != null) {
			btnTitleRight
					.setBackgroundResource(R.drawable.umeng_socialize_more);
			btnTitleRight.setVisibility(View.VISIBLE);
			// Type 2 has no shelf popup, so its more button is hidden; initTool hides it again for
			// that type.
			if (type == 2) {
				btnTitleRight.setVisibility(View.INVISIBLE);
			}
			btnTitleRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// initPopup guarantees popup is non-null before it is shown.
					initPopup();
					popup.showAsDropDown(btnTitleRight, 0, 20);
				}
			});
		}
		view = findViewById(R.id.title);
		bzAdapter = new BiaozhunAdapter(this, list, this);
		listview.setAdapter(bzAdapter);
		listview.setOnLoadMoreListener(new EcSlideTListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Requests curPage, which mhand has already advanced. After page 1 arrives curPage
				// is 2, so the next scroll-to-end fetches page 2.
				getData(parentid, selfid, curPage);
			}

			@Override
			public void onScrollSuspensionTitle(int firstVisibleItem) {
				// 列表滚过头部后显示悬浮的分类栏
				if (firstVisibleItem >= 2) {
					ll_floating.setVisibility(View.VISIBLE);
				} else {
					ll_floating.setVisibility(View.GONE);
				}

			}

		});
		curPage = 1;
		getData(parentid, selfid, curPage);

	}

	/**
	 * A Handler with the default constructor runs on the thread that builds the activity, so the
	 * adapter refresh and the page increment happen there.
	 */
	private Handler mhand = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0 :
					if (msg.arg1 == 1) {
					}

					bzAdapter.notifyDataSetChanged();
					curPage++;
					break;
				default :
					break;
			}
		};
	};

	/**
	 * The request object is serialized to a string and sent as the data of the user-operate
	 * service's book-list command, 20 books per page.
	 */
	private void getData(int parentid, int selfid, int pageno) {
		GetBookRq re = new GetBookRq();
		re.setParentid(parentid);
		re.setShelfid(selfid);
		re.setPageno(pageno);
		re.setPagesize(PAGESIZE);
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_GET_BOOKLIST);
		data.setData(re.toString());
		sendZenbeVelData(data, false);
	}

	@Override
	public void DealData(Response response) {
		switch (response.getService()) {
			case IService.CMD_USER_OPERATE :
				switch (response.getCommandID()) {
					case IUserOperatePro.CMD_GET_BOOKLIST :
						// The body is a JSON string holding a "booklist" array of books and a
						// "bookshelflist" array of shelves.
						String str = response
								.getObjectWhitKey("body", String.class);
						JSONObject ob = JSONObject.parseObject(str);
						List<BiaozhunBean> li = JSONArray.parseArray(
								ob.getString("booklist"), BiaozhunBean.class);
						List<BookShelfBean> self = JSONArray.parseArray(
								ob.getString("bookshelflist"),
								BookShelfBean.class);
						// Books are appended only when the shelf array is present. Shelves are
						// copied only while selfs is empty, so later pages do not duplicate them
						// in the popup.
						if (self != null) {
							list.addAll(li);
							Message msg = mhand.obtainMessage();
							if (selfs.size() == 0) {
								selfs.addAll(self);
								msg.arg1 = 1;
							}
							msg.what = 0;
							// The refresh and the page increment are posted through mhand rather
							// than done here.
							mhand.sendMessage(msg);
						}
						break;
					default :
						break;
				}
				break;

			default :
				break;
		}

	}

	@Override
	public void onItemClick(int position) {
		// Indexes the book list with the position the adapter reports.
		final BiaozhunBean li = list.get(position);
		if (!NetworkUtil.isWifi(this)) {
			// filesize is parsed as a float. For example, "35.5" off Wi-Fi prompts with "35.5 MB"
			// (formatted %.1f), while "12" opens at once.
			float fsize = Float.valueOf(li.getFilesize());
			if (fsize > 20) {
				final AlertDialogBase alertDialogBase = new AlertDialogBase(
						this);
				alertDialogBase.setTitle("提示");
				alertDialogBase.setMessage(String.format(
						"此书籍大小为 %.1f MB，是否确定使用流量查看？", fsize));
				// This call runs after setTitle("提示"), so the dialog shows the string resource as
				// its title.
				alertDialogBase.setTitle(R.string.dialog_text_title);
				alertDialogBase.addPositiveButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								readTheBook(String.valueOf(li.getBookid()));
								alertDialogBase.dismiss();
							}
						});
				alertDialogBase.addNegativeButton("取消", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialogBase.dismiss();

					}
				});
				// Not cancelable, so only the two buttons close the dialog.
				alertDialogBase.setCancelable(false);
				alertDialogBase.show();
				return;
			}
		}
		readTheBook(li.getBookid());

	}

	public void readTheBook(String bookid) {
		// The book id travels in the "ec_url" extra.
		proIntent.putExtra("ec_url", bookid);

		startActivity(proIntent);

	}

	@Override
	public void onItemDeleteClick(int position) {
		// The position indexes the shelf list. Choosing a shelf keeps parentid, switches selfid,
		// clears the books and reloads page 1.
		BookShelfBean bean = selfs.get(position);
		if (bean != null) {
			if (popup.isShowing()) {
				popup.dismiss();
			}
			list.clear();
			selfid = Integer.valueOf(bean.getShelfid());
			curPage = 1;
			getData(parentid, selfid, curPage);
			if (popup.isShowing()) {
				popup.dismiss();
			}
		}
	}

	@Override
	public String setTitle() {
		// Returns null, so the base title setup leaves the title alone; initTool sets it for each
		// type.
		return null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The list is cleared on every click, including the more button, before the request below
		// repopulates it.
		list.clear();
		// Maps the clicked button to a selfid for the current type, since each id in a pinned row
		// and its header-row twin selects the same shelf. For example, with type 3 a tap on
		// t_choose_layout2 gives parentid 2 and selfid 71, then getData(2, 71, 1).
		switch (type) {
			case 1 :
				parentid = 1;
				switch (id) {
					case R.id.choose_layout1 :
					case R.id.t_choose_layout1 :
						selfid = 1;
						break;
					case R.id.choose_layout2 :
					case R.id.t_choose_layout2 :
						selfid = 5;
						break;
					case R.id.choose_layout3 :
					case R.id.t_choose_layout3 :
						selfid = 2;
						break;
					case R.id.choose_layout4 :
					case R.id.t_choose_layout4 :
						// For type 1 the fourth button toggles the shelf popup, while type 3 only
						// shows it. Either way, page 1 is reloaded with the selfid already set.
						initPopup();
						if (popup.isShowing()) {
							popup.dismiss();
						} else {
							popup.showAsDropDown(btnTitleRight, 0, 20);
						}
						break;
					default :
						break;
				}
				break;
			case 2 :
				parentid = 3;
				switch (id) {
					case R.id.choose_layout1 :
					case R.id.t_choose_layout1 :
						selfid = 77;
						break;
					case R.id.choose_layout2 :
					case R.id.t_choose_layout2 :
						selfid = 78;
						break;
					case R.id.choose_layout3 :
					case R.id.t_choose_layout3 :
						selfid = 79;
						break;
					case R.id.choose_layout4 :
					case R.id.t_choose_layout4 :
						selfid = 80;
						break;
					default :
						break;
				}
				break;
			case 3 :
				parentid = 2;
				switch (id) {
					case R.id.choose_layout1 :
					case R.id.t_choose_layout1 :
						selfid = 70;
						break;
					case R.id.choose_layout2 :
					case R.id.t_choose_layout2 :
						selfid = 71;
						break;
					case R.id.choose_layout3 :
					case R.id.t_choose_layout3 :
						selfid = 72;
						break;
					case R.id.choose_layout4 :
					case R.id.t_choose_layout4 :
						initPopup();
						popup.showAsDropDown(btnTitleRight, 0, 20);
						break;

					default :
						break;
				}

				break;

			default :
				break;
		}
		curPage = 1;
		getData(parentid, selfid, curPage);

	}

	@Override
	public void OnItemReSendMsgClick(int position) {
	}

}
