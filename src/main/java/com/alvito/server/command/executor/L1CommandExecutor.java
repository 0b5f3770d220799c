package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A GM command: runs the command line's name and the rest of the line for a GM, or for the server
 * console when {@code pc} is null.
 */
public interface L1CommandExecutor {

	void execute(L1PcInstance pc, String cmdName, String arg);
}
