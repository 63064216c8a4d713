/*
 * Kept at run time for MPermission's reflective lookup; request() also fires it directly when
 * nothing is missing.
 */
package com.zenbevel.im.uikit.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注无参方法：请求码为 value 的权限请求全部权限都已授予时调用。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
	int value();
}
