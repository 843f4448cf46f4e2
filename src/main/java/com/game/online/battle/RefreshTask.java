/*
 * Timer task that updates the battle board on each run, but only while the screen's canAct flag is
 * true.
 */
package com.game.online.battle;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏棋盘定时刷新任务
 * @description 可操作时定时调用 board.update() 进行棋盘状态更新
 * @context 用于 OnlineBattleScreen 的定时刷新
 */
final class RefreshTask extends TimerTask {
    private Timer timer;
    private LinkedList pendingMoves;
    final OnlineBattleScreen owner;
    
    public RefreshTask(OnlineBattleScreen screen, Timer timer,
                      LinkedList list) {
        this.owner = screen;
        this.timer = timer;
        this.pendingMoves = list;
    }

    @Override
    public final void run() {
        // ActivateCallback sets canAct and ResetCallback clears it, so runs between a reset and
        // the next activation skip the update.
        if (owner.canAct) {
            owner.board.update();
        }
    }
}
