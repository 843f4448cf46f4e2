/*
 * Handles a touch on one of the friend screen's menu buttons, picking the action by the id given
 * at construction and playing the click sound first. Id 4 hides the message window and id 5 hides
 * the static friend panel. Id 6 runs a friend search and hides the keyboard, and id 7 sends an
 * add-friend request and hides the friend panel.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class MenuClickListener extends ClickListener
{
    final FriendScreen owner;
    private int buttonId;

    public MenuClickListener(FriendScreen owner, int buttonId)
    {
        this.owner = owner;
        this.buttonId = buttonId;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        // Any other id only plays the sound; the action fires on touch down, not when the touch is
        // released.
        switch (buttonId)
        {
            case 4:
            {
                owner.messageWindow.setVisible(false);

                break;
            }

            case 5:
            {
                FriendScreen.friendPanel.setVisible(false);

                break;
            }

            case 6:
            {
                owner.searchFriend();
                owner.keyboard.show(false);

                break;
            }

            case 7:
            {
                owner.sendAddFriend();
                FriendScreen.friendPanel.setVisible(false);
            }
        }

        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        super.touchUp(event, x, y, pointer, button);
    }
}
