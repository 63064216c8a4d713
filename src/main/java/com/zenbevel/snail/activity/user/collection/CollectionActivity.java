/*
 * Shows the signed-in user's saved items as a two-level expandable list. On creation it builds the
 * list view and adapter over two shared lists, then sends a storage-list request for the last user
 * id. When the reply with the same service and command codes arrives, DealData refills the group
 * list and the parallel child list in step and tells the adapter to redraw. The adapter holds
 * these same list objects, so they are cleared and refilled in place rather than replaced.
 */
package com.zenbevel.snail.activity.user.collection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.briribex.common.conn.Response;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseActivity;
import com.zenbevel.snail.adapter.CollectionExpandAdapter;
import com.zenbevel.snail.data.ZenbeVelRequestData;
import com.zenbevel.snail.data.bean.CollectioBean;
import com.zenbevel.snail.data.bean.CollectionItemBean;

import java.util.ArrayList;
import java.util.List;

import org.briribex.appservice.domain.request.StorageListRq;
import org.briribex.appservice.protocol.IService;
import org.briribex.appservice.protocol.IStorageCommand;

/**
 * 	我的收藏列表界面
 */

public class CollectionActivity extends BaseActivity {

	/** Group数据源 */
	private List<CollectioBean> group = new ArrayList<>();
	/** Child数据源*/
	private List<List<CollectionItemBean>> child = new ArrayList<List<CollectionItemBean>>();

	/** listView列表 */
	private ExpandableListView listview;
	/** adapter */
	private CollectionExpandAdapter collectionAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_collection;
	}

	@Override
	public void onCreate(Context mContext, Bundle savedInstanceState) {
		initView();
	}

	private void initView(){
		listview = (ExpandableListView) findViewById(R.id.expandableListView);
		listview.setGroupIndicator(null);
		listview.setDivider(null);
		
		// The adapter keeps references to group and child, so DealData must change these lists in
		// place; assigning new lists to the fields would leave the adapter showing the old ones.
		collectionAdapter = new CollectionExpandAdapter(this, group, child);
		listview.setAdapter(collectionAdapter);
		btnTitleRight.setVisibility(View.INVISIBLE);
		
		
		// Returning true marks every child click as handled, so no further click handling runs for
		// child rows.
		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				return true;
			}
		});

		// The request body is the request object's string form, tagged with a service and a
		// command code; DealData matches the reply on the same two codes.
		StorageListRq storageRq = new StorageListRq();
		storageRq.setUserid(KxAppConfig.getLastUserId());
		ZenbeVelRequestData requestData = new ZenbeVelRequestData();
		requestData.setService(IService.CMD_GET_MYSTORAGE);
		requestData.setCommand(IStorageCommand.CMD_LIST_MYSTORAGES);
		requestData.setData(storageRq.toString());
		sendZenbeVelData(requestData, true);
	}

	@Override
	public void DealData(Response response) {
		switch (response.getService()) {
		case IService.CMD_GET_MYSTORAGE:
			switch (response.getCommandID()) {
			case IStorageCommand.CMD_LIST_MYSTORAGES:
				List<CollectioBean> list = response.getListWithKey("data", CollectioBean.class);
				// Clearing both lists first makes each reply replace what is shown; an empty data
				// list leaves the view empty.
				group.clear();
				child.clear();
				for (int i = 0; i < list.size(); i++) {
					CollectioBean collect = list.get(i);
					// Each group's storage list goes into child at the same index as the group,
					// keeping group.get(i) and child.get(i) paired as the adapter expects.
					List<CollectionItemBean> stra = collect.getStoragelist();
					group.add(collect);
					child.add(stra);
				}
				System.out.print(response);
				collectionAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	protected void DealDataError(String strMsg) {
		super.DealDataError(strMsg);
	}
	
	@Override
	public String setTitle() {
		return "我的收藏";
	}
}
