/*
 * Returns the battle screen to its waiting state however a dialog closes. Both handlers blank the
 * labels, clear the enemy board and the 10 by 10 blocks, stop acting, drop the message box and put
 * the ready overlay back. ActivateCallback later clears that overlay.
 */
package com.game.online.battle;

import com.game.dialog.DialogCallback;

/**
 * 战斗重置回调
 * @description 处理棋盘、按钮、状态重置
 * @context 对应 OnlineBattleScreen 内部类复用
 */
final class ResetCallback implements DialogCallback {
    final OnlineBattleScreen owner;

    ResetCallback(OnlineBattleScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onCancel() {
        // Status text resets to the string 0, while the labels are set to empty.
        owner.statusText = "0";
        owner.scoreLabel.setText("");
        owner.timeLabel.setText("");
        owner.nameLabel.setText("");
        owner.enemyBoardStage.clear();
        // Clears a fixed 10 by 10 range, so board.blocks must be at least that large in each
        // dimension.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                owner.board.blocks[i][j] = null;
            }
        }
        // With canAct false, RefreshTask stops calling board.update until ActivateCallback sets it
        // again.
        owner.canAct = false;
        owner.messageBox = null;
        
        // Later actors draw on top, so readyImage ends above ready3Image and nullBack.
        owner.overlayStage.addActor(owner.nullBack);
        owner.overlayStage.addActor(owner.ready3Image);
        owner.overlayStage.addActor(owner.readyImage);
        owner.ready3Image.setVisible(false);
        // Only readyImage starts visible; ready3Image is added but hidden.
        owner.readyImage.setVisible(true);
    }

    @Override
    public final void onConfirm() {
       
        owner.statusText = "0";
        owner.scoreLabel.setText("");
        owner.timeLabel.setText("");
        owner.nameLabel.setText("");
        
        owner.enemyBoardStage.clear();
        
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                owner.board.blocks[i][j] = null;
            }
        }
        owner.canAct = false;
        owner.messageBox = null;
        
        owner.overlayStage.addActor(owner.nullBack);
        owner.overlayStage.addActor(owner.ready3Image);
        owner.overlayStage.addActor(owner.readyImage);
    
        owner.ready3Image.setVisible(false);
    
        owner.readyImage.setVisible(true);
    }
}
