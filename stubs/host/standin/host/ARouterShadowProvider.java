// Host side (Robolectric), not app code: registers the ARouter class-path shadow and, after each test,
// clears ARouter's static state so that the next test's Application initialises it again.
package standin.host;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class ARouterShadowProvider implements ShadowProvider {

    private static final String CLASS_UTILS = "com.alibaba.android.arouter.utils.ClassUtils";

    @Override
    public void reset(ClassTracker tracker) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            setStatic(loader, "com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic(loader, "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            setStatic(loader, "com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            Method clear = loader.loadClass("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException ignored) {
            // ARouter not loaded in this sandbox yet: nothing to reset.
        }
    }

    private static void setStatic(ClassLoader loader, String className, String field, Object value) throws ReflectiveOperationException {
        Field f = loader.loadClass(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.singletonMap(CLASS_UTILS, ShadowARouterClassUtils.class.getName()).entrySet();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"com.alibaba.android.arouter.utils"};
    }
}
