/*
 * Row callbacks keyed by position, two of them also carrying a flag or string.
 */
package com.zenbevel.snail.adapter;

public interface FQAdapterListener {

	void onItemDeleteClick(int position);

	void onItemClick(int position);

	void onItemDianZanClick(int position, boolean isLiked);

	void onItemPingLunClick(int position, String content, boolean shouldReply);

}
