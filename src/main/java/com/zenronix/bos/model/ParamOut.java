/*
 * Serializable bean for one output parameter of a step: id, name, type, the strings
 * paramOutGroovy, paramOutXpath and paramOutRegex, and the owning stepId. BosServiceImpl loads one
 * by the paramOutId that a StepResult names. It uses only the name, as the key it looks up in the
 * context's response map when checking whether a step succeeded.
 */
package com.zenronix.bos.model;

import java.io.Serializable;

/**
 * 输出参数
 * 
 */
public class ParamOut implements Serializable {

	private int paramOutId;
	/**
	 * Must equal the key under which the value sits in the context response; otherwise a step with
	 * a StepResult fails with a no-return-value error.
	 */
	private String paramOutName;
	private String paramOutType;
	private String paramOutGroovy;
	private String paramOutXpath;
	private String paramOutRegex;
	private int stepId;

	public int getParamOutId() {
		return paramOutId;
	}

	public void setParamOutId(int paramOutId) {
		this.paramOutId = paramOutId;
	}

	public String getParamOutName() {
		return paramOutName;
	}

	public void setParamOutName(String paramOutName) {
		this.paramOutName = paramOutName;
	}

	public String getParamOutType() {
		return paramOutType;
	}

	public void setParamOutType(String paramOutType) {
		this.paramOutType = paramOutType;
	}

	public String getParamOutGroovy() {
		return paramOutGroovy;
	}

	public void setParamOutGroovy(String paramOutGroovy) {
		this.paramOutGroovy = paramOutGroovy;
	}

	public String getParamOutXpath() {
		return paramOutXpath;
	}

	public void setParamOutXpath(String paramOutXpath) {
		this.paramOutXpath = paramOutXpath;
	}

	public String getParamOutRegex() {
		return paramOutRegex;
	}

	public void setParamOutRegex(String paramOutRegex) {
		this.paramOutRegex = paramOutRegex;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	@Override
	public String toString() {
		return "ParamOut [paramOutId=" + paramOutId + ", paramOutName=" + paramOutName + ", paramOutType="
				+ paramOutType + ", paramOutGroovy=" + paramOutGroovy + ", paramOutXpath=" + paramOutXpath
				+ ", paramOutRegex=" + paramOutRegex + ", stepId=" + stepId + "]";
	}

}
