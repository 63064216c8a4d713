/*
 * Feeds an expandable list of navigation entries. groupList gives the groups in order, and
 * childList maps a group's navid to its children. Counting, child lookup and both views all reach
 * a group's children through that navid key. So a group whose navid has no key, or maps to null,
 * shows as childless. Group and child ids are simply their positions.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.EcNavigateBean;

import java.util.List;
import java.util.Map;

public class NavigateExpandAdapter extends BaseExpandableListAdapter{
	private Context mContext;
	
	private List<EcNavigateBean> groupList; 
	/**
	 * Keyed by the parent group's navid, not its position: a group at position 0 with navid 7 gets
	 * childList.get(7).
	 */
	private Map<Integer, List<EcNavigateBean>> childList;
	
	public NavigateExpandAdapter(Context mContext,List<EcNavigateBean> groupList,Map<Integer, List<EcNavigateBean>> childList){
		this.mContext=mContext;
		this.groupList=groupList;
		this.childList=childList;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts look up the map by the group's navid, as getChild does. A missing key counts as 0
		// children.
		return childList.get(getGroup(groupPosition).getNavid())==null?0:childList.get(getGroup(groupPosition).getNavid()).size();
	}

	@Override
	public EcNavigateBean getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public EcNavigateBean getChild(int groupPosition, int childPosition) {	
		// Returns null when the group's navid has no entry or childPosition is at or past the list
		// size, for example childPosition 2 with two children.
		return childList.get(getGroup(groupPosition).getNavid())==null || childList.get(getGroup(groupPosition).getNavid()).size()<=childPosition?null:childList.get(getGroup(groupPosition).getNavid()).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		EcNavigateBean ecNavigateBean=getGroup(groupPosition);
		
		final GroupHolder groupHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_navigate_group,null);
			groupHolder=new GroupHolder();
			groupHolder.name=(TextView) convertView.findViewById(R.id.navigate_group_name);
			groupHolder.image=(ImageView) convertView.findViewById(R.id.navigate_group_image);
			groupHolder.layout=convertView.findViewById(R.id.navigate_group_layout);
			convertView.setTag(groupHolder);
		}else{
			groupHolder=(GroupHolder) convertView.getTag();
		}

		String name=ecNavigateBean.getNavname();
		groupHolder.name.setText(name);
		// The arrow follows the bean's own groupexpand flag, not the isExpanded argument: 0 picks
		// btn_spread_up and any other value picks btn_spread_down.
		groupHolder.image.setBackgroundResource(ecNavigateBean.getGroupexpand()==0?R.drawable.btn_spread_up:R.drawable.btn_spread_down);
		
		// getChild(g, 0) is null exactly when the group has no children, so childless groups hide
		// the arrow. VISIBLE is set again because a recycled view may still carry GONE.
		if(getChild(groupPosition, 0)==null){
			groupHolder.image.setVisibility(View.GONE);
		}else{
			groupHolder.image.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		final ChildHolder childHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_navigate_child,null);
			childHolder=new ChildHolder();
			childHolder.name=(TextView) convertView.findViewById(R.id.navigate_child_name);
			convertView.setTag(childHolder);
		}else{
			childHolder=(ChildHolder) convertView.getTag();
		}
		
		// Relies on childPosition being below getChildrenCount, where getChild returns a bean.
		EcNavigateBean ecNavigateBean=getChild(groupPosition, childPosition);
		childHolder.name.setText(ecNavigateBean.getNavname());
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	class ChildHolder{
		public TextView name;
		public View layout;
	}
	
	/**
	 * The name and arrow image are rebound on every group bind. layout is only looked up at
	 * inflation.
	 */
	class GroupHolder{
		public TextView name;
		public ImageView image;
		public View layout;
	}
}
