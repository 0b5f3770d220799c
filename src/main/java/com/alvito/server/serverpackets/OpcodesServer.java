package com.alvito.server.serverpackets;

/**
 * Opcode numbers of the packets the server sends (our own numbering, one per packet class, 1..255).
 * Numbers named by the first commit's {@code SOpTest} debug command are used for the packets it sends under them.
 */
public class OpcodesServer {

	/** {@link A_ColorMessage} */
	public static final int S_OPCODE_COLORMESSAGE = 1;
	/** {@link S_Ability} */
	public static final int S_OPCODE_ABILITY = 2;
	/** {@link S_CharVisualUpdate} */
	public static final int S_OPCODE_CHARVISUALUPDATE = 3;
	/** {@link S_Deposit} */
	public static final int S_OPCODE_DEPOSIT = 4;
	/** {@link S_CloseList} */
	public static final int S_OPCODE_CLOSELIST = 7;
	/** {@link S_OwnCharStatus} */
	public static final int S_OPCODE_OWNCHARSTATUS = 8;
	/** {@link S_CnsSell} */
	public static final int S_OPCODE_CNSSELL = 9;
	/** {@link S_TrueTarget} */
	public static final int S_OPCODE_TRUETARGET = 11;
	/** {@link S_DoActionGFX} */
	public static final int S_OPCODE_DOACTIONGFX = 12;
	/** {@link S_EquipmentWindow} */
	public static final int S_OPCODE_EQUIPMENTWINDOW = 14;
	/** {@link S_ItemColor} */
	public static final int S_OPCODE_ITEMCOLOR = 16;
	/** {@link S_ItemName} */
	public static final int S_OPCODE_ITEMNAME = 17;
	/** {@link S_ItemStatus} */
	public static final int S_OPCODE_ITEMSTATUS = 18;
	/** {@link S_Letter} */
	public static final int S_OPCODE_LETTER = 20;
	/** {@link S_MoveCharPacket} */
	public static final int S_OPCODE_MOVECHARPACKET = 21;
	/** {@link S_NPCTalkReturn} */
	public static final int S_OPCODE_NPCTALKRETURN = 23;
	/** {@link S_NoSell} */
	public static final int S_OPCODE_NOSELL = 24;
	/** {@link S_PacketBoxCooking} */
	public static final int S_OPCODE_PACKETBOXCOOKING = 25;
	/** {@link S_PacketBoxGm} */
	public static final int S_OPCODE_PACKETBOXGM = 26;
	/** {@link S_PacketBoxGree} */
	public static final int S_OPCODE_PACKETBOXGREE = 27;
	/** {@link S_PacketBoxMapWindow} */
	public static final int S_OPCODE_PACKETBOXMAPWINDOW = 28;
	/** {@link S_PacketBoxParty} */
	public static final int S_OPCODE_PACKETBOXPARTY = 29;
	/** {@link S_ShopBuyListGam} */
	public static final int S_OPCODE_SHOPBUYLISTGAM = 30;
	/** {@link S_ShopSellListGam} */
	public static final int S_OPCODE_SHOPSELLLISTGAM = 31;
	/** {@link S_ShowPolyList} */
	public static final int S_OPCODE_SHOWPOLYLIST = 32;
	/** {@link S_MPUpdate} */
	public static final int S_OPCODE_MPUPDATE = 33;
	/** {@link S_Lawful} */
	public static final int S_OPCODE_LAWFUL = 34;
	/** {@link S_TradeAddItem} */
	public static final int S_OPCODE_TRADEADDITEM = 35;
	/** {@link S_SPMR} */
	public static final int S_OPCODE_SPMR = 37;
	/** {@link S_SkillHaste} */
	public static final int S_OPCODE_SKILLHASTE = 38;
	/** {@link S_Bonusstats} */
	public static final int S_OPCODE_BONUSSTATS = 39;
	/** {@link S_Light} */
	public static final int S_OPCODE_LIGHT = 40;
	/** {@link S_SystemMessage} */
	public static final int S_OPCODE_SYSTEMMESSAGE = 43;
	/** {@link S_UnknownPacket} */
	public static final int S_OPCODE_UNKNOWNPACKET = 44;
	/** {@link S_ChangeName} */
	public static final int S_OPCODE_CHANGENAME = 46;
	/** {@link S_CurseBlind} */
	public static final int S_OPCODE_CURSEBLIND = 47;
	/** {@link S_Trade} */
	public static final int S_OPCODE_TRADE = 52;
	/** {@link S_SkillSound} */
	public static final int S_OPCODE_SKILLSOUND = 55;
	/** {@link S_PinkName} */
	public static final int S_OPCODE_PINKNAME = 60;
	/** {@link S_CharReset} */
	public static final int S_OPCODE_CHARRESET = 64;
	/** {@link S_SkillBrave} */
	public static final int S_OPCODE_SKILLBRAVE = 67;
	/** {@link S_Board} */
	public static final int S_OPCODE_BOARD = 68;
	/** {@link S_CastleMaster} */
	public static final int S_OPCODE_CASTLEMASTER = 69;
	/** {@link S_ServerMessage} */
	public static final int S_OPCODE_SERVERMESSAGE = 71;
	/** {@link S_ChatWhisperFrom} */
	public static final int S_OPCODE_CHATWHISPERFROM = 73;
	/** {@link S_Chat} */
	public static final int S_OPCODE_CHAT = 81;
	/** {@link S_FixWeaponList} */
	public static final int S_OPCODE_FIXWEAPONLIST = 83;
	/** {@link S_War} */
	public static final int S_OPCODE_WAR = 84;
	/** {@link S_Resurrection} */
	public static final int S_OPCODE_RESURRECTION = 85;
	/** {@link S_NewMaster} */
	public static final int S_OPCODE_NEWMASTER = 88;
	/** {@link S_ItemError} */
	public static final int S_OPCODE_ITEMERROR = 89;
	/** {@link S_Liquor} */
	public static final int S_OPCODE_LIQUOR = 103;
	/** {@link S_BlueMessage} */
	public static final int S_OPCODE_BLUEMESSAGE = 105;
	/** {@link S_EffectLocation} */
	public static final int S_OPCODE_EFFECTLOCATION = 106;
	/** {@link S_TradeStatus} */
	public static final int S_OPCODE_TRADESTATUS = 112;
	/** {@link S_Exp} */
	public static final int S_OPCODE_EXP = 113;
	/** {@link S_Weather} */
	public static final int S_OPCODE_WEATHER = 115;
	/** {@link S_RemoveObject} */
	public static final int S_OPCODE_REMOVEOBJECT = 120;
	/** {@link S_ChangeHeading} */
	public static final int S_OPCODE_CHANGEHEADING = 122;
	/** {@link S_SkillIconBlessOfEva} */
	public static final int S_OPCODE_SKILLICONBLESSOFEVA = 126;
	/** {@link S_HireSoldier} */
	public static final int S_OPCODE_HIRESOLDIER = 133;
	/** {@link S_ItemCount} */
	public static final int S_OPCODE_ITEMCOUNT = 136;
	/** {@link S_Drawal} */
	public static final int S_OPCODE_DRAWAL = 141;
	/** {@link S_ChatOut} */
	public static final int S_OPCODE_CHATOUT = 146;
	/** {@link S_BoardRead} */
	public static final int S_OPCODE_BOARDREAD = 148;
	/** {@link S_OwnCharStatus2} */
	public static final int S_OPCODE_OWNCHARSTATUS2 = 155;
	/** {@link S_DoActionShop} */
	public static final int S_OPCODE_DOACTIONSHOP = 158;
	/** {@link S_DelSkill} */
	public static final int S_OPCODE_DELSKILL = 160;
	/** {@link S_NpcChat} */
	public static final int S_OPCODE_NPCCHAT = 161;
	/** {@link S_AddSkill} */
	public static final int S_OPCODE_ADDSKILL = 164;
	/** {@link S_Poison} */
	public static final int S_OPCODE_POISON = 165;
	/** {@link S_Strup} */
	public static final int S_OPCODE_STRUP = 166;
	/** {@link S_Invis} */
	public static final int S_OPCODE_INVIS = 171;
	/** {@link S_OwnCharAttrDef} */
	public static final int S_OPCODE_OWNCHARATTRDEF = 174;
	/** {@link S_CharTitle} */
	public static final int S_OPCODE_CHARTITLE = 183;
	/** {@link S_TaxRate} */
	public static final int S_OPCODE_TAXRATE = 185;
	/** {@link S_Dexup} */
	public static final int S_OPCODE_DEXUP = 188;
	/** {@link S_Paralysis} */
	public static final int S_OPCODE_PARALYSIS = 202;
	/** {@link S_SkillIconShield} */
	public static final int S_OPCODE_SKILLICONSHIELD = 216;
	/** {@link S_Message_YN} */
	public static final int S_OPCODE_MESSAGE_YN = 219;
	/** {@link S_HPUpdate} */
	public static final int S_OPCODE_HPUPDATE = 225;
	/** {@link S_Disconnect} */
	public static final int S_OPCODE_DISCONNECT = 227;
	/** {@link S_ChangeShape} */
	public static final int S_OPCODE_CHANGESHAPE = 230;
	/** {@link S_WarTime} */
	public static final int S_OPCODE_WARTIME = 231;
	/** {@link S_SelectTarget} */
	public static final int S_OPCODE_SELECTTARGET = 236;
	/** {@link S_HPMeter} */
	public static final int S_OPCODE_HPMETER = 237;
	/** {@link S_ChatGlobal} */
	public static final int S_OPCODE_CHATGLOBAL = 243;
	/** {@link S_IdentifyDesc} */
	public static final int S_OPCODE_IDENTIFYDESC = 245;
	/** {@link S_PacketBox} */
	public static final int S_OPCODE_PACKETBOX = 250;
	/** {@link S_InvList} */
	public static final int S_OPCODE_INVLIST = 251;
	/** {@link S_VisibleObject} */
	public static final int S_OPCODE_VISIBLEOBJECT = 252;
	/** {@link S_LoginResult} */
	public static final int S_OPCODE_LOGINRESULT = 253;
	/** {@link S_Bookmarks} */
	public static final int S_OPCODE_BOOKMARKS = 254;
	/** {@link S_AddItem} */
	public static final int S_OPCODE_ADDITEM = 5;
	/** {@link S_DeleteInventoryItem} */
	public static final int S_OPCODE_DELETEINVENTORYITEM = 6;
}
