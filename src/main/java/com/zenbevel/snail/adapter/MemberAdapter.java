/*
 * Shows members as grid cells with nickname and head image, and records the id of each member
 * shown. Each time getView runs for a position, a positive id not yet in the list is appended. So
 * getIdList holds only rows rendered so far, in first-render order. A tap on a cell's layout
 * passes its position to the adapter listener.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.data.bean.KxMember;
import com.zenbevel.snail.R;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends AdapterBase{
	/**
	 * Member ids gathered by getView, with no zero or negative ids and no duplicates.
	 */
	private List<Integer> list=new ArrayList<Integer>();
	
	public MemberAdapter(Context mContext, List<?> items,IAdapterListener adapterListener) {
		super(mContext, items,adapterListener);
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so a caller sees later additions and any change
	 * it makes affects the adapter.
	 */
	public List<Integer> getIdList(){
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
		ItemView item;
		if (convertView == null) {
			item = new ItemView();	
			convertView = mInflater.inflate(R.layout.item_memberinfo_gridview, null);
			item.image = (ImageView) convertView.findViewById(R.id.image);
			item.name = (TextView) convertView.findViewById(R.id.name);
			item.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			
			convertView.setTag(item);		
		} else {
			item = (ItemView) convertView.getTag();		
		}

		KxMember bean = (KxMember) items.get(position);
		String name = bean.getNickname();
		String headurl=bean.getHeadurl();
		item.name.setText(name);
		//加入id
		if(bean.getMemberid()>0 && !list.contains(bean.getMemberid())){
			list.add(bean.getMemberid());
		}
		
		if(StringUtil.isEmpty(headurl)){//无头像
			headurl="";
		}else if(!headurl.startsWith("res://")){//判断头像是否为网络文件
			headurl=StringUtil.joinUrl("http://www.appserver.example/", headurl);
		}else{
			headurl=""+headurl;
		}
		if(!StringUtil.isEmpty(headurl)){
			// Any non-empty url is loaded through StorageUtil with the default head as
			// placeholder. An empty one clears the image and shows the default as background.
			StorageUtil.showNormalImgWithStroage(mContext, headurl, item.image, false,mContext.getResources().getDrawable(R.drawable.userhead_default),true);
		}else{
			item.image.setImageDrawable(null);
			item.image.setBackgroundResource(R.drawable.userhead_default);
		}
		
		// A new listener is set on every call, so a recycled cell reports its current position
		// rather than the one it was built for.
		item.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(adapterListener!=null){
					adapterListener.onItemClick(position);
				}
			}
		});

		return convertView;
	}
	class ItemView	{
		TextView name;
		ImageView image;
		LinearLayout layout;
	}
}
