/*
 * Binds UnitSlidBean entries to item_sliding rows, each with a title and an image loaded from the
 * bean's URL. Taps on a row's layout are reported as item clicks to the IAdapterListener. Unlike
 * the other slide adapters here, it keeps no selection state: each getView call fills a new or
 * recycled row only from the bean at that position.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.multicard.ImageLoadListener;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.widget.slidelistview.SlideBaseAdapter;
import com.briribex.common.widget.slidelistview.SlideMode;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.UnitSlidBean;

import java.util.List;

public class UnitSlidingAdapter extends SlideBaseAdapter {

	protected Context mContext;

	protected LayoutInflater mInflater;
	protected IAdapterListener adapterListener;
	protected List<?> items;

	public UnitSlidingAdapter(Context context, List<?> items,
                              IAdapterListener adapterListener) {
		super(context);

		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.items = items;
		this.adapterListener = adapterListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row gets a holder stored in its tag, and a recycled row reuses it, so the child
		// lookups run once per row view.
		ItemView item = null;
		if (convertView == null) {
			item = new ItemView();

			convertView = createConvertView(position);

			item.url = (ImageView) convertView.findViewById(R.id.icon);
			item.title = (TextView) convertView.findViewById(R.id.title);
			item.layout = (LinearLayout) convertView.findViewById(R.id.layout);

			convertView.setTag(item);
		} else
			item = (ItemView) convertView.getTag();

		// Every element must be a UnitBean subtype of UnitSlidBean; otherwise this cast throws
		// ClassCastException.
		UnitSlidBean bean = (UnitSlidBean) items.get(position);

		item.title.setText(bean.getTitle());
		// A non-empty URL is passed to StorageUtil unchanged, with book_cover_bg as the
		// placeholder drawable while loading.
		if (!StringUtil.isEmpty(bean.getUrl())) {
			StorageUtil.showNormalImgWithStroage(mContext, bean.getUrl(),
					item.url, false, mContext.getResources().getDrawable(
							R.drawable.book_cover_bg), true, new ImageLoadListener() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadComplete(Bitmap bm) {

                        }
                    });
		} else {
			// With no URL, the bitmap is cleared so a recycled row does not keep another entry's
			// image, and book_cover_bg is shown as the background instead.
			item.url.setImageDrawable(null);
			item.url.setBackgroundResource(R.drawable.book_cover_bg);
		}

		// The listener is replaced on each bind so the recycled layout reports its current
		// position. The call is skipped when no listener was given.
		item.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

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
		return position;
	}

	@Override
	public int getFrontViewId(int position) {
		// Every row uses the same front layout, whatever the position.
		return R.layout.item_sliding;
	}

	@Override
	public int getLeftBackViewId(int position) {
		return 0;
	}

	@Override
	public int getRightBackViewId(int position) {
		return 0;
	}

	@Override
	public SlideMode getSlideModeInPosition(int position) {

		return super.getSlideModeInPosition(position);
	}

	class ItemView {
		ImageView url;
		TextView title;
		LinearLayout layout;
	}

}
