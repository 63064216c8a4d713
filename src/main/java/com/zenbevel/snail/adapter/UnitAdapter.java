/*
 * Shows Unittype entries as rows with an icon and a name, and paints the row at curIndex with the
 * pop_bg_first background. The selected position lives in curIndex, which callers set with
 * setCurIndex and which a tap updates. curView remembers the row view painted last, so a tap can
 * clear the old highlight directly instead of rebinding the list. Each tap also reports its
 * position through onItemClick.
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

public class UnitAdapter extends SlideBaseAdapter {

    private Context mContext;
    private List<?> items;

    private LayoutInflater mInflater;
    private IAdapterListener adapterListener;
    private View curView;
    /**
     * Ids below this value map to an icon named after id plus one; any larger id uses calc_unit_0.
     */
    private final int SIZE = 45;
    private int curIndex = 0;

    public UnitAdapter(Context context, List<?> items, IAdapterListener adapterListener) {
        super(context);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.items = items;
        this.adapterListener = adapterListener;
    }

    /**
     * Only stores the position; the highlight changes when rows are next bound through getView.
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
            item.layout = (RelativeLayout) convertView
                    .findViewById(R.id.layout);
            item.icon = (ImageView) convertView.findViewById(R.id.image);
            item.txt = (TextView) convertView.findViewById(R.id.txt);

            convertView.setTag(item);
        } else
            item = (ItemView) convertView.getTag();

        final Unittype bean = (Unittype) items.get(position);

        // The id string must parse as an integer. For example, id "4" gives calc_unit_5 and id
        // "45" gives calc_unit_0. The drawable is resolved by name at run time through
        // ResourcesUtil.
        int index = Integer.valueOf(bean.getId());
        item.icon.setImageResource(ResourcesUtil.getDrawableId(
                mContext, "calc_unit_" + (index < SIZE ? index + 1 : 0)));
        item.txt.setText(bean.getName());

        item.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tapped view is painted at once and the previously painted view is cleared.
                // curIndex is updated as well, so later binds of recycled rows agree with the tap.
                v.setBackgroundResource(R.drawable.pop_bg_first);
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

        // Both branches do the same work: the row at curIndex is painted and becomes curView.
        // Every other row has its background cleared, which also resets a recycled view that was
        // highlighted for another position.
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
        return R.layout.item_unit;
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
