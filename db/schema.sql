-- The game database's tables that the server core reads (MariaDB). Only the tables and columns new code reads.

-- Message tables (com.galvarix.SystemMessage, BossSystemMessage, CrackSystemMessage).
CREATE TABLE IF NOT EXISTS william_system_message (
  id INT NOT NULL PRIMARY KEY,
  message VARCHAR(255) NOT NULL
);
CREATE TABLE IF NOT EXISTS william_boss_system_message (
  id INT NOT NULL PRIMARY KEY,
  message VARCHAR(255) NOT NULL
);
CREATE TABLE IF NOT EXISTS william_crack_system_message (
  id INT NOT NULL PRIMARY KEY,
  message VARCHAR(255) NOT NULL
);

-- Rebirth-level bonuses (com.galvarix.TurnLevelCrown, TurnLevelDragon, TurnLevelDarkElf).
CREATE TABLE IF NOT EXISTS turn_level_crown (
  turn_level INT NOT NULL PRIMARY KEY, name VARCHAR(45) NOT NULL,
  add_hp INT NOT NULL DEFAULT 0, add_mp INT NOT NULL DEFAULT 0, add_str INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0, add_int INT NOT NULL DEFAULT 0, add_con INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0, add_cha INT NOT NULL DEFAULT 0, add_all_mr INT NOT NULL DEFAULT 0,
  add_mr INT NOT NULL DEFAULT 0, add_sp INT NOT NULL DEFAULT 0, add_hit INT NOT NULL DEFAULT 0,
  add_dmg INT NOT NULL DEFAULT 0, add_reduction_dmg INT NOT NULL DEFAULT 0, add_magic_dmg INT NOT NULL DEFAULT 0,
  add_bow_hit INT NOT NULL DEFAULT 0, add_bow_dmg INT NOT NULL DEFAULT 0, add_reduction_magic_dmg INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS turn_level_dragon (
  turn_level INT NOT NULL PRIMARY KEY, name VARCHAR(45) NOT NULL,
  add_hp INT NOT NULL DEFAULT 0, add_mp INT NOT NULL DEFAULT 0, add_str INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0, add_int INT NOT NULL DEFAULT 0, add_con INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0, add_cha INT NOT NULL DEFAULT 0, add_all_mr INT NOT NULL DEFAULT 0,
  add_mr INT NOT NULL DEFAULT 0, add_sp INT NOT NULL DEFAULT 0, add_hit INT NOT NULL DEFAULT 0,
  add_dmg INT NOT NULL DEFAULT 0, add_reduction_dmg INT NOT NULL DEFAULT 0, add_magic_dmg INT NOT NULL DEFAULT 0,
  add_bow_hit INT NOT NULL DEFAULT 0, add_bow_dmg INT NOT NULL DEFAULT 0, add_reduction_magic_dmg INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS turn_level_darkelf (
  turn_level INT NOT NULL PRIMARY KEY, name VARCHAR(45) NOT NULL,
  add_hp INT NOT NULL DEFAULT 0, add_mp INT NOT NULL DEFAULT 0, add_str INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0, add_int INT NOT NULL DEFAULT 0, add_con INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0, add_cha INT NOT NULL DEFAULT 0, add_all_mr INT NOT NULL DEFAULT 0,
  add_mr INT NOT NULL DEFAULT 0, add_sp INT NOT NULL DEFAULT 0, add_hit INT NOT NULL DEFAULT 0,
  add_dmg INT NOT NULL DEFAULT 0, add_reduction_dmg INT NOT NULL DEFAULT 0, add_magic_dmg INT NOT NULL DEFAULT 0,
  add_bow_hit INT NOT NULL DEFAULT 0, add_bow_dmg INT NOT NULL DEFAULT 0, add_reduction_magic_dmg INT NOT NULL DEFAULT 0
);

-- Items (ItemTable, ItemClass: classname is the executor class string), item powers, shops (items helper).
CREATE TABLE IF NOT EXISTS items (
  item_id INT NOT NULL,
  name VARCHAR(255) DEFAULT NULL,
  name_id VARCHAR(255) DEFAULT NULL,
  classname VARCHAR(255) NOT NULL DEFAULT '',
  type INT NOT NULL DEFAULT 0,
  type1 INT NOT NULL DEFAULT 0,
  type2 INT NOT NULL DEFAULT 0,
  use_type INT NOT NULL DEFAULT 0,
  material INT NOT NULL DEFAULT 0,
  weight INT NOT NULL DEFAULT 0,
  bless INT NOT NULL DEFAULT 1,
  stackable TINYINT NOT NULL DEFAULT 0,
  tradable TINYINT NOT NULL DEFAULT 1,
  safenchant INT NOT NULL DEFAULT 0,
  is_card_use INT NOT NULL DEFAULT 0,
  greater INT NOT NULL DEFAULT 0,
  over_safe_dmg INT NOT NULL DEFAULT 0,
  item_desc_id INT NOT NULL DEFAULT 0,
  item_desc_caption VARCHAR(255) DEFAULT NULL,
  max_use_time INT NOT NULL DEFAULT 0,
  max_charge_count INT NOT NULL DEFAULT 0,
  dmg_small INT NOT NULL DEFAULT 0,
  dmg_large INT NOT NULL DEFAULT 0,
  hit_modifier INT NOT NULL DEFAULT 0,
  dmg_modifier INT NOT NULL DEFAULT 0,
  magic_dmg_modifier INT NOT NULL DEFAULT 0,
  two_handed TINYINT NOT NULL DEFAULT 0,
  use_royal TINYINT NOT NULL DEFAULT 0,
  use_knight TINYINT NOT NULL DEFAULT 0,
  use_elf TINYINT NOT NULL DEFAULT 0,
  use_mage TINYINT NOT NULL DEFAULT 0,
  use_darkelf TINYINT NOT NULL DEFAULT 0,
  use_dragonknight TINYINT NOT NULL DEFAULT 0,
  use_illusionist TINYINT NOT NULL DEFAULT 0,
  ac INT NOT NULL DEFAULT 0,
  mr INT NOT NULL DEFAULT 0,
  add_str INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0,
  add_con INT NOT NULL DEFAULT 0,
  add_int INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0,
  add_cha INT NOT NULL DEFAULT 0,
  add_hp INT NOT NULL DEFAULT 0,
  add_mp INT NOT NULL DEFAULT 0,
  add_sp INT NOT NULL DEFAULT 0,
  defense_water INT NOT NULL DEFAULT 0,
  defense_wind INT NOT NULL DEFAULT 0,
  defense_fire INT NOT NULL DEFAULT 0,
  defense_earth INT NOT NULL DEFAULT 0,
  regist_stun INT NOT NULL DEFAULT 0,
  regist_stone INT NOT NULL DEFAULT 0,
  regist_sleep INT NOT NULL DEFAULT 0,
  regist_freeze INT NOT NULL DEFAULT 0,
  regist_sustain INT NOT NULL DEFAULT 0,
  regist_blind INT NOT NULL DEFAULT 0,
  haste_item TINYINT NOT NULL DEFAULT 0,
  mpr INT NOT NULL DEFAULT 0,
  add_hpr INT NOT NULL DEFAULT 0,
  add_mpr INT NOT NULL DEFAULT 0,
  damage_reduction INT NOT NULL DEFAULT 0,
  food_volume INT NOT NULL DEFAULT 0,
  light_range INT NOT NULL DEFAULT 0,
  cant_delete TINYINT NOT NULL DEFAULT 0,
  item_desc_caption2 VARCHAR(255) DEFAULT NULL,
  weight_reduction INT NOT NULL DEFAULT 0,
  hit_modifier_armor INT NOT NULL DEFAULT 0,
  dmg_modifier_armor INT NOT NULL DEFAULT 0,
  bow_hit_modifier_armor INT NOT NULL DEFAULT 0,
  bow_dmg_modifier_armor INT NOT NULL DEFAULT 0,
  influence_hp INT NOT NULL DEFAULT 0,
  influence_mp INT NOT NULL DEFAULT 0,
  influence_sp INT NOT NULL DEFAULT 0,
  influence_str INT NOT NULL DEFAULT 0,
  influence_dex INT NOT NULL DEFAULT 0,
  influence_con INT NOT NULL DEFAULT 0,
  influence_int INT NOT NULL DEFAULT 0,
  influence_wis INT NOT NULL DEFAULT 0,
  influence_cha INT NOT NULL DEFAULT 0,
  influence_dmgr INT NOT NULL DEFAULT 0,
  influence_hit_dmg INT NOT NULL DEFAULT 0,
  influence_bow_hit_dmg INT NOT NULL DEFAULT 0,
  influence_luck INT NOT NULL DEFAULT 0,
  mode VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (item_id)
);
CREATE TABLE IF NOT EXISTS pet_item (
  item_id INT NOT NULL PRIMARY KEY,
  hit_modifier INT NOT NULL DEFAULT 0,
  dmg_modifier INT NOT NULL DEFAULT 0,
  add_ac INT NOT NULL DEFAULT 0,
  add_str INT NOT NULL DEFAULT 0,
  add_con INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0,
  add_int INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0,
  add_hp INT NOT NULL DEFAULT 0,
  add_mp INT NOT NULL DEFAULT 0,
  add_sp INT NOT NULL DEFAULT 0,
  add_mr INT NOT NULL DEFAULT 0,
  is_higher TINYINT NOT NULL DEFAULT 0,
  is_weapon TINYINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS item_vip (
  item_id INT NOT NULL PRIMARY KEY,
  add_str INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0,
  add_con INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0,
  add_int INT NOT NULL DEFAULT 0,
  add_cha INT NOT NULL DEFAULT 0,
  add_ac INT NOT NULL DEFAULT 0,
  add_hp INT NOT NULL DEFAULT 0,
  add_mp INT NOT NULL DEFAULT 0,
  add_hpr INT NOT NULL DEFAULT 0,
  add_mpr INT NOT NULL DEFAULT 0,
  add_dmg INT NOT NULL DEFAULT 0,
  add_hit INT NOT NULL DEFAULT 0,
  add_bow_dmg INT NOT NULL DEFAULT 0,
  add_bow_hit INT NOT NULL DEFAULT 0,
  add_mr INT NOT NULL DEFAULT 0,
  add_sp INT NOT NULL DEFAULT 0,
  add_fire INT NOT NULL DEFAULT 0,
  add_wind INT NOT NULL DEFAULT 0,
  add_earth INT NOT NULL DEFAULT 0,
  add_water INT NOT NULL DEFAULT 0,
  add_exp INT NOT NULL DEFAULT 0,
  death_item TINYINT NOT NULL DEFAULT 0,
  death_exp TINYINT NOT NULL DEFAULT 0,
  death_skill TINYINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS stone_power (
  id INT NOT NULL PRIMARY KEY,
  note VARCHAR(255) DEFAULT NULL,
  ac INT NOT NULL DEFAULT 0,
  hp INT NOT NULL DEFAULT 0,
  mp INT NOT NULL DEFAULT 0,
  hpr INT NOT NULL DEFAULT 0,
  mpr INT NOT NULL DEFAULT 0,
  str INT NOT NULL DEFAULT 0,
  dex INT NOT NULL DEFAULT 0,
  con INT NOT NULL DEFAULT 0,
  wis INT NOT NULL DEFAULT 0,
  cha INT NOT NULL DEFAULT 0,
  intel INT NOT NULL DEFAULT 0,
  sp INT NOT NULL DEFAULT 0,
  mr INT NOT NULL DEFAULT 0,
  hit_modifier INT NOT NULL DEFAULT 0,
  dmg_modifier INT NOT NULL DEFAULT 0,
  bow_hit_modifier INT NOT NULL DEFAULT 0,
  bow_dmg_modifier INT NOT NULL DEFAULT 0,
  magic_dmg_modifier INT NOT NULL DEFAULT 0,
  magic_dmg_reduction INT NOT NULL DEFAULT 0,
  reduction_dmg INT NOT NULL DEFAULT 0,
  defense_fire INT NOT NULL DEFAULT 0,
  defense_water INT NOT NULL DEFAULT 0,
  defense_wind INT NOT NULL DEFAULT 0,
  defense_earth INT NOT NULL DEFAULT 0,
  regist_stun INT NOT NULL DEFAULT 0,
  regist_stone INT NOT NULL DEFAULT 0,
  regist_sleep INT NOT NULL DEFAULT 0,
  regist_freeze INT NOT NULL DEFAULT 0,
  regist_sustain INT NOT NULL DEFAULT 0,
  regist_blind INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS extra_magic_weapon (
  item_id INT NOT NULL PRIMARY KEY,
  skill_name VARCHAR(255) DEFAULT NULL,
  max_use_time INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS item_restrictions (
  item_id INT NOT NULL PRIMARY KEY
);
CREATE TABLE IF NOT EXISTS shop_x (
  item_id INT NOT NULL PRIMARY KEY
);
CREATE TABLE IF NOT EXISTS item_power_name (
  power_id INT NOT NULL PRIMARY KEY,
  power_name VARCHAR(255) DEFAULT NULL,
  dice INT NOT NULL DEFAULT 0,
  hole_count INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS item_power_text (
  id INT NOT NULL PRIMARY KEY,
  note VARCHAR(255) DEFAULT NULL,
  items VARCHAR(255) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS item_power_update (
  id INT NOT NULL PRIMARY KEY,
  itemid INT NOT NULL,
  nedid INT NOT NULL,
  type_id INT NOT NULL,
  order_id INT NOT NULL,
  mode INT NOT NULL DEFAULT 0,
  random INT NOT NULL DEFAULT 0,
  is_save INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS shop (
  npc_id INT NOT NULL,
  item_id INT NOT NULL,
  order_id INT NOT NULL DEFAULT 0,
  selling_price INT NOT NULL DEFAULT -1,
  pack_count INT NOT NULL DEFAULT 1,
  purchasing_price INT NOT NULL DEFAULT -1,
  PRIMARY KEY (npc_id, item_id)
);
CREATE TABLE IF NOT EXISTS shop_cn (
  npc_id INT NOT NULL,
  item_id INT NOT NULL,
  order_id INT NOT NULL DEFAULT 0,
  selling_price INT NOT NULL DEFAULT -1,
  pack_count INT NOT NULL DEFAULT 1,
  purchasing_price INT NOT NULL DEFAULT -1,
  PRIMARY KEY (npc_id, item_id)
);
CREATE TABLE IF NOT EXISTS droplist (
  npc_id INT NOT NULL,
  item_id INT NOT NULL,
  min INT NOT NULL DEFAULT 1,
  max INT NOT NULL DEFAULT 1,
  chance INT NOT NULL DEFAULT 0,
  PRIMARY KEY (npc_id, item_id)
);

-- Core templates read at the start (ExpTable, SkillsTable, SkillEvolutionTable, QuestTable, QuestMapTable,
-- C1_Name_Type_Table, RewardClanSkillsTable, DollPowerTable, CardUseTalble, CharObjidTable).
CREATE TABLE IF NOT EXISTS exp (
  level INT NOT NULL PRIMARY KEY,
  exp BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS skills (
  skill_id INT NOT NULL PRIMARY KEY, name VARCHAR(45) NOT NULL, skill_level INT NOT NULL DEFAULT 0,
  id INT NOT NULL DEFAULT 0, attr INT NOT NULL DEFAULT 0, buff_duration INT NOT NULL DEFAULT 0,
  cast_gfx INT NOT NULL DEFAULT 0, cast_gfx2 INT NOT NULL DEFAULT 0, damage_value INT NOT NULL DEFAULT 0,
  damage_dice INT NOT NULL DEFAULT 0, damage_dice_count INT NOT NULL DEFAULT 0,
  probability_value INT NOT NULL DEFAULT 0, probability_dice INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS skill_evolution (
  skill_id INT NOT NULL, mete_level INT NOT NULL, rom INT NOT NULL DEFAULT 0, dmage INT NOT NULL DEFAULT 0,
  PRIMARY KEY (skill_id, mete_level)
);
CREATE TABLE IF NOT EXISTS quest (
  quest_id INT NOT NULL PRIMARY KEY, quest_level INT NOT NULL DEFAULT 0, note VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS quest_map (
  map_id INT NOT NULL PRIMARY KEY, max_count INT NOT NULL DEFAULT -1, time INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS c1_name_type (
  c1_id INT NOT NULL PRIMARY KEY, c1_type INT NOT NULL, score INT NOT NULL DEFAULT 0
);
-- materials, material_counts, material_levels: comma-separated lists of the same length
CREATE TABLE IF NOT EXISTS clan_skills (
  skill_id INT NOT NULL, skill_level INT NOT NULL, name VARCHAR(45) NOT NULL, note VARCHAR(255),
  materials VARCHAR(255), material_counts VARCHAR(255), material_levels VARCHAR(255),
  PRIMARY KEY (skill_id, skill_level)
);
-- classname: a class of com.alvito.server.model.doll (e.g. Doll_Evasion)
CREATE TABLE IF NOT EXISTS doll_power (
  item_id INT NOT NULL, classname VARCHAR(45) NOT NULL, power INT NOT NULL DEFAULT 0,
  power1 INT NOT NULL DEFAULT 0, power2 INT NOT NULL DEFAULT 0, note VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS card_use (
  item_id INT NOT NULL PRIMARY KEY,
  skin_id INT NOT NULL DEFAULT 0,
  camp_exp_not_lose INT NOT NULL DEFAULT 0,
  exp_not_lose INT NOT NULL DEFAULT 0,
  item_not_lose INT NOT NULL DEFAULT 0,
  add_hp INT NOT NULL DEFAULT 0,
  add_mp INT NOT NULL DEFAULT 0,
  add_hpr INT NOT NULL DEFAULT 0,
  add_mpr INT NOT NULL DEFAULT 0,
  add_str INT NOT NULL DEFAULT 0,
  add_dex INT NOT NULL DEFAULT 0,
  add_int INT NOT NULL DEFAULT 0,
  add_con INT NOT NULL DEFAULT 0,
  add_wis INT NOT NULL DEFAULT 0,
  add_cha INT NOT NULL DEFAULT 0,
  add_mr INT NOT NULL DEFAULT 0,
  add_sp INT NOT NULL DEFAULT 0,
  add_hit INT NOT NULL DEFAULT 0,
  add_dmg INT NOT NULL DEFAULT 0,
  add_bow_hit INT NOT NULL DEFAULT 0,
  add_bow_dmg INT NOT NULL DEFAULT 0,
  add_magi_dmg INT NOT NULL DEFAULT 0,
  add_reduction_dmg INT NOT NULL DEFAULT 0,
  add_reduction_magi_dmg INT NOT NULL DEFAULT 0,
  add_exp_get INT NOT NULL DEFAULT 0,
  add_wsr INT NOT NULL DEFAULT 0,
  add_fire INT NOT NULL DEFAULT 0,
  add_water INT NOT NULL DEFAULT 0,
  add_wind INT NOT NULL DEFAULT 0,
  add_earth INT NOT NULL DEFAULT 0,
  add_stun INT NOT NULL DEFAULT 0,
  add_stone INT NOT NULL DEFAULT 0,
  add_sleep INT NOT NULL DEFAULT 0,
  add_freeze INT NOT NULL DEFAULT 0,
  add_sustain INT NOT NULL DEFAULT 0,
  add_blind INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS characters (
  objid INT NOT NULL PRIMARY KEY, char_name VARCHAR(45) NOT NULL
);

-- Tables of the datatables/lock readings and ClanMembersTable (written and read while the server runs).
CREATE TABLE IF NOT EXISTS character_buff (
  char_obj_id INT NOT NULL, skill_id INT NOT NULL, PRIMARY KEY (char_obj_id, skill_id)
);
CREATE TABLE IF NOT EXISTS character_skills (
  char_obj_id INT NOT NULL, skill_id INT NOT NULL, skill_name VARCHAR(45),
  is_active INT NOT NULL DEFAULT 0, activetimeleft INT NOT NULL DEFAULT 0, PRIMARY KEY (char_obj_id, skill_id)
);
CREATE TABLE IF NOT EXISTS character_items_time (
  item_obj_id INT NOT NULL PRIMARY KEY, usetime DATETIME NOT NULL
);
CREATE TABLE IF NOT EXISTS character_c1 (
  char_obj_id INT NOT NULL PRIMARY KEY, c1_type INT NOT NULL DEFAULT 0, note VARCHAR(45)
);
CREATE TABLE IF NOT EXISTS character_vip (
  char_obj_id INT NOT NULL PRIMARY KEY, end_time DATETIME NOT NULL
);
CREATE TABLE IF NOT EXISTS clan_data (
  clan_id INT NOT NULL PRIMARY KEY, clan_name VARCHAR(45) NOT NULL, clan_skill TINYINT(1) NOT NULL DEFAULT 0,
  skill_time DATETIME, skill_id INT NOT NULL DEFAULT 0, skill_level INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS clan_members (
  clan_id INT NOT NULL, char_id INT NOT NULL, PRIMARY KEY (clan_id, char_id)
);
CREATE TABLE IF NOT EXISTS clan_warehouse_history (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, clan_id INT NOT NULL, char_name VARCHAR(45), type INT NOT NULL,
  item_name VARCHAR(255), item_count BIGINT NOT NULL, record_time DATETIME NOT NULL
);
CREATE TABLE IF NOT EXISTS ezpay (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, account VARCHAR(45) NOT NULL, item_id INT NOT NULL,
  count INT NOT NULL, is_used INT NOT NULL DEFAULT 0, char_name VARCHAR(45), ip VARCHAR(45)
);
CREATE TABLE IF NOT EXISTS ezpay_point (
  order_id VARCHAR(45) NOT NULL PRIMARY KEY, account VARCHAR(45) NOT NULL, count INT NOT NULL,
  is_used INT NOT NULL DEFAULT 0, char_name VARCHAR(45), ip VARCHAR(45)
);
CREATE TABLE IF NOT EXISTS spawnlist_furniture (
  item_obj_id INT NOT NULL PRIMARY KEY
);
-- one row per finished race: its number and the winning runner
CREATE TABLE IF NOT EXISTS gambling (
  gam_no VARCHAR(45) NOT NULL PRIMARY KEY, npc_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS ban_ip (
  ip VARCHAR(255) NOT NULL PRIMARY KEY, info VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS other_user_buy (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, item_name VARCHAR(255), item_obj_id INT NOT NULL, price INT NOT NULL,
  count BIGINT NOT NULL, user_obj_id INT NOT NULL, user_name VARCHAR(45), target_obj_id INT NOT NULL,
  target_name VARCHAR(45), time DATETIME NOT NULL
);
CREATE TABLE IF NOT EXISTS other_user_sell (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, item_name VARCHAR(255), item_obj_id INT NOT NULL, price INT NOT NULL,
  count BIGINT NOT NULL, user_obj_id INT NOT NULL, user_name VARCHAR(45), target_obj_id INT NOT NULL,
  target_name VARCHAR(45), time DATETIME NOT NULL
);

-- NPC templates and their executors' class strings (NpcTable); lines the NPCs say (npcchat).
CREATE TABLE IF NOT EXISTS npc (
  npcid INT NOT NULL PRIMARY KEY,
  name VARCHAR(64) NOT NULL DEFAULT '',
  nameid VARCHAR(64) NOT NULL DEFAULT '',
  impl VARCHAR(32) NOT NULL DEFAULT '',
  gfxid INT NOT NULL DEFAULT 0,
  lvl INT NOT NULL DEFAULT 0,
  hp INT NOT NULL DEFAULT 0,
  mp INT NOT NULL DEFAULT 0,
  light_size INT NOT NULL DEFAULT 0,
  transform_id INT NOT NULL DEFAULT 0,
  amount_fixed TINYINT(1) NOT NULL DEFAULT 0,
  classname VARCHAR(255) NULL
);
CREATE TABLE IF NOT EXISTS npcchat (
  npc_id INT NOT NULL,
  chat_timing INT NOT NULL DEFAULT 0,
  chat_text VARCHAR(255) NOT NULL DEFAULT '',
  delay_ms INT NOT NULL DEFAULT 0
);
-- NPCs placed at fixed points (NpcSpawnTable).
CREATE TABLE IF NOT EXISTS spawnlist_npc (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  npc_templateid INT NOT NULL,
  locx INT NOT NULL,
  locy INT NOT NULL,
  heading INT NOT NULL DEFAULT 0,
  mapid INT NOT NULL
);
-- NPC teleport menus (NpcTeleportTable).
CREATE TABLE IF NOT EXISTS npc_teleport (
  action VARCHAR(64) NOT NULL,
  id INT NOT NULL,
  name VARCHAR(64) NOT NULL DEFAULT '',
  locx INT NOT NULL,
  locy INT NOT NULL,
  mapid INT NOT NULL,
  itemid INT NOT NULL DEFAULT 0,
  price INT NOT NULL DEFAULT 0,
  PRIMARY KEY (action, id)
);
-- Map rules (MapsTable); a map without a row is open.
CREATE TABLE IF NOT EXISTS mapids (
  mapid INT NOT NULL PRIMARY KEY,
  monster_amount DOUBLE NOT NULL DEFAULT 1,
  mpr INT NOT NULL DEFAULT 0,
  teleportable TINYINT(1) NOT NULL DEFAULT 1,
  escapable TINYINT(1) NOT NULL DEFAULT 1,
  resurrection TINYINT(1) NOT NULL DEFAULT 1,
  take_pets TINYINT(1) NOT NULL DEFAULT 1,
  recall_pets TINYINT(1) NOT NULL DEFAULT 1,
  death_penalty TINYINT(1) NOT NULL DEFAULT 1,
  safety TINYINT(1) NOT NULL DEFAULT 0
);
-- Polymorph forms by name (PolyTable): the polymorph scroll's answer names one; time in seconds.
CREATE TABLE IF NOT EXISTS polymorphs (
  name VARCHAR(45) NOT NULL PRIMARY KEY,
  polyid INT NOT NULL,
  time INT NOT NULL
);
-- Milliseconds of a graphic's action, action 0 = walk (SprTable).
CREATE TABLE IF NOT EXISTS spr_action (
  spr_id INT NOT NULL,
  act_id INT NOT NULL,
  speed INT NOT NULL,
  PRIMARY KEY (spr_id, act_id)
);
-- Castle war areas and clan house areas (L1CastleLocation, L1HouseLocation); x2 = 0 in house_area is a whole inside map.
CREATE TABLE IF NOT EXISTS castle_area (
  castle_id INT NOT NULL,
  mapid INT NOT NULL,
  x1 INT NOT NULL DEFAULT 0,
  y1 INT NOT NULL DEFAULT 0,
  x2 INT NOT NULL DEFAULT 0,
  y2 INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS house_area (
  house_id INT NOT NULL,
  mapid INT NOT NULL,
  x1 INT NOT NULL DEFAULT 0,
  y1 INT NOT NULL DEFAULT 0,
  x2 INT NOT NULL DEFAULT 0,
  y2 INT NOT NULL DEFAULT 0
);

-- Game bar prizes (com.galvarix.GameBar): 16 slots of chance, item id, count.
CREATE TABLE IF NOT EXISTS william_game_bar (
  id INT NOT NULL PRIMARY KEY,
  item_rnd_1 INT NOT NULL DEFAULT 0, item_id_1 INT NOT NULL DEFAULT 0, item_count_1 INT NOT NULL DEFAULT 0,
  item_rnd_2 INT NOT NULL DEFAULT 0, item_id_2 INT NOT NULL DEFAULT 0, item_count_2 INT NOT NULL DEFAULT 0,
  item_rnd_3 INT NOT NULL DEFAULT 0, item_id_3 INT NOT NULL DEFAULT 0, item_count_3 INT NOT NULL DEFAULT 0,
  item_rnd_4 INT NOT NULL DEFAULT 0, item_id_4 INT NOT NULL DEFAULT 0, item_count_4 INT NOT NULL DEFAULT 0,
  item_rnd_5 INT NOT NULL DEFAULT 0, item_id_5 INT NOT NULL DEFAULT 0, item_count_5 INT NOT NULL DEFAULT 0,
  item_rnd_6 INT NOT NULL DEFAULT 0, item_id_6 INT NOT NULL DEFAULT 0, item_count_6 INT NOT NULL DEFAULT 0,
  item_rnd_7 INT NOT NULL DEFAULT 0, item_id_7 INT NOT NULL DEFAULT 0, item_count_7 INT NOT NULL DEFAULT 0,
  item_rnd_8 INT NOT NULL DEFAULT 0, item_id_8 INT NOT NULL DEFAULT 0, item_count_8 INT NOT NULL DEFAULT 0,
  item_rnd_9 INT NOT NULL DEFAULT 0, item_id_9 INT NOT NULL DEFAULT 0, item_count_9 INT NOT NULL DEFAULT 0,
  item_rnd_10 INT NOT NULL DEFAULT 0, item_id_10 INT NOT NULL DEFAULT 0, item_count_10 INT NOT NULL DEFAULT 0,
  item_rnd_11 INT NOT NULL DEFAULT 0, item_id_11 INT NOT NULL DEFAULT 0, item_count_11 INT NOT NULL DEFAULT 0,
  item_rnd_12 INT NOT NULL DEFAULT 0, item_id_12 INT NOT NULL DEFAULT 0, item_count_12 INT NOT NULL DEFAULT 0,
  item_rnd_13 INT NOT NULL DEFAULT 0, item_id_13 INT NOT NULL DEFAULT 0, item_count_13 INT NOT NULL DEFAULT 0,
  item_rnd_14 INT NOT NULL DEFAULT 0, item_id_14 INT NOT NULL DEFAULT 0, item_count_14 INT NOT NULL DEFAULT 0,
  item_rnd_15 INT NOT NULL DEFAULT 0, item_id_15 INT NOT NULL DEFAULT 0, item_count_15 INT NOT NULL DEFAULT 0,
  item_rnd_16 INT NOT NULL DEFAULT 0, item_id_16 INT NOT NULL DEFAULT 0, item_count_16 INT NOT NULL DEFAULT 0
);
-- runners of each gambling round (Gambling)
CREATE TABLE IF NOT EXISTS gambling_runner (
  npc_id INT NOT NULL PRIMARY KEY
);
-- magic damage lists (com.alvito.server.model.L1AttackList): list is SKNPC, PLNPC, DNNPC, MRDMG, NZONE or SKD3
CREATE TABLE IF NOT EXISTS attack_list (
  list VARCHAR(8) NOT NULL, id INT NOT NULL, value DOUBLE NOT NULL DEFAULT 0, value2 DOUBLE NOT NULL DEFAULT 0
);
-- powers of each camp rank (C1_Name_Type_Table): classname is a class of com.alvito.server.model.c1, power1..power6 its values
CREATE TABLE IF NOT EXISTS c1_power (
  c1_id INT NOT NULL, classname VARCHAR(45) NOT NULL,
  power1 INT NOT NULL DEFAULT 0, power2 INT NOT NULL DEFAULT 0, power3 INT NOT NULL DEFAULT 0,
  power4 INT NOT NULL DEFAULT 0, power5 INT NOT NULL DEFAULT 0, power6 INT NOT NULL DEFAULT 0
);
-- elf warehouse items by account, clan warehouse items by clan name (WarehouseTable through DwarfForElfReading / DwarfForClanReading)
CREATE TABLE IF NOT EXISTS dwarf_elf (
  id INT NOT NULL PRIMARY KEY, account_name VARCHAR(45) NOT NULL, item_id INT NOT NULL, count BIGINT NOT NULL,
  enchantlvl INT NOT NULL DEFAULT 0, is_id INT NOT NULL DEFAULT 0, durability INT NOT NULL DEFAULT 0,
  charge_count INT NOT NULL DEFAULT 0, remaining_time INT NOT NULL DEFAULT 0, bless INT NOT NULL DEFAULT 1,
  attr_enchant_kind INT NOT NULL DEFAULT 0, attr_enchant_level INT NOT NULL DEFAULT 0, KEY (account_name)
);
CREATE TABLE IF NOT EXISTS clan_warehouse (
  id INT NOT NULL PRIMARY KEY, clan_name VARCHAR(45) NOT NULL, item_id INT NOT NULL, count BIGINT NOT NULL,
  enchantlvl INT NOT NULL DEFAULT 0, is_id INT NOT NULL DEFAULT 0, durability INT NOT NULL DEFAULT 0,
  charge_count INT NOT NULL DEFAULT 0, remaining_time INT NOT NULL DEFAULT 0, bless INT NOT NULL DEFAULT 1,
  attr_enchant_kind INT NOT NULL DEFAULT 0, attr_enchant_level INT NOT NULL DEFAULT 0, KEY (clan_name)
);
