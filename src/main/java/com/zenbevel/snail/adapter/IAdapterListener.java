/*
 * Row callbacks that adapters fire with the row's position.
 */
package com.zenbevel.snail.adapter;

public interface IAdapterListener {

	void onItemDeleteClick(int position);

	void onItemClick(int position);
	
	void OnItemReSendMsgClick(int position);

}
