/*
 * Looks up the NPC named by the packet's object id and gives its ACTION handler the sender's
 * character, a string from QuestExecutor.decode and the action id. A missing NPC, character or
 * handler makes the request a no-op.
 */
package com.alvito.server.clientpackets;

import com.alvito.data.executor.QuestExecutor;
import com.alvito.echo.ClientExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldNpc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class C_BoardRead extends ClientBasePacket
{
  private static final Log log = LogFactory.getLog(C_BoardRead.class);

  @Override
  public String getType()
  {
    return getClass().getSimpleName();
  }

  @Override
  public void start(byte[] decrypt, ClientExecutor client) throws Exception
  {
    try
    {
      read(decrypt);

      int objid = readD();
      int actionId = readD();

      // An object id absent from the world NPC map returns at once; finally still calls over().
      final L1NpcInstance npc = WorldNpc.get().map().get(Integer.valueOf(objid));
      if (npc == null)
        return;

      final L1PcInstance pc = client.getActiveChar();
      if (pc == null) {
        return;
      }

      if (npc.ACTION != null)
        npc.ACTION.action(pc, npc, QuestExecutor.decode(""), actionId);
    }
    catch (Exception e)
    {
      log.error(e.getLocalizedMessage(), e);
    } finally {
      over();
    }
  }
}
