/*
 * A bottom dialog, four fifths of the screen tall and full width, that lists cities from a
 * caller-supplied adapter. The close icon dismisses it, and a list tap goes to one of two
 * listeners depending on the tapped item's flags. popupType is fixed at construction and passed
 * back with each selection, so one listener can serve several popups.
 */
package com.cytenor.bedrock.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.adapter.CityListAdapter;
import com.cytenor.bedrock.common.data.BaseCityModuleInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class CityPopupWindow extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {

	private View cityView;
	private int popupType;

	private ImageView mCloseImage;
	private ListView mCityListView;
	private ShowPopupWindowListener showPopupWindowListener;
	private OnSelectCityListener onSelectCityListener;

	/**
	 * setupView must run before setupOnClick, which attaches listeners to views found there.
	 */
	public CityPopupWindow(Context context,CityListAdapter cityListAdapter,int popupType) {
		super(context,R.style.PopDilaogFromBottom);
		this.popupType = popupType;
		this.setupView(context,cityListAdapter);
		this.setupOnClick();
	}

	public void setShowPopupWindowListener(ShowPopupWindowListener showPopupWindowListener) {
		this.showPopupWindowListener = showPopupWindowListener;
	}

	public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
		this.onSelectCityListener = onSelectCityListener;
	}

	private void setupView(Context context, CityListAdapter cityListAdapter) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cityView = inflater.inflate(R.layout.popupwindow_city, null);

		// 设置对话框的View
		this.setContentView(cityView);

		int height = RUtils.getScreenHeight(context);
		int width = RUtils.getScreenWidth(context);

		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = width; // 宽度
		// Integer arithmetic: a 1920-pixel-tall screen gives 1920 * 4 / 5 = 1536.
		lp.height = height * 4 / 5; // 高度设置为屏幕的4/5
		dialogWindow.setAttributes(lp);

		mCloseImage = (ImageView) cityView.findViewById(R.id.popupwindow_city_close);

		mCityListView = (ListView) cityView.findViewById(R.id.popupwindow_city_lv);
		mCityListView.setAdapter(cityListAdapter);
	}

	public void setupOnClick() {
		mCloseImage.setOnClickListener(this);
		mCityListView.setOnItemClickListener(this);

	}

	/**
	 * 显示弹出窗口，已显示时则关闭
	 * 
	 * @param parent
	 *            父布局（未使用）
	 */
	public void showPopupWindow(View parent) {

		if (!this.isShowing()) {
			this.show();
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.popupwindow_city_close:
				this.dismiss();
				break;
			default:
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		BaseCityModuleInfo provinceInfo = (BaseCityModuleInfo) parent.getItemAtPosition(position);//省列表 点击对应省位置
		// Items with getIsHot() 0 and getItemType() 1 open a child popup for that position; every
		// other item, hot ones included, counts as a final choice.
		if(provinceInfo.getIsHot() == 0&&provinceInfo.getItemType() == 1){//按照热门区分
			// Both listeners must be set before the list is tapped; an unset one throws
			// NullPointerException here or in the else branch.
			showPopupWindowListener.showChildPopWindow(position);
		}else{
			onSelectCityListener.selectCity(position,popupType);
		}
	}

	/**
	 * Implemented by the owner to open the next level of the list for the tapped position.
	 */
	public interface ShowPopupWindowListener{
		public void showChildPopWindow(int position);
	}
	/**
	 * Receives the tapped position and this popup's popupType.
	 */
	public interface OnSelectCityListener{
		public void selectCity(int position,int popupType);
	}
}
