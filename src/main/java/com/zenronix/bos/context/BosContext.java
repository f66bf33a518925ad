/*
 * Carries the state of one operation call through its steps: the target system, operation and
 * current step ids, the user input, a user cache, the collected output values and one HttpClient
 * reused across steps. The maps start empty, and each setter stores the given map itself, not a
 * copy.
 */
package com.zenronix.bos.context;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;

/**
 * 调用上下文
 * 
 */
public class BosContext {

	private int sysId;
	private int opId;
	private int stepId;
	/**
	 * 用户输入
	 */
	private Map<String, String> request = new HashMap<String, String>();
	/**
	 * 用户缓存
	 */
	private Map<String, String> userCache = new HashMap<String, String>();
	/**
	 * Values keep their types (String, BigDecimal, Boolean). BosUtil.processResponse fills this
	 * map and BosUtil.getValue reads its entries back as earlier responses.
	 */
	private Map<String, Object> response = new HashMap<String, Object>();
	/**
	 * 本次调用的全部步骤共用，以保持目标系统的会话
	 */
	private HttpClient httpClient;

	public int getSysId() {
		return sysId;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}

	public int getOpId() {
		return opId;
	}

	public void setOpId(int opId) {
		this.opId = opId;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	public Map<String, String> getRequest() {
		return request;
	}

	public void setRequest(Map<String, String> request) {
		this.request = request;
	}

	public Map<String, String> getUserCache() {
		return userCache;
	}

	public void setUserCache(Map<String, String> userCache) {
		this.userCache = userCache;
	}

	public Map<String, Object> getResponse() {
		return response;
	}

	public void setResponse(Map<String, Object> response) {
		this.response = response;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

}
