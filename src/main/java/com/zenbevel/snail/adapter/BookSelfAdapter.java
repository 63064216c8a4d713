/*
 * Shows shelf names as rows and keeps one row highlighted. The first row is selected by default;
 * tapping a row moves the highlight to it, records its position and passes the position to the
 * listener through onItemDeleteClick. Each getView inflates a fresh row.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.BookShelfBean;

import java.util.List;

/**
 * 	书架
 */

public class BookSelfAdapter extends AdapterBase {
	
	/**
	 * curView is the highlighted row view and curIndex its position; -1 means nothing is selected
	 * yet.
	 */
	private View curView; 
	private int curIndex = -1;
	

	public BookSelfAdapter(Context mContext, List<?> items,
			IAdapterListener adapterListener) {
		super(mContext, items, adapterListener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
		ItemView item = new ItemView();

		// Inflating on every call means a row never carries a highlight or listener left over from
		// another position.
		convertView = mInflater.inflate(R.layout.item_books, null);
		item.text = (TextView) convertView.findViewById(R.id.text);
		item.layout = (LinearLayout) convertView.findViewById(R.id.layout);
		BookShelfBean b = (BookShelfBean) items.get(position);
		item.text.setText(b.getShortname());
		
		item.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setBackgroundResource(R.drawable.shape_bookself_select);
				if(curView!=null){
					curView.setBackgroundResource(R.drawable.shape_bookself);
				}
				curView = v;
				curIndex = position;
				if(adapterListener!=null){
					adapterListener.onItemDeleteClick(position);
				}
			}
		});
		
		// Before any selection, position 0 becomes the default. After that curIndex decides: the
		// row at curIndex becomes curView again and the others get the plain background. Example:
		// after tapping row 2, binding row 2 highlights it and binding rows 0 or 1 shows them
		// plain.
		if (curView==null && position==0) {
			item.layout.setBackgroundResource(R.drawable.shape_bookself_select);
			curView = item.layout;
			curIndex = 0;
		}else {
			if(curIndex==position){
				item.layout.setBackgroundResource(R.drawable.shape_bookself_select);
				curView = item.layout;
			}else{
				item.layout.setBackgroundResource(R.drawable.shape_bookself);
			}
		}

		return convertView;
	}

	class ItemView {
		TextView text;
		LinearLayout layout;
	}
}
