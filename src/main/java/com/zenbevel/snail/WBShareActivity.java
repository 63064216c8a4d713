/*
 * Subclasses Umeng's WBShareCallBackActivity without changes, giving it a class in this app's
 * package.
 */
package com.zenbevel.snail;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
