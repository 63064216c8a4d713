package com.briribex.data.localdata;

import com.briribex.common.localdata.AppConfigBase;

/** The settings of the data layer; the same store as AppConfigBase. */
public class KxAppConfigBase extends AppConfigBase {
}
