/*
 * Holds per-shop bookkeeping in two untyped maps and four counters, all starting empty or at zero.
 */
package com.alvito.server.datatables;

import java.util.HashMap;
import java.util.Map;

class ShopState {

   final Map items = new HashMap();
   final Map pending = new HashMap();
   int restockCount = 0;
   int generation = 0;
   int buyCount;
   int sellCount;

   /**
    * Copies restockCount, which is still 0 at this point, into both counts.
    */
   ShopState() {
      this.sellCount = this.restockCount;
      this.buyCount = this.restockCount;
   }
}
