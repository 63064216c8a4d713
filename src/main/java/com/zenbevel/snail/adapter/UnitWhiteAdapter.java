/*
 * Shows Unittype entries as rows with an icon and a name, using the white icon set named with a _w
 * suffix. The row at curIndex is marked with the pop_bg_second background. A tap repaints the
 * tapped row and clears the one held in curView, without rebinding, and reports the position
 * through onItemClick. setCurIndex lets callers choose the selected row, which takes effect on the
 * next bind.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.util.ResourcesUtil;
import com.briribex.common.widget.slidelistview.SlideBaseAdapter;
import com.briribex.common.widget.slidelistview.SlideMode;
import com.zenbevel.snail.R;
import com.zenbevel.snail.utils.xml.Unittype;

import java.util.List;

public class UnitWhiteAdapter extends SlideBaseAdapter {

    private Context mContext;
    private List<?> items;

    private LayoutInflater mInflater;
    private IAdapterListener adapterListener;
    private View curView;
    /**
     * Ids below this limit get an icon named from id plus one; others fall back to icon 0.
     */
    private final int SIZE = 45;
    private int curIndex = 0;

    public UnitWhiteAdapter(Context context, List<?> items, IAdapterListener adapterListener) {
        super(context);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.items = items;
        this.adapterListener = adapterListener;
    }

    /**
     * Stores the selection only; rows show it the next time getView binds them.
     */
    public void setCurIndex(int index) {
        this.curIndex = index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView item = null;
        if (convertView == null) {
            item = new ItemView();
            convertView = createConvertView(position);
            item.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            item.icon = (ImageView) convertView.findViewById(R.id.image);
            item.txt = (TextView) convertView.findViewById(R.id.txt);

            convertView.setTag(item);
        } else
            item = (ItemView) convertView.getTag();

        // Each element must be a Unittype or this cast throws ClassCastException.
        final Unittype bean = (Unittype) items.get(position);

        // The id must parse as an integer. For example, id "0" gives calc_unit_1_w and id "50"
        // gives calc_unit_0_w. The drawable is looked up by name through ResourcesUtil.
        int index = Integer.valueOf(bean.getId());
        item.icon.setImageResource(ResourcesUtil.getDrawableId(mContext,
                "calc_unit_" + (index < SIZE ? index + 1 : 0) + "_w"));
        item.txt.setText(bean.getName());

        item.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Paints the tapped view and clears the previously painted one in place. curView
                // and curIndex are updated together so later binds keep the same row selected.
                v.setBackgroundResource(R.drawable.pop_bg_second);
                if (curView != null && curView != v) {
                    curView.setBackgroundResource(0);
                }
                curView = v;
                curIndex = position;

                if (adapterListener != null) {
                    adapterListener.onItemClick(position);
                }

            }
        });

        // Both branches paint the row at curIndex and make it curView. Any other row is reset to
        // no background, which clears a recycled view that was highlighted before.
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
        return R.layout.item_unit_white;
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
        ImageView icon;
        TextView txt;
        RelativeLayout layout;
    }

}
