/*
 * Renders one row per score record, taking each item as a ScoreDetailBean. getView reuses the
 * row's holder from the view tag. It then picks the icon, title, score text and text color from
 * the record's operation type. Last, it shows the record's date and time, joined by a space. Types
 * 1 and 5 use the integral_x format in green, while types 2, 3, 4 and 6 use integral_y in red.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briribex.common.util.DateUtil;
import com.briribex.common.util.ResourcesUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.ScoreDetailBean;
import com.zenbevel.snail.utils.SystemUtils;

import java.util.List;

/**
 * The item list, mInflater and mContext used below come from AdapterBase, and getView first lets
 * that base class see each call.
 */
public class IntegralDetailAdapter extends AdapterBase{
	public IntegralDetailAdapter(Context mContext, List<?> items,IAdapterListener adapterListener) {
		super(mContext, items,adapterListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);	
		ItemView item;	
		// A null convertView means there is no recycled row. The layout is inflated once and its
		// four child views are cached in a holder on the tag, so later calls for the same row skip
		// findViewById.
		if (convertView==null)	{
			item = new ItemView();	
			convertView = mInflater.inflate(R.layout.item_integral, null);
			item.title = (TextView) convertView.findViewById(R.id.title);
			item.conent = (TextView) convertView.findViewById(R.id.content);	
			item.timer = (TextView) convertView.findViewById(R.id.date);	
			item.icon=(ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(item);	
		} else {
			item = (ItemView) convertView.getTag();		
		}
		
		// These defaults are what an operation type outside 1 to 6 ends up with, since it matches
		// no case: title and content stay empty and the color stays 0.
		String title="",content="";
		int textcolor=0;
		ScoreDetailBean scoreDetailBean=(ScoreDetailBean) items.get(position);
		// each operation type has its own icon, title, score format and color
		switch (scoreDetailBean.getOptype()) {
		case 1:
			// The icon is found by drawable name, "integral_" followed by the type number, so type
			// 3 loads integral_3.
			item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext, "integral_1"));
			title=mContext.getResources().getString(R.string.integral_1);
			// The record's score fills the format string's placeholder, and the format itself
			// depends on the type, not on the score's sign.
			content=String.format(mContext.getResources().getString(R.string.integral_x), scoreDetailBean.getScore());
			textcolor=mContext.getResources().getColor(R.color.green);
			break;
		case 2:
			item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext, "integral_2"));
			title=mContext.getResources().getString(R.string.integral_2);
			content=String.format(mContext.getResources().getString(R.string.integral_y), scoreDetailBean.getScore());
			textcolor=mContext.getResources().getColor(R.color.red);
			break;
		case 3:
			item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext, "integral_3"));
			title=mContext.getResources().getString(R.string.integral_3);
			content=String.format(mContext.getResources().getString(R.string.integral_y), scoreDetailBean.getScore());
			textcolor=mContext.getResources().getColor(R.color.red);
			break;
		case 4:
			item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext, "integral_4"));
			title=mContext.getResources().getString(R.string.integral_4);
			content=String.format(mContext.getResources().getString(R.string.integral_y), scoreDetailBean.getScore());
			textcolor=mContext.getResources().getColor(R.color.red);
			break;
		case 5:
			item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext, "integral_5"));
			title=mContext.getResources().getString(R.string.integral_5);
			content=String.format(mContext.getResources().getString(R.string.integral_x), scoreDetailBean.getScore());
			textcolor=mContext.getResources().getColor(R.color.green);
			break;
		case 6:
			item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext, "integral_6"));
			title=mContext.getResources().getString(R.string.integral_6);
			content=String.format(mContext.getResources().getString(R.string.integral_y), scoreDetailBean.getScore());
			textcolor=mContext.getResources().getColor(R.color.red);
			break;
		}
		
		SystemUtils.print("currentIndex: "+position);
		item.title.setText(title);
		item.conent.setText(content);	
		item.conent.setTextColor(textcolor);
		// The action date and action time are converted separately by DateUtil and shown together
		// in the one date view.
		String date=DateUtil.stringTocalendar(scoreDetailBean.getActdate());
		String time=DateUtil.stringTotime(scoreDetailBean.getActtime());
		item.timer.setText(date+" "+time);
		return convertView;
	}

	/**
	 * This holder lives in the row's tag. Its views are looked up once at inflation and rebound
	 * for every position the row later shows.
	 */
	class ItemView	{
		TextView title;
		TextView conent;
		TextView timer;
		ImageView icon;
	}
}
