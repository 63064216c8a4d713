/*
 * Fills a slide-capable list with items cast to BiaozhunBean, using one front layout per row.
 * getView reuses a row's ItemView holder through the view tag, writes title, summary, file size
 * and view count, and loads the cover image when a cover path is present. Taps on a row's layout
 * report the row position to the optional IAdapterListener.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.multicard.ImageLoadListener;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.widget.slidelistview.SlideBaseAdapter;
import com.briribex.common.widget.slidelistview.SlideMode;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.BiaozhunBean;

import java.util.List;

/**
 * 	标准
 */

public class BiaozhunAdapter extends SlideBaseAdapter {
	/**
	 * Typed as List<?>, but getView casts each element to BiaozhunBean, so every element must be
	 * one.
	 */
	protected List<?> items;
	protected Context mContext;

	protected LayoutInflater mInflater;
	protected IAdapterListener adapterListener;

	public BiaozhunAdapter(Context mContext, List<?> items,
			IAdapterListener adapterListener) {
		super(mContext);
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		// The caller's list is stored, not copied, so row count and items follow whatever that
		// list holds.
		this.items = items;
		this.adapterListener = adapterListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: a new row looks up its child views once and stores them in its tag, and
		// recycled rows read them back, so the lookups run only when a row is created.
		ItemView item = null;
		if (convertView == null) {
			item = new ItemView();
			convertView = createConvertView(position);

			item.url = (ImageView) convertView.findViewById(R.id.image);
			item.title = (TextView) convertView.findViewById(R.id.title);
			item.filesize = (TextView) convertView.findViewById(R.id.filesize);
			item.clickcount = (TextView) convertView.findViewById(R.id.clickcount);
			item.detail = (TextView) convertView.findViewById(R.id.detail);
			item.layout = (RelativeLayout) convertView.findViewById(R.id.layout);

			convertView.setTag(item);
		} else {
			item = (ItemView) convertView.getTag();
		}

		BiaozhunBean b = (BiaozhunBean) items.get(position);
		item.title.setText(b.getTitle());
		item.detail.setText(b.getSummary());
		// The unit is appended to the value as returned, so a size of 12 shows as "12MB".
		item.filesize.setText(b.getFilesize() + "MB");
		item.clickcount.setText(b.getViewnum());
		
		// Rows are recycled, so the else branch clears the image and resets the background;
		// otherwise a row without a cover would keep the previous row's picture.
		if(!StringUtil.isEmpty(b.getCover())){
			StorageUtil.showNormalImgWithStroage(mContext, b.getCover(), item.url, false, mContext.getResources().getDrawable(R.drawable.book_cover_bg), true, new ImageLoadListener() {
				
				@Override
				public void onLoadStart() {
				}
				
				@Override
				public void onLoadComplete(Bitmap bitmap) {
				}
			});
		}else{
			item.url.setImageDrawable(null);
			item.url.setBackgroundResource(R.drawable.book_cover_bg);
		}
		// A new listener is set on every bind so the captured position matches the item the row
		// shows now, not the one it first showed.
		item.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adapterListener != null) {
					adapterListener.onItemClick(position);
				}

			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change when items shift.
		return position;
	}
	
	
	class ItemView {
		ImageView url;
		TextView title;
		TextView filesize;
		TextView clickcount;
		TextView detail;
		RelativeLayout layout;
	}

	@Override
	public int getFrontViewId(int paramInt) {
		// Every position uses the same front layout.
		return R.layout.item_biaozhun;
	}

	@Override
	public int getLeftBackViewId(int paramInt) {
		return 0;
	}

	@Override
	public int getRightBackViewId(int paramInt) {
		return 0;
	}
	
	@Override
	public SlideMode getSlideModeInPosition(int position) {
		return super.getSlideModeInPosition(position);
	}

}
