/*
 * Builds one random restock for a single shop NPC. It draws 1 to 7 distinct items from the shared
 * DeShopItemTable rows to sell, and sometimes adds items the NPC will buy. It hands both maps to
 * the NPC. New item instances are created through ItemTable and registered with World before they
 * are listed. Prices above 10000 get a random factor and have their last three digits replaced.
 * The run reads DeShopItemTable's static random, shopItems, limitedCount and log, and stops
 * drawing as soon as the NPC no longer reports isShop().
 */
package com.alvito.server.datatables;

import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.DeShopItem;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1MobSkill;
import com.alvito.server.templates.L1PrivateShopBuyList;
import com.alvito.server.world.World;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Bound to one table and one NPC; each call to run builds a fresh pair of lists and delivers them.
 */
class ShopRestockTask implements Runnable {

   /**
    * Checked before every draw, so a run stops gathering once this NPC no longer acts as a shop.
    */
   private final L1DeInstance shopNpc;
   final DeShopItemTable table;

   public ShopRestockTask(DeShopItemTable table, L1DeInstance shopNpc) {
      this.table = table;
      this.shopNpc = shopNpc;
   }

   @Override
   public void run() {
      // Keys are newly created item instances and values their unit sale price. Duplicate item ids
      // are kept out by the scan below, not by the map.
      HashMap<L1ItemInstance, Integer> sellList = new HashMap<>();
      // Keyed by item id; each value holds {price, enchant level, buy count}.
      HashMap<Integer, int[]> buyList = new HashMap<>();

      try {
         // nextInt(7) gives 0 to 6, so the target is 1 to 7 items.
         int newInStockItemNum = DeShopItemTable.random.nextInt(7) + 1;
         // a table with fewer fitting rows than the count can't fill it: each loop gives up after 1000 draws
         int draws = 0;

         while(sellList.size() < newInStockItemNum && this.shopNpc.isShop() && draws++ < 1000) {
            int randomIndex = DeShopItemTable.random.nextInt(DeShopItemTable.shopItems.size());
            DeShopItem row = DeShopItemTable.shopItems.get(randomIndex);
            // Rows with a sell count of 0 are buy-only and are passed over here, though the draw
            // still counts.
            if (row.get_sellcount() != 0) {
               boolean duplicated = false;
               // A linear scan over items already chosen keeps each item id at most once in the
               // sell list.
               Iterator iterator = sellList.keySet().iterator();

               while(iterator.hasNext()) {
                  L1ItemInstance temp = (L1ItemInstance)iterator.next();
                  if (row.get_item_id() == temp.getItemId()) {
                     duplicated = true;
                  }
               }

               if (!duplicated) {
                  L1ItemInstance item = ItemTable.get().createItem(row.get_item_id());
                  // If no instance can be made for the id, the row is skipped and the next draw
                  // follows.
                  if (item == null) {
                     continue;
                  }

                  // Stackable items get a random quantity from 1 to the sell count, so a sell
                  // count of 50 gives 1 to 50; other items carry the sell count as is.
                  if (item.getItem().isStackable()) {
                     item.setCount(DeShopItemTable.random.nextInt(row.get_sellcount()) + 1);
                  } else {
                     item.setCount(row.get_sellcount());
                  }

                  item.setIdentified(true);
                  item.setBless(item.getItem().getBless());
                  item.setEnchantLevel(row.get_enchantlvl());
                  int itemPrice = 0;
                  // Only prices above 10000 vary, with eleven outcomes: ten scaled between 0.8 and
                  // 0.96, and the default keeping the base price. For example, 25000 with outcome
                  // 0 gives 20000.
                  if (row.get_price() > 10000) {
                     switch (DeShopItemTable.random.nextInt(11)) {
                        case 0:
                           itemPrice = (int)(row.get_price() * 0.8);
                           break;
                        case 1:
                           itemPrice = (int)(row.get_price() * 0.82);
                           break;
                        case 2:
                           itemPrice = (int)(row.get_price() * 0.84);
                           break;
                        case 3:
                           itemPrice = (int)(row.get_price() * 0.86);
                           break;
                        case 4:
                           itemPrice = (int)(row.get_price() * 0.88);
                           break;
                        case 5:
                           itemPrice = (int)(row.get_price() * 0.9);
                           break;
                        case 6:
                           itemPrice = (int)(row.get_price() * 0.92);
                           break;
                        case 7:
                           itemPrice = (int)(row.get_price() * 0.94);
                           break;
                        case 8:
                           itemPrice = (int)(row.get_price() * 0.96);
                           break;
                        case 9:
                           itemPrice = (int)(row.get_price() * 0.9);
                           break;
                        default:
                           itemPrice = row.get_price();
                     }

                     // drop the last three digits and append a fixed suffix
                     String str = String.valueOf(itemPrice);
                     // Because the price exceeds 10000, the scaled value has at least four digits,
                     // since 10001 times 0.8 is 8000. The cut therefore leaves at least one digit;
                     // 21320 keeps "21" before the suffix is appended. A result that does not
                     // parse as an int throws and ends the run in the catch below.
                     str = str.substring(0, str.length() - 3) + L1PrivateShopBuyList.decode("");
                     itemPrice = Integer.parseInt(str);
                  } else {
                     itemPrice = row.get_price();
                  }

                  sellList.put(item, itemPrice);
                  // Stores the instance in World only when its id is not found there yet.
                  if (World.get().findObject(item.getId()) == null) {
                     World.get().storeObject(item);
                  }

                  // A row that can also be bought has a 10% chance of entering the buy list
                  // alongside its sell entry.
                  if (row.get_buycount() > 0 && DeShopItemTable.random.nextInt(100) < 10) {
                     int item_id = row.get_item_id();
                     L1Item temp = ItemTable.get().getTemplate(item_id);
                     if (temp != null) {
                        int[] price = new int[3];
                        // Buy prices use factors from 0.6 to 0.79, below the sell range; for
                        // example, 20000 with outcome 5 gives 14000 before the digit replacement.
                        if (row.get_price() > 10000) {
                           switch (DeShopItemTable.random.nextInt(11)) {
                              case 0:
                                 price[0] = (int)(row.get_price() * 0.6);
                                 break;
                              case 1:
                                 price[0] = (int)(row.get_price() * 0.62);
                                 break;
                              case 2:
                                 price[0] = (int)(row.get_price() * 0.64);
                                 break;
                              case 3:
                                 price[0] = (int)(row.get_price() * 0.66);
                                 break;
                              case 4:
                                 price[0] = (int)(row.get_price() * 0.68);
                                 break;
                              case 5:
                                 price[0] = (int)(row.get_price() * 0.7);
                                 break;
                              case 6:
                                 price[0] = (int)(row.get_price() * 0.72);
                                 break;
                              case 7:
                                 price[0] = (int)(row.get_price() * 0.74);
                                 break;
                              case 8:
                                 price[0] = (int)(row.get_price() * 0.76);
                                 break;
                              case 9:
                                 price[0] = (int)(row.get_price() * 0.78);
                                 break;
                              default:
                                 price[0] = (int)(row.get_price() * 0.79);
                           }

                           String str = String.valueOf(price[0]);
                           str = str.substring(0, str.length() - 3) + L1MobSkill.decode("");
                           price[0] = Integer.parseInt(str);
                        } else {
                           // At or below 10000 the buy price is a fixed 70%, so 5000 becomes 3500.
                           price[0] = (int)(row.get_price() * 0.7);
                        }

                        price[1] = row.get_enchantlvl();
                        price[2] = row.get_buycount();
                        // Putting an id that is already present replaces its earlier entry.
                        buyList.put(item_id, price);
                     }
                  }
               }
            }
         }

         // This phase runs with a 30% chance, and only when limitedCount is non-zero.
         if (DeShopItemTable.random.nextInt(100) < 30 && DeShopItemTable.limitedCount != 0) {
            // The target of 1 to 3 includes entries already added during the sell loop, so a buy
            // list holding 3 entries skips the loop entirely.
            int newBuyItemNum = DeShopItemTable.random.nextInt(3) + 1;
            // rows without a buy count use up this budget; the loop gives up when it runs out
            int remainingSkips = 50;
            // Resets the draw counter so this phase gets its own 1000-draw limit.
            draws = 0;

            while(buyList.size() < newBuyItemNum && draws++ < 1000) {
               if (!this.shopNpc.isShop()) {
                  break;
               }

               int randomIndex = DeShopItemTable.random.nextInt(DeShopItemTable.shopItems.size());
               DeShopItem row = DeShopItemTable.shopItems.get(randomIndex);
               if (row.get_buycount() != 0) {
                  boolean duplicated = false;
                  // Skips item ids already on sale in this restock, so this phase never buys an id
                  // it is selling.
                  Iterator iterator = sellList.keySet().iterator();

                  while(iterator.hasNext()) {
                     L1ItemInstance temp = (L1ItemInstance)iterator.next();
                     if (row.get_item_id() == temp.getItemId()) {
                        duplicated = true;
                     }
                  }

                  if (!duplicated) {
                     int item_id = row.get_item_id();
                     L1Item temp = ItemTable.get().getTemplate(item_id);
                     if (temp != null) {
                        int[] price = new int[3];
                        if (row.get_price() > 10000) {
                           switch (DeShopItemTable.random.nextInt(11)) {
                              case 0:
                                 price[0] = (int)(row.get_price() * 0.6);
                                 break;
                              case 1:
                                 price[0] = (int)(row.get_price() * 0.62);
                                 break;
                              case 2:
                                 price[0] = (int)(row.get_price() * 0.64);
                                 break;
                              case 3:
                                 price[0] = (int)(row.get_price() * 0.66);
                                 break;
                              case 4:
                                 price[0] = (int)(row.get_price() * 0.68);
                                 break;
                              case 5:
                                 price[0] = (int)(row.get_price() * 0.7);
                                 break;
                              case 6:
                                 price[0] = (int)(row.get_price() * 0.72);
                                 break;
                              case 7:
                                 price[0] = (int)(row.get_price() * 0.74);
                                 break;
                              case 8:
                                 price[0] = (int)(row.get_price() * 0.76);
                                 break;
                              case 9:
                                 price[0] = (int)(row.get_price() * 0.78);
                                 break;
                              default:
                                 price[0] = (int)(row.get_price() * 0.79);
                           }

                           String str = String.valueOf(price[0]);
                           str = str.substring(0, str.length() - 3) + L1PrivateShopBuyList.decode("");
                           price[0] = Integer.parseInt(str);
                        } else {
                           price[0] = (int)(row.get_price() * 0.7);
                        }

                        price[1] = row.get_enchantlvl();
                        price[2] = row.get_buycount();
                        buyList.put(item_id, price);
                     }
                  }
               } else {
                  remainingSkips--;
               }

               // Checked after every draw, so 50 rows without a buy count end the phase even if
               // some entries were found.
               if (remainingSkips <= 0) {
                  DeShopItemTable.log.warn(L1MobSkill.decode(""));
                  break;
               }
            }
         }

         // The NPC's sellList is called only with at least one item; likewise buyList below.
         if (sellList.size() > 0) {
            shopNpc.sellList(sellList);
         }

         if (buyList.size() > 0) {
            shopNpc.buyList(buyList);
         }
      } catch (Exception ex) {
         // A failure here means none of the gathered entries are delivered, since delivery happens
         // at the end of the try block.
         DeShopItemTable.log.error(ex.getLocalizedMessage(), ex);
      } finally {
         // Runs whether or not the try block succeeded, emptying both maps.
         sellList.clear();
         buyList.clear();
      }

   }
}
