/*
 * Shows search results as friend rows. Each row has the nickname, the remark, a stranger or added
 * label chosen from the isfriend string, and a shaped head image. Tapping the row layout reports
 * its position to onItemClick.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.data.bean.KxFriend;
import com.zenbevel.snail.R;

import java.util.List;

public class SearchFriendAdapter extends AdapterBase {

	public SearchFriendAdapter(Context mContext, List<?> items, IAdapterListener adapterListener) {
		super(mContext, items, adapterListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewItem item;
		if (convertView==null) {
			item = new ViewItem();
			convertView = mInflater.inflate(R.layout.item_friend, null);
			item.icon= (ImageView) convertView.findViewById(R.id.image);
			item.name=(TextView) convertView.findViewById(R.id.name);
			item.status=(TextView) convertView.findViewById(R.id.status);
			item.content=(TextView) convertView.findViewById(R.id.content);
			item.layout=(RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(item);		
		} else {
			item = (ViewItem) convertView.getTag();		
		}
		
		//user_friend对外服务 0为陌生人 1为已添加好友
		KxFriend searchFriendBean=(KxFriend) items.get(position);
		// Only the exact string "0" gives the stranger label. Any other value, null included,
		// shows the added label, because "0".equals(null) is false.
		String isfriend=searchFriendBean.getIsfriend();
		if("0".equals(isfriend)){//未添加
			item.status.setText(mContext.getResources().getString(R.string.stranger_text));
		}else{//已添加
			item.status.setText(mContext.getResources().getString(R.string.beanadded_text));
		}
		
		//备注
		if(searchFriendBean.getRemark()!=null && !"".equals(searchFriendBean.getRemark())){
			// The remark text is set only when it is neither null nor empty. Otherwise "" is
			// written, so a recycled row drops its previous remark.
			item.content.setText(searchFriendBean.getRemark());
		}else{
			item.content.setText("");
		}
		
		//姓名
		item.name.setText(searchFriendBean.getNickname());
		//头像	
		String headpath=searchFriendBean.getHeadurl();
		// A non-empty head path is joined to the server base and loaded shaped, with the default
		// head as placeholder.
		if(!StringUtil.isEmpty(headpath)){
			StorageUtil.showShapeImgWithStroage(
					mContext,
					StringUtil.joinUrl("http://www.appserver.example/", headpath),
					item.icon,
					false,
					mContext.getResources().getDrawable(R.drawable.userhead_default),
					false);
		}else{
			// The fallback sets the default as the image source itself, not as background, and
			// this replaces whatever drawable the recycled row held.
			item.icon.setImageResource(R.drawable.userhead_default);
		}
		// A new listener on every bind keeps the reported position in step with the row's current
		// item.
		item.layout.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(adapterListener!=null){
					adapterListener.onItemClick(position);
				}				
			}
		});
		return convertView;
	}

	/**
	 * Holder for the five views of item_friend, cached in the tag at inflation.
	 */
	class ViewItem	{
		TextView name;
		RelativeLayout layout;
		ImageView icon;		
		TextView status;
		TextView content;
	}
}
