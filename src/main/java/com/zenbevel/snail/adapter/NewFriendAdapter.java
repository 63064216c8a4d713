/*
 * Lists friend requests with nickname, shaped head image, an action label and a status tag. Each
 * bind resets the label, tag, button background and both click listeners, then sets them from the
 * request's status and type. Status 1 with type 2 makes the add button report onItemClick. Status
 * 2 makes the whole row report onItemDeleteClick.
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
import com.briribex.data.bean.KxFriendReqBean;
import com.zenbevel.snail.R;

import java.util.List;

public class NewFriendAdapter extends AdapterBase{
	
	public NewFriendAdapter(Context mContext, List<?> items,IAdapterListener adapterListener) {
		super(mContext, items,adapterListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);	
		ItemView item;
		
		if (convertView==null)	{
			item = new ItemView();	
			convertView = mInflater.inflate(R.layout.item_showfriend, null);
			item.name = (TextView) convertView.findViewById(R.id.title);
			item.image = (ImageView) convertView.findViewById(R.id.image);
			item.add=(TextView) convertView.findViewById(R.id.add);
			item.tag=(TextView) convertView.findViewById(R.id.tag);
			item.layout=(RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(item);	
		} else {
			item = (ItemView) convertView.getTag();		
		}
		
		//通讯录votstatus	 1待验证 2拒绝加为好友 3已加为好友
		//通讯录type		 	-1邀请好友      1发起好友验证 2收到好友验证  
		KxFriendReqBean bean=(KxFriendReqBean) items.get(position);
		item.name.setText(bean.getNickname());
		
		// A non-empty head url is a server path. It is joined to the server base and drawn shaped,
		// with the default head as placeholder.
		if(!StringUtil.isEmpty(bean.getHeadurl())){
			StorageUtil.showShapeImgWithStroage(
					mContext,
					StringUtil.joinUrl("http://www.appserver.example/", bean.getHeadurl()),
					item.image,
					false,
					mContext.getResources().getDrawable(R.drawable.userhead_default),
					true);
		}else{
			// With no head url, the previous image is cleared and the default is shown as
			// background.
			item.image.setImageDrawable(null);
			item.image.setBackgroundResource(R.drawable.userhead_default);
		}
		// Recycled rows keep the previous row's texts, background and listeners. These are cleared
		// first, and only the branches below set them again.
		item.add.setText("");
		item.tag.setText("");
		item.add.setBackgroundResource(0);
		item.add.setOnClickListener(null);
		item.layout.setOnClickListener(null);
		// Only status 1 with type 2 gets a clickable add button, which reports onItemClick. Type 1
		// is display only. Any other status or type sets no text, so add and tag stay empty.
		if(bean.getStatus()==1){
			if(bean.getType()==1){
				// Type 1 under status 1 gets label and tag text only. The background and listeners
				// keep the cleared values set above.
				item.add.setText(mContext.getResources().getString(R.string.title_dealinfo));
				item.tag.setText(mContext.getResources().getString(R.string.title_waiter_agree));
			}else if(bean.getType()==2){				
				item.add.setText(mContext.getResources().getString(R.string.title_agreefriend));
				item.tag.setText(mContext.getResources().getString(R.string.title_waiter_add));
				// The button background is set only in this branch, so every other row keeps
				// background 0 from the reset.
				item.add.setBackgroundResource(R.drawable.btn_sign_nor);
				item.add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(adapterListener!=null){
							adapterListener.onItemClick(position);
						}
					}
				});
			}
		}else if(bean.getStatus()==2){
			// Status 2 sets label and tag text but gives the add button no background or listener.
			// Instead the whole row is tappable and reports onItemDeleteClick, not onItemClick.
			item.add.setText(mContext.getResources().getString(R.string.title_addfriend));
			item.tag.setText(mContext.getResources().getString(R.string.title_watier_deal));
			item.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(adapterListener!=null){
						adapterListener.onItemDeleteClick(position);
					}
				}
			});	
		}
		
		return convertView;
	}

	/**
	 * Holder cached in the row's tag. add and tag are reset on every bind before being set again.
	 */
	class ItemView	{
		TextView name;
		ImageView image;
		TextView add;
		TextView tag;
		RelativeLayout layout;
	}
}
