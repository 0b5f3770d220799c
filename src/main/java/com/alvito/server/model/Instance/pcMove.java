/*
 * Chooses and performs one-tile steps that carry a player character toward a target tile.
 * moveDirection picks a heading from 0 to 7 or -1. It gives no move beyond 30 tiles or under
 * certain skill effects, and a straight heading with sidestep fallback between 20 and 30.
 * Otherwise it runs a breadth-first search on a local grid, then falls back to a straight heading,
 * claiming a monster in the way, sidesteps and finally route searches to the target's neighbours.
 * setDirectionMove applies a chosen heading: it updates map occupancy, notifies clients and
 * teleports the owner in place every few moves. Fields carry state between calls (a cached route
 * from the external searcher with its base offset, a failed-search count, a blocked-step count and
 * the teleport counter), and clear() resets all of these except the teleport counter.
 */
package com.alvito.server.model.Instance;

import com.alvito.config.Config_Hang_fu;
import com.alvito.server.model.Instance.npcai.CheckPathpc;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.map.L1Map;
import com.alvito.server.serverpackets.S_MoveCharPacket;
import com.alvito.server.types.Point;
import com.alvito.server.world.World;

import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 自动寻路
 */

public class pcMove extends NpcMoveExecutor {

    private static final Log log = LogFactory.getLog(pcMove.class);

    /**
     * The character every method moves; its map, position, heading and current target are read
     * throughout, and only setDirectionMove writes its position.
     */
    private final L1PcInstance owner;
    // 路径搜索
    private Iterator pathIterator;
    /**
     * Map coordinates of the search origin; null whenever no path is cached.
     */
    private int[] pathOffset = null;
    // 最大查询距离
    private static final int MAX_SEARCH_RANGE = 20;
    // 路径查询计数
    private int failedSearches;
    // 寻路失败计数
    private int blockedSteps = 0;
    // 瞬移计数
    private byte teleportCounter = 0;

    /**
     * Starts with no cached route and zero counters; the owner is fixed for the life of this
     * executor.
     */
    public pcMove(final L1PcInstance npc) {
        failedSearches = 0;
        pathIterator = null;
        this.owner = npc;
    }

    /**
     * 清空路径
     */

    @Override
    public void clear() {
        // Drops the cached route and resets both failure counts so later calls search afresh;
        // teleportCounter keeps running across clears.
        if (pathIterator != null) {
            pathIterator = null;
        }
        failedSearches = 0;
        blockedSteps = 0;
        pathOffset = null;
    }

    /**
     * 前方格子若有怪物则设为目标
     */

