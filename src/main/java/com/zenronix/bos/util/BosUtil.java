/*
 * Static helpers that run configured HTTP steps: they read configuration rows over the JDBC
 * settings loaded from the properties resource, build request parameters, send requests and parse
 * replies. paramInList2paramInMap turns a step's ParamIn rows into an ordered name-to-value map,
 * taking each value from user input, earlier responses, the user cache or a default, and
 * substitutes dynamic markers; map2Str encodes that map for newHttpMethod. getHttpClient keeps one
 * HttpClient in the BosContext for every step of a call. processResponse writes typed output
 * values into the context's response map and dynamic values into the map it is given, and later
 * getValue calls read from both.
 */
package com.zenronix.bos.util;

import com.zenronix.bos.context.BosContext;
import com.zenronix.bos.model.DynParam;
import com.zenronix.bos.model.ParamIn;
import com.zenronix.bos.model.ParamInJson;
import com.zenronix.bos.model.ParamOut;
import com.zenronix.bos.model.Step;
import com.zenronix.bos.model.StepResult;
import com.zenronix.bos.model.Sys;

import groovy.json.JsonOutput;
import groovy.json.JsonSlurper;
import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.dbutils.BasicRowProcessor;
import org.apache.commons.dbutils.GenerousBeanProcessor;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HeaderElement;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.w3c.dom.Document;

/**
 * 工具类
 * 
 */
public class BosUtil {

	private static Properties props = new Properties();

