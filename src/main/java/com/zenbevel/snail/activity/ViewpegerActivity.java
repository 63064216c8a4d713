/*
 * Runs a paged intro screen driven by MyScrollLayout. Touches on the outer layout are forwarded to
 * the scroll view, which reports each page change to a listener. The listener swaps the background
 * image for indexes 0 to 2, redraws the row of page dots, shows clickbtn only on the last page and
 * fades the image in.
 */
package com.zenbevel.snail.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briribex.common.conn.Response;
import com.zenbevel.snail.R;
import com.zenbevel.snail.conn.onCurrentScreenListener;
import com.zenbevel.snail.utils.SystemUtils;
import com.zenbevel.snail.widget.MyScrollLayout;

public class ViewpegerActivity extends BaseActivity {

	private ImageView imageView ;
	
	private LinearLayout container;
	private MyScrollLayout myScroll ;
	private Button clickbtn ;
	private RelativeLayout layout ;
	
	@Override
	public void DealData(Response response) {
		
	}

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_viewpager;
	}

	@Override
	public void onCreate(Context mContext, Bundle savedInstanceState) {

		initView();
	}
	
	
	private void initView(){
		
		layout = (RelativeLayout) findViewById(R.id.layout);
		container = (LinearLayout) findViewById(R.id.fragment_point);
		clickbtn = (Button) findViewById(R.id.clickbtn);
	
		layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on the layout, so the gestures reach only
				// myScroll.
				myScroll.onTouchEvent(event);
				return true;
			}
		});
		
		
	
		myScroll.setOnCurrentScreenListener(new onCurrentScreenListener() {
			
			@Override
			public void onCurrentListener(int index) {
				
				SystemUtils.print("Current: "+index);
				
				// Indexes above 2 keep whatever background was set last.
				switch (index) {
				case 0:
					imageView.setBackgroundResource(R.drawable.lunche_1);
					break;
				case 1:
					imageView.setBackgroundResource(R.drawable.lunche_2);
					break;
				case 2:
					imageView.setBackgroundResource(R.drawable.lunche_3);
					break;

				default:
					break;
				}
                // The dots are rebuilt on every page change so the highlighted dot follows the
                // index.
                setCurPage(index);
                
				// With three child pages, the button shows only at index 2 and hides on 0 and 1.
				if(index==myScroll.getChildCount()-1){
					clickbtn.setVisibility(View.VISIBLE);
				}else{
					clickbtn.setVisibility(View.GONE);
				}
				
				startAnimation();
			}
		});
		
		// Draws the dots once with the first page selected, before any page-change callback has
		// fired.
		setCurPage(0);
		
		clickbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
	}
	
	private void setCurPage(int page) {
		// Clearing first keeps repeated calls from stacking extra dots.
		container.removeAllViews();
		
		for (int i = 0; i < myScroll.getChildCount(); i++) {
			
			ImageView imgCur = new ImageView(ViewpegerActivity.this);
			// Each dot's view id equals its page index.
			imgCur.setId(i);

			if(i == page){
				imgCur.setBackgroundResource(R.drawable.moon_page_selected);
			}
			else{
				imgCur.setBackgroundResource(R.drawable.moon_page_unselected);
			}
			container.addView(imgCur);
		}
	}
	
	private void startAnimation(){
		
		/*构造AlphaAnimation对象，设置开始值和结束值*/
		AlphaAnimation aa = new AlphaAnimation(0.5f,1.0f);
		/*设置动画时间*/
		aa.setDuration(1000);
		/*开始动画*/
		imageView.startAnimation(aa);
		/*设置动画监听器*/
		aa.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						System.out.println("动画开始...");
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						System.out.println("动画重复...");
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						System.out.println("动画结束...");
					}
				});
	}

	@Override
	public String setTitle() {
		
		return "123";
	}
}
