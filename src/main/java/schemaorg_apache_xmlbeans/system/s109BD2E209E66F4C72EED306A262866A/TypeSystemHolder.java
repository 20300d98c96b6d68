/*
 * Builds one schema type system for this package while the class initializes. It loads the
 * XMLBeans implementation class reflectively through this holder's own class loader and passes the
 * holder class to its one-argument constructor, caching class lookups in two static fields.
 */
package schemaorg_apache_xmlbeans.system.s109BD2E209E66F4C72EED306A262866A;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {
    private TypeSystemHolder() {
    }

    /**
     * Set once during class initialization, so a failure here surfaces when the class is first
     * used.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // Uses the loader that loaded this holder, so the implementation class resolves
            // alongside it.
            ClassLoader cl = (typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.s109BD2E209E66F4C72EED306A262866A.TypeSystemHolder")) : typeSystemHolderClass).getClassLoader();
            Class tsiClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, cl);
            java.lang.reflect.Constructor tsiConstructor = tsiClass.getConstructor(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
            return (SchemaTypeSystem) tsiConstructor.newInstance((typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.s109BD2E209E66F4C72EED306A262866A.TypeSystemHolder")) : typeSystemHolderClass));
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e) {
            // Covers the other reflection failures, such as a missing constructor or an exception
            // raised inside it.
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    static Class classForName(String name) {
        try {
            try {
                return Class.forName(name);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it; never actually returns.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These fields have no initializers, so values cached by the earlier loadTypeSystem call are
     * not reset.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
}
