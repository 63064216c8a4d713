/*
 * Lists chat groups by team name and a shaped head image. Tapping a row's group layout reports its
 * position through onItemClick.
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
import com.briribex.data.bean.KxGroupList;
import com.zenbevel.snail.R;

import java.util.List;

public class QunChatAdapter extends AdapterBase{
	
	public QunChatAdapter(Context mContext, List<?> items,IAdapterListener adapterListener) {
		super(mContext, items,adapterListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemView item;		
		// item_qunchat is inflated only when there is no row to reuse, and its three views are
		// cached in the tag.
		if (convertView == null) {
			item = new ItemView();	
			convertView = mInflater.inflate(R.layout.item_qunchat, null);
			item.image = (ImageView) convertView.findViewById(R.id.groupimage);
			item.title = (TextView) convertView.findViewById(R.id.groupname);
			item.layout=(LinearLayout) convertView.findViewById(R.id.group);
			convertView.setTag(item);		
		} else {
			item = (ItemView) convertView.getTag();		
		}

		KxGroupList bean = (KxGroupList) items.get(position);
		
		String title=bean.getTeamname();
		String headUrl=bean.getHeadurl();
		item.title.setText(title);

		// Non-empty head urls are joined to the server base and loaded shaped with the default
		// head as placeholder. Empty ones clear the image and show the default as background.
		if(!StringUtil.isEmpty(headUrl)){
			StorageUtil.showShapeImgWithStroage(
					mContext,
					StringUtil.joinUrl("http://www.appserver.example/", headUrl),
					item.image,
					false,
					mContext.getResources().getDrawable(R.drawable.userhead_default),
					true);
		}else{
			item.image.setImageDrawable(null);
			item.image.setBackgroundResource(R.drawable.userhead_default);
		}
		// Set anew on each bind so the listener carries this call's position.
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

	/**
	 * Holder for the group row's views, looked up once at inflation.
	 */
	class ItemView	{
		TextView title;
		ImageView image;
		LinearLayout layout;
	}
}
