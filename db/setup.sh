#!/usr/bin/env bash
# Starts MariaDB if it is not running, then creates the game and the login database and their user
# (as config/sql.properties names them) and loads db/schema.sql into the game database (new code reads no
# table of the login database: the first commit's account tables run hidden SQL).
set -euo pipefail
cd "$(dirname "$0")"
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	(mysqld_safe >/dev/null 2>&1 &)
	for _ in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<SQL
CREATE DATABASE IF NOT EXISTS alvito CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS alvito_login CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'alvito'@'localhost' IDENTIFIED BY 'alvito';
CREATE USER IF NOT EXISTS 'alvito'@'127.0.0.1' IDENTIFIED BY 'alvito';
GRANT ALL ON alvito.* TO 'alvito'@'localhost';
GRANT ALL ON alvito_login.* TO 'alvito'@'localhost';
GRANT ALL ON alvito.* TO 'alvito'@'127.0.0.1';
GRANT ALL ON alvito_login.* TO 'alvito'@'127.0.0.1';
SQL
mariadb alvito < schema.sql
