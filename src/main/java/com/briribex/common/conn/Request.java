package com.briribex.common.conn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call to an HTTP back end: a command id that its reply carries back, the URL, the form fields
 * and, for an upload, the files.
 */
public class Request {

	public enum RequestType {
		Request_HttpPost, Request_HttpFileDFS
	}

	private int commandId;
	private String url;
	private RequestType requestType = RequestType.Request_HttpPost;
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();
	private final List<String> files = new ArrayList<String>();

	public void putCommandId(int commandId) {
		this.commandId = commandId;
	}

	public int getCommandId() {
		return commandId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUri() {
		return url;
	}

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public void addFile(String path) {
		files.add(path);
	}

	public List<String> getFiles() {
		return files;
	}
}
