/*
 * Row of bo_step that BosUtil.getSteps loads in operation order. GenerousBeanProcessor fills these
 * properties from underscored columns such as step_id. The row gives the URL, method and timeout
 * of one HTTP request.
 */
package com.zenronix.bos.model;

import java.io.Serializable;

/**
 * 操作步骤
 * 
 */
public class Step implements Serializable {

	private int stepId;
	private String stepName;
	private String httpUrl;
	private String httpMethod;
	/**
	 * Milliseconds; zero makes BosUtil.getHttpClient use BosKeys.TIMEOUT instead.
	 */
	private int httpTimeout;

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public int getHttpTimeout() {
		return httpTimeout;
	}

	public void setHttpTimeout(int httpTimeout) {
		this.httpTimeout = httpTimeout;
	}

}
