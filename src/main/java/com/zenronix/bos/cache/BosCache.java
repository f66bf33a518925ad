package com.zenronix.bos.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存
 * 
 */
public class BosCache {

	/**
	 * 动态参数(参数名->参数值)，所有调用共享
	 */
	public static Map<String, String> dynParamMap = new ConcurrentHashMap<String, String>();

}
