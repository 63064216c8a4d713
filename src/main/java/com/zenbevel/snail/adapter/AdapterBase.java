/*
 * Base list adapter that keeps a context, a data list, an inflater built from that context and a
 * row callback for subclasses. Count, item and id all follow list position. getView returns the
 * recycled view unchanged, so subclasses override it to build rows.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：保存上下文、数据和行回调，子类在 getView 中生成行视图。
 */
public class AdapterBase extends BaseAdapter {

	protected Context mContext;
	protected List<?> items;
	protected LayoutInflater mInflater;
	protected IAdapterListener adapterListener;

	public AdapterBase(Context mContext, List<?> items, IAdapterListener adapterListener) {
		this.mContext = mContext;
		this.items = items;
		this.mInflater = LayoutInflater.from(mContext);
		this.adapterListener = adapterListener;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so getItem is never asked for a row.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay with items when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
