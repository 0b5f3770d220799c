package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.thread.GeneralThreadPool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GM command: the GM's name changes colour every few seconds while the GM is online (through {@link ColorNameTask}).
 */
public class L1Color implements L1CommandExecutor {

	static final Log _log = LogFactory.getLog(L1Color.class);

	private L1Color() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1Color();
	}

	@Override
	public void execute(final L1PcInstance pc, final String cmdName, final String arg) {
		if (pc == null) {
			return;
		}
		GeneralThreadPool.get().execute(new ColorNameTask(this, pc));
	}
}
