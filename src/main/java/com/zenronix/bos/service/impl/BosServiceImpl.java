/*
 * Runs a configured operation as an ordered chain of HTTP calls. call loads the operation's steps,
 * records each step id in the context and runs the step through callStep. callStep builds the
 * request from the step's input parameters, sends it, parses the reply and applies an optional
 * success rule. BosCache.dynParamMap is static shared state: it is passed when building each
 * step's inputs and when processing each response, and after the last step its entries are copied
 * into the context's response. The first failing step throws and stops the chain.
 */
package com.zenronix.bos.service.impl;

import com.zenronix.bos.cache.BosCache;
import com.zenronix.bos.context.BosContext;
import com.zenronix.bos.exception.BosException;
import com.zenronix.bos.model.ParamIn;
import com.zenronix.bos.model.ParamOut;
import com.zenronix.bos.model.Step;
import com.zenronix.bos.model.StepResult;
import com.zenronix.bos.model.Sys;
import com.zenronix.bos.service.BosService;
import com.zenronix.bos.util.BosUtil;
import com.zenronix.bos.util.SSLUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.log4j.Logger;

/**
 * Bos服务接口实现
 * 
 */
public class BosServiceImpl implements BosService {

	private Logger logger = Logger.getLogger(this.getClass().getName());

	@Override
	public void call(BosContext context) throws Exception {
		// 获取操作ID
		int opId = context.getOpId();
		// 查询该操作所涉及的全部步骤
		List<Step> stepList = BosUtil.getSteps(opId);
		// A null list and an empty list both count as unconfigured, so an operation never runs
		// with zero steps; the message names the table to fill.
		if (null == stepList || stepList.size() == 0) {
			String info = "操作 " + opId + " 未配置步骤，请配置表 bo_operation_steps";
			throw new BosException(info);
		}
		// 遍历全部步骤
		for (int i = 0; i < stepList.size(); i++) {
			// Steps run in list order and nothing here catches, so if step 2 of 3 fails, step 3
			// never runs and the dynamic map is not copied into the response.
			Step step = stepList.get(i);
			// 将执行步骤ID放入上下文中
			context.setStepId(step.getStepId());
			// 执行这个步骤
			callStep(context, step);
		}
		// 全部步骤执行完毕后，将动态参数Map放入响应Map
		context.getResponse().putAll(BosCache.dynParamMap);
	}

