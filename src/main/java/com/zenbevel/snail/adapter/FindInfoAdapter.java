/*
 * Shows KxFindInfoBean entries as rows with a name and a head image, reusing rows through an
 * ItemView kept in the view tag.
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
import com.briribex.data.bean.KxFindInfoBean;
import com.zenbevel.snail.R;

import java.util.List;

public class FindInfoAdapter extends AdapterBase {
	
	public FindInfoAdapter(Context mContext, List<?> items,
			IAdapterListener adapterListener) {
		super(mContext, items, adapterListener);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		super.getView(position, view, parent);
		ItemView item;
		// Lookups happen only when a row is inflated; a recycled row returns its holder from the
		// tag and is then rebound.
		if(view == null){
			item = new ItemView();
			view = mInflater.inflate(R.layout.item_find_info, null);
			item.name = (TextView) view.findViewById(R.id.name);
			item.image = (ImageView) view.findViewById(R.id.image);
	        item.layout = (LinearLayout) view.findViewById(R.id.layout);
		    view.setTag(item);
		}else{
			item = (ItemView) view.getTag();
		}
		KxFindInfoBean bean = (KxFindInfoBean) items.get(position);
		String name = bean.getName();
		String headurl = bean.getHeadurl();
		item.name.setText(name);
		// A non-empty head path is joined to the image host base and loaded with userhead_default
		// as placeholder. An empty one sets that default directly, replacing whatever a recycled
		// row showed.
		if (!StringUtil.isEmpty(headurl)) {
			StorageUtil.showShapeImgWithStroage(mContext, StringUtil.joinUrl(
					"http://www.images-host.example/", headurl), item.image, false,
					mContext.getResources().getDrawable(R.drawable.userhead_default), false);
		} else {
			item.image.setImageResource(R.drawable.userhead_default);
		}
		return view;
	}

	class ItemView {
		TextView name;
		ImageView image;
		LinearLayout layout;
	}

}
