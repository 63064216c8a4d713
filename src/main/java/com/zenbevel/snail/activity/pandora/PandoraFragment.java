/*
 * Builds the root screen of a resource section: a four-image banner whose container height is
 * computed from the screen width, a row of grid shortcuts, and recommendation blocks for
 * enterprises, books and information. onCreate looks up and sets up every view first, and only
 * then sends four requests through sendData. Replies come back through DealData, which switches on
 * the command ID and rebuilds the matching block from the parsed list. A recommendation block is
 * hidden whenever the list it receives is null or empty. The title bar's right button opens the
 * search screen.
 */
package com.zenbevel.snail.activity.pandora;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.util.ScreenUtil;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.pandora.activity.PandoraEntListActivity;
import com.zenbevel.snail.activity.pandora.activity.PandoraSearchActivity;
import com.zenbevel.snail.activity.pandora.entity.EnterPrisesBean;
import com.zenbevel.snail.activity.pandora.entity.RecBooksBean;
import com.zenbevel.snail.activity.pandora.entity.RecInfoBean;
import com.zenbevel.snail.adapter.BannerSelectedListener;
import com.zenbevel.snail.adapter.BannerViewPagerView;
import com.zenbevel.snail.conn.Command;
import com.zenbevel.snail.data.RequestData;
import com.zenbevel.snail.utils.SystemUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is also the banner's selection listener; refreshBanner passes it as this into
 * BannerViewPagerView.
 */
public class PandoraFragment extends BaseFragment implements BannerSelectedListener {

    private ViewPager vBannerViewPager;
    private LinearLayout vBannerPoint;
    private RelativeLayout vBannerLayout;
    private View vItemModelRecommendInfos;
    private View vItemModelRecommendBooks;
    private View vItemModelRecommendEntList;
    private View vGridDevices;      //东家实体
    private View vGridEntList;      //东家问题
    private View vGridBooks;        //丰库导图谱
    private View vGridProds;            //丰图
    private View vGridMore;         //更多

