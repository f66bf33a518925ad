INSERT INTO bo_sys (sys_id, domain, charset, ret_charset) VALUES (1, 'http://localhost:8089', 'UTF-8', 'UTF-8');
INSERT INTO bo_step (step_id, step_name, http_url, http_method, http_timeout) VALUES
(1, '登录', '/login.json', 'POST', 0),
(2, '查询', '/query.html', 'GET', 5000);
INSERT INTO bo_operation_steps (op_id, step_id, step_order) VALUES (1, 1, 1), (1, 2, 2);
INSERT INTO bo_param_in (param_in_id, step_id, param_in_name, param_in_type, param_in_from, param_in_from_name, param_in_default_value) VALUES
(1, 1, 'user', 'string', 'user_input', 'user', 'guest'),
(2, 2, 'name', 'string', 'early_response', 'user', NULL);
INSERT INTO bo_param_out (param_out_id, param_out_name, param_out_type, param_out_groovy, param_out_xpath, param_out_regex, step_id) VALUES
(1, 'user', 'json', NULL, NULL, NULL, 1),
(2, 'method', 'json', NULL, NULL, NULL, 1),
(3, 'session', 'json', NULL, NULL, NULL, 1),
(4, 'greeting', 'string', '"你好, " + value', '//*[@id=''name'']', NULL, 2);
INSERT INTO bo_dyn_param (dyn_param_id, dyn_param_name, dyn_param_xpath1, dyn_param_xpath2, dyn_param_desc, step_id) VALUES
(1, 'sid', '//*[@id=''session'']', NULL, '查询时的会话', 2);
INSERT INTO bo_step_result (result_id, param_out_id, param_out_value_succ, step_id) VALUES (1, 2, 'POST', 1);
