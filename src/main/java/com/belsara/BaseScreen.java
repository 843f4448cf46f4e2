/*
 * Gives every screen no-op lifecycle methods, so a screen overrides only the ones it needs, plus a
 * frame clear and a hook for server replies.
 */
package com.belsara;

import game.common.protocol.json.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * Base of every screen. render clears the frame; the screens draw their stages over it.
 * Server replies reach the current screen through onMessage.
 */
public abstract class BaseScreen implements Screen {

	/** A server reply: msg is the array after the code, id the reply's code. */
	public void onMessage(Message msg, int id) {
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		// A subclass that overrides render keeps this opaque black clear only by calling
		// super.render before it draws.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
