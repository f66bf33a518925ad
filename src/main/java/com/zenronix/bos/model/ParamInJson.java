/*
 * Serializable bean for one entry of a JSON-style input parameter, holding a name, type, source
 * pair and default value. Besides its own jparamId it carries jparamParentId and paramInId, plain
 * int fields that refer to other records. Both of these default to 0 when unset. The class has no
 * logic beyond accessors and toString.
 */
package com.zenronix.bos.model;

import java.io.Serializable;

/**
 * 输入参数(Json格式)
 * 
 */
public class ParamInJson implements Serializable {

	private int jparamId;
	private String jparamName;
	private String jparamType;
	private String jparamFrom;
	private String jparamFromName;
	private String jparamDefaultValue;
	/**
	 * Same int type as jparamId, so it can hold another entry's id; 0 when never set.
	 */
	private int jparamParentId;
	private int paramInId;

	public int getJparamId() {
		return jparamId;
	}

	public void setJparamId(int jparamId) {
		this.jparamId = jparamId;
	}

	public String getJparamName() {
		return jparamName;
	}

	public void setJparamName(String jparamName) {
		this.jparamName = jparamName;
	}

	public String getJparamType() {
		return jparamType;
	}

	public void setJparamType(String jparamType) {
		this.jparamType = jparamType;
	}

	public String getJparamFrom() {
		return jparamFrom;
	}

	public void setJparamFrom(String jparamFrom) {
		this.jparamFrom = jparamFrom;
	}

	public String getJparamFromName() {
		return jparamFromName;
	}

	public void setJparamFromName(String jparamFromName) {
		this.jparamFromName = jparamFromName;
	}

	public String getJparamDefaultValue() {
		return jparamDefaultValue;
	}

	public void setJparamDefaultValue(String jparamDefaultValue) {
		this.jparamDefaultValue = jparamDefaultValue;
	}

	public int getJparamParentId() {
		return jparamParentId;
	}

	public void setJparamParentId(int jparamParentId) {
		this.jparamParentId = jparamParentId;
	}

	public int getParamInId() {
		return paramInId;
	}

	public void setParamInId(int paramInId) {
		this.paramInId = paramInId;
	}

	@Override
	public String toString() {
		// The parent id is printed under the label jparamParent rather than its field name, which
		// matters when searching logs for it.
		return "ParamInJson [jparamId=" + jparamId + ", jparamName=" + jparamName + ", jparamType=" + jparamType
				+ ", jparamFrom=" + jparamFrom + ", jparamFromName=" + jparamFromName + ", jparamDefaultValue="
				+ jparamDefaultValue + ", jparamParent=" + jparamParentId + ", paramInId=" + paramInId + "]";
	}

}
