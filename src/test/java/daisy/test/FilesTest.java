/*
 * Checks RWFile reading, writing and one object doing both, plus Directory listing. Everything
 * happens in a JUnit temporary folder that is created fresh for each test.
 */
package daisy.test;

import static org.junit.Assert.*;

import daisy.io.Directory;
import daisy.io.RWFile;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String path(String name) {
        return tmp.getRoot().getPath() + "/" + name;
    }

    @Test
    public void readsLines() {
        String f = path("r.txt");
        RWFile.write(f, "one\n  two  \n\nthree\n");
        // After nextLine returns "one", currentLine repeats it, linesRead counts 1, and get
        // returns only the text not yet read.
        RWFile r = new RWFile(f);
        assertEquals("one", r.nextLine());
        assertEquals("one", r.currentLine());
        assertEquals(1, r.linesRead());
        assertEquals("  two  \n\nthree\n", r.get());
        // getList(true) trims each line and drops empty ones; getList(false) keeps the lines as
        // written.
        assertEquals(Arrays.asList("one", "two", "three"), new RWFile(f).getList(true));
        assertEquals(Arrays.asList("one", "  two  ", "", "three"), new RWFile(f).getList(false));
        assertEquals("one\n  two  \n\nthree\n", RWFile.read(f));
        // Counting /proc/self/fd entries before and after 40 static reads checks that those reads
        // close their files; it needs Linux, and the margin of 20 allows for unrelated
        // descriptors.
        int fds = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            RWFile.read(f);
            RWFile.read(f, true);
        }
        assertTrue(new File("/proc/self/fd").list().length < fds + 20);
        // A missing file gives a reader that reports not OK and returns null instead of throwing.
        RWFile missing = new RWFile(path("none.txt"));
        assertFalse(missing.isReaderOK());
        assertNull(missing.nextLine());
    }

    @Test
    public void writesOverwritesAndAppends() {
        String f = path("w.txt");
        RWFile.write(f, "old\n");
        RWFile w = new RWFile(f, RWFile.OVERWRITE);
        // write adds no newline, so "a" then writeln("b") makes "ab\n"; the static append and
        // APPEND mode then add after it.
        assertTrue(w.write("a") && w.writeln("b"));
        w.stop();
        RWFile.append(f, "c\n");
        RWFile a = new RWFile(f, RWFile.APPEND);
        a.writeln("d");
        a.stop();
        assertEquals("ab\nc\nd\n", RWFile.read(f));

        // Writes through a reader land at the end of the file while reading carries on from its
        // own place, so "f", written after get used up the rest, is the next line read.
        RWFile r = new RWFile(f);
        assertEquals("ab", r.nextLine());
        assertTrue(r.writeln("e"));
        assertEquals("c", r.nextLine());
        assertEquals("d\ne\n", r.get());
        assertTrue(r.writeln("f"));
        assertEquals("f", r.nextLine());
    }

    @Test
    public void writerReadsBackWhatItWrote() {
        RWFile w = new RWFile(path("f.txt"), RWFile.OVERWRITE);
        w.writeln("alpha");
        w.writeln("beta");
        assertEquals("alpha\nbeta\n", w.get());
        w.writeln("gamma");
        assertEquals("gamma", w.nextLine());
    }

    @Test
    public void listsFolders() throws Exception {
        // The layout is a.txt, sub/b.txt and sub/deeper/c.txt. list gives full paths of files
        // directly in base, and filter depth 1 adds one folder level while depth 2 reaches all 3
        // files; sorting is needed because filter's order is not checked.
        File sub = tmp.newFolder("sub", "deeper");
        tmp.newFile("a.txt");
        tmp.newFile("sub/b.txt");
        new File(sub, "c.txt").createNewFile();
        String base = tmp.getRoot().getPath() + "/";
        assertEquals(Arrays.asList(base + "a.txt"), Directory.list(base));
        ArrayList<String> one = Directory.filter(base, 1);
        Collections.sort(one);
        assertEquals(Arrays.asList(base + "a.txt", base + "sub/b.txt"), one);
        assertEquals(3, Directory.filter(base, 2).size());
        // getName keeps the text after the last "/", or the whole string when there is none.
        assertEquals("b.txt", Directory.getName(base + "sub/b.txt"));
        assertEquals("plain", Directory.getName("plain"));
        assertTrue(Directory.list(base + "missing/").isEmpty());
    }
}
