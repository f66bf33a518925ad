INSERT INTO bo_sys (sys_id, domain, charset, ret_charset) VALUES (2, 'https://localhost:8443', 'UTF-8', 'UTF-8');
INSERT INTO bo_step (step_id, step_name, http_url, http_method, http_timeout) VALUES
(10, 'in', 'in.json', 'GET', 0), (20, 'out', 'out.html', 'GET', 0), (30, '404', 'nothing', 'GET', 0),
(31, 'check', 'check.json', 'GET', 0), (32, 'lost', 'lost.json', 'GET', 0), (33, 'absent', 'absent.json', 'GET', 0);
INSERT INTO bo_operation_steps (op_id, step_id, step_order) VALUES
(2, 10, 2), (2, 1, 1), (3, 20, 1), (5, 30, 1), (6, 31, 1), (7, 32, 1), (8, 33, 1);
INSERT INTO bo_param_in (param_in_id, step_id, param_in_name, param_in_type, param_in_from, param_in_from_name, param_in_default_value) VALUES
(10, 10, 'a', 'string', 'user_input', 'a', 'none'),
(11, 10, 'b', 'string', 'user_input', 'missing', 'B-${tok}'),
(12, 10, 'c', 'string', 'early_response', 'tok', NULL),
(13, 10, 'd', 'string', 'early_response', 'user', NULL),
(14, 10, 'e', 'string', 'user_cache', 'k', NULL),
(15, 10, 'j', 'json', NULL, NULL, NULL),
(20, 20, 'x', 'string', NULL, NULL, 'id-42'),
(21, 20, 'flag', 'string', NULL, NULL, 'true'),
(22, 20, 'n', 'string', NULL, NULL, '7');
INSERT INTO bo_param_in_json (jparam_id, jparam_name, jparam_type, jparam_from, jparam_from_name, jparam_default_value, jparam_parent_id, param_in_id) VALUES
(1, 'name', 'string', 'user_input', 'a', NULL, 0, 15),
(2, 'n', 'number', NULL, NULL, '3', 0, 15),
(3, 'tags', 'array', NULL, NULL, NULL, 0, 15),
(4, NULL, 'object', NULL, NULL, NULL, 3, 15),
(5, 'ok', 'boolean', 'user_cache', 'k', 'true', 4, 15);
INSERT INTO bo_param_out (param_out_id, param_out_name, param_out_type, param_out_groovy, param_out_xpath, param_out_regex, step_id) VALUES
(10, 'a', 'json', NULL, NULL, NULL, 10), (11, 'b', 'json', NULL, NULL, NULL, 10),
(12, 'c', 'json', NULL, NULL, NULL, 10), (13, 'd', 'json', NULL, NULL, NULL, 10),
(14, 'e', 'json', NULL, NULL, NULL, 10), (15, 'j', 'json', NULL, NULL, NULL, 10),
(20, 'xo', 'number', NULL, '//*[@id=''x'']', 'id-([0-9]+)', 20),
(21, 'flag', 'boolean', NULL, '//div[@id=''flag'']', NULL, 20),
(22, 'twice', 'number', 'value.toInteger() * 2', '//*[@id=''n'']', NULL, 20),
(23, 'verb', 'string', NULL, NULL, 'G[A-Z]+', 20),
(31, 'method', 'json', NULL, NULL, NULL, 31), (32, 'absent', 'json', NULL, NULL, NULL, 33);
INSERT INTO bo_dyn_param (dyn_param_id, dyn_param_name, dyn_param_xpath1, dyn_param_xpath2, dyn_param_desc, step_id) VALUES
(20, 'fallback', '//*[@id=''none'']', '//*[@id=''x'']', NULL, 20);
INSERT INTO bo_step_result (result_id, param_out_id, param_out_value_succ, step_id) VALUES
(31, 31, 'POST', 31), (32, 999, 'x', 32), (33, 32, 'x', 33);
