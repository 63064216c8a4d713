/*
 * Binds EnterPrisesBean entries to enterprise rows: name, logo, brief and business text, a
 * recommend marker, a certification icon and a row of level icons. Rows are recycled through a
 * ViewItem kept in the view tag, so each bind overwrites every field. The click listener is
 * replaced on each bind so it reports the current position to IAdapterListener.onItemClick. Empty
 * text fields show as empty strings.
 */
package com.zenbevel.snail.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.common.util.ScreenUtil;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.pandora.entity.EnterPrisesBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EntListAdapter extends AdapterBase {

    public EntListAdapter(Context mContext, List<?> items, IAdapterListener adapterListener){
        super(mContext, items, adapterListener);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewItem vi;
        if(view == null){
            vi = new ViewItem();
            view = mInflater.inflate(R.layout.item_pandora_root_item_ent, null);
            vi.nameView = (TextView) view.findViewById(R.id.pandora_root_item_ent_entname);
            vi.headView = (SimpleDraweeView) view.findViewById(R.id.pandora_root_item_ent_headimg);
            vi.recView = (ImageView) view.findViewById(R.id.pandora_root_item_ent_recimg);
            vi.briefView = (TextView) view.findViewById(R.id.pandora_root_item_ent_brief);
            vi.businessView = (TextView) view.findViewById(R.id.pandora_root_item_ent_business);
            vi.certView = (ImageView) view.findViewById(R.id.pandora_root_item_ent_certflag);
            vi.entLvlLayout = (LinearLayout) view.findViewById(R.id.pandora_root_item_ent_entlvl);
            vi.layout = view.findViewById(R.id.pandora_root_item_ent_layout);
            view.setTag(vi);
        }else{
            vi = (ViewItem) view.getTag();
        }

        vi.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapterListener != null){
                    adapterListener.onItemClick(position);
                }
            }
        });

        EnterPrisesBean entbean = (EnterPrisesBean) items.get(position);

        vi.nameView.setText(StringUtil.isEmpty(entbean.getEntname())?
                "":entbean.getEntname());

        Uri uri = Uri.parse(StringUtil.isEmpty(entbean.getLogourl())?
                String.format("res://%s/%d", mContext.getPackageName(), R.drawable.pandora_head_default):
                entbean.getLogourl());
        vi.headView.setImageURI(uri);

        // The marker is hidden when recommend is empty or exactly "0"; any other value, such as
        // "1", shows it.
        vi.recView.setVisibility(StringUtil.isEmpty(entbean.getRecommend())||
                entbean.getRecommend().equals("0")?View.GONE:View.VISIBLE);

        vi.briefView.setText(StringUtil.isEmpty(entbean.getBrief())?
                "":entbean.getBrief());

        vi.businessView.setText(StringUtil.isEmpty(entbean.getBusiness())?
                "":entbean.getBusiness());

        // Same rule as recommend: empty or "0" picks the unused certificate icon, and anything
        // else picks the used one.
        vi.certView.setImageResource(StringUtil.isEmpty(entbean.getCertflag()) ||
                entbean.getCertflag().equals("0")?
                R.drawable.pandora_ent_cert_unuse:R.drawable.pandora_ent_cert_use);

        // Clearing first stops a recycled row from keeping the previous enterprise's level icons
        // alongside the new ones.
        vi.entLvlLayout.removeAllViews();
        // An empty level counts as 0, and a level of "3" adds three icons, while zero or a
        // negative value adds none. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int entlvl = Integer.valueOf(StringUtil.isEmpty(entbean.getEntlvl())?"0":entbean.getEntlvl());
        for(int i = 0; i < entlvl; i++){
            ImageView lvlImg = new ImageView(vi.entLvlLayout.getContext());
            // Each icon is fixed at 25dp square, converted to pixels.
            lvlImg.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(25), ScreenUtil.dip2px(25)));
            lvlImg.setImageResource(R.drawable.pandora_ent_lvl_icon);
            vi.entLvlLayout.addView(lvlImg);
        }

        return view;
    }

    class ViewItem{
        TextView nameView;
        SimpleDraweeView headView;
        ImageView recView;
        TextView briefView;
        TextView businessView;
        ImageView certView;
        LinearLayout entLvlLayout;
        View layout;
    }
}
