package com.obriza.invaders.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Base of the screens: a stage of the fixed 800x480 virtual size and a table on it. The skin is
 * only read when a table is made, so the splash screen can be built before create() loads it.
 */
public abstract class AbstractScreen implements Screen {

	protected final Apple_Invaders game;
	protected final Stage stage;
	protected Table table;

	public AbstractScreen(Apple_Invaders game) {
		this.game = game;
		this.stage = new Stage(800, 480, false);
	}

	protected Skin getSkin() {
		return game.getSkin();
	}

	protected Table getTable() {
		if (table == null) setTable();
		return table;
	}

	protected void setTable() {
		table = new Table(getSkin());
		table.setFillParent(true);
		stage.addActor(table);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(800, 480, false);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
