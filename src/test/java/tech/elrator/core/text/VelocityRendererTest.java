/*
 * Checks VelocityRenderer against templates written to a temporary folder and loaded either from a
 * folder path or through ResourceLoader. The engine is static: initVelocityEngine must run before
 * any renderer is built, and resetEngine restores it after each test. A renderer built from a name
 * loads that template, while one built with false uses the string itself as the template. Context
 * values can be saved to a Session, loaded into another renderer, and cleared.
 */
package tech.elrator.core.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tech.elrator.core.io.FileResourceFactory;
import tech.elrator.core.io.ResourceLoader;
import tech.elrator.core.logger.Level;
import tech.elrator.core.logger.Logger;
import tech.elrator.core.msg.Session;

public class VelocityRendererTest {

    /**
     * Sessão em memória.
     */
    static class MapSession extends Session {

        /**
         * Plain map behind the four Session methods, so the test can read back what the renderer
         * stored. getNames returns a new list of the keys.
         */
        private final Map values = new HashMap();

        public List getNames() {
            return new ArrayList(values.keySet());
        }

        public Object getValue(String name) {
            return values.get(name);
        }

        public Object remove(String name) {
            return values.remove(name);
        }

        public Object setValue(String name, Object value) {
            return values.put(name, value);
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetEngine() {
        VelocityRenderer.resetVelocityEngine();
        VelocityRenderer.setEscapeRequestReferences(true);
    }

    private File write(String name, String content) throws Exception {
        File file = new File(folder.getRoot(), name);
        // Written as ISO-8859-1 bytes. The accented text expected from the first render shows the
        // engine reads templates in that charset.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    @Test
    public void rendersTemplatesSavesContextAndLogs() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Points the renderer's static VelocityLogger at a logger writing to the log buffer, so
        // Velocity's error about a missing resource can be checked.
        Field field = VelocityRenderer.class.getDeclaredField("_velocityLogger");
        field.setAccessible(true);
        ((VelocityLogger) field.get(null))._logger = new Logger(new PrintStream(log, true), Level.INFO) {
        };
        write("vr-ola.vm", "Ol\u00e1 $nome: $reqTexto");
        VelocityRenderer.initVelocityEngine(folder.getRoot(), "file");

        VelocityRenderer renderer = new VelocityRenderer("vr-ola.vm");
        renderer.addToContext("nome", "Ana");
        renderer.addToContext("reqTexto", "<b>");
        // References whose names start with "req" are HTML-escaped on output, so "<b>" becomes
        // "&lt;b&gt;".
        assertEquals("Ol\u00e1 Ana: &lt;b&gt;", renderer.render());

        MapSession session = new MapSession();
        renderer.saveToSession(session);
        // Velocity leaves an undefined reference as literal text, so "$nome" stays in the output
        // until the saved context is loaded.
        VelocityRenderer string = new VelocityRenderer("#set($n = 2 + 3)$n $nome", false);
        assertEquals("5 $nome", string.render());
        string.loadFromSession(session);
        assertEquals("5 Ana", string.render());
        string.clearSession(session);
        // clearSession removes the context stored under "velocityContext".
        assertNull(session.getValue("velocityContext"));

        try {
            // The #parse of a missing file fails at render time, and the failure is also logged at
            // ERROR through the swapped logger.
            new VelocityRenderer("#parse('vr-falta.vm')", false).render();
            fail();
        } catch (org.apache.velocity.exception.ResourceNotFoundException e) {
            assertTrue(log.toString().startsWith("[ERROR]"));
            assertTrue(log.toString().contains("unable to find resource 'vr-falta.vm'"));
        }

        // Resets before switching to "war" mode, where templates come through ResourceLoader's
        // factories rather than a folder, so the folder argument can be null.
        VelocityRenderer.resetVelocityEngine();
        ResourceLoader.addResourceFactory(new FileResourceFactory(folder.getRoot().getPath()));
        write("vr-war.vm", "war $nome");
        VelocityRenderer.initVelocityEngine(null, "war");
        renderer = new VelocityRenderer("vr-war.vm");
        renderer.addToContext("nome", "Rui");
        assertEquals("war Rui", renderer.render());
    }

    @Test
    public void looksForTemplatesAgainAfterAReset() throws Exception {
        // In an empty folder the constructor throws. After a reset and a new init, the file
        // written since then is found.
        VelocityRenderer.initVelocityEngine(folder.newFolder("vazia"), "file");
        try {
            new VelocityRenderer("vr-novo.vm");
            fail();
        } catch (org.apache.velocity.exception.ResourceNotFoundException e) {
        }
        VelocityRenderer.resetVelocityEngine();
        write("vr-novo.vm", "novo");
        VelocityRenderer.initVelocityEngine(folder.getRoot(), "file");
        assertEquals("novo", new VelocityRenderer("vr-novo.vm").render());
    }

    @Test
    public void escapesOnlyRequestReferences() throws Exception {
        VelocityRenderer.initVelocityEngine(null, "file");
        // $! prints nothing for a null reference, so $!reqNada renders empty. $outro is not a
        // request reference and stays raw, while $util.escape escapes it explicitly.
        String template = "$reqA|$!reqB|$!reqNada|$outro|$util.escape($outro)";
        VelocityRenderer renderer = new VelocityRenderer(template, false);
        renderer.addToContext("reqA", "<a href=\"x\">&'");
        renderer.addToContext("reqB", "<i>");
        renderer.addToContext("outro", "<o>");
        // Escaping covers <, >, ", & and the apostrophe, which becomes &#39;.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&#39;|&lt;i&gt;||<o>|&lt;o&gt;", renderer.render());

        // With escaping off, request references print unchanged. resetEngine turns escaping back
        // on afterwards.
        VelocityRenderer.setEscapeRequestReferences(false);
        renderer = new VelocityRenderer("$reqA", false);
        renderer.addToContext("reqA", "<i>");
        assertEquals("<i>", renderer.render());
    }
}
