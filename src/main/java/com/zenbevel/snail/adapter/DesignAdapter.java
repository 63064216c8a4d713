/*
 * Renders each DesignBean as a row with its name and a bundled image resource, and reports row
 * taps through IAdapterListener.onItemClick.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.DesignBean;

import java.util.List;

public class DesignAdapter extends AdapterBase{
	
	public DesignAdapter(Context mContext, List<?> items,
			IAdapterListener adapterListener) {
		super(mContext, items, adapterListener);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		super.getView(position, view, parent);
		ItemView item = new ItemView();
		// The passed view is never reused: every call inflates a new row, and the holder is not
		// stored as a tag.
		view = mInflater.inflate(R.layout.item_design, null);
		item.img = (ImageView) view.findViewById(R.id.image);
		item.text = (TextView) view.findViewById(R.id.text);
		item.layout = (RelativeLayout) view.findViewById(R.id.layout);
		DesignBean mDesignBean = (DesignBean) items.get(position);
		item.text.setText(mDesignBean.getName());
		item.img.setImageResource(mDesignBean.getImgid());
		// The position is final, so the listener reports the row it was built for; with a null
		// listener, taps do nothing.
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
		ImageView img;
		TextView text;
		RelativeLayout layout;
	}

}
