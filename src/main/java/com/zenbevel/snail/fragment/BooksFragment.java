/*
 * Shows three image buttons and, when one is tapped, opens BooksActivity with a book_type extra of
 * 1, 2 or 3, chosen by which image was tapped. initView looks up the images, attaches one shared
 * listener to all three and builds the single Intent that every tap reuses. onCreate calls
 * initView, and clicks are handled only after that.
 */
package com.zenbevel.snail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.BaseFragment;
import com.zenbevel.snail.activity.BooksActivity;

public class BooksFragment extends BaseFragment{

    private Intent proIntent;

    private ImageView biaozhun, wenxian, shuji;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_books;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        biaozhun = (ImageView) findViewById(R.id.biaozhunimg);
        wenxian = (ImageView) findViewById(R.id.wenxianimg);
        shuji = (ImageView) findViewById(R.id.shujiimg);

        biaozhun.setOnClickListener(onClick);
        wenxian.setOnClickListener(onClick);
        shuji.setOnClickListener(onClick);

        proIntent = new Intent(activity, BooksActivity.class);
    }

    @Override
    public void DealData(Response response) {

    }

    @Override
    public void DealDataError(String returnmsg) {

    }

    @Override
    public String setTitle() {
        return null;
    }

    /**
     * One listener serves all three images, and they share one Intent, so the book_type put here
     * replaces the value left by the previous tap instead of adding a second one.
     */
    View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.biaozhunimg:
                    proIntent.putExtra("book_type", 1);
                    break;
                case R.id.wenxianimg:
                    proIntent.putExtra("book_type", 2);
                    break;
                case R.id.shujiimg:
                    proIntent.putExtra("book_type", 3);
                    break;
            }
            // Within this class the listener is set only on the three images above, so one case
            // has always set book_type before this launch.
            startActivity(proIntent);
        }
    };
}
