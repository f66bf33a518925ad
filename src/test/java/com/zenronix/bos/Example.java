/*
 * Command-line runner and SQL loader. main seeds the database, runs the operation given as the
 * first argument against system 1 with the remaining arguments as user input, and prints the
 * response. The tests reuse load.
 */
package com.zenronix.bos;

import com.zenronix.bos.context.BosContext;
import com.zenronix.bos.service.impl.BosServiceImpl;
import com.zenronix.bos.util.BosUtil;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

import org.h2.tools.RunScript;

/**
 * 调用示例：参数为操作ID，然后是 name=value 形式的用户输入
 * 
 */
public class Example {

	public static void main(String[] args) throws Exception {
		load("/example.sql");
		BosContext context = new BosContext();
		context.setSysId(1);
		context.setOpId(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			// Splits at the first = only, so values may contain =. An argument without = throws
			// ArrayIndexOutOfBoundsException.
			String[] pair = args[i].split("=", 2);
			context.getRequest().put(pair[0], pair[1]);
		}
		new BosServiceImpl().call(context);
		System.out.println(context.getResponse());
	}

	/**
	 * 执行类路径上的SQL脚本
	 */
	public static void load(String resource) throws Exception {
		try (Connection conn = BosUtil.getConnection();
				Reader sql = new InputStreamReader(Example.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			RunScript.execute(conn, sql);
		}
	}

}
