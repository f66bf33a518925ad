/*
 * Collects the fixed settings and code strings shared across the program: keys for the
 * bos.properties resource, HTTP client defaults, placeholder delimiters, and the short codes
 * compared against for operation types, parameter types and sources, HTTP methods and response
 * types. Every member is public static final, so each value is fixed once the class loads.
 */
package com.zenronix.bos.util;

public class BosKeys {
	
	public final static String RESOURCE="bos.properties";  
	
	/**
	 * user agent info
	 */
	public final static String USER_AGENT="Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0)";
	public final static String CHARESET="UTF-8";
	public final static int TIMEOUT=12000;

	/**
	 * A dynamic parameter is written as ${name}, with the name between these start and end
	 * strings.
	 */
	public final static String DYN_PARAM_START_STR="${";
	public final static String DYN_PARAM_END_STR="}";
	
	/**
	 * Both system properties are read once, at class initialization, so later changes to them are
	 * not seen here.
	 */
	public final static String SYSTEM_TMP_DIR=System.getProperty("java.io.tmpdir");
	public final static String SYSTEM_LINE_SEPARATOR=System.getProperty("line.separator");

	public final static int RETRY_COUNT=0;
	
	/**
	 * These are key names looked up in the properties resource, not the values themselves.
	 */
	public final static String KEY_DB_DRIVER="db.driver";
	public final static String KEY_DB_URL="db.url";
	public final static String KEY_DB_USERNAME="db.username";
	public final static String KEY_DB_PASSWORD="db.password";
	
	public final static String KEY_AUTO_LOGIN_TIMES="auto.login.times";
	
	/**
	 * A literal 2, separate from whatever is configured under the auto.login.times key.
	 */
	public final static int AUTO_LOGIN_TIMES=2;
	
	public final static String IS_AUTO_LOGIN="1";
	
	public final static String KEY_GSA_TMP="gsa.tmp";
	public final static String KEY_GSA_URL="gsa.url";
	
	public final static String KEY_USER_CACHE_STRATEGY="user.cache.strategy";
	
	/**
	 * The accepted values for the user.cache.strategy setting.
	 */
	public final static String USER_CACHE_STRATEGY_NONE="none";
	public final static String USER_CACHE_STRATEGY_MEMORY="memory";
	public final static String USER_CACHE_STRATEGY_MEMCACHED="memcached";
	
	
	public final static String MSG_LOGIN_ERROR="loginError";	
	public final static String MSG_NEED_LOGIN="needLogin";
	
	public final static String KEY_JSESSIONID="jsessionid";		
	public final static String KEY_IS_AUTO_LOGIN="isAutoLogin";
	public final static String KEY_VERIFY_CODE="verifyCode";	
	
	public final static String KEY_VERIFY_CODE_URL="verifyCodeUrl";	
	public final static String KEY_VERIFY_CODE_STREAM="verifyCodeStream";
	
	/**
	 * Operation types are digit strings, so callers compare them with equals rather than as
	 * numbers.
	 */
	public final static String OP_TYPE_0="0";
	public final static String OP_TYPE_1="1";
	public final static String OP_TYPE_2="2";
	public final static String OP_TYPE_3="3";
	public final static String OP_TYPE_4="4";
	
	public final static String PARAM_IN_TYPE_JSON="json";
	public final static String PARAM_IN_TYPE_STRING="string";
	public final static String PARAM_IN_TYPE_NUMBER="number";
	public final static String PARAM_IN_TYPE_BOOLEAN="boolean";
	
	
	/**
	 * These share their string values with the input and output type codes, so a value alone does
	 * not show which group it belongs to.
	 */
	public final static String PARAM_IN_JSON_TYPE_STRING="string";
	public final static String PARAM_IN_JSON_TYPE_NUMBER="number";
	public final static String PARAM_IN_JSON_TYPE_BOOLEAN="boolean";
	public final static String PARAM_IN_JSON_TYPE_OBJECT="object";
	public final static String PARAM_IN_JSON_TYPE_ARRAY="array";

	
	public final static String PARAM_OUT_TYPE_JSON="json";
	public final static String PARAM_OUT_TYPE_STRING="string";
	public final static String PARAM_OUT_TYPE_NUMBER="number";
	public final static String PARAM_OUT_TYPE_BOOLEAN="boolean";
	public final static String PARAM_OUT_TYPE_HTML="html";
	
	public final static String PARAM_IN_FROM_USER_INPUT="user_input";
	public final static String PARAM_IN_FROM_EARLY_RESPONSE="early_response";
	public final static String PARAM_IN_FROM_USER_CACHE="user_cache";
	
	
	/**
	 * Lowercase, so a match against an uppercase method name needs a case-insensitive comparison.
	 */
	public final static String HTTP_METHOD_GET="get";
	public final static String HTTP_METHOD_POST="post";
	
	public final static String HTTP_RESPONSE_TYPE_HTML="html";
	public final static String HTTP_RESPONSE_TYPE_XML="xml";
	public final static String HTTP_RESPONSE_TYPE_JSON="json";
	
	/**
	 * A "1" or "0" flag string for whether a system uses a verify code.
	 */
	public final static String SYS_HAS_VERIFY_CODE_Y="1";
	public final static String SYS_HAS_VERIFY_CODE_N="0";
	
	
	
}
