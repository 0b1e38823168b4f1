// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): the signed-in player kept
// in memory.
package com.huawei.hms.support.api.game.player.cache;

public class PlayerCache {

    private static final PlayerCache INSTANCE = new PlayerCache();

    private Object playerInfo;

    public static PlayerCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setPlayerInfo(Object playerInfo) {
        this.playerInfo = playerInfo;
    }
}
