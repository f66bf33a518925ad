/*
 * Checked exception thrown by BosServiceImpl when an operation has no steps, a reply is empty, or
 * a step fails its check; each constructor only forwards to Exception.
 */
package com.zenronix.bos.exception;

/**
 * 操作异常
 * 
 */
public class BosException extends Exception {

    private static final long serialVersionUID = 1L;

    public BosException() {
        super();
    }

    public BosException(String msg) {
        super(msg);
    }

    public BosException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public BosException(Throwable cause) {
        super(cause);
    }

}
