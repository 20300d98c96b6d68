/*
 * Tests the holder of a compiled schema type system by parsing a notes document through its static
 * type system, checking its name, document type, validation and class-loader lookup. Two more
 * tests load the holder in loaders with no parent, expecting static initialization to fail with a
 * given message.
 */
package schemaorg_apache_xmlbeans.system.s109BD2E209E66F4C72EED306A262866A;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import javax.xml.namespace.QName;
import org.apache.logging.log4j.LogManager;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

public class TypeSystemHolderTest {
    @Test
    public void parsesAndValidatesWithTheCompiledSchema() throws Exception {
        SchemaTypeSystem ts = TypeSystemHolder.typeSystem;
        assertEquals(TypeSystemHolder.class.getPackage().getName(), ts.getName());
        XmlObject doc = ts.parse("<notes xmlns='urn:notes'><note>a</note><note>b</note></notes>", null, null);
        assertEquals(ts.findDocumentType(new QName("urn:notes", "notes")), doc.schemaType());
        assertTrue(doc.validate());
        assertSame(ts, XmlBeans.typeSystemForClassLoader(TypeSystemHolder.class.getClassLoader(), ts.getName()));
        // An empty notes element is expected to fail validation.
        assertFalse(ts.parse("<notes xmlns='urn:notes'/>", null, null).validate());
    }

    @Test
    public void namesXbeanJarWhenXmlBeansIsMissing() throws Exception {
        // With only the holder's code source and a null parent, the loader can't find XmlBeans
        // classes.
        assertTrue(initializationFailure(new URLClassLoader(new URL[] {location(TypeSystemHolder.class)}, null)).contains("xbean.jar"));
    }

    @Test
    public void cannotInstantiateWithoutTheCompiledSchema() throws Exception {
        URL[] urls = {location(TypeSystemHolder.class), location(XmlBeans.class), location(LogManager.class)};
        assertTrue(initializationFailure(new URLClassLoader(urls, null) {
            @Override
            public URL getResource(String name) {
                // Hiding every .xsb resource keeps XmlBeans and log4j loadable while the compiled
                // schema data is missing.
                return name.endsWith(".xsb") ? null : super.getResource(name);
            }
        }).startsWith("Could not instantiate SchemaTypeSystemImpl"));
    }

    private static String initializationFailure(URLClassLoader loader) throws Exception {
        // The loader is closed even when initialization throws.
        try (URLClassLoader closing = loader) {
            Class.forName(TypeSystemHolder.class.getName(), true, closing);
            // This AssertionError is not caught by the catch below, so it fails the test.
            throw new AssertionError("initialized");
        } catch (ExceptionInInitializerError e) {
            return e.getCause().getMessage();
        }
    }

    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
