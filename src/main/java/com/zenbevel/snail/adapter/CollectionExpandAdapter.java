/*
 * Backs an expandable list with a list of groups and a parallel list of child lists, where
 * child.get(i) holds the entries under group i. Group rows show the group name with its entry
 * count. Child rows show nickname, update date, project name, remark and two images loaded from
 * paths joined onto a fixed site address, with a default head drawable as fallback. The caller's
 * lists are kept, so the caller refreshes them in place and then notifies the adapter.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.DateUtil;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.CollectioBean;
import com.zenbevel.snail.data.bean.CollectionItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 	我的收藏列表
 */

public class CollectionExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	/** 组数据集合 **/
	private List<CollectioBean> group = new ArrayList<>();
	/** 组下数据集合 **/
	private List<List<CollectionItemBean>> child = new ArrayList<List<CollectionItemBean>>();

	/**
	 * @param c
	 * @param g
	 *            二维数据(组)
	 * @param ch
	 *            二维数据(子项)
	 */
	public CollectionExpandAdapter(Context c, List<CollectioBean> g, List<List<CollectionItemBean>> ch) {
		// The caller's lists are stored without copying, so changes the caller makes to them show
		// here after a notify.
		context = c;
		group = g;
		child = ch;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The count comes from child, not from the group's own storage list, so the two lists must
		// stay aligned by index.
		return child.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions; because hasStableIds returns false, the list does not rely on them
		// across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows use the holder-in-tag pattern, so recycled views skip the view lookups.
		GroupItem item = null;
		if (convertView == null) {
			item = new GroupItem();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_group, null);

			item.groupname = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(item);
		} else {
			item = (GroupItem) convertView.getTag();
		}

		CollectioBean gp = group.get(groupPosition);
		// The count in the title comes from the group's storage list, with null counted as 0; a
		// group named Books with three entries shows "Books(3)".
		int len = gp.getStoragelist() == null ? 0 : gp.getStoragelist().size();
		item.groupname.setText(gp.getGroupname() + "(" + len + ")");

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Child rows are inflated fresh on every call, so the holder only groups the lookups and
		// convertView is not reused.
		ChildItem item = new ChildItem();

		convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_child, null);

		item.head = (ImageView) convertView.findViewById(R.id.head);
		item.nickname = (TextView) convertView.findViewById(R.id.nickname);
		item.date = (TextView) convertView.findViewById(R.id.date);
		item.imagehead = (ImageView) convertView.findViewById(R.id.imagehead);
		item.product = (TextView) convertView.findViewById(R.id.product);
		item.remark = (TextView) convertView.findViewById(R.id.remark);

		CollectionItemBean gp = child.get(groupPosition).get(childPosition);
		item.nickname.setText(gp.getNickname());
		
		String date = DateUtil.stringTocalendar(gp.getUpdatedate());
		
		item.date.setText(date);
		item.product.setText(gp.getProjname());
		// The remark line is the describe_text resource followed directly by the remark, with no
		// separator added.
		item.remark.setText(context.getResources().getString(R.string.describe_text)+gp.getRemark());
		
		//展示想过主页面图片
		if(!StringUtil.isEmpty(gp.getLogourl())){
			StorageUtil.showNormalImgWithStroage(context, StringUtil.joinUrl("http://www.appsite.example/", gp.getLogourl()), item.imagehead, false, context.getResources().getDrawable(R.drawable.userhead_default), false);
		}else{
			item.imagehead.setImageDrawable(null);
			item.imagehead.setBackgroundResource(R.drawable.userhead_default);
		}
		//展示用户头像
		if(!StringUtil.isEmpty(gp.getHeadurl())){
			// The user head goes through the shaped image loader, while the project image above
			// uses the normal one; both fall back to the same default drawable.
			StorageUtil.showShapeImgWithStroage(context, StringUtil.joinUrl("http://www.appsite.example/", gp.getHeadurl()), item.head, false, context.getResources().getDrawable(R.drawable.userhead_default), false); //可以加一个动画
		}else{
			item.head.setImageDrawable(null);
			item.head.setBackgroundResource(R.drawable.userhead_default);
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be selected and clicked, which the activity's child click
		// listener relies on.
		return true;
	}

	class GroupItem {
		TextView groupname;
	}

	class ChildItem {
		ImageView head; /** 头像*/
		TextView nickname; /** 用户昵称*/
		TextView date; /** 收藏时间*/
		ImageView imagehead; /** 图片头像*/
		TextView product; /** 收藏包*/
		TextView remark; /** 收藏备注*/ 
	}

}
