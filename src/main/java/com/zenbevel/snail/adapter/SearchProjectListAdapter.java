package com.zenbevel.snail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.data.bean.ProjectBean;

import java.util.List;

public class SearchProjectListAdapter extends AdapterBase {
	
    public SearchProjectListAdapter(Context mContext, List<?> items,
                                    IAdapterListener adapterListener) {
        super(mContext, items, adapterListener);

    }

    /**
     * The holder is created, and findViewById run, only when no recycled view is passed in.
     * Otherwise the holder is read back from the view's tag, so the lookups happen once per row
     * view rather than on every bind.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        ViewItem item = null;
        if (view == null) {
            item = new ViewItem();
            view = mInflater.inflate(R.layout.item_toolprojectlist, null);
            item.author = (TextView) view.findViewById(R.id.item_toolprojectlist_author_value);
            item.calcnum = (TextView) view.findViewById(R.id.item_toolprojectlist_calcnum_value);
            item.copyright = (TextView) view.findViewById(R.id.item_toolprojectlist_copyright_value);
            item.lastupdate = (TextView) view.findViewById(R.id.item_toolprojectlist_date_value);
            item.logourl = (ImageView) view.findViewById(R.id.item_toolprojectlist_icon);
            item.projname = (TextView) view.findViewById(R.id.item_toolprojectlist_name);
            item.scope = (TextView) view.findViewById(R.id.item_toolprojectlist_scope_value);
            item.versioncode = (TextView) view.findViewById(R.id.item_toolprojectlist_version_value);
            item.viewnum = (TextView) view.findViewById(R.id.item_toolprojectlist_viewnum_value);

            item.starlevel1 = (ImageView) view.findViewById(R.id.item_toolprojectlist_starlevel_value_img1);
            item.starlevel2 = (ImageView) view.findViewById(R.id.item_toolprojectlist_starlevel_value_img2);
            item.starlevel3 = (ImageView) view.findViewById(R.id.item_toolprojectlist_starlevel_value_img3);
            item.starlevel4 = (ImageView) view.findViewById(R.id.item_toolprojectlist_starlevel_value_img4);
            item.starlevel5 = (ImageView) view.findViewById(R.id.item_toolprojectlist_starlevel_value_img5);
            item.layout = view.findViewById(R.id.item_toolprojectlist_layout);

            view.setTag(item);
        } else
            item = (ViewItem) view.getTag();

        // The list is typed List<?>, so each element must be a ProjectBean or this cast throws
        // ClassCastException.
        ProjectBean ecProjectBean = (ProjectBean) items.get(position);

        String logourl = ecProjectBean.getLogourl();
        String author = ecProjectBean.getAuthor();
        String calcnum = ecProjectBean.getCalcnum();
        String copyright = ecProjectBean.getCopyright();
        String lastupdate = ecProjectBean.getLastupdate();
        String projname = ecProjectBean.getProjname();
        String scope = ecProjectBean.getScope();
        // The star level arrives as a string and must hold a decimal integer. A non-numeric or
        // null value makes Integer.parseInt throw NumberFormatException before anything is bound.
        int starlevel = Integer.parseInt(ecProjectBean.getStarlevel());
        String versioncode = ecProjectBean.getVersioncode();
        String viewnum = ecProjectBean.getViewnum();

        // A non-empty logo path is joined onto the fixed site base and loaded through StorageUtil,
        // with des_bover_bg as the placeholder drawable.
        if (!StringUtil.isEmpty(logourl)) {
            StorageUtil.showNormalImgWithStroage(mContext, StringUtil.joinUrl("http://www.toolsite.example/", logourl),
                    item.logourl, false, mContext.getResources().getDrawable(R.drawable.des_bover_bg), true);
        } else {
            // Clearing the drawable matters for recycled rows: without it, a project with no logo
            // would keep showing the image of the project last bound to this view.
            item.logourl.setImageDrawable(null);
            item.logourl.setBackgroundResource(R.drawable.des_bover_bg);
        }
        item.author.setText(author);
        item.calcnum.setText(""+calcnum);
        item.copyright.setText(copyright);
        item.lastupdate.setText(lastupdate);
        item.projname.setText(projname);
        item.scope.setText(scope);
        item.versioncode.setText(versioncode);
        item.viewnum.setText(""+viewnum);

        // Each case sets all five stars because a recycled row keeps the visibility from its last
        // bind. For example, a level of 3 shows stars one to three and hides four and five. Any
        // value outside 1 to 5, such as 0 or 6, hides all five.
        switch (starlevel){
            case 1:
                item.starlevel1.setVisibility(View.VISIBLE);
                item.starlevel2.setVisibility(View.GONE);
                item.starlevel3.setVisibility(View.GONE);
                item.starlevel4.setVisibility(View.GONE);
                item.starlevel5.setVisibility(View.GONE);
                break;
            case 2:
                item.starlevel1.setVisibility(View.VISIBLE);
                item.starlevel2.setVisibility(View.VISIBLE);
                item.starlevel3.setVisibility(View.GONE);
                item.starlevel4.setVisibility(View.GONE);
                item.starlevel5.setVisibility(View.GONE);
                break;
            case 3:
                item.starlevel1.setVisibility(View.VISIBLE);
                item.starlevel2.setVisibility(View.VISIBLE);
                item.starlevel3.setVisibility(View.VISIBLE);
                item.starlevel4.setVisibility(View.GONE);
                item.starlevel5.setVisibility(View.GONE);
                break;
            case 4:
                item.starlevel1.setVisibility(View.VISIBLE);
                item.starlevel2.setVisibility(View.VISIBLE);
                item.starlevel3.setVisibility(View.VISIBLE);
                item.starlevel4.setVisibility(View.VISIBLE);
                item.starlevel5.setVisibility(View.GONE);
                break;
            case 5:
                item.starlevel1.setVisibility(View.VISIBLE);
                item.starlevel2.setVisibility(View.VISIBLE);
                item.starlevel3.setVisibility(View.VISIBLE);
                item.starlevel4.setVisibility(View.VISIBLE);
                item.starlevel5.setVisibility(View.VISIBLE);
                break;
            default:
                item.starlevel1.setVisibility(View.GONE);
                item.starlevel2.setVisibility(View.GONE);
                item.starlevel3.setVisibility(View.GONE);
                item.starlevel4.setVisibility(View.GONE);
                item.starlevel5.setVisibility(View.GONE);
                break;
        }

        // A new listener is attached on every bind so that a recycled layout reports the position
        // it shows now, not the one it was created for. Nothing is reported when no listener was
        // supplied.
        item.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (adapterListener != null) {
                    adapterListener.onItemClick(position);
                }

            }
        });

        return view;
    }

    /**
     * Caches the row's child views and is stored as the row view's tag, so getView can skip the
     * lookups on recycled rows.
     */
    class ViewItem {
        ImageView logourl;
        ImageView starlevel1;
        ImageView starlevel2;
        ImageView starlevel3;
        ImageView starlevel4;
        ImageView starlevel5;
        TextView author;
        TextView calcnum;
        TextView copyright;
        TextView lastupdate;
        TextView projname;
        TextView scope;
        TextView viewnum;
        TextView versioncode;
        View layout;
    }

}