    private boolean targetAdjacentMonster(final int directionCode) {
        // Acts only while the owner already has a current target. It computes the tile one step
        // along directionCode, which must be 0 to 7 because it indexes the heading tables. It then
        // scans objects visible within range 1 for one on that tile and on the owner's map. The
        // first L1MonsterInstance found is added to the hate list with a value of 0 and becomes
        // the new target, and true is returned. Any exception is logged and gives false.
        try {
            if (owner.is_now_target() == null) {
                return false;
            }
            final int SpawnX = owner.getX();
            final int SpawnY = owner.getY();
            final int nexSpawnX = SpawnX + HEADING_TABLE_X[directionCode];
            final int nexSpawnY = SpawnY + HEADING_TABLE_Y[directionCode];
            boolean isMonster = false;
            for (final L1Object obj : World.get().getVisibleObjects(owner, 1)) {
                boolean exist = false;
                if ((obj.getX() == nexSpawnX) && (obj.getY() == nexSpawnY)
                        && (obj.getMapId() == owner.getMapId())) {
                    exist = true;
                }
                if (!exist) {
                    continue;
                }
                isMonster = false;
                if (obj instanceof L1MonsterInstance) {
                    isMonster = true;
                }
                if (!isMonster) {
                    continue;
                }
                final L1Character cha = (L1Character) obj;
                owner._hateList.add(cha, 0);
                owner.setNowTarget(cha);
                return true;
            }
        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * 前方路径阻挡处理方向
     */
    @Override
    public int checkObject(final int h) {
        // Returns the first heading that is passable from the owner's tile among h and its two
        // alternates _heading2[h] and _heading3[h] from the inherited tables. It returns -1 when
        // none is open. The range test comes first because h indexes those tables.
        final int x = owner.getX();
        final int y = owner.getY();
        if (h < 0 || h > 7) {
            return -1;
        }
        final int[] heading2 = _heading2;
        final int[] heading3 = _heading3;
        if (owner.getMap().isPassable(x, y, h)) {
            return h;
        } else if (owner.getMap().isPassable(x, y, heading2[h])) {
            return heading2[h];
        } else if (owner.getMap().isPassable(x, y, heading3[h])) {
            return heading3[h];
        } else {
            return -1;
        }
    }

    /**
     * 检查到目标的直线路径是否可通行
     */
    private boolean isPathClear(final int x1, final int y1, final int heading) {
        // Walks at most 15 tiles from the owner toward (x1, y1) and stops once the walk stands on
        // or next to the target. Passability is tested at each tile in the fixed heading passed
        // in, not in the direction of the actual step. It returns false at the first tile that
        // fails and true otherwise, also when the 15 steps run out first. Example: owner (0, 0),
        // target (3, 1): one step to (1, 1), then (2, 1), which is adjacent, so the walk ends with
        // true.
        final L1Map map = owner.getMap();
        int x = owner.getX();
        int y = owner.getY();
        int i = 0;
        for (; i < 15; i++) {
            // The nine tests cover the target tile and its eight neighbours.
            if ((x == x1) && (y == y1) || (x + 1 == x1) && (y - 1 == y1)
                    || (x + 1 == x1) && (y == y1) || (x + 1 == x1) && (y + 1 == y1)
                    || (x == x1) && (y + 1 == y1) || (x - 1 == x1) && (y + 1 == y1)
                    || (x - 1 == x1) && (y == y1) || (x - 1 == x1) && (y - 1 == y1)
                    || (x == x1) && (y - 1 == y1)) {
                break;
            }
            if (!map.isPassable(x, y, heading)) {
                return false;
            }
            // Each axis that still differs moves one tile toward the target, so the walk goes
            // diagonally until one axis matches, then straight.
            if (x < x1) {
                if (y == y1) {
                    x += 1;
                } else if (y > y1) {
                    x += 1;
                    y -= 1;
                } else if (y < y1) {
                    x += 1;
                    y += 1;
                }
            } else if (x == x1) {
                if (y < y1) {
                    y += 1;
                } else if (y > y1) {
                    y -= 1;
                }
            } else if (x > x1) {
                if (y == y1) {
                    x -= 1;
                } else if (y < y1) {
                    x -= 1;
                    y += 1;
                } else if (y > y1) {
                    x -= 1;
                    y -= 1;
                }
            }
        }
        return true;
    }

    /**
     * Headings run clockwise from 0 = north (y - 1) to 7 = northwest, matching stepInDirection.
     * When the target is the same tile, the current heading is returned unchanged.
     */
    private static int calcHeading(final int heading, final int myx, final int myy,
                                   final int x, final int y) {
        try {
            // a and b are the absolute x and y offsets and c the larger; float keeps the ratios
            // below fractional.
            final float a = Math.abs(myx - x);
            final float b = Math.abs(myy - y);
            final float c = Math.max(a, b);
            if (c == 0) {
                return heading;
            }
            // An axis counts only when its offset is at least about 0.41 of the larger offset.
            // Example: 5 east and 2 north gives 0.4 + 0.59 < 1, so heading 2; 5 east and 3 north
            // gives 0.6 + 0.59 >= 1, so heading 1.
            final int sinv = (int) Math.floor((a / c) + 0.59f);
            final int cosv = (int) Math.floor((b / c) + 0.59f);
            int dx = 0;
            int dy = 0;
            // dx and dy are the signs of the offsets toward the target; an axis whose ratio fell
            // under the threshold is then zeroed.
            if (myx < x) {
                dx = 1;
            }
            if (myx > x) {
                dx = -1;
            }
            if (myy < y) {
                dy = 1;
            }
            if (myy > y) {
                dy = -1;
            }
            if (sinv == 0) {
                dx = 0;
            }
            if (cosv == 0) {
                dy = 0;
            }
            // The larger axis always has ratio 1 and keeps its sign, so at least one of dx and dy
            // is nonzero here. Example: dx 1 and dy -1 give heading 1, northeast.
            switch (dx) {
                case 0:
                    switch (dy) {
                        case -1:
                            return 0;
                        case 0:
                            break;
                        case 1:
                            return 4;
                        default:
                            break;
                    }
                    break;
                case 1:
                    switch (dy) {
                        case -1:
                            return 1;
                        case 0:
                            return 2;
                        case 1:
                            return 3;
                        default:
                            break;
                    }
                    break;
                case -1:
                    switch (dy) {
                        case -1:
                            return 7;
                        case 0:
                            return 6;
                        case 1:
                            return 5;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            return heading;
        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
        return heading;
    }

    /**
     * Computes the heading from the owner toward (tx, ty) and returns the inherited HEADING_RD
     * entry for it. When the target is the owner's own tile, the current heading's entry is used.
     */
    @Override
    public int targetReverseDirection(final int tx, final int ty) {
        final int heading = calcHeading(owner.getHeading(), owner.getX(),
                owner.getY(), tx, ty);
        return HEADING_RD[heading];
    }

    /**
     * AI路径设定
     */
    private int tryPath(final int x1, final int y1, final double s) {
        // Runs the external route search from the owner to (x1, y1) and returns the heading of its
        // first step, or -1. The guards run in order. With no current target all state is cleared.
        // An impassable (x1, y1), the failed-search cap or a distance s over 20 return -1 and
        // leave the cache alone. A successful search leaves the remaining steps in pathIterator.
        try {
            if (owner.is_now_target() == null) {
                clear();
                return -1;
            }
            if (!owner.getMap().isPassable(x1, y1, 0)) {
                return -1;
            }
            // Once more than 20 searches have failed, every attempt returns -1 until clear()
            // resets the count.
            if (failedSearches > MAX_SEARCH_RANGE) {
                return -1;
            }
            // The negated test also rejects a NaN distance.
            if (!(s <= MAX_SEARCH_RANGE)) {
                return -1;
            }
            pathIterator = null;
            // The same limit of 20 is handed to the searcher as its range.
            final CheckPathpc searcher = new CheckPathpc(x1, y1,
                    MAX_SEARCH_RANGE, owner);

            // The search returns steps relative to this base, and adding it gives absolute map
            // tiles.
            pathOffset = searcher.cxy();
            pathIterator = searcher.findBestPath().iterator();
            // An empty route counts as one failed search and leaves no cache behind.
            if (!pathIterator.hasNext()) {
                failedSearches += 1;
                pathIterator = null;
                pathOffset = null;
                return -1;
            }
            // The iterator is raw; each element is an int[] whose first two entries are offsets
            // from pathOffset.
            final int[] dir = (int[]) pathIterator.next();
            // The consumed step is removed so the iterator's next element is the following step.
            pathIterator.remove();
            // Example: base (90, 180) plus step (3, 2) gives map tile (93, 182), and the heading
            // from the owner toward that tile is returned.
            final int nx1 = pathOffset[0] + dir[0];
            final int ny1 = pathOffset[1] + dir[1];
            return calcHeading(owner.getHeading(),
                    owner.getX(), owner.getY(), nx1, ny1);
        } catch (final Exception e) {
            // Any failure during the search drops all path state.
            clear();
        }
        return -1;
    }

    /**
     * 尝试目标周围的格子
     */
    private int tryNeighbors(final int x1, final int y1, final double s) {
        // Neighbours are tried in this fixed order and the first that yields a route wins. Each
        // empty search counts toward failedSearches, so one call can add up to 8.
        int directionCode = 0;
        // s is the distance to the original target, not to each neighbour, so the distance guard
        // in tryPath answers the same for all eight. With no current target, every call clears
        // state and fails.
        if ((directionCode = tryPath(x1 - 1, y1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1 - 1, y1 - 1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1 + 1, y1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1 + 1, y1 + 1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1 + 1, y1 - 1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1 - 1, y1 + 1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1, y1 - 1, s)) != -1) {
            return directionCode;
        }
        if ((directionCode = tryPath(x1, y1 + 1, s)) != -1) {
            return directionCode;
        }
        return -1;
    }

    /**
     * 搜寻方向
     */
    @Override
    public int moveDirection(final int x, final int y) {
        // Returns a heading for the next step toward (x, y), or -1 for no move. If an exception is
        // thrown, it is logged and the current directionCode is returned, which is 0 when the
        // exception comes before any assignment.
        int directionCode = 0;
        try {
            final double dis = owner.getLocation().getLineDistance(
                    new Point(x, y));
            // A line distance is never negative, so each of these effects alone stops movement.
            if (owner.hasSkillEffect(4000) && (dis >= -1)) {
                return -1;
            }
            if (owner.hasSkillEffect(1011) && (dis >= -1)) {
                return -1;
            }
            if (owner.hasSkillEffect(1009) && (dis >= -1)) {
                return -1;
            }
            // Beyond 30 tiles there is no movement. Between 20 and 30 the owner heads straight at
            // the target with only the checkObject fallback and no search.
            if (dis > 30) {
                return -1;
            } else if (dis > MAX_SEARCH_RANGE) {
                directionCode = targetReverseDirection(x, y);// 取得反方向
                // The straight heading toward the target goes through checkObject, which may swap
                // it for an alternate or give -1.
                directionCode = calcHeading(owner.getHeading(),
                        owner.getX(), owner.getY(), x, y);
                directionCode = checkObject(directionCode);
                return directionCode;
            }

            // The local breadth-first search comes first; its heading is kept even when the
            // straight line is then found open.
            directionCode = searchPath(x, y);
            // When the straight line is open, the cached path and failure counters are dropped,
            // but the heading just found is still used.
            if (isPathClear(x, y, directionCode)) {
                clear();
            }
            if (directionCode != -1) {
                return directionCode;
            }
            blockedSteps++;
            // Only the call on which the count reaches exactly 10 gives up; later calls search
            // again. The count is reset only by clear().
            if (blockedSteps == 10) {
                return directionCode;
            }
            directionCode = targetReverseDirection(x, y);// 取得反方向
            // No route was found, so the straight heading toward the target becomes the basis for
            // the fallbacks below.
            directionCode = calcHeading(owner.getHeading(), owner.getX(),
                    owner.getY(), x, y);
            // A monster standing on the next tile along that heading becomes the target, and that
            // heading is returned without a passability test.
            if (targetAdjacentMonster(directionCode)) { // 目标阻挡检查
                return directionCode;
            }
            directionCode = checkObject(directionCode);// 阻挡检查
            if (directionCode != -1) {
                return directionCode;
            }
            // Last resort: route searches to the tiles around the target, which may leave a cached
            // route and raise failedSearches.
            directionCode = tryNeighbors(x, y, dis);
        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
        return directionCode;
    }

    /**
     * Returns h unchanged; this executor does nothing about doors.
     */
    @Override
    public int openDoor(final int h) {
        return h;
    }

    /**
     * 设置移动方向
     */
    @Override
    public void setDirectionMove(final int directionCode) {
        // Negative codes, such as the -1 for no move, leave the owner untouched; any other code
        // must be 0 to 7 because it indexes the heading tables.
        if (directionCode >= 0) {
            int x = owner.getX();
            int y = owner.getY();
            x += HEADING_TABLE_X[directionCode];
            y += HEADING_TABLE_Y[directionCode];
            // Heading and position are both set before the packets below are built from the owner.
            owner.setHeading(directionCode);
            // The old tile is freed before the coordinates change and the new tile is blocked
            // after, so map occupancy follows the owner.
            owner.getMap().setPassable(owner.getLocation(), true);
            owner.setX(x);
            owner.setY(y);
            owner.getMap().setPassable(owner.getLocation(), false);
            // The move goes both to everyone in view and to the owner's own client.
            owner.broadcastPacketAll(new S_MoveCharPacket(owner));
            owner.sendPackets(new S_MoveCharPacket(owner));

            // The counter is checked before it is incremented. With a setting of 5, the first
            // in-place teleport comes on the 7th move and then one comes every 6th move. Because
            // the counter is a byte, a setting of 127 or more is never exceeded.
            if (teleportCounter > Config_Hang_fu.GuaJi_HuaMian) { // 瞬移次数
                // The destination is the owner's current location, the tile just entered, with the
                // step's heading.
                L1Teleport.teleport(owner, owner.getLocation(), directionCode,
                        false);
                teleportCounter = 0;
            }
            // The counter is also incremented after a teleport, so it restarts at 1.
            teleportCounter++;
        }
    }

    /**
     * 节点沿方向移动一格并记录方向
     */
    private void stepInDirection(final int[] node, final int direction) {
        // node[0] and node[1] are local x and y; node[2] records the direction just taken.
        switch (direction) {
            // Any value outside 0 to 7 moves nothing but is still recorded in node[2].
            case 0:
                node[1]--;
                break;
            case 1:
                node[0]++;
                node[1]--;
                break;
            case 2:
                node[0]++;
                break;
            case 3:
                node[0]++;
                node[1]++;
                break;
            case 4:
                node[1]++;
                break;
            case 5:
                node[0]--;
                node[1]++;
                break;
            case 6:
                node[0]--;
                break;
            case 7:
                node[0]--;
                node[1]--;
                break;
            default:
                break;
        }
        node[2] = direction;
    }

    /**
     * 依原方向填入接下来要尝试的五个方向
     */
    private void setDirectionTable(final int[] dirList, final int originalDirection) {
        // For each arrival heading the five entries are that heading, its two neighbours and the
        // two headings at right angles, so the three headings pointing back are left out. Example:
        // arriving with 0 gives 2, 6, 0, 1 and 7 when read from index 4 down. An unknown heading
        // leaves dirList as it was.
        switch (originalDirection) {
            case 0:
                dirList[4] = 2;
                dirList[3] = 6;
                dirList[2] = 0;
                dirList[1] = 1;
                dirList[0] = 7;
                break;
            case 1:
                dirList[4] = 2;
                dirList[3] = 0;
                dirList[2] = 1;
                dirList[1] = 3;
                dirList[0] = 7;
                break;
            case 2:
                dirList[4] = 2;
                dirList[3] = 4;
                dirList[2] = 0;
                dirList[1] = 1;
                dirList[0] = 3;
                break;
            case 3:
                dirList[4] = 2;
                dirList[3] = 4;
                dirList[2] = 1;
                dirList[1] = 3;
                dirList[0] = 5;
                break;
            case 4:
                dirList[4] = 2;
                dirList[3] = 4;
                dirList[2] = 6;
                dirList[1] = 3;
                dirList[0] = 5;
                break;
            case 5:
                dirList[4] = 4;
                dirList[3] = 6;
                dirList[2] = 3;
                dirList[1] = 5;
                dirList[0] = 7;
                break;
            case 6:
                dirList[4] = 4;
                dirList[3] = 6;
                dirList[2] = 0;
                dirList[1] = 5;
                dirList[0] = 7;
                break;
            case 7:
                dirList[4] = 6;
                dirList[3] = 0;
                dirList[2] = 1;
                dirList[1] = 5;
                dirList[0] = 7;
                break;
            default:
                break;
        }
    }

    /**
     * 沿已找到的路径取下一步方向
     */
    private int followPath(final int x, final int y) {
        // Pops the next cached step, adds pathOffset and returns the heading from the owner toward
        // that tile. An exhausted route clears all path state and gives -1. It expects
        // pathIterator to be set; when it is null, the outer handler logs the exception and -1 is
        // returned.
        try {
            final int[] dir;
            if (!pathIterator.hasNext()) {
                clear();
                return -1;
            }
            try {
                dir = (int[]) pathIterator.next();
                pathIterator.remove();
                final int nx = pathOffset[0] + dir[0];
                final int ny = pathOffset[1] + dir[1];
                return calcHeading(owner.getHeading(),
                        owner.getX(), owner.getY(), nx, ny);
            } catch (final Exception e) {
                // If reading or offsetting the step fails, state is cleared and the straight
                // heading toward (x, y) is returned instead.
                clear();
            }
            return calcHeading(owner.getHeading(),
                    owner.getX(), owner.getY(), x, y);
        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
        return -1;
    }

    /**
     * AI追击 搜索路径
     */
    private int searchPath(final int tx, final int ty) {
        // Breadth-first search on a 43 by 43 local grid centred on the target, so the target sits
        // at local (21, 21) and offsetX/offsetY convert local cells back to map tiles. Example:
        // target (100, 200) gives offset (79, 179), and an owner at (95, 198) starts at local (16,
        // 19). Returns the first heading of the route found, or -1.
        final int ROW_WIDTH = 43;
        final int COL_WIDTH = 43;
        final int MID_ROW = (ROW_WIDTH - 1) / 2;
        final int MID_COL = (COL_WIDTH - 1) / 2;
        final int offsetX = tx - MID_COL;
        final int offsetY = ty - MID_ROW;
        // A node is {local x, local y, heading of the last step, first heading from the owner};
        // the start node leaves both headings at 0.
        int[] first = new int[4];
        first[0] = owner.getX() - offsetX;
        first[1] = owner.getY() - offsetY;
        int[] node = first;
        // node_top is one scratch array reused for every candidate step, so each candidate is
        // copied into a fresh array before it is queued.
        final int[] node_top = new int[4];
        // Here true means a cell is still open (inside the search area and not yet reached);
        // reaching a cell sets it to false. The array is indexed [local x][local y].
        final boolean[][] visited = new boolean[ROW_WIDTH][COL_WIDTH];
        final LinkedList queue = new LinkedList();
        // 标记以目标为中心的菱形搜索范围
        for (int i = ROW_WIDTH - 2; i > 0; i--) {
            // Row i opens columns 21 - j to 21 + j for j up to 20 - |21 - i|, so every cell within
            // a Manhattan distance of 20 from the target is open. Row 21 spans columns 1 to 41,
            // rows 1 and 41 hold only column 21, and rows 0 and 42 stay closed. Only open cells
            // are expanded, so a step from one never leaves indices 0 to 42.
            for (int j = MID_COL - 1 - Math.abs(MID_COL - i); j >= 0; j--) {
                visited[i][MID_COL + j] = true;
                visited[i][MID_COL - j] = true;
            }
        }
        // Orthogonal headings come first, so straight neighbours enter the queue, and are
        // expanded, before diagonal ones.
        final int[] HEADING_TABLE = {2, 4, 6, 0, 1, 3, 5, 7};
        // The first ring expands the owner's own tile; if the target is adjacent, that heading is
        // returned at once.
        for (int i = 0; i < 8; i++) {
            System.arraycopy(node, 0, node_top, 0, 4);
            stepInDirection(node_top, HEADING_TABLE[i]);
            // The target cell is accepted before any passability test.
            if ((node_top[0] - MID_COL == 0) && (node_top[1] - MID_ROW == 0)) {
                return HEADING_TABLE[i];
            }
            if (visited[node_top[0]][node_top[1]]) {
                final int x = node_top[0] + offsetX;
                final int y = node_top[1] + offsetY;
                boolean isPassable = false;
                // Each case steps back to the tile the move came from, so isPassable is asked
                // about leaving the parent tile in that heading.
                switch (HEADING_TABLE[i]) {
                    case 0:
                        isPassable = owner.getMap().isPassable(x, y + 1, HEADING_TABLE[i]);
                        break;
                    case 1:
                        isPassable = owner.getMap().isPassable(x - 1, y + 1, HEADING_TABLE[i]);
                        break;
                    case 2:
                        isPassable = owner.getMap().isPassable(x - 1, y, HEADING_TABLE[i]);
                        break;
                    case 3:
                        isPassable = owner.getMap().isPassable(x - 1, y - 1, HEADING_TABLE[i]);
                        break;
                    case 4:
                        isPassable = owner.getMap().isPassable(x, y - 1, HEADING_TABLE[i]);
                        break;
                    case 5:
                        isPassable = owner.getMap().isPassable(x + 1, y - 1, HEADING_TABLE[i]);
                        break;
                    case 6:
                        isPassable = owner.getMap().isPassable(x + 1, y, HEADING_TABLE[i]);
                        break;
                    case 7:
                        isPassable = owner.getMap().isPassable(x + 1, y + 1, HEADING_TABLE[i]);
                        break;
                    default:
                        break;
                }
                if (isPassable) {
                    final int[] node_new = new int[4];
                    System.arraycopy(node_top, 0, node_new, 0, 4);
                    node_new[2] = HEADING_TABLE[i];
                    // node[3] keeps the first step taken from the owner. It is copied into every
                    // descendant and is the value returned when the target is reached.
                    node_new[3] = HEADING_TABLE[i];
                    queue.add(node_new);
                }
                // The cell is closed once tested, whether or not the step into it was passable, so
                // an arrival from another side later is never tried.
                visited[node_top[0]][node_top[1]] = false;
            }
        }
        first = null;
        int h = 0;
        final int[] direction2 = new int[5];
        // The FIFO queue expands nodes in the order they were found, which makes the search
        // breadth-first.
        while (queue.size() > 0) {
            node = (int[]) queue.removeFirst();
            // Each dequeued node tries only the five directions the table gives for the heading it
            // arrived with, read from index 4 down to 0.
            setDirectionTable(direction2, node[2]);
            for (h = 4; h >= 0; h--) {
                System.arraycopy(node, 0, node_top, 0, 4);
                stepInDirection(node_top, direction2[h]);
                if ((node_top[0] - MID_COL == 0)
                        && (node_top[1] - MID_ROW == 0)) {
                    return node_top[3];
                }
                if (visited[node_top[0]][node_top[1]]) {
                    final int x = node_top[0] + offsetX;
                    final int y = node_top[1] + offsetY;
                    boolean isPassable = false;
                    // Same parent-tile test as in the first ring, using the restricted direction
                    // set.
                    switch (direction2[h]) {
                        case 0:
                            isPassable = owner.getMap().isPassable(x, y + 1, direction2[h]);
                            break;
                        case 1:
                            isPassable = owner.getMap().isPassable(x - 1, y + 1, direction2[h]);
                            break;
                        case 2:
                            isPassable = owner.getMap().isPassable(x - 1, y, direction2[h]);
                            break;
                        case 3:
                            isPassable = owner.getMap().isPassable(x - 1, y - 1, direction2[h]);
                            break;
                        case 4:
                            isPassable = owner.getMap().isPassable(x, y - 1, direction2[h]);
                            break;
                        case 5:
                            isPassable = owner.getMap().isPassable(x + 1, y - 1, direction2[h]);
                            break;
                        case 6:
                            isPassable = owner.getMap().isPassable(x + 1, y, direction2[h]);
                            break;
                        case 7:
                            isPassable = owner.getMap().isPassable(x + 1, y + 1, direction2[h]);
                            break;
                        default:
                            break;
                    }
                    if (isPassable) {
                        final int[] node_new = new int[4];
                        System.arraycopy(node_top, 0, node_new, 0, 4);
                        // node_new[3] is not reassigned, so the first heading inherited from the
                        // first-ring ancestor is kept.
                        node_new[2] = direction2[h];
                        queue.add(node_new);
                    }
                    visited[node_top[0]][node_top[1]] = false;
                }
            }
            node = null;
        }
        // The queue emptied without reaching the target inside the open area.
        return -1;
    }

}
