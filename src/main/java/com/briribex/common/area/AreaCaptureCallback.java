/*
 * Receives the chosen province, city and district from AreaCaptureView's OK button.
 */
package com.briribex.common.area;

import com.briribex.data.bean.CityBean;

/**
 * 省市区选择完毕；选择项之外的级别为 null
 */
public interface AreaCaptureCallback {
    void onAreaChangeFinished(CityBean provinceBean, CityBean cityBean, CityBean areaBean);
}
