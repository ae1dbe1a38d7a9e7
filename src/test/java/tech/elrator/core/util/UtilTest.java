/*
 * Exercises small utilities from the util and io packages. The first test registers file and
 * classpath resource factories with ResourceLoader, reads resources and bundles, and applies
 * system properties from a stream. The second covers NameValue parsing, set helpers, a
 * value-sorted map, Cache eviction, class lookup, random generators and a timer. The third needs
 * the native Profiler module and compares thread CPU time with wall time.
 */
package tech.elrator.core.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.*;

import org.junit.Test;

import tech.elrator.core.io.*;

public class UtilTest {

    @Test
    public void findsResourcesReadsBundlesWithTheirIncludesAndSetsSystemProperties() throws Exception {
        ResourceLoader.addResourceFactory(new FileResourceFactory());
        ResourceLoader.addResourceFactory(new ClasspathResourceFactory());
        assertTrue(ReadUtil.read(ResourceLoader.getResourceStream("config.properties")).contains("server.url="));
        // A missing resource ends in ResourceNotFoundException rather than a null stream.
        assertEquals("sair=Sair", ReadUtil.read(ResourceLoader.getResourceStream("bundles/comum.properties")).trim());
        try {
            ResourceLoader.getResourceStream("bundles/nada.properties");
            fail("recurso inexistente encontrado");
        } catch (ResourceNotFoundException expected) {
        }

        ClassLoader loader = getClass().getClassLoader();
        ResourceBundleWraper bundle = new ResourceBundleWraper(loader, "bundles.app", new Locale("pt"));
        // A key the bundle lacks comes back as the key itself, while a bundle that cannot be found
        // gives null.
        assertEquals("Olá Sair inexistente", bundle.get("ola") + " " + bundle.get("sair") + " " + bundle.get("inexistente"));
        assertNull(new ResourceBundleWraper(loader, "bundles.nada", Locale.ROOT).get("ola"));

        System.setProperty("efapi.teste.existente", "antes");
        // Existing properties are kept: the first key stays "antes", and only the key not yet set
        // becomes "sim".
        SystemPropertyConfigurer.process(new ByteArrayInputStream("efapi.teste.existente=depois\nefapi.teste.nova=sim".getBytes()));
        assertEquals("antes sim", System.getProperty("efapi.teste.existente") + " " + System.getProperty("efapi.teste.nova"));
    }

    @Test
    public void parsesNameValuesAndRunsTheSmallUtilities() throws Exception {
        NameValue plain = new NameValue("nif=1&nome=Ana&nif=2&vazio=");
        // Repeated names are joined with "+". A name with an empty value counts as absent, and an
        // unknown name gives null.
        assertEquals("1+2", plain.getValuesAsString("nif"));
        assertFalse(plain.contains("vazio"));
        assertNull(plain.getValuesAsString("outro"));
        // With tag alternatives, the text splits only before a name starting with one of them, so
        // "&" and "=" inside a value stay part of it: Rosto gets "a&b" and AnexoA gets "x=1".
        NameValue tagged = new NameValue("Rosto=a&b&AnexoA=x=1", "Rosto|Anexo");
        assertEquals("a&b x=1", tagged.getString("Rosto") + " " + tagged.getString("AnexoA"));
        assertTrue(new NameValue("", "Rosto").isEmpty());

        // toSet splits on commas and trims each item.
        assertEquals(new TreeSet(Arrays.asList("a", "b")), new TreeSet(SetUtil.toSet(" a, b ")));
        assertTrue(SetUtil.intersects(Arrays.asList(1, 2), Arrays.asList(3, 2)));
        // Each element is wrapped in the quote, and the elements are joined with the separator.
        assertEquals("'x','y'", SetUtil.toString(new TreeSet(Arrays.asList("x", "y")), ",", "'"));

        SortedValuesHashMap map = new SortedValuesHashMap(Map.Entry.<String, Integer>comparingByValue());
        map.put("a", 3);
        map.put("b", 1);
        assertEquals("[b=1, a=3]", map.getSortedValues().toString());
        SortedValuesHashMap later = new SortedValuesHashMap();
        // Copying the comparator before putAll makes the second map sort the same way;
        // getSortedValues returns the entries ordered by value.
        later.comparator = map.comparator;
        later.putAll(map);
        assertEquals("[b=1, a=3]", later.getSortedValues().toString());

        assertTrue(new StringComparator().compare("banana", "pera") < 0);

        Cache cache = new Cache(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        // Reading "a" makes it the most recent, so adding "c" to a full cache of two removes "b",
        // leaving "a" and "c".
        assertEquals(2, cache.put("c", 3));
        assertEquals(new TreeSet(Arrays.asList("a", "c")), new TreeSet(cache.keySet()));

        assertSame(ArrayList.class, ClassCache.getClass(getClass().getClassLoader(), "java.util.ArrayList"));
        // A thousand draws check the bounds. randomInt excludes its upper bound, NIFs stay within
        // nine digits, and years stay from 1900 to 2099.
        for (int i = 0; i < 1000; i++) {
            int value = RandomUtil.randomInt(3, 5);
            long nif = RandomUtil.randomNif();
            int year = RandomUtil.randomYear();
            assertTrue(value >= 3 && value < 5 && nif >= 100000000L && nif <= 999999999L);
            assertTrue(year >= 1900 && year < 2100);
        }
        CumulativeTimer timer = new CumulativeTimer();
        timer.add(120);
        timer.add(30);
        assertEquals(150, timer.ellapsed());
    }

    @Test
    public void theProfilerModuleMeasuresTheThreadCpuTimeNotTheWallTime() throws InterruptedException {
        assertTrue("módulo nativo não carregado", Profiler.isEnabled());
        long start = Profiler.getCurrentCpuTime();
        long limit = System.currentTimeMillis() + 10000;
        // Spins until the counter has advanced by 50, with a ten-second wall-clock cap so the loop
        // ends even if it never does. Math.sqrt only keeps the thread busy.
        while (Profiler.getCurrentCpuTime() < start + 50 && System.currentTimeMillis() < limit) {
            Math.sqrt(limit);
        }
        long worked = Profiler.getCurrentCpuTime();
        assertTrue(worked >= start + 50);
        Thread.sleep(300);
        // Sleeping uses no CPU, so after 300 ms of wall time the counter must have risen by less
        // than 150.
        assertTrue(Profiler.getCurrentCpuTime() - worked < 150);
    }
}
