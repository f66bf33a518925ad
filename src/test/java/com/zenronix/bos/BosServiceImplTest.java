/*
 * Integration tests that load the example and test SQL scripts, start two TargetSystem processes
 * on free ports (one plain http, one https) and point bo_sys rows at them. They then run
 * operations through BosServiceImpl. Each test builds a BosContext, calls the service, and checks
 * the response map, the static BosCache.dynParamMap or the exact BosException message. The tests
 * share the database and that static map, so entries written by one test stay visible to later
 * ones.
 */
package com.zenronix.bos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zenronix.bos.cache.BosCache;
import com.zenronix.bos.context.BosContext;
import com.zenronix.bos.exception.BosException;
import com.zenronix.bos.service.impl.BosServiceImpl;
import com.zenronix.bos.util.BosUtil;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 通过目标系统替身测试操作调用
 * 
 */
public class BosServiceImplTest {

	private static List<Process> stubs = new ArrayList<Process>();

	@BeforeAll
	public static void setUp() throws Exception {
		Example.load("/example.sql");
		Example.load("/test.sql");
		// Row sys_id i+1 gets mode i, so system 1 is http and system 2 is https, matching the ids
		// the tests pass.
		String[] modes = { "http", "https" };
		try (Connection conn = BosUtil.getConnection();
				PreparedStatement ps = conn.prepareStatement("UPDATE bo_sys SET domain = ? WHERE sys_id = ?")) {
			for (int i = 0; i < modes.length; i++) {
				ps.setString(1, modes[i] + "://localhost:" + startStub(modes[i]));
				ps.setInt(2, i + 1);
				ps.executeUpdate();
			}
		}
	}

	private static int startStub(String mode) throws Exception {
		int port;
		// Binding port 0 gets a free port from the OS. The socket is closed so the child process
		// can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Runs the source file directly with the current JDK's java launcher, sharing this
		// process's console.
		stubs.add(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TargetSystem.java",
				String.valueOf(port), mode).inheritIO().start());
		// Polls up to 300 times, 100 ms apart (about 30 seconds), until a TCP connect succeeds; if
		// none does, setup fails.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				return port;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("target system did not start");
	}

	@AfterAll
	public static void tearDown() {
		stubs.forEach(Process::destroy);
	}

	/**
	 * The input alternates names and values, so "user", "alice" puts user=alice. An odd count
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static BosContext context(int sysId, int opId, String... input) {
		BosContext context = new BosContext();
		context.setSysId(sysId);
		context.setOpId(opId);
		for (int i = 0; i < input.length; i += 2) {
			context.getRequest().put(input[i], input[i + 1]);
		}
		return context;
	}

	private static Map<String, Object> call(BosContext context) throws Exception {
		new BosServiceImpl().call(context);
		return context.getResponse();
	}

	@Test
	public void exampleOperation() throws Exception {
		Map<String, Object> response = call(context(1, 1, "user", "alice"));
		assertEquals("alice", response.get("user"));
		assertEquals("你好, alice", response.get("greeting"));
		assertEquals(response.get("session"), response.get("sid"));
	}

	@Test
	public void exampleOperationOverHttps() throws Exception {
		Map<String, Object> response = call(context(2, 1, "user", "bob"));
		assertEquals("你好, bob", response.get("greeting"));
	}

	@Test
	public void inputRules() throws Exception {
		// The map is static, so this entry stays for later tests and calls.
		BosCache.dynParamMap.put("tok", "T");
		BosContext context = context(1, 2, "a", "A", "user", "alice");
		context.getUserCache().put("k", "false");
		Map<String, Object> response = call(context);
		assertEquals("A", response.get("a"));
		assertEquals("B-T", response.get("b"));
		assertEquals("T", response.get("c"));
		assertEquals("alice", response.get("d"));
		assertEquals("false", response.get("e"));
		assertEquals("{\"name\":\"A\",\"n\":3,\"tags\":[{\"ok\":false}]}", response.get("j"));
	}

	@Test
	public void outputRules() throws Exception {
		Map<String, Object> response = call(context(1, 3));
		assertEquals(new BigDecimal("42"), response.get("xo"));
		assertEquals(Boolean.TRUE, response.get("flag"));
		assertEquals(new BigDecimal("14"), response.get("twice"));
		assertEquals("GET", response.get("verb"));
		// Dynamic parameters are checked in the shared BosCache map, not in the response.
		assertEquals("id-42", BosCache.dynParamMap.get("fallback"));
	}

	@Test
	public void errorPaths() {
		// Each call must throw BosException with exactly this text, so any change to the service's
		// wording breaks these checks.
		assertEquals("操作 4 未配置步骤，请配置表 bo_operation_steps",
				assertThrows(BosException.class, () -> call(context(1, 4))).getMessage());
		assertEquals("步骤 30|404 执行失败", assertThrows(BosException.class, () -> call(context(1, 5))).getMessage());
		assertEquals("步骤 31|check 执行失败，参数 method 期望值 [POST]，实际值 [GET]",
				assertThrows(BosException.class, () -> call(context(1, 6))).getMessage());
		assertEquals("没有找到编码为 999 的输出参数",
				assertThrows(BosException.class, () -> call(context(1, 7))).getMessage());
		assertEquals("步骤 33|absent 执行失败，参数 absent 没有返回值",
				assertThrows(BosException.class, () -> call(context(1, 8))).getMessage());
	}

}
