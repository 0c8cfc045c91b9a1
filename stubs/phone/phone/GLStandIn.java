// Stands in for the phone's GPU: OpenGL ES 2.0 calls that draw nothing. Objects get new ids,
// shaders and programs report success, and everything else answers 0, false or "".
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class GLStandIn {
    private static int ids;

    static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                if (method.getReturnType() == int.class)
                    return ++ids;
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++)
                    buffer.put(buffer.position() + i, ++ids);
                return null;
            }
            // Whatever parameter is queried, the first int is set to 1, so every compile and link
            // check reads as success. Real OpenGL ES reports the actual state.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) args[2]).put(0, 1);
                return null;
            }
            return nothing(method);
        });
    }

    static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : nothing(method));
    }

    private static Object nothing(Method method) {
        Class<?> type = method.getReturnType();
        if (type == int.class)
            return 0;
        if (type == float.class)
            return 0f;
        if (type == boolean.class)
            return false;
        if (type == String.class)
            return "";
        return null;
    }
}
