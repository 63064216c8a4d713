/*
 * Lists UnitBean entries as title-and-unit rows built from the item_unittitle_second layout, and
 * marks the row at curIndex with the pop_bg_second background. Tapping a row paints it, moves
 * curIndex there, and requests a full rebind through notifyDataSetChanged. It then reports the
 * position through onItemDeleteClick on the IAdapterListener. The fields are protected, so a
 * subclass shares the same list, listener and selection state.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.widget.slidelistview.SlideBaseAdapter;
import com.briribex.common.widget.slidelistview.SlideMode;
import com.zenbevel.snail.R;
import com.zenbevel.snail.utils.xml.UnitBean;

import java.util.List;

public class UnitItemWhiteAdapter extends SlideBaseAdapter {

    protected Context mContext;
    protected List<?> items;

    protected LayoutInflater mInflater;
    protected IAdapterListener adapterListener;
    protected View curView;
    /**
     * Defaults to 0, so the first row starts selected. setCurIndex only stores the value; it shows
     * on the next bind.
     */
    protected int curIndex = 0;

    public UnitItemWhiteAdapter(Context context, List<?> items,
                           IAdapterListener adapterListener) {
        super(context);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.items = items;
        this.adapterListener = adapterListener;
    }

    public void setCurIndex(int index) {
        this.curIndex = index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is built for a new row and kept in its tag. A recycled row gets its holder back
        // from the tag instead of looking the children up again.
        ItemView item;
        if (convertView == null) {
            item = new ItemView();

            convertView = createConvertView(position);

            item.title = (TextView) convertView.findViewById(R.id.title);
            item.unit = (TextView) convertView.findViewById(R.id.unit);
            item.layout = (LinearLayout) convertView.findViewById(R.id.layout);

            item.line = convertView.findViewById(R.id.line);
            convertView.setTag(item);
        } else
            item = (ItemView) convertView.getTag();

        // Each element must be a UnitBean or this cast throws ClassCastException.
        final UnitBean b = (UnitBean) items.get(position);

        item.title.setText(b.getCname());
        item.unit.setText(b.getName());

        // Only the last row hides its divider. For example, with two items the line shows under
        // position 0 and not under position 1. Both branches are set because recycled views carry
        // the previous visibility.
        if (position == items.size() - 1) {
            item.line.setVisibility(View.GONE);
        } else {
            item.line.setVisibility(View.VISIBLE);
        }

        item.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.pop_bg_second);
                if (curView != null && curView != v) {
                    curView.setBackgroundResource(0);
                }
                curView = v;
                curIndex = position;

                // The rebind repaints all visible rows from curIndex, so any recycled view that
                // still shows the old highlight is cleared.
                notifyDataSetChanged();

                if (adapterListener != null) {
                    adapterListener.onItemDeleteClick(position);
                }
            }
        });

        // The row at curIndex is painted and recorded as curView. Every other row has its
        // background reset to none.
        if (curView == null && position == curIndex) {
            item.layout.setBackgroundResource(R.drawable.pop_bg_second);
            curView = item.layout;
        } else if (curIndex == position) {
            item.layout.setBackgroundResource(R.drawable.pop_bg_second);
            curView = item.layout;
        } else {
            item.layout.setBackgroundResource(0);
        }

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
        return R.layout.item_unittitle_second;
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
        TextView title;
        TextView unit;
        LinearLayout layout;
        View line;
    }

}
