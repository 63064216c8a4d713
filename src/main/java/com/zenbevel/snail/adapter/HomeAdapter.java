/*
 * Builds message rows from KxRecordFriend entries: head image, nickname, chat-formatted time, last
 * message and an unread badge. Rows are recycled through a ViewItem in the view tag, and each bind
 * resets every field and both listeners. A tap calls onItemClick and a long press calls
 * onItemDeleteClick on the IAdapterListener, both with the row position.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.common.util.TimeUtil;
import com.briribex.common.util.emoji.MoonUtil;
import com.briribex.data.bean.KxRecordFriend;
import com.zenbevel.snail.R;

import java.util.List;

public class HomeAdapter extends AdapterBase {

	public HomeAdapter(Context mContext, List<?> items, IAdapterListener adapterListener) {
		super(mContext, items, adapterListener);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewItem vi;
		if(view == null){
			vi = new ViewItem();
		    view = mInflater.inflate(R.layout.item_home_text, null);
		    vi.icon = (ImageView) view.findViewById(R.id.image);
		    vi.name = (TextView) view.findViewById(R.id.name);
		    vi.date = (TextView) view.findViewById(R.id.date);
		    vi.content = (TextView) view.findViewById(R.id.content);
		    vi.count = (TextView) view.findViewById(R.id.count);
		    vi.layout = (RelativeLayout) view.findViewById(R.id.layout);
		    view.setTag(vi);
		}else{
			vi = (ViewItem) view.getTag();
		}
		
		KxRecordFriend kxdata = (KxRecordFriend) items.get(position);
		
		String strDate = TimeUtil.getDateTimeStringForChat(kxdata.getTimeline());
		String strHdUrl = kxdata.getHeadurl();
		String nickname = kxdata.getNickname();
		String lstmsg = kxdata.getLstmsg();
		int mediatype = kxdata.getType();
		
		vi.date.setText(strDate);
		vi.name.setText(nickname);
		
		int unread = kxdata.getMsgunread();
		// Counts above 99 are capped, so 150 shows 99+ while 7 shows 7.
		if (unread > 0) {
			vi.count.setVisibility(View.VISIBLE);
			if (unread > 99) {
				vi.count.setText("99+");
			} else {
				vi.count.setText(String.valueOf(unread));
			}
		} else {
			// INVISIBLE keeps the badge's space in the layout, and clearing the text stops a
			// recycled row from keeping an old count.
			vi.count.setText("");
			vi.count.setVisibility(View.INVISIBLE);
		}

		// The last message is set first with emoji spans. Types 1 and 3 then overwrite it with the
		// audiomsg_text or picmsg_text string, and every other type keeps the spanned text.
		SpannableString spannableString = MoonUtil.makeSpannableString(
				mContext, lstmsg, 0.5f, 0);
		vi.content.setText(spannableString);
		
		switch (mediatype) {
		case 1:
			vi.content.setText(mContext.getResources().getString(
					R.string.audiomsg_text));
			break;
		case 3:
			vi.content.setText(mContext.getResources().getString(
					R.string.picmsg_text));
			break;
		default:
			break;
		}

		// An empty head path clears the drawable and shows userhead_default as background, so a
		// recycled row drops the previous image.
		if (! StringUtil.isEmpty(strHdUrl)) {
			StorageUtil.showNormalImgWithStroage(mContext, StringUtil.joinUrl(
					"http://www.images-host.example/", strHdUrl), vi.icon, false,
					mContext.getResources().getDrawable(R.drawable.userhead_default), true);
		} else {
			vi.icon.setImageDrawable(null);
			vi.icon.setBackgroundResource(R.drawable.userhead_default);
		}
		
		// Both listeners are replaced on each bind, so they report the position currently shown.
		vi.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (adapterListener != null) {
					adapterListener.onItemClick(position);
				}
			}
		});
		vi.layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (adapterListener != null) {
					adapterListener.onItemDeleteClick(position);
				}
				// True consumes the long press, so lifting the finger does not fire the click
				// listener above.
				return true;
			}
		});
		
		return view;
	}

	class ViewItem {
		ImageView icon;
		TextView name;
		TextView content;
		TextView count;
		TextView date;
		RelativeLayout layout;
	}
}