	/**
	 * 执行指定步骤
	 * 
	 * @param context
	 *            上下文
	 * @param step
	 *            步骤
	 * @throws Exception
	 *             执行异常
	 */
	private void callStep(BosContext context, Step step) throws Exception {
		// Declared outside the try so finally can release it; it stays null if anything fails
		// before newHttpMethod returns, hence the null check there.
		HttpMethodBase httpMethod = null;
		// 获得当前步骤ID
		int stepId = step.getStepId();
		String info = "执行步骤 " + stepId + "|" + step.getStepName() + " 开始";
		logger.info(info);
		// 查询系统配置信息
		Sys sys = BosUtil.getSys(context.getSysId());
		// 获取系统字符集参数
		String charset = sys.getCharset();
		logger.debug("charset=" + charset);
		// 获取系统域名参数
		String domain = sys.getDomain();
		// The system lookup above sits outside this try, so a failure there happens before any
		// connection exists.
		try {
			// 查询当前步骤的输入参数列表
			List<ParamIn> paramInList = BosUtil.getParamInList(stepId);
			// 将输入参数列表转换成输入参数Map(参数名->参数值)
			Map<String, String> paramInMap = BosUtil.paramInList2paramInMap(context, paramInList, BosCache.dynParamMap);
			// 将输入参数Map通过指定字符集转换成X=Y&A=B这样的字符串
			String sendData = BosUtil.map2Str(paramInMap, charset);
			logger.debug("sendData=" + sendData);
			// 获取当前步骤URL参数
			String url = step.getHttpUrl();
			// 获取当前步骤请求方式
			String method = step.getHttpMethod();
			// 获取当前步骤超时时间
			int timeout = step.getHttpTimeout();
			// 获取HttpClient对象
			HttpClient httpClient = BosUtil.getHttpClient(context, timeout);
			// 获取完整URL
			String newUrl = BosUtil.getCompleteUrl(domain, url);
			logger.debug("newUrl=" + newUrl);
			// 配置HTTPS支持
			SSLUtil.supportSSL(newUrl, httpClient);
			// 创建HttpMethod
			httpMethod = BosUtil.newHttpMethod(newUrl, method, sendData, charset);
			// 使用给定的HttpClient执行HttpMethod，返回响应代码
			int statusCode = httpClient.executeMethod(httpMethod);
			// Only exactly 200 goes on; any other code, including other 2xx codes such as 204,
			// falls to the else branch and throws.
			logger.debug("statusCode=" + statusCode);
			// 响应输入流
			InputStream responseStream = null;
			// 响应字符集
			String retCharset = null;
			// 响应代码为200则调用成功
			if (statusCode == 200) {
				// 获取响应输入流
				responseStream = httpMethod.getResponseBodyAsStream();
				// 如果为空，抛出异常
				if (null == responseStream) {
					// A 200 with no body stream is treated as a failure, not as an empty success.
					throw new BosException("步骤 " + stepId + "|" + step.getStepName() + " 返回为空");
				}
				// 如果通过HttpMethod无法解析到响应字符集则使用系统配置的响应字符集
				retCharset = BosUtil.getContentCharSet(httpMethod, sys.getRetCharset());
				// processResponse also receives the shared dynamic map, the same map later steps'
				// inputs are built from.
				logger.debug("retCharset=" + retCharset);
				// 处理响应信息
				BosUtil.processResponse(responseStream, retCharset, context, step, BosCache.dynParamMap);
				// 获取步骤返回参数
				StepResult stepResult = BosUtil.getStepResult(stepId);
				// 如果不为空
				if (null != stepResult) {
					// 查询该步骤下的输出参数
					ParamOut paramOut = BosUtil.getParamOut(stepResult.getParamOutId());
					// 如果为空，抛出异常
					if (null == paramOut) {
						// A StepResult pointing at an unknown output parameter is a configuration
						// error, reported with the missing id.
						throw new BosException("没有找到编码为 " + stepResult.getParamOutId() + " 的输出参数");
					}
					// 获取成功的期望值
					String paramOutValueSucc = stepResult.getParamOutValueSucc();
					// 获取成功的实际值
					Object paramOutValue = context.getResponse().get(paramOut.getParamOutName());
					// 如果为空，抛出异常
					if (null == paramOutValue) {
						// A missing key and a null value in the response both end here, before any
						// comparison.
						throw new BosException("步骤 " + stepId + "|" + step.getStepName() + " 执行失败，参数 "
								+ paramOut.getParamOutName() + " 没有返回值");
					}
					// toString lets non-string values be compared: an Integer 0 becomes "0" and
					// matches an expected "0", while "00" or " 0" would not.
					String paramOutValueReal = paramOutValue.toString();
					info = "paramOutValueReal=" + paramOutValueReal + "，paramOutValueSucc=" + paramOutValueSucc;
					logger.info(info);
					// 如果不等于成功的期望值则调用失败
					if (!paramOutValueReal.equals(paramOutValueSucc)) {
						info = "步骤 " + stepId + "|" + step.getStepName() + " 执行失败";
						// Brackets around both values make stray spaces visible in the message.
						info += "，参数 " + paramOut.getParamOutName() + " 期望值 [" + paramOutValueSucc + "]";
						info += "，实际值 [" + paramOutValueReal + "]";
						throw new BosException(info);
					}
					// 否则调用成功
					info = "步骤 " + stepId + "|" + step.getStepName() + " 执行成功";
					logger.info(info);
				} else {
					// 对于没有配置 bo_step_result 表的步骤我们直接返回成功
					info = "提示：步骤 " + stepId + "|" + step.getStepName() + " 未配置 bo_step_result，";
					// Without a StepResult, a 200 status alone counts as success.
					info += "返回码为 " + statusCode + " 默认成功";
					logger.info(info);
				}
				// 响应代码非200我们也走出异常
			} else {
				throw new BosException("步骤 " + stepId + "|" + step.getStepName() + " 执行失败");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// 释放连接
			if (httpMethod != null) {
				// Runs on success and on every failure after the method exists, returning the
				// connection to HttpClient.
				httpMethod.releaseConnection();
			}
		}
		// Reached only when no exception was thrown, so this end log marks a successful step.
		info = "执行步骤 " + stepId + "|" + step.getStepName() + " 结束";
		logger.info(info);

	}

}
