/*
 * Row of bo_sys read by BosUtil.getSys, which gives null when no row matches.
 */
package com.zenronix.bos.model;

import java.io.Serializable;

/**
 * 目标系统
 * 
 */
public class Sys implements Serializable {

	private int sysId;
	private String domain;
	private String charset;
	private String retCharset;

	public int getSysId() {
		return sysId;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getRetCharset() {
		return retCharset;
	}

	public void setRetCharset(String retCharset) {
		this.retCharset = retCharset;
	}

}
