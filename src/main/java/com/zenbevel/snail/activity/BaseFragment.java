/*
 * Fragment base that inflates the layout a subclass names, fills in a shared title bar and then
 * hands setup to the abstract onCreate with a context. Android calls onAttach first, which stores
 * the host BaseActivity, then onCreateView to inflate, then onActivityCreated, which runs
 * initTitle before onCreate so subclasses find the title buttons already bound. Requests and
 * finishing go through the host activity. The date and area pickers are built on first use and
 * reported back through callbacks that do nothing here and are meant to be overridden.
 */
package com.zenbevel.snail.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.area.AreaCaptureCallback;
import com.briribex.common.area.AreaCaptureMode;
import com.briribex.common.area.AreaCaptureView;
import com.briribex.common.conn.Request;
import com.briribex.common.conn.Response;
import com.briribex.common.datepicker.DatePickerView;
import com.briribex.data.bean.CityBean;
import com.zenbevel.snail.R;

import java.util.Map;

public abstract class BaseFragment extends Fragment
		implements
			DatePickerView.OnDataChangeFinishedListenr,
			AreaCaptureCallback {
	/**
	 * Set in onAttach by a cast, so a host that is not a BaseActivity throws ClassCastException.
	 * It is null before attach, so sendData, onFinish and the fallback lookup in findViewById need
	 * an attached fragment.
	 */
	protected BaseActivity activity;
	/**
	 * Stays null when getLayoutId returns 0; findViewById then searches the whole activity
	 * instead.
	 */
	private View currentView;
	protected TextView titleTextView;
	protected Button btnTitleBack;
	protected Button btnTitleRight;
	protected Button btnTitleRightSubmit;
	private DatePickerView datePickerView;
	private AreaCaptureView areaCaptureView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int id = getLayoutIdByAbs();
		if (id != -1) {
			currentView = inflater.inflate(id, container, false);
			return currentView;
		}
		// With no layout id, the default Fragment view is used (null unless overridden).
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title buttons must exist before onCreate, since subclasses may use btnTitleBack,
		// btnTitleRight or titleTextView there.
		initTitle();
		// Uses the application context from the host activity when it is attached, and from the
		// application singleton otherwise.
		onCreate(activity == null ? ApplicationBase.getInstance()
				.getApplicationContext() : this.activity.getApplicationContext(),
				savedInstanceState);
	}

	/**
	 * Maps 0, which is never a valid Android resource id, to the -1 sentinel that onCreateView
	 * checks.
	 */
	private int getLayoutIdByAbs() {
		int id = getLayoutId();
		if (id == 0) {
			return -1;
		}
		return id;
	}

	/**
	 * 实例化对象
	 * 
	 * @param context
	 * @param savedInstanceState
	 */
	public abstract void onCreate(Context context, Bundle savedInstanceState);

	/**
	 * 获取处理后台返回数据
	 * 
	 * @param response
	 */
	public void DealFregata(Response response) {
	}
	/**
	 * 获取处理后台返回数据
	 * 
	 * @param response
	 */
	public abstract void DealData(Response response);

	/**
	 * 后台数据错误处理
	 * 
	 * @param strError
	 */
	public abstract void DealDataError(String strError);

	/**
	 * 设置标题内容
	 * 
	 * @return 标题内容
	 */
	public abstract String setTitle();

	/**
	 * 查找View 控制依赖的是该扩展方法
	 * 
	 * @param nResId
	 *            ResId
	 * @return view实例
	 */
	protected View findViewById(int nResId) {
		// Looks in the fragment's own view when one was inflated, so ids repeated elsewhere in the
		// activity resolve to this fragment's copy.
		return currentView != null
				? currentView.findViewById(nResId)
				: activity.findViewById(nResId);
	}

	/**
	 * 设置Activity Layout
	 * 
	 * @return layout文件Id for example: return R.layout.main;
	 */
	public abstract int getLayoutId();

	/***
	 * 初始化标题
	 */
	protected void initTitle() {
		// Each title button stays null when the layout has no view with that id. Only the back
		// button is configured here; subclasses set up the right-hand buttons.
		btnTitleBack = (Button) findViewById(R.id.leftBtn);
		btnTitleRight = (Button) findViewById(R.id.rightBtn);
		if (btnTitleBack != null) {
			btnTitleBack.setBackgroundResource(R.drawable.btn_arrow_left);
			btnTitleBack.setVisibility(View.VISIBLE);
			btnTitleBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onReturnBack();
				}
			});
		}
		btnTitleRightSubmit = (Button) findViewById(R.id.rightSubmit);
		// Passes the subclass's abstract title into setTitle(String); a null return leaves the
		// title text unchanged.
		setTitle(setTitle());
	}

	/**
	 * 设置标题
	 * 
	 * @param strTitle
	 *            标题字符串
	 */
	public void setTitle(String strTitle) {
		if (strTitle != null) {
			// Looked up again on each call, so titleTextView stays null when the layout has no
			// title_text view.
			titleTextView = (TextView) findViewById(R.id.title_text);
			if (titleTextView != null) {
				titleTextView.setText(strTitle);
			}
		}
	}

	/**
	 * 发送请求
	 * 
	 * @param request
	 *            请求数据
	 */
	public void sendData(Request request) {
		// The one-argument form always asks the host to show its dialog.
		sendData(request, true);
	}

	/**
	 * 发送请求
	 * 
	 * @param request
	 *            请求数据
	 */
	public void sendData(Request request, boolean isShowDlg) {
		activity.sendData(request, isShowDlg);
	};

	/**
	 * 返回事件，结束所在的Activity
	 */
	protected boolean onReturnBack() {
		activity.onFinish();
		// Always returns false after asking the host activity to finish.
		return false;
	}

	/***
	 * finish 掉本Activity
	 */
	protected void onFinish() {
		activity.onFinish();
	}

	/**
	 * @return 默认 false
	 */
	public boolean canGoBack() {
		return false;
	}

	/**
	 * 默认空实现 需要时重写该方法
	 */
	public void goBack() {
	}

	/**
	 * 省市区选择
	 * 
	 * @param areaCaptureMode
	 *            选择项（省、省-市、省-市-区）
	 */
	public void showAreaPop(View attachView, AreaCaptureMode areaCaptureMode,
			Map<String, Object> paramMap) {
		// Built once and reused. The callback, parameter map and mode are reapplied on every call,
		// so each popup uses the latest arguments.
		if (areaCaptureView == null) {
			areaCaptureView = new AreaCaptureView(activity, this);
		}
		areaCaptureView.setAreaCaptureCallback(this);
		areaCaptureView.setParamMap(paramMap);
		areaCaptureView.setAreaCaptureMode(areaCaptureMode);
		areaCaptureView.showAreaPop(attachView, areaCaptureMode);
	}

	/**
	 * 时间选择器方法
	 * 
	 * @param format
	 *            日期格式
	 */
	public void showDatePicker(View attachView, String format) {
		// Built once and reused, with the listener reattached before each show.
		if (datePickerView == null) {
			datePickerView = new DatePickerView(activity, this);
		}
		datePickerView.setOnDataChangeFinishedListenr(this);
		datePickerView.showDatePop(attachView, format);
	}

	/***
	 * 时间选择器 选择完毕 回调
	 * 
	 * @param formatDate
	 *            选择的格式化日期
	 * @param year
	 *            选择的年
	 * @param monthOfYear
	 *            选择的月
	 * @param dayOfMonth
	 *            选择的日
	 * @param hour
	 *            选择的时
	 * @param minute
	 *            选择的分
	 * @param second
	 *            选择的秒
	 */
	@Override
	public void onDataFinished(String formatDate, int year, int monthOfYear,
			int dayOfMonth, int hour, int minute, int second) {

	}

	/***
	 * 省市区选择器 选择完毕 回调
	 * 
	 * @param provinceBean
	 *            所选的省 实体
	 * @param cityBean
	 *            所选的市 实体 如果节点没有所选择项 则不赋值
	 * @param areaBean
	 *            所选的区 实体 如果节点没有所选择项 则不赋值
	 */
	@Override
	public void onAreaChangeFinished(CityBean provinceBean, CityBean cityBean,
			CityBean areaBean) {
	}

	public void onReceive(int msgType, int requestCode, Object obj) {
	}
}
