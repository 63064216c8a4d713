/*
 * Asks for Android runtime permissions and routes the result to annotated handler methods on an
 * activity. Chain with, setRequestCode and permissions on one instance, then call request(). If
 * nothing is missing, request() calls the granted handlers at once. Otherwise it asks the system
 * only for the missing permissions. The activity must pass its own result callback into the static
 * onRequestPermissionsResult, which picks one of three annotation types and reflectively calls
 * each method on the activity's class chain that carries that type with the same request code.
 */
package com.zenbevel.im.uikit.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.zenbevel.im.uikit.permission.annotation.OnMPermissionDenied;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionGranted;
import com.zenbevel.im.uikit.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求：
 * <pre>MPermission.with(activity).setRequestCode(100).permissions(...).request();</pre>
 * 结果由 activity 的 onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}，
 * 再调用 activity 中标注了相同请求码的方法：全部授予调用 {@link OnMPermissionGranted}；
 * 被拒绝且勾选了“不再询问”调用 {@link OnMPermissionNeverAskAgain}；否则调用 {@link OnMPermissionDenied}。
 * 请求时若已全部授予，立即调用 {@link OnMPermissionGranted} 的方法。
 */
public class MPermission {

	private static final String TAG = "MPermission";

	private final Activity activity;
	/**
	 * Stays 0 if setRequestCode is never called; handlers are matched against this exact value.
	 */
	private int requestCode;
	/**
	 * Must be set before request(): on API 23 and above a null array throws when it is iterated.
	 */
	private String[] permissions;

	private MPermission(Activity activity) {
		this.activity = activity;
	}

	public static MPermission with(Activity activity) {
		return new MPermission(activity);
	}

	public MPermission setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public MPermission permissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	@TargetApi(23)
	public void request() {
		// Below API 23 this list is always empty, so the granted handlers run at once and the
		// API-23-only requestPermissions call is never reached.
		List<String> denied = getDeniedPermissions(activity, permissions);
		if (denied.isEmpty()) {
			invoke(activity, OnMPermissionGranted.class, requestCode);
		} else {
			activity.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
		}
	}

	/**
	 * 处理权限请求结果，调用标注了该请求码的方法。
	 */
	@TargetApi(23)
	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		boolean allGranted = true;
		boolean neverAskAgain = false;
		// An empty grantResults array leaves allGranted true, so the granted handlers run.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
				// A refused permission without a rationale means the system will not show its
				// dialog again; one such permission is enough to take the never-ask-again branch.
				if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
					neverAskAgain = true;
				}
			}
		}
		// Checked in order, so mixed results resolve by priority: one permission refused with a
		// rationale plus another refused without one gives never-ask-again, not denied.
		if (allGranted) {
			invoke(activity, OnMPermissionGranted.class, requestCode);
		} else if (neverAskAgain) {
			invoke(activity, OnMPermissionNeverAskAgain.class, requestCode);
		} else {
			invoke(activity, OnMPermissionDenied.class, requestCode);
		}
	}

	/**
	 * 打印各权限的授予情况。
	 * @param preRequest true 为请求前，false 为请求后
	 */
	public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
		// preRequest only chooses the log prefix; below API 23 every permission is logged as
		// granted.
		List<String> denied = getDeniedPermissions(activity, permissions);
		for (String permission : permissions) {
			Log.i(TAG, (preRequest ? "request before: " : "request after: ") + permission
					+ (denied.contains(permission) ? " denied" : " granted"));
		}
	}

	private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
		List<String> denied = new ArrayList<String>();
		if (Build.VERSION.SDK_INT >= 23) {
			for (String permission : permissions) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					denied.add(permission);
				}
			}
		}
		return denied;
	}

	private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
		// Walks from the concrete class up to, but not including, Activity, so handlers declared
		// in app base classes are found; every match runs, not only the first.
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				Annotation annotation = method.getAnnotation(type);
				if (annotation != null && valueOf(annotation) == requestCode) {
					try {
						method.setAccessible(true);
						// Called with no arguments, so a handler that takes parameters fails; any
						// failure, including an exception thrown inside the handler, is rethrown
						// wrapped in a RuntimeException.
						method.invoke(activity);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	private static int valueOf(Annotation annotation) {
		if (annotation instanceof OnMPermissionGranted) {
			return ((OnMPermissionGranted) annotation).value();
		}
		if (annotation instanceof OnMPermissionDenied) {
			return ((OnMPermissionDenied) annotation).value();
		}
		// Reached only for the three marker types that invoke is given; any other annotation type
		// would fail this cast.
		return ((OnMPermissionNeverAskAgain) annotation).value();
	}
}
