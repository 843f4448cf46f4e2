/*
 * Every caller gets the same proxy; each eglChooseConfig call fills in a new, empty EGLConfig, and
 * proxies are equal only to themselves.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stands for the device's EGL driver, in place of android-all's EGLContext on the test and start
 * classpath (it must come first there). Robolectric never loads javax.* into its sandbox, so
 * libGDX's EGLContext.getEGL() reaches this class; the real one calls native code. getEGL() hands
 * out an EGL10 that reports the one config it is asked for and answers 0, false or null otherwise.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, m, args) -> {
				switch (m.getName()) {
				case "eglChooseConfig": // (display, attribs, configs, size, int[] numConfig)
					int[] num = (int[]) args[4];
					if (num != null && num.length > 0)
						num[0] = 1;
					EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0)
						configs[0] = new EGLConfig() {
						};
					return true;
				case "eglInitialize":
				case "eglTerminate":
				case "eglMakeCurrent":
				case "eglSwapBuffers":
					return true;
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				default:
					return m.getReturnType() == boolean.class ? Boolean.FALSE
							: m.getReturnType() == int.class ? Integer.valueOf(0) : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