	static {
		// Runs once, when the class loads. A missing resource leaves in null, so load throws. Any
		// failure becomes ExceptionInInitializerError, and after that every later use of the class
		// fails with NoClassDefFoundError.
		try (InputStream in = BosUtil.class.getClassLoader().getResourceAsStream(BosKeys.RESOURCE)) {
			props.load(in);
			Class.forName(props.getProperty(BosKeys.KEY_DB_DRIVER));
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * 按 bos.properties 打开数据库连接
	 */
	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(props.getProperty(BosKeys.KEY_DB_URL),
				props.getProperty(BosKeys.KEY_DB_USERNAME), props.getProperty(BosKeys.KEY_DB_PASSWORD));
	}

	/**
	 * Opens and closes its own connection for each query. GenerousBeanProcessor matches columns to
	 * properties while ignoring underscores and case, so step_id fills stepId. A query with no
	 * rows gives an empty list.
	 */
	private static <T> List<T> query(Class<T> type, String sql, Object param) throws SQLException {
		try (Connection conn = getConnection()) {
			return new QueryRunner().query(conn, sql,
					new BeanListHandler<T>(type, new BasicRowProcessor(new GenerousBeanProcessor())), param);
		}
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	public static List<Step> getSteps(int opId) throws SQLException {
		return query(Step.class, "SELECT s.* FROM bo_step s JOIN bo_operation_steps o ON o.step_id = s.step_id"
				+ " WHERE o.op_id = ? ORDER BY o.step_order", opId);
	}

	public static Sys getSys(int sysId) throws SQLException {
		return first(query(Sys.class, "SELECT * FROM bo_sys WHERE sys_id = ?", sysId));
	}

	public static List<ParamIn> getParamInList(int stepId) throws SQLException {
		return query(ParamIn.class, "SELECT * FROM bo_param_in WHERE step_id = ? ORDER BY param_in_id", stepId);
	}

	public static StepResult getStepResult(int stepId) throws SQLException {
		return first(query(StepResult.class, "SELECT * FROM bo_step_result WHERE step_id = ?", stepId));
	}

	public static ParamOut getParamOut(int paramOutId) throws SQLException {
		return first(query(ParamOut.class, "SELECT * FROM bo_param_out WHERE param_out_id = ?", paramOutId));
	}

	/**
	 * 输入参数列表转换成输入参数Map(参数名->参数值)
	 */
	public static Map<String, String> paramInList2paramInMap(BosContext context, List<ParamIn> paramInList,
			Map<String, String> dynParamMap) throws SQLException {
		// LinkedHashMap keeps the ParamIn order in the encoded request. When two rows share a
		// name, the later value sits at the earlier position.
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (ParamIn p : paramInList) {
			String value;
			if (BosKeys.PARAM_IN_TYPE_JSON.equals(p.getParamInType())) {
				// A JSON parameter ignores the row's from and default columns. Its value is the
				// bo_param_in_json tree under parent 0, written as a JSON object.
				List<ParamInJson> rows = query(ParamInJson.class,
						"SELECT * FROM bo_param_in_json WHERE param_in_id = ? ORDER BY jparam_id", p.getParamInId());
				value = JsonOutput.toJson(toJson(context, rows, 0, false, dynParamMap));
			} else {
				value = getValue(context, p.getParamInFrom(), p.getParamInFromName(), p.getParamInDefaultValue(),
						dynParamMap);
			}
			map.put(p.getParamInName(), value);
		}
		return map;
	}

	/**
	 * Builds one level of the tree from the rows whose parent id equals parentId, in row order;
	 * object and array rows recurse on their own id. Each child goes into both a map and a list,
	 * and only one of them is returned, so names inside arrays are dropped and a repeated object
	 * name keeps its last value. Example: row {1, parent 0, tags, array} and row {2, parent 1, ok,
	 * boolean, default false} give {tags=[false]}.
	 */
	private static Object toJson(BosContext context, List<ParamInJson> rows, int parentId, boolean array,
			Map<String, String> dynParamMap) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		for (ParamInJson j : rows) {
			if (j.getJparamParentId() != parentId) {
				continue;
			}
			String type = j.getJparamType();
			boolean isArray = BosKeys.PARAM_IN_JSON_TYPE_ARRAY.equals(type);
			Object value;
			if (isArray || BosKeys.PARAM_IN_JSON_TYPE_OBJECT.equals(type)) {
				value = toJson(context, rows, j.getJparamId(), isArray, dynParamMap);
			} else {
				value = convert(type, getValue(context, j.getJparamFrom(), j.getJparamFromName(),
						j.getJparamDefaultValue(), dynParamMap));
			}
			map.put(j.getJparamName(), value);
			list.add(value);
		}
		return array ? list : map;
	}

	/**
	 * 按来源取参数值，取不到用默认值，再替换其中的 ${name}
	 */
	private static String getValue(BosContext context, String from, String fromName, String defaultValue,
			Map<String, String> dynParamMap) {
		String value = null;
		if (BosKeys.PARAM_IN_FROM_USER_INPUT.equals(from)) {
			value = context.getRequest().get(fromName);
		} else if (BosKeys.PARAM_IN_FROM_EARLY_RESPONSE.equals(from)) {
			// A dynamic parameter takes precedence over an earlier response value of the same
			// name.
			Object early = dynParamMap.containsKey(fromName) ? dynParamMap.get(fromName)
					: context.getResponse().get(fromName);
			value = early == null ? null : early.toString();
		} else if (BosKeys.PARAM_IN_FROM_USER_CACHE.equals(from)) {
			value = context.getUserCache().get(fromName);
		}
		// An empty string counts as missing. The default that replaces it may itself be null.
		if (value == null || value.isEmpty()) {
			value = defaultValue;
		}
		if (value != null) {
			// Every occurrence of each marker is replaced, in user input and earlier responses
			// too. For example, with tok=T, B-${tok} becomes B-T.
			for (Map.Entry<String, String> e : dynParamMap.entrySet()) {
				value = value.replace(BosKeys.DYN_PARAM_START_STR + e.getKey() + BosKeys.DYN_PARAM_END_STR, e.getValue());
			}
		}
		return value;
	}

	/**
	 * Null passes through unchanged. Number types give a BigDecimal of the trimmed text, so " 42 "
	 * gives 42 and non-numeric text throws NumberFormatException. Boolean types give true only for
	 * true, in any case. Other types are returned unchanged.
	 */
	private static Object convert(String type, Object value) {
		if (value == null) {
			return null;
		} else if (BosKeys.PARAM_OUT_TYPE_NUMBER.equals(type)) {
			return new BigDecimal(value.toString().trim());
		} else if (BosKeys.PARAM_OUT_TYPE_BOOLEAN.equals(type)) {
			return Boolean.valueOf(value.toString().trim());
		}
		return value;
	}

	/**
	 * 转换成 X=Y&A=B 字符串
	 */
	public static String map2Str(Map<String, String> map, String charset) throws Exception {
		// Null values are encoded as empty and spaces as +, so {a=x y, b=null} gives a=x+y&b=. An
		// empty map gives an empty string.
		StringJoiner joiner = new StringJoiner("&");
		for (Map.Entry<String, String> e : map.entrySet()) {
			String value = e.getValue() == null ? "" : e.getValue();
			joiner.add(URLEncoder.encode(e.getKey(), charset) + "=" + URLEncoder.encode(value, charset));
		}
		return joiner.toString();
	}

	/**
	 * 获取上下文中的HttpClient，没有则创建
	 */
	public static HttpClient getHttpClient(BosContext context, int timeout) {
		HttpClient httpClient = context.getHttpClient();
		if (httpClient == null) {
			httpClient = new HttpClient();
			context.setHttpClient(httpClient);
		}
		// These settings are reapplied on every call, so the latest step's timeout holds for the
		// shared client; zero means BosKeys.TIMEOUT. The false flag stops retries of requests that
		// were already sent.
		int t = timeout == 0 ? BosKeys.TIMEOUT : timeout;
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(t);
		HttpClientParams params = httpClient.getParams();
		params.setSoTimeout(t);
		params.setParameter(HttpMethodParams.USER_AGENT, BosKeys.USER_AGENT);
		params.setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(BosKeys.RETRY_COUNT, false));
		return httpClient;
	}

