/*
 * Shows FactoryBean entries as rows with a logo, the factory name and its introduction. Rows are
 * reused through an ItemView in the view tag, and taps on the layout go to
 * IAdapterListener.onItemClick.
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
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.FactoryBean;

import java.util.List;

public class EquitementAdapter extends AdapterBase {
	
	public EquitementAdapter(Context mContext, List<?> items,
			IAdapterListener adapterListener) {
		super(mContext, items, adapterListener);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		super.getView(position, view, parent);
		ItemView item;
		// Only a fresh row does the view lookups; a recycled one takes its holder from the tag.
		if(view == null){
			item = new ItemView();
			view = mInflater.inflate(R.layout.item_equite, null);
			item.icon = (ImageView) view.findViewById(R.id.icon);
			item.title = (TextView) view.findViewById(R.id.title);
			item.content = (TextView) view.findViewById(R.id.content);
			item.layout = (RelativeLayout) view.findViewById(R.id.layout);
		    view.setTag(item);
		}else{
			item = (ItemView) view.getTag();
		}
		FactoryBean factoryBean = (FactoryBean) items.get(position);
		// A non-empty logo URL is loaded with des_bover_bg as placeholder; without one, the old
		// drawable is cleared so a recycled row shows only that background.
		if (!StringUtil.isEmpty(factoryBean.getLogourl())) {
			StorageUtil.showNormalImgWithStroage(mContext, factoryBean
					.getLogourl(), item.icon, false, mContext.getResources().getDrawable(R.drawable.des_bover_bg),
					true);
		} else {
			item.icon.setImageDrawable(null);
			item.icon.setBackgroundResource(R.drawable.des_bover_bg);
		}
		item.title.setText(factoryBean.getFactname());
		item.content.setText(factoryBean.getFactintro());
		// The listener is rebound on every call, so the captured position matches the data now in
		// the row.
		item.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (adapterListener != null) {
					adapterListener.onItemClick(position);
				}
			}
		});
		return view;
	}

	class ItemView {
		ImageView icon;
		TextView title;
		TextView content;
		RelativeLayout layout;
	}

}
