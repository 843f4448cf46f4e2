/*
 * One handler serves both proxies, so shader, program and texture ids share one counter;
 * glGetString gives the same text whatever name is asked, unlike a driver.
 */
package stub.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stands for the device's OpenGL ES driver (libGDX's GL20 and Android's GL10): draws nothing.
 * glCreateShader, glCreateProgram and glGenTexture hand out increasing non-zero ids,
 * GL_COMPILE_STATUS and GL_LINK_STATUS read 1, glGetString names the version; every other call
 * answers 0, false, null or nothing.
 */
final class Gl implements InvocationHandler {
	private int nextId = 1;

	<T> T as(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
	}

	@Override
	public synchronized Object invoke(Object proxy, Method m, Object[] args) {
		switch (m.getName()) {
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		case "toString":
			return "Gl";
		case "glCreateShader":
		case "glCreateProgram":
		case "glGenTexture":
			return nextId++;
		case "glGetShaderiv":
		case "glGetProgramiv":
			int pname = (Integer) args[1];
			if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
				((IntBuffer) args[2]).put(0, 1);
			return null;
		case "glGetString":
			return "OpenGL ES 2.0";
		default:
			Class<?> t = m.getReturnType();
			if (t == boolean.class)
				return false;
			if (t == int.class)
				return 0;
			return null;
		}
	}
}
