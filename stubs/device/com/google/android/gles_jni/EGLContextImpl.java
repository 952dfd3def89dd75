/*
 * Stand-in for a phone GPU's EGL context (android-all's own builds a native GLImpl, which cannot
 * load here). It is found ahead of android-all on the class path; see the README.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
