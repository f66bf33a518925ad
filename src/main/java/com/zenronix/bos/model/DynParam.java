/*
 * Plain bean for one dynamic parameter tied to a step through stepId, holding a name, two xpath
 * strings and a description. It has no logic beyond getters, setters and a toString that prints
 * every field.
 */
package com.zenronix.bos.model;

/**
 * 动态参数
 * 
 */
public class DynParam {

	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null.
	 */
	private int dynParamId;
	private String dynParamName;
	private String dynParamXpath1;
	private String dynParamXpath2;
	private String dynParamDesc;
	/**
	 * Links this parameter to its step; like the id, it reads 0 when unset.
	 */
	private int stepId;

	public int getDynParamId() {
		return dynParamId;
	}

	public void setDynParamId(int dynParamId) {
		this.dynParamId = dynParamId;
	}

	public String getDynParamName() {
		return dynParamName;
	}

	public void setDynParamName(String dynParamName) {
		this.dynParamName = dynParamName;
	}

	public String getDynParamXpath1() {
		return dynParamXpath1;
	}

	public void setDynParamXpath1(String dynParamXpath1) {
		this.dynParamXpath1 = dynParamXpath1;
	}

	public String getDynParamXpath2() {
		return dynParamXpath2;
	}

	public void setDynParamXpath2(String dynParamXpath2) {
		this.dynParamXpath2 = dynParamXpath2;
	}

	public String getDynParamDesc() {
		return dynParamDesc;
	}

	public void setDynParamDesc(String dynParamDesc) {
		this.dynParamDesc = dynParamDesc;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	@Override
	public String toString() {
		return "DynParam [dynParamId=" + dynParamId + ", dynParamName=" + dynParamName + ", dynParamXpath1="
				+ dynParamXpath1 + ", dynParamXpath2=" + dynParamXpath2 + ", dynParamDesc=" + dynParamDesc + ", stepId="
				+ stepId + "]";
	}

}
