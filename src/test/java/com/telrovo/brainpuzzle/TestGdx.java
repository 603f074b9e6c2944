/*
 * Starts libGDX without a window for the tests. One headless application is built per JVM, with a
 * mocked GL and a mocked 480 by 800 Graphics. Every init also gives a fresh mocked Input, deletes
 * the saved scores file and reloads the shared assets. Tests then script single taps with tap()
 * and render frames by hand.
 */
package com.telrovo.brainpuzzle;

import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.telrovo.brainpuzzle.assets.GameAssets;
import org.junit.Assume;

import java.nio.IntBuffer;

/** Headless libGDX for tests: a mocked GL that compiles every shader, a 480x800 screen, and a polled input the test drives. */
public class TestGdx {
	public static Input input;

	public static void init() {
		String arch = System.getProperty("os.arch");
		// On a platform that is neither x86 nor amd64, the test is skipped, not failed.
		Assume.assumeTrue("libGDX 1.4.1 ships x86 natives only", arch.contains("86") || arch.contains("amd64"));
		// Gdx.app survives from test to test, so the application and the GL and Graphics mocks are
		// built only once.
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.renderInterval = 1f;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			// The mocks are set after the application is built, because its constructor fills the
			// Gdx statics.
			Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
				String name = invocation.getMethod().getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					// Shader and program queries report success, but zero active attributes and
					// uniforms, so no per-name lookups follow.
					int pname = invocation.getArgument(1);
					((IntBuffer) invocation.getArgument(2)).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
				}
				// Every other GL call that returns an int answers 1, a non-zero handle or status;
				// all other calls fall back to Mockito defaults.
				return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
			});
			Gdx.graphics = mock(Graphics.class);
			when(Gdx.graphics.getWidth()).thenReturn(480);
			when(Gdx.graphics.getHeight()).thenReturn(800);
		}
		// A fresh Input mock drops stubbing from earlier tests, so justTouched() answers false
		// until tap() is called.
		Gdx.input = input = mock(Input.class);
		Gdx.files.local("brainpuzzle_status.ini").delete();
		GameAssets.reloadAssets();
	}

	/** The next justTouched() answers true once, at screen point (x, y) with y from the top. */
	public static void tap(float x, float y) {
		// Mockito repeats the last value for later calls, so only the first frame after tap() sees
		// the touch.
		when(input.justTouched()).thenReturn(true, false);
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) y);
	}
}
