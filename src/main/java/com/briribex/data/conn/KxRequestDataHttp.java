package com.briribex.data.conn;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.conn.Request;
import com.zenbevel.snail.utils.xml.ConfigUtil;

import java.util.List;

/** Requests of the data layer's HTTP services. */
public class KxRequestDataHttp {

	/** Uploads the files to the file store (link "dfsupload"); its reply lists their ids under "data". */
	public static Request getRequestByUploadImage(List<String> files, Request.RequestType type) {
		Request request = new Request();
		request.setRequestType(type);
		request.setUrl(ConfigUtil.newInstance(ApplicationBase.getInstance()).getLinkUrlHeadByType("dfsupload"));
		for (String file : files) {
			request.addFile(file);
		}
		return request;
	}
}
