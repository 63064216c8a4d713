/*
 * Lists UnitBean entries as rows with a title from getCname and a unit text from getName,
 * separated by divider lines, and highlights the row at curIndex with pop_bg_first. A tap paints
 * the tapped row, records it as curIndex, and calls notifyDataSetChanged so every row is
 * repainted. It then reports the position through the listener's onItemDeleteClick callback.
 * curView holds the row view last painted as selected and is shared between getView and the click
 * handler.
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

public class UnitItemAdapter extends SlideBaseAdapter {

    private Context mContext;
    private List<?> items;

    private LayoutInflater mInflater;
    private IAdapterListener adapterListener;
    private View curView;
    /**
     * Starts at 0, so the first row is highlighted until setCurIndex or a tap changes it.
     * setCurIndex does not rebind by itself.
     */
    private int curIndex = 0;

    public UnitItemAdapter(Context context, List<?> items,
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
        ItemView item = null;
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

        // Every element of the List<?> must be a UnitBean or this cast throws ClassCastException.
        final UnitBean b = (UnitBean) items.get(position);

        item.title.setText(b.getCname());
        item.unit.setText(b.getName());

        // The divider is hidden only under the last row. The else branch is needed because a
        // recycled view may have been the last row before. With three items, positions 0 and 1
        // show the line and position 2 hides it.
        if (position == items.size() - 1) {
            item.line.setVisibility(View.GONE);
        } else {
            item.line.setVisibility(View.VISIBLE);
        }

        item.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.pop_bg_first);
                if (curView != null && curView != v) {
                    curView.setBackgroundResource(0);
                }
                curView = v;
                curIndex = position;

                // Rebinding after the tap lets getView repaint every visible row from curIndex.
                // This keeps the highlight right even when curView points at a view now reused for
                // another position.
                notifyDataSetChanged();

                if (adapterListener != null) {
                    adapterListener.onItemDeleteClick(position);
                }
            }
        });

        // Both branches paint the row at curIndex and store it in curView. All other rows get
        // their background cleared.
        if (curView == null && position == curIndex) {
            item.layout.setBackgroundResource(R.drawable.pop_bg_first);
            curView = item.layout;
        } else if (curIndex == position) {
            item.layout.setBackgroundResource(R.drawable.pop_bg_first);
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
        return R.layout.item_unittitle_first;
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