	public static String getCompleteUrl(String domain, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		return domain.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
	}

	public static HttpMethodBase newHttpMethod(String url, String method, String sendData, String charset)
			throws Exception {
		// Only POST, in any case, sends a form-encoded body. Every other method becomes GET, and
		// sendData replaces any query string already in url.
		if (BosKeys.HTTP_METHOD_POST.equalsIgnoreCase(method)) {
			PostMethod post = new PostMethod(url);
			post.setRequestEntity(new StringRequestEntity(sendData, "application/x-www-form-urlencoded", charset));
			return post;
		}
		GetMethod get = new GetMethod(url);
		get.setQueryString(sendData);
		return get;
	}

	/**
	 * 响应头 Content-Type 中的字符集，没有则用默认字符集
	 */
	public static String getContentCharSet(HttpMethodBase httpMethod, String defaultCharset) {
		Header header = httpMethod.getResponseHeader("Content-Type");
		if (header != null) {
			// The first charset parameter wins; for example, text/html; charset=UTF-8 gives UTF-8.
			for (HeaderElement element : header.getElements()) {
				NameValuePair charset = element.getParameterByName("charset");
				if (charset != null) {
					return charset.getValue();
				}
			}
		}
		return defaultCharset;
	}

	/**
	 * 解析响应，输出参数放入上下文响应Map，动态参数放入动态参数Map
	 */
	public static void processResponse(InputStream in, String charset, BosContext context, Step step,
			Map<String, String> dynParamMap) throws Exception {
		String body = new String(in.readAllBytes(), charset);
		// The body is parsed as HTML even when it is JSON. Dropping namespaces lets XPath
		// expressions work without prefixes.
		Document doc = new W3CDom().namespaceAware(false).fromJsoup(Jsoup.parse(body));
		XPath xpath = XPathFactory.newInstance().newXPath();
		for (ParamOut p : query(ParamOut.class, "SELECT * FROM bo_param_out WHERE step_id = ? ORDER BY param_out_id",
				step.getStepId())) {
			Object value = body;
			// An XPath takes precedence over the JSON type and yields text, which is an empty
			// string when nothing matches. Without either, the whole body is kept.
			if (notEmpty(p.getParamOutXpath())) {
				value = xpath.evaluate(p.getParamOutXpath(), doc);
			} else if (BosKeys.PARAM_OUT_TYPE_JSON.equals(p.getParamOutType())) {
				// Only the top-level key named like the output is read, so the body must be a JSON
				// object.
				value = ((Map<?, ?>) new JsonSlurper().parseText(body)).get(p.getParamOutName());
			}
			if (notEmpty(p.getParamOutRegex()) && value != null) {
				Matcher m = Pattern.compile(p.getParamOutRegex()).matcher(value.toString());
				// Only the first match counts: group 1 when the pattern has groups, else the whole
				// match. For example, id-(\d+) on id-42 gives 42; no match gives null.
				value = m.find() ? m.group(m.groupCount() > 0 ? 1 : 0) : null;
			}
			if (notEmpty(p.getParamOutGroovy())) {
				Binding binding = new Binding();
				binding.setVariable("value", value);
				binding.setVariable("body", body);
				// The script sees value and body. Its result replaces value even when that result
				// is null.
				value = new GroovyShell(binding).evaluate(p.getParamOutGroovy());
			}
			context.getResponse().put(p.getParamOutName(), convert(p.getParamOutType(), value));
		}
		for (DynParam d : query(DynParam.class, "SELECT * FROM bo_dyn_param WHERE step_id = ? ORDER BY dyn_param_id",
				step.getStepId())) {
			String value = xpath.evaluate(d.getDynParamXpath1(), doc);
			// The second XPath is tried only when the first yields an empty string, and an empty
			// result is still stored.
			if (value.isEmpty() && notEmpty(d.getDynParamXpath2())) {
				value = xpath.evaluate(d.getDynParamXpath2(), doc);
			}
			dynParamMap.put(d.getDynParamName(), value);
		}
	}

	private static boolean notEmpty(String s) {
		return s != null && !s.isEmpty();
	}

}
