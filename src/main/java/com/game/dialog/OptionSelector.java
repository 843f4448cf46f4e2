/*
 * Does all its work in the constructor: plays the click sound and asks the friend screen to show
 * the send dialog for the given option.
 */
package com.game.dialog;

import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class OptionSelector
{
    final FriendScreen owner;

    public OptionSelector(FriendScreen owner, int optionIndex)
    {
        this.owner = owner;
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        owner.showSendDialog(optionIndex);
    }
}
