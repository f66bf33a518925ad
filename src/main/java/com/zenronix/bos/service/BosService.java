package com.zenronix.bos.service;

import com.zenronix.bos.context.BosContext;

/**
 * Bos服务接口
 * 
 */
public interface BosService {

    /**
     * 调用系统操作
     * 
     * @param context
     *            上下文
     * @throws Exception
     *             调用异常
     */
    void call(BosContext context) throws Exception;

}