    private BannerViewPagerView bannerViewPagerView;
    /**
     * Holds the banner's page views; refreshBanner clears and refills it, and onBannerSelected
     * uses its size as the divisor that wraps pager positions back onto real pages.
     */
    private List<View> bannerViewList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pandora_root;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // btnTitleBack comes from BaseFragment and may be null here; INVISIBLE hides the button
        // but keeps its space in the layout, unlike GONE.
        if(btnTitleBack != null) {
            btnTitleBack.setVisibility(View.INVISIBLE);
        }
        // The init calls assign the view fields that the refresh methods later use, and onLoadData
        // runs last so a reply handled in DealData finds those fields already set.
        initBanner();
        initGridDevices();
        initGridEntList();
        initGridBooks();
        initGridProds();
        initGridMore();
        initModelRecommendEnt();
        initModelRecommendBook();
        initModelRecommendInfo();
        onLoadData();
    }

    /**
     * Each of the four requests is sent separately, and each result is handled on its own in
     * DealData according to its command ID.
     */
    private void onLoadData() {
        Request requestEnt = RequestData.getRequestByPandoraRecommendEntList();
        sendData(requestEnt, false);
        // The initial book request is built with false, while the change button in
        // initModelRecommendBook sends the same request built with true.
        Request requestBook = RequestData.getRequestByPandoraRecommendBooks(false);
        sendData(requestBook, false);
        Request requestCity = RequestData.getRequestByPandoraRecommendCityList();
        sendData(requestCity, false);
        Request requestInfo = RequestData.getRequestByPandoraRecommendInfo(0, 20);
        sendData(requestInfo, false);
    }

    @Override
    public void DealData(Response response) {
        // Command IDs without a case are ignored, and the city-list and search-info cases only log
        // a marker.
        switch (response.getCommandID()) {
            case Command.COMMAND_PANDORA_ROOT_ENTLIST: {
                // The "data" entry is read as a list of beans; a null result leaves the block
                // untouched, while an empty list reaches the refresh method and hides the block.
                List<EnterPrisesBean> dataList = response.getListWithKey("data", EnterPrisesBean.class);
                if (dataList != null) {
                    refreshModelRecommendEnt(dataList);
                }
            }break;
            case Command.COMMAND_PANDORA_ROOT_BOOKS: {
                List<RecBooksBean> dataList = response.getListWithKey("data", RecBooksBean.class);
                if (dataList != null) {
                    refreshModelRecommendBook(dataList);
                }
            } break;
            case Command.COMMAND_GETCITYLIST:{
                SystemUtils.print("COMMAND_GETCITYLIST");
            }break;
            case Command.COMMAND_GETSEARCHINFO:{
                SystemUtils.print("COMMAND_GETSEARCHINFO");

            } break;
        }
    }

    @Override
    public String setTitle() {
        // Besides returning the title text, setTitle configures BaseFragment's right button with
        // the search icon and a click that starts PandoraSearchActivity; a null button skips this
        // step.
        if(btnTitleRight != null) {
            btnTitleRight.setVisibility(View.VISIBLE);
            btnTitleRight.setBackgroundResource(R.drawable.pandora_search_icon);
            btnTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PandoraSearchActivity.class);
                    startActivity(intent);
                }
            });
        }
        // The title is returned as a Unicode-escaped literal rather than as a string resource.
        return "\u8d44\u6e90\u5e93";
    }

    /**
     * Failed requests are ignored here, so every block keeps whatever state it already had.
     */
    @Override
    public void DealDataError(String returnmsg) {
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // The container is cast to RelativeLayout, but refreshBanner casts its layout params to
        // LinearLayout.LayoutParams, so in the layout it must sit directly inside a LinearLayout.
        vBannerLayout = (RelativeLayout) findViewById(R.id.fragment_pandora_root_banner);
        vBannerViewPager = (ViewPager) findViewById(R.id.fragment_pandora_root_banner_viewpager);
        vBannerPoint = (LinearLayout) findViewById(R.id.fragment_pandora_root_banner_viewpager_point);
        // refreshBanner needs all three views looked up above, so it has to run after them.
        refreshBanner();
    }

    /**
     * 初始化东家实体
     */
    private void initGridDevices() {
        // Every grid cell reuses the same item layout with the same child IDs, so the lookups run
        // on the cell view to reach that cell's own image and text.
        vGridDevices = findViewById(R.id.fragment_pandora_root_grid_devices);
        ((ImageView)vGridDevices.findViewById(R.id.pandora_root_grid_item_img)).setImageResource(R.drawable.bj_djst);
        ((TextView) vGridDevices.findViewById(R.id.pandora_root_grid_item_text)).setText(R.string.pandora_root_grid_devices);
        vGridDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 初始化东家问题
     */
    private void initGridEntList() {
        vGridEntList = findViewById(R.id.fragment_pandora_root_grid_entlist);
        ((ImageView)vGridEntList.findViewById(R.id.pandora_root_grid_item_img)).setImageResource(R.drawable.bj_djwt);
        ((TextView) vGridEntList.findViewById(R.id.pandora_root_grid_item_text)).setText(R.string.pandora_root_grid_ent);
        vGridEntList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking builds an explicit intent from the host activity to
                // PandoraEntListActivity.
                Intent intent = new Intent();
                intent.setClass(activity, PandoraEntListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化丰库导图谱
     */
    private void initGridBooks() {
        vGridBooks = findViewById(R.id.fragment_pandora_root_grid_books);
        ((ImageView)vGridBooks.findViewById(R.id.pandora_root_grid_item_img)).setImageResource(R.drawable.bj_fkdtg);
        ((TextView) vGridBooks.findViewById(R.id.pandora_root_grid_item_text)).setText(R.string.pandora_root_grid_books);
        vGridBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 初始化丰图
     */
    private void initGridProds() {
        vGridProds = findViewById(R.id.fragment_pandora_root_grid_prods);
        ((ImageView)vGridProds.findViewById(R.id.pandora_root_grid_item_img)).setImageResource(R.drawable.bj_ft);
        ((TextView) vGridProds.findViewById(R.id.pandora_root_grid_item_text)).setText(R.string.pandora_root_grid_prods);
        vGridProds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 初始化更多
     */
    private void initGridMore() {
        vGridMore = findViewById(R.id.fragment_pandora_root_grid_more);
        ((ImageView)vGridMore.findViewById(R.id.pandora_root_grid_item_img)).setImageResource(R.drawable.bj_fwt);
        ((TextView) vGridMore.findViewById(R.id.pandora_root_grid_item_text)).setText(R.string.pandora_root_grid_more);
        vGridMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 初始化推荐企业
     */
    private void initModelRecommendEnt() {
        // Only the title is set here; refreshModelRecommendEnt fills the content area once the
        // enterprise reply arrives.
        vItemModelRecommendEntList= findViewById(R.id.fragment_pandora_root_item_recommendent);
        ((TextView) vItemModelRecommendEntList.findViewById(R.id.pandora_root_item_title)).setText(R.string.pandora_root_item_ent_title);
    }

    /**
     * 初始化推荐图书
     */
    private void initModelRecommendBook() {
        vItemModelRecommendBooks = findViewById(R.id.fragment_pandora_root_item_recommendbooks);
        ((TextView) vItemModelRecommendBooks.findViewById(R.id.pandora_root_item_title)).setText(R.string.pandora_root_item_book_title);
        // Each tap sends a new book request built with true; the block is rebuilt only when
        // DealData handles a book reply.
        vItemModelRecommendBooks.findViewById(R.id.pandora_root_item_book_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData(RequestData.getRequestByPandoraRecommendBooks(true), false);
            }
        });
    }

    /**
     * 初始化推荐资讯
     */
    private void initModelRecommendInfo() {
        vItemModelRecommendInfos = findViewById(R.id.fragment_pandora_root_item_recommendinfo);
        ((TextView) vItemModelRecommendInfos.findViewById(R.id.pandora_root_item_title)).setText(R.string.pandora_root_item_info_title);
        // Passing null hides the info block at startup, because refreshModelRecommendInfo only
        // ever hides it.
        refreshModelRecommendInfo(null);
    }

    /**
     * 刷新Banner
     */
    private void refreshBanner() {
        // Both the page list and the indicator container are emptied first, so a repeated call
        // does not stack extra pages or dots before BannerViewPagerView receives them.
        bannerViewList.clear();
        vBannerPoint.removeAllViews();

        // These two numbers are the reference size that, together with the display width,
        // determines the banner container's height below.
        int imgBannerWidth = 720;
        int imgBannerHeight = 326;

        SimpleDraweeView bookimg_1 = new SimpleDraweeView(activity);
        bookimg_1.setImageURI(Uri.parse("res://"+ activity.getPackageName() + "/" + R.drawable.fragment_mine_root_banner1));
        bannerViewList.add(bookimg_1);
        SimpleDraweeView bookimg_2 = new SimpleDraweeView(activity);
        bookimg_2.setImageURI(Uri.parse("res://"+ activity.getPackageName() + "/" + R.drawable.fragment_mine_root_banner2));
        bannerViewList.add(bookimg_2);
        SimpleDraweeView bookimg_3 = new SimpleDraweeView(activity);
        bookimg_3.setImageURI(Uri.parse("res://"+ activity.getPackageName() + "/" + R.drawable.fragment_mine_root_banner3));
        bannerViewList.add(bookimg_3);
        SimpleDraweeView bookimg_4 = new SimpleDraweeView(activity);
        bookimg_4.setImageURI(Uri.parse("res://"+ activity.getPackageName() + "/" + R.drawable.fragment_mine_root_banner4));
        bannerViewList.add(bookimg_4);

        // BannerViewPagerView receives the pager, the indicator container, the page list and this
        // fragment as the selection listener.
        bannerViewPagerView = new BannerViewPagerView(activity, this, vBannerViewPager, vBannerPoint, bannerViewList);
        bannerViewPagerView.showFileMediaView(true);

        // The computed height is written into the container's existing layout params and applied
        // again with setLayoutParams, so the banner's height follows the display width.
        int dViewHeight = ScreenUtil.calcImageHeight(ScreenUtil.getDisplayWidth(), imgBannerWidth, imgBannerHeight);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vBannerLayout.getLayoutParams();
        layoutParams.height = dViewHeight;
        vBannerLayout.setLayoutParams(layoutParams);
    }

    /**
     * 刷新推荐企业
     */
    private void refreshModelRecommendEnt(List<EnterPrisesBean> dataList) {
        // A non-empty list makes the block visible and rebuilds its content from scratch;
        // removeAllViews ensures that a repeated reply replaces the rows instead of adding to
        // them.
        if (dataList != null && dataList.size() > 0) {
            vItemModelRecommendEntList.setVisibility(View.VISIBLE);
            LinearLayout vModelRecEntLayout = (LinearLayout) vItemModelRecommendEntList.findViewById(R.id.pandora_root_item_content);
            vModelRecEntLayout.removeAllViews();
            for (EnterPrisesBean enterPrisesBean : dataList) {
                // A fresh row is inflated for each bean without a parent and is added to the
                // content area only after all of its fields are filled.
                View view = View.inflate(activity, R.layout.item_pandora_root_item_ent, null);
                TextView nameView = (TextView) view.findViewById(R.id.pandora_root_item_ent_entname);
                SimpleDraweeView headView = (SimpleDraweeView) view.findViewById(R.id.pandora_root_item_ent_headimg);
                ImageView recView = (ImageView) view.findViewById(R.id.pandora_root_item_ent_recimg);
                TextView briefView = (TextView) view.findViewById(R.id.pandora_root_item_ent_brief);
                TextView businessView = (TextView) view.findViewById(R.id.pandora_root_item_ent_business);
                ImageView certView = (ImageView) view.findViewById(R.id.pandora_root_item_ent_certflag);
                LinearLayout entLvlLayout = (LinearLayout) view.findViewById(R.id.pandora_root_item_ent_entlvl);
                // Empty text fields are shown as blank strings, which keeps placeholder text from
                // the row layout from showing.
                nameView.setText(StringUtil.isEmpty(enterPrisesBean.getEntname()) ? "" : enterPrisesBean.getEntname());
                Uri uri = Uri.parse(StringUtil.isEmpty(enterPrisesBean.getLogourl()) ? String.format("res://%s/%d", activity.getPackageName(), R.drawable.pandora_head_default) : enterPrisesBean.getLogourl());
                headView.setImageURI(uri);
                // The recommend badge appears for any non-empty value other than "0"; for example,
                // "1" shows it, while "0" or an empty value hides it.
                recView.setVisibility(!StringUtil.isEmpty(enterPrisesBean.getRecommend()) && !enterPrisesBean.getRecommend().equals("0") ? View.VISIBLE : View.GONE);
                briefView.setText(StringUtil.isEmpty(enterPrisesBean.getBrief()) ? "" : enterPrisesBean.getBrief());
                businessView.setText(StringUtil.isEmpty(enterPrisesBean.getBusiness()) ? "" : enterPrisesBean.getBusiness());
                // The certification flag follows the same rule, but it chooses between the used
                // and unused icons instead of hiding the view.
                certView.setImageResource(!StringUtil.isEmpty(enterPrisesBean.getCertflag()) && !enterPrisesBean.getCertflag().equals("0") ? R.drawable.pandora_ent_cert_use : R.drawable.pandora_ent_cert_unuse);
                // An empty level counts as "0"; a level of "3" adds three icons, zero or a
                // negative number adds none, and a non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                int lvl = Integer.valueOf(StringUtil.isEmpty(enterPrisesBean.getEntlvl()) ? "0" : enterPrisesBean.getEntlvl());
                for (int i = 0; i < lvl; i++) {
                    ImageView lvlImg = new ImageView(entLvlLayout.getContext());
                    // Each level icon is sized 25 by 25 through ScreenUtil.dip2px and is created
                    // with the row layout's context.
                    lvlImg.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(25), ScreenUtil.dip2px(25)));
                    lvlImg.setImageResource(R.drawable.pandora_ent_lvl_icon);
                    entLvlLayout.addView(lvlImg);
                }
                vModelRecEntLayout.addView(view);
            }
        } else {
            vItemModelRecommendEntList.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新推荐图书
     */
    private void refreshModelRecommendBook(List<RecBooksBean> dataList) {
        // This uses the same show-and-rebuild rule as the enterprise block, so a new reply,
        // including one triggered by the change button, replaces all book rows.
        if (dataList != null && dataList.size() > 0) {
            vItemModelRecommendBooks.setVisibility(View.VISIBLE);
            LinearLayout vModelRecBookLayout = (LinearLayout) vItemModelRecommendBooks.findViewById(R.id.pandora_root_item_content);
            vModelRecBookLayout.removeAllViews();
            for (RecBooksBean recBooksBean : dataList) {
                View view = View.inflate(activity, R.layout.item_pandora_root_item_book, null);
                TextView nameView = (TextView) view.findViewById(R.id.pandora_root_item_book_name);
                SimpleDraweeView headView = (SimpleDraweeView) view.findViewById(R.id.pandora_root_item_book_headimg);
                TextView briefView = (TextView) view.findViewById(R.id.pandora_root_item_book_brief);
                TextView businessView = (TextView) view.findViewById(R.id.pandora_root_item_book_business);

                nameView.setText(StringUtil.isEmpty(recBooksBean.getTitle()) ? "" : recBooksBean.getTitle());
                // An empty cover URL falls back to the default head drawable, just as a missing
                // enterprise logo does.
                Uri uri = Uri.parse(StringUtil.isEmpty(recBooksBean.getCover()) ? String.format("res://%s/%d", activity.getPackageName(), R.drawable.pandora_head_default) : recBooksBean.getCover());
                headView.setImageURI(uri);
                briefView.setText(StringUtil.isEmpty(recBooksBean.getSummary()) ? "" : recBooksBean.getSummary());

                vModelRecBookLayout.addView(view);
            }
        }else {
            vItemModelRecommendBooks.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新推荐资讯
     */
    private void refreshModelRecommendInfo(List<RecInfoBean> dataList) {
        // This method only hides the block and never makes it visible again.
        if (dataList == null || dataList.size() <= 0) {
            vItemModelRecommendInfos.setVisibility(View.GONE);
        }
    }

    /**
     * For example, with four pages, pager position 6 wraps to 6 % 4 = 2. A tag set on a page must
     * be a String because of the cast, and an empty tag returns early.
     */
    @Override
    public void onBannerSelected(int position) {
        //用位置数模上图片数，得到真实点击的哪一个位置
        position = position % bannerViewList.size();

        if(bannerViewList != null && position < bannerViewList.size()) {
            View view = bannerViewList.get(position);
            Object object = view.getTag();
            if(object != null){
                String str = (String) object;
                if (StringUtil.isEmpty(str)) {
                    return;
                }
            }
        }
    }
}
