/*
 * List-row form of the member display: a nickname plus a shaped head image. Member ids are
 * collected as rows render, the same way the grid adapter does it. getIdList exposes that list,
 * and a tap on a row's layout passes its position to the adapter listener.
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

public class MemberInfoAdapter extends AdapterBase{
	/**
	 * Positive member ids in first-render order, without duplicates, filled only by getView.
	 */
	private List<Integer> list=new ArrayList<Integer>();
	
	public MemberInfoAdapter(Context mContext, List<?> items,IAdapterListener adapterListener) {
		super(mContext, items,adapterListener);
	}
	
	/**
	 * Hands out the live list, so callers see ids added by later renders.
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
			convertView = mInflater.inflate(R.layout.item_memberinfo_listview, null);
			item.name = (TextView) convertView.findViewById(R.id.name);
			item.image=(ImageView) convertView.findViewById(R.id.image);
			item.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(item);		
		} else {
			item = (ItemView) convertView.getTag();		
		}
					
		KxMember  bean=(KxMember) items.get(position);
		String name=bean.getNickname();
		String headpath=bean.getHeadurl();
		//加入id
		if(bean.getMemberid()>0 && !list.contains(bean.getMemberid())){
			list.add(bean.getMemberid());
		}
		
		if(!StringUtil.isEmpty(headpath)){
			//设置形状
			StorageUtil.showShapeImgWithStroage(mContext, StringUtil.joinUrl("http://www.appserver.example/", headpath), item.image, false,mContext.getResources().getDrawable(R.drawable.userhead_default),false);
		}else{
			// With no head path, the image is cleared so a recycled row's photo does not remain,
			// and the default is shown as background.
			item.image.setImageDrawable(null);
			item.image.setBackgroundResource(R.drawable.userhead_default);
		}
		item.name.setText(name);
		// The listener is replaced on each bind so it carries this call's position.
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
