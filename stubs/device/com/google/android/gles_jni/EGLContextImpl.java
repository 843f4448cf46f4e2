/*
 * Equality and hash follow the handle; getGL gives null, whereas android-all's class returns its
 * GLImpl.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stands for the device's EGL context, in place of android-all's class on the test and start
 * classpath: the EGL10 interface (loaded outside Robolectric's sandbox) makes
 * EGL_NO_CONTEXT = new EGLContextImpl(0), and the real class then builds a GLImpl whose static
 * initializer is native. This one builds none.
 */
public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode() {
		return (int) (mEGLContext ^ (mEGLContext >>> 32));
	}
}
