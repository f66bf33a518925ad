/*
 * Serializable bean naming the success check for a step: which output parameter to read
 * (paramOutId) and the exact string it must equal (paramOutValueSucc). BosServiceImpl compares the
 * response value's toString with it.
 */
package com.zenronix.bos.model;

import java.io.Serializable;

/**
 * 步骤执行返回说明
 * 
 */
public class StepResult implements Serializable {

	private int resultId;
	private int paramOutId;
	/**
	 * Compared with String.equals, so it is case- and whitespace-sensitive; a null here makes
	 * every check fail.
	 */
	private String paramOutValueSucc;
	private int stepId;

	public int getResultId() {
		return resultId;
	}

	public void setResultId(int resultId) {
		this.resultId = resultId;
	}

	public int getParamOutId() {
		return paramOutId;
	}

	public void setParamOutId(int paramOutId) {
		this.paramOutId = paramOutId;
	}

	public String getParamOutValueSucc() {
		return paramOutValueSucc;
	}

	public void setParamOutValueSucc(String paramOutValueSucc) {
		this.paramOutValueSucc = paramOutValueSucc;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	@Override
	public String toString() {
		return "StepResult [resultId=" + resultId + ", paramOutId=" + paramOutId + ", paramOutValueSucc="
				+ paramOutValueSucc + ", stepId=" + stepId + "]";
	}

}
