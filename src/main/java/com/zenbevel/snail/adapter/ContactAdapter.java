/*
 * Feeds an expandable contact list: each KxData in the group list becomes a header row, and the
 * KxFriend list at the same index in the child list supplies that header's rows. Header rows are
 * recycled through a GroupHolder kept in the view tag, while child rows are inflated fresh on
 * every call. getChildView reads the setShowCheck flag each time it builds a row, so callers set
 * the flag and then have the list redraw.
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
import com.briribex.common.util.StringUtil;
import com.briribex.data.bean.KxFriend;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.KxData;

import java.util.List;

public class ContactAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private List<KxData> group;
	private List<List<KxFriend>> child;
	private boolean isShowCheck = false;

	public ContactAdapter(Context context, List<KxData> list,
			List<List<KxFriend>> childList) {
		this.mContext = context;
		this.group = list;
		this.child = childList;
	}

	/**
	 * 是否显示选择图标
	 */
	public void setShowCheck(boolean isshow) {
		// Only stores the flag; rows already on screen keep their old state until getChildView
		// runs for them again.
		isShowCheck = isshow;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child list is indexed by group position, so it must hold one list per group in the
		// same order; a shorter child list throws IndexOutOfBoundsException here.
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
		// Ids are plain positions, which is why hasStableIds reports false: an id does not follow
		// an item when the lists change.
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

	class GroupHolder {
		public TextView name;
		public ImageView image;
		public ImageView spread_img;
	}

	class ChildHolder {
		public TextView name;
		public ImageView image;
		public TextView remark;
		public ImageView check;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		KxData datas = group.get(groupPosition);
		GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_contact_text, null);
			holder = new GroupHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.spread_img = (ImageView) convertView
					.findViewById(R.id.spread_img);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// The bracketed count comes from the KxData's own list, not the child list, and a null
		// list shows 0, so a group named Friends with a three-item list reads Friends(3).
		String num = "0";
		if (datas.getList() != null) {
			num = String.valueOf(datas.getList().size());
		}
		// A value of 0 shows the down arrow; any other value shows the up arrow.
		if (datas.getGroupspread() == 0) {
			holder.spread_img.setBackgroundResource(R.drawable.btn_spread_down);
		} else {
			holder.spread_img.setBackgroundResource(R.drawable.btn_spread_up);
		}
		holder.name.setText(datas.getGroupname() + "(" + num + ")");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		KxFriend kxFriendDatas = child.get(groupPosition).get(childPosition);
		// The passed convertView is ignored, so each call inflates a row and builds a new holder.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_contact_child, null);
		ChildHolder holder = new ChildHolder();
		holder.name = (TextView) view.findViewById(R.id.name);
		holder.image = (ImageView) view.findViewById(R.id.image);
		holder.remark = (TextView) view.findViewById(R.id.check);
		holder.check = (ImageView) view.findViewById(R.id.showcheck);
		view.setTag(holder);
		holder.name.setText(kxFriendDatas.getNickname());
		// An empty remark falls back to the remark_text string, so the field is never blank.
		if (StringUtil.isEmpty(kxFriendDatas.getRemark())) {
			holder.remark.setText(mContext.getResources().getString(
					R.string.remark_text));
		} else {
			holder.remark.setText(kxFriendDatas.getRemark());
		}
		if (isShowCheck) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.check.setVisibility(View.GONE);
		}
		// A non-empty head path is joined to the image host base and loaded with userhead_circle
		// as placeholder; otherwise the drawable is cleared and the circle background shown.
		if (!StringUtil.isEmpty(kxFriendDatas.getHeadurl())) {
			StorageUtil.showShapeImgWithStroage(mContext, StringUtil.joinUrl(
					"http://www.images-host.example/", kxFriendDatas
							.getHeadurl()), holder.image, false, mContext
					.getResources().getDrawable(R.drawable.userhead_circle),
					true);
		} else {
			holder.image.setImageDrawable(null);
			holder.image.setBackgroundResource(R.drawable.userhead_circle);
		}

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
