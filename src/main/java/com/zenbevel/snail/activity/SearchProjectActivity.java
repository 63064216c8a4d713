/*
 * Searches projects by title as the user types and shows the matches in a sliding list. Each edit
 * of the search box starts a SearchProjectTask, which sends a search request through
 * sendZenbeVelData. The reply comes back into DealData, which parses the JSON project list into
 * projectListData and posts a message to mhand so the adapter redraws. Tapping a row opens
 * ProjectWebActivity for that project's id.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briribex.common.conn.Response;
import com.briribex.common.util.StringUtil;
import com.briribex.common.widget.slidelistview.EcSlideTListView;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.openweb.ProjectWebActivity;
import com.zenbevel.snail.adapter.IAdapterListener;
import com.zenbevel.snail.adapter.SearchProjectListAdapter;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.ProjectSearchRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IUserOperatePro;

public class SearchProjectActivity extends BaseActivity implements IAdapterListener {

	private EcSlideTListView listview;
	private EditText searchedit;
	/**
	 * Handed to the adapter at creation and refilled in place by DealData, never reassigned, so
	 * the reference the adapter holds stays current.
	 */
	private List<ProjectBean> projectListData=new ArrayList<ProjectBean>();
	private SearchProjectListAdapter projectListAdapter;

	@Override
	public int getLayoutId() {

		return R.layout.activity_searchproject;
	}

	@Override
	public void onCreate(Context mContext, Bundle savedInstanceState) {

		initView();
	}

	private void initView() {

		searchedit = (EditText) findViewById(R.id.searchedit);
		listview = (EcSlideTListView) findViewById(R.id.t_listview);
		projectListAdapter = new SearchProjectListAdapter(this, projectListData, this);
		listview.setAdapter(projectListAdapter);

		searchedit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Trimming turns a query of only spaces into an empty string, which doInBackground
				// then skips.
				String book = s.toString().trim();

				// A new task is made for every edit because an AsyncTask instance can execute only
				// once; typing "abc" starts three tasks, one per character.
				SearchProjectTask task = new SearchProjectTask();

				task.execute(new String[] { book });

			}
		});
	}

	private void sendSearchData(String content) {
		ProjectSearchRq rq = new ProjectSearchRq();
		rq.setTitle(content);
		ZenbeVelRequestData data = new ZenbeVelRequestData();
		data.setService(IService.CMD_USER_OPERATE);
		data.setCommand(IUserOperatePro.CMD_SEARCH_PROJECT);
		// The request payload is the string form of the ProjectSearchRq holding the title.
		data.setData(rq.toString());
		this.sendZenbeVelData(data, false);
	}

	@Override
	public String setTitle() {
		return "计算包查询";
	}

	@Override
	public void DealData(Response response) {

		switch (response.getService()) {
		case IService.CMD_USER_OPERATE:
			switch (response.getCommandID()) {
			case IUserOperatePro.CMD_SEARCH_PROJECT:

				String str = response.getObjectWhitKey("body", String.class);
				JSONObject obj = JSONObject.parseObject(str);
				List<ProjectBean> li = JSONArray.parseArray(obj.getString("projectlist"), ProjectBean.class);

				// A null parse result leaves the current list and display untouched.
				if (li != null) {
					projectListData.clear();
					projectListData.addAll(li);
					// The redraw goes through mhand, so notifyDataSetChanged runs on the handler's
					// thread and not on the thread that delivered the response.
					Message msg = mhand.obtainMessage();
					msg.what = 0;
					mhand.sendMessage(msg);
				}

				break;

			default:
				break;
			}

			break;

		default:
			break;

		}
	}

	class SearchProjectTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			String book = params[0];

			// Empty queries send nothing, so clearing the box keeps the last results on screen.
			if (!StringUtil.isEmpty(book)) {
				sendSearchData(book);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

	}

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity; what 0 is the only code it acts on.
	 */
	private Handler mhand = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

			case 0:

				projectListAdapter.notifyDataSetChanged();

				break;

			default:
				break;
			}
		};
	};

	@Override
	public void OnItemReSendMsgClick(int position) {

	}

	@Override
	public void onItemDeleteClick(int position) {

	}

	@Override
	public void onItemClick(int position) {

		// position indexes projectListData directly, so it must match the adapter's row order.
		ProjectBean bean = projectListData.get(position);

		if (bean != null) {

			Intent p = new Intent(this, ProjectWebActivity.class);
			// The project id, not a full URL, travels under the ec_url extra.
			p.putExtra("ec_url", bean.getProjid());
			startActivity(p);
		}
	}
}
