/*
 * Starts play when the completion fires: enables acting so RefreshTask begins updating the board,
 * starts the progress gate, clears the overlay that ResetCallback put up, and routes input to the
 * battle stage.
 */
package com.game.online.battle;

import com.game.item.CompletionListener;

/**
 * 游戏激活回调
 * @description 开始实际游戏逻辑：允许操作、清空遮罩层并接收输入
 * @context 对应 OnlineBattleScreen 内部类复用
 */
final class ActivateCallback implements CompletionListener {
    
    final OnlineBattleScreen owner;
    
    ActivateCallback(OnlineBattleScreen screen) {
        this.owner = screen;
    }
    
    @Override
    public final void onComplete() {
        owner.canAct = true;
        owner.awaitingStart = true;
        owner.progressGate.start();
        owner.overlayStage.clear();
        owner.inputMultiplexer.addProcessor(owner.stage);
    }
}
