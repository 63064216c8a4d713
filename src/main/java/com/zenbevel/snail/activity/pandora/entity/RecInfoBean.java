/*
 * Adds nothing to BaseBean: no fields and no methods.
 */
package com.zenbevel.snail.activity.pandora.entity;

import com.briribex.common.bean.BaseBean;

public class RecInfoBean extends BaseBean {
}
