/*
 * Maps the end-of-level choices to battle actions: retry asks for a rematch, next leaves the room,
 * and menu sends a friend request through the owning screen.
 */
package com.game.online.battle;

import com.game.dialog.LevelEndCallback;

/**
 * 关卡结束回调接口实现类
 * @context 专用于 OnlineBattleScreen
 */
final class ScreenCallbacks implements LevelEndCallback {
	
    final OnlineBattleScreen owner;
	
	ScreenCallbacks(OnlineBattleScreen screen) {
		this.owner = screen;
	}
    
    @Override
    public final void onRetry() {
        OnlineBattleScreen.requestRematch();
    }

    @Override
    public final void onNext() {
        OnlineBattleScreen.leaveRoom();
    }

    @Override
    public final void onMenu() {
        owner.sendFriendRequest();
    }
}
