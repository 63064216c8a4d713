package com.zenbevel.snail.utils;

import android.content.ClipboardManager;
import android.content.Context;

import com.briribex.common.util.ToastUtil;

public class ClipboardUtils {	
	/**
	 * @param content
	 *            需要复制的内容
	 * @param context
	 *            上下文
	 * @param isToast
	 *            是否显示提示
	 */
	public static void copy(String content, Context context,boolean isToast) {
		// 获取剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// 设置内容到剪贴板
		cmb.setText(content.trim());
		if(isToast){
			ToastUtil.showLongToast(context, "数值已复制成功");
		}
	}
	/**
	 * Returns the clipboard text trimmed, or "" when the clipboard holds no text.
	 */
	public static String paste(Context context) {
		// 获取剪贴板
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		//粘贴
		return cmb.getText() == null ? "" : cmb.getText().toString().trim();
	}	
}
