/*
 * The three strings are read in a fixed order. The checks then run in order: ban, password,
 * account in use. The address, last-active time and OK reply happen only when all three pass;
 * every refusal answers with a result code and leaves the connection without an account.
 */
package com.alvito.server.clientpackets;

import com.alvito.commons.system.LanSecurityManager;
import com.alvito.echo.ClientExecutor;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.serverpackets.S_LoginResult;
import com.alvito.server.templates.L1Account;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Login: account name, password and the client's hardware address (may be empty); answers {@link S_LoginResult}.
 * An account or address listed in the ban list is refused.
 */
public class C_AuthLogin extends ClientBasePacket {

	private static final Log _log = LogFactory.getLog(C_AuthLogin.class);

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) {
		try {
			read(decrypt);
			// Lowercasing makes the ban check and the account lookup treat "Admin" and "admin" as
			// the same name.
			final String name = readS().toLowerCase();
			final String password = readS();
			final String mac = readS();
			// The ban map is looked up with the account name and the hardware address, not only
			// with network addresses.
			if (LanSecurityManager.BANIPMAP.containsKey(name) || LanSecurityManager.BANIPMAP.containsKey(mac)) {
				_log.info("login refused, banned: " + name + " from " + client.getIp());
				client.outPacket(new S_LoginResult(S_LoginResult.REASON_ACCESS_FAILED));
				return;
			}

			final L1Account account = AccountReading.get().getAccount(name);
			// An unknown account and a wrong password get the same reply.
			if (account == null || !password.equals(account.get_password())) {
				_log.info("login refused: " + name + " from " + client.getIp());
				client.outPacket(new S_LoginResult(S_LoginResult.REASON_ACCESS_FAILED));
				return;
			}
			// client.login claims the account with putIfAbsent, so a second connection to an
			// account already online gets REASON_ACCOUNT_IN_USE.
			if (!client.login(account)) {
				_log.info("login refused, account in use: " + name);
				client.outPacket(new S_LoginResult(S_LoginResult.REASON_ACCOUNT_IN_USE));
				return;
			}
			// An empty address is kept as null, so getMac returns null for it.
			client.setMac(mac.isEmpty() ? null : new StringBuilder(mac));
			account.set_ip(client.getIp().toString());
			account.set_mac(mac);
			AccountReading.get().updateLastActive(account);
			_log.info("login: " + name + " from " + client.getIp());
			client.outPacket(new S_LoginResult(S_LoginResult.REASON_OK));
		} finally {
			over();
		}
	}
}
