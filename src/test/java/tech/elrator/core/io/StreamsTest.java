/*
 * Exercises the io helpers: MultipleInputStream chaining streams, Pipe copying in the background,
 * ReadUtil line processing, regex file name filters, FileWatchdog change detection, IOError and
 * MaxSizeOutputStream. The asynchronous parts, Pipe and the watchdog, are checked by waiting with
 * a bounded loop or a latch. The other tests pin down edge cases: empty streams, unsigned bytes,
 * the size cut-off, skip across buffering, and the order in which a watchdog reports folder
 * entries on its first check.
 */
package tech.elrator.core.io;

import static org.junit.Assert.*;

import java.io.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tech.elrator.core.text.Regex;

public class StreamsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static InputStream in(String text) throws IOException {
        // ISO-8859-1 gives one byte per character, so é stays a single byte.
        return new ByteArrayInputStream(text.getBytes("ISO-8859-1"));
    }

    @Test
    public void readsCopiesProcessesFiltersAndWatches() throws Exception {
        MultipleInputStream multiple = new MultipleInputStream(in("abc"));
        multiple.addInputStream(in("déf"));
        // Streams are read one after another, in the order they were added.
        assertEquals("abcdéf", ReadUtil.read(multiple));

        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        Pipe pipe = new Pipe(in("dados"), copy);
        // Pipe copies in the background after start; the copy is checked only at the end of the
        // test.
        pipe.start();
        // Writing fails at once, so this pipe should record the IOException rather than throw it
        // here.
        Pipe failing = new Pipe(in("x"), new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("cheio");
            }
        });
        failing.start();

        final StringBuilder lines = new StringBuilder();
        // 8 matches the summed lengths of the lines the processor returns, 2+4+0+2, and the empty
        // line is still passed on.
        assertEquals(8, ReadUtil.process(new BufferedReader(new StringReader("um\ndois\n\nsó")), new LineProcessor() {
            public String process(String line) {
                lines.append(line).append('|');
                return line;
            }
        }));
        assertEquals("um|dois||só|", lines.toString());

        File dir = temp.newFolder();
        new File(dir, "a.TXT").createNewFile();
        new File(dir, "c.log").createNewFile();
        final File file = new File(dir, "b.txt");
        file.createNewFile();
        // With MATCH_CASEINDEPENDENT, a.TXT matches; the plain filter below is case-sensitive. The
        // names are sorted because File.list gives no order.
        String[] names = dir.list(new RegularExpressionFilenameFilter(".*\\.txt", Regex.MATCH_CASEINDEPENDENT));
        Arrays.sort(names);
        assertArrayEquals(new String[] {"a.TXT", "b.txt"}, names);
        assertArrayEquals(new String[] {"b.txt"}, dir.list(new RegularExpressionFilenameFilter(".*\\.txt")));

        final CountDownLatch changes = new CountDownLatch(2);
        FileWatchdog watchdog = new FileWatchdog(file, true) {
            protected void doOnChange(File changed) {
                changes.countDown();
            }
        };
        // The latch has already dropped to 1, so creating the watchdog with true ran a first check
        // at once.
        assertEquals(1, changes.getCount());
        // A short delay makes the thread check often. Moving the modification time 10 s ahead then
        // triggers the second change.
        watchdog.setDelay(20);
        watchdog.start();
        file.setLastModified(file.lastModified() + 10000);
        assertTrue(changes.await(5, TimeUnit.SECONDS));
        // Stops the watchdog thread after the change has been seen.
        watchdog.interrupt();

        IOException cause = new IOException();
        assertSame(cause, new IOError(cause).getCause());

        // Waits at most about 5 s (500 × 10 ms) for both pipes to finish.
        for (int i = 0; i < 500 && (copy.size() < 5 || !failing.hasException()); i++) {
            Thread.sleep(10);
        }
        assertEquals("dados", copy.toString());
        assertEquals("cheio", failing.getException().getMessage());
    }

    @Test
    public void streamsEndAfterTheLastStreamAndStopAtTheSizeLimit() throws IOException {
        // Empty streams are skipped until one has bytes.
        MultipleInputStream multiple = new MultipleInputStream(in(""));
        multiple.addInputStream(in(""));
        multiple.addInputStream(new ByteArrayInputStream(new byte[] {(byte) 0xff, 1}));
        byte[] buffer = new byte[4];
        // 0xff is returned as 255, so a data byte is never confused with the end-of-stream value
        // -1.
        assertEquals(0xff, multiple.read());
        // A bulk read returns only the one byte left, and every later read gives -1.
        assertEquals(1, multiple.read(buffer, 0, 4));
        assertEquals(-1, multiple.read(buffer, 0, 4));
        assertEquals(-1, multiple.read());

        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        // The limit is 4 bytes. "abc" fits, and "de" fails, yet d still reaches the sink, so bytes
        // up to the limit are written before the IOException.
        MaxSizeOutputStream out = new MaxSizeOutputStream(sink, 4);
        out.write("abc".getBytes());
        try {
            out.write("de".getBytes());
            fail("escreveu para além do tamanho");
        } catch (IOException expected) {
        }
        try {
            // Once the stream is full, even a single byte is refused.
            out.write('f');
            fail("escreveu para além do tamanho");
        } catch (IOException expected) {
        }
        out.flush();
        assertEquals("abcd", sink.toString());
    }

    @Test
    public void skipGoesOnInTheCurrentStreamWhileItHasBytes() throws IOException {
        // The 2-byte buffer holds less than the skip asks for.
        MultipleInputStream multiple = new MultipleInputStream(new BufferedInputStream(in("abcdef"), 2));
        multiple.addInputStream(in("xyz"));
        assertEquals('a', multiple.read());
        // skip(3) passes b, c and d inside the first stream, instead of stopping at the buffer end
        // or moving on to xyz.
        assertEquals(3, multiple.skip(3));
        assertEquals('e', multiple.read());
    }

    @Test
    public void watchdogSortsTheFolderOnItsFirstCheck() throws IOException {
        File dir = temp.newFolder();
        File a = new File(dir, "a"), b = new File(dir, "b");
        a.createNewFile();
        b.createNewFile();
        a.setLastModified(1500000000000L);
        b.setLastModified(1500000000000L);
        // Equal modification times compare as 0, so that comparator alone cannot order these
        // files.
        assertEquals(0, FileWatchdog.COMPARADOR_LAST_MODIFIED_TIME.compare(a, b));
        // The first check reports the folder's files in comparator order: by name, then reversed.
        assertEquals("[a, b][b, a]", changed(dir, FileWatchdog.COMPARADOR_NOME_FICHEIRO)
                + changed(dir, Collections.reverseOrder(FileWatchdog.COMPARADOR_NOME_FICHEIRO)));
    }

    private static String changed(File dir, Comparator comparator) {
        final List<String> names = new ArrayList<String>();
        // Constructed with true, the watchdog checks at once and reports each file; no thread is
        // started.
        new FileWatchdog(dir, comparator, true) {
            protected void doOnChange(File file) {
                names.add(file.getName());
            }
        };
        return names.toString();
    }
}
