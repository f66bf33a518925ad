CREATE TABLE IF NOT EXISTS bo_sys (
	sys_id INT PRIMARY KEY,
	domain VARCHAR(255),
	charset VARCHAR(32),
	ret_charset VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS bo_step (
	step_id INT PRIMARY KEY,
	step_name VARCHAR(100),
	http_url VARCHAR(500),
	http_method VARCHAR(10),
	http_timeout INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS bo_operation_steps (
	op_id INT NOT NULL,
	step_id INT NOT NULL,
	step_order INT NOT NULL,
	PRIMARY KEY (op_id, step_id)
);
CREATE TABLE IF NOT EXISTS bo_param_in (
	param_in_id INT PRIMARY KEY,
	step_id INT NOT NULL,
	param_in_name VARCHAR(100),
	param_in_type VARCHAR(20),
	param_in_from VARCHAR(20),
	param_in_from_name VARCHAR(100),
	param_in_default_value VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS bo_param_in_json (
	jparam_id INT PRIMARY KEY,
	jparam_name VARCHAR(100),
	jparam_type VARCHAR(20),
	jparam_from VARCHAR(20),
	jparam_from_name VARCHAR(100),
	jparam_default_value VARCHAR(1000),
	jparam_parent_id INT DEFAULT 0,
	param_in_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS bo_param_out (
	param_out_id INT PRIMARY KEY,
	param_out_name VARCHAR(100),
	param_out_type VARCHAR(20),
	param_out_groovy VARCHAR(2000),
	param_out_xpath VARCHAR(500),
	param_out_regex VARCHAR(500),
	step_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS bo_dyn_param (
	dyn_param_id INT PRIMARY KEY,
	dyn_param_name VARCHAR(100),
	dyn_param_xpath1 VARCHAR(500),
	dyn_param_xpath2 VARCHAR(500),
	dyn_param_desc VARCHAR(200),
	step_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS bo_step_result (
	result_id INT PRIMARY KEY,
	param_out_id INT NOT NULL,
	param_out_value_succ VARCHAR(500),
	step_id INT NOT NULL
);
