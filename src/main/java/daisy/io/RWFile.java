package daisy.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The RWFile class simplifies file manipulation.
 * RWFile can be used as a writer (including an appender) or a reader, either in order to create a new file, or to read/append/edit existing files.
 * The file need not exist; it will be created upon any write operation.
 * When reading, nextLine() will repetitively supply lines from top to bottom.
 *
 */
public final class RWFile {

    /**
     * Mode codes; any other char is treated as READ.
     */
    public static final char READ = 'r';
    public static final char OVERWRITE = 'w';
    public static final char APPEND = 'a';

    private int rcounter;          //read lines
    private BufferedReader reader; //reads access
    private FileWriter writer;     //writes access
    private String line;           //current line (for read ops)

    private String fname;
    private char method;

    /**
     * Creates a new RWFile instance associated with the file whose path+name is supplied in the argument. Read-access by default.
     *
     * @param fname file path and name in case it's necessary to create a writable file
     *
     */

    public RWFile(String fname) {
        this(fname, READ);
    }

    /**
     *
     * Creates a new RWFile instance associated with the file whose path+name is supplied in the argument and opened in accordance with the second paramater.
     *
     * @param fname file path and name in case it's necessary to create a writable file
     * @param method READ, OVERWRITE, or APPEND - defines how the file is treated
     *
     */

    public RWFile(String fname, char method) {
        this.fname = fname;
        start(method);
    }

    public String getName() {
        return fname;
    }

    /**
     * Open failures are swallowed; isReaderOK or isWriterOK reveal them. A missing file gives a
     * null reader.
     */
    private void start(char method) {
        line = null;
        reader = null;
        rcounter = 0;
        this.method = method;
        if (method == OVERWRITE || method == APPEND) {
            try {
                // Second argument true appends, false truncates the file.
                writer = new FileWriter(fname, method == APPEND);
            } catch (IOException ex) {
            }
        } else {
            this.method = READ;
            try {
                reader = new BufferedReader(new FileReader(fname));
            } catch (FileNotFoundException ex) {
            }
        }
    }

    public boolean isReaderOK() {
        return reader != null;
    }

    public boolean isWriterOK() {
        return writer != null;
    }

    /**
     * In a write mode this closes and reopens in append mode, then reads the next line through a
     * fresh reader skipped to rcounter.
     */
    public String nextLine() {
        if (method != READ) {
            int rc = rcounter;
            stop();
            start(APPEND);
            rcounter = rc;
            RWFile temp = new RWFile(fname);
            // Skips the lines already counted so the returned one is the next unread line.
            temp.fastForward(rcounter);
            line = temp.nextLine();
            temp.stop();
            if (line != null) {
                rcounter++;
            }
            return line;
        } else {
            if (reader == null) {
                return null;
            }
            try {
                // rcounter counts the lines read, not a final readLine returning null.
                line = reader.readLine();
                if (line != null) {
                    rcounter++;
                }
            } catch (IOException ex) {
                line = null;
                // After an IO error every later call returns null.
                reader = null;
            }
            return line;
        }
    }

    public String currentLine() {
        return line;
    }

    public int linesRead() {
        return rcounter;
    }

    /**
     * Closes whichever stream matches the mode; false if it was never opened or closing failed.
     */
    public boolean stop() {
        if (reader == null && method == READ) {
            return false;
        }
        if (writer == null && method != READ) {
            return false;
        }
        if (method == READ) {
            try {
                reader.close();
                return true;
            } catch (IOException ex) {
                return false;
            }
        } else {
            try {
                writer.close();
                return true;
            } catch (IOException ex) {
                return false;
            }
        }
    }

    /**
     * Reads the rest of the file, ending every line with "\n".
     */
    public String get() {
        StringBuilder sb = new StringBuilder();
        while (nextLine() != null) {
            sb.append(currentLine()).append("\n");
        }
        return sb.toString();
    }

    public ArrayList<String> getList(boolean trimmed) {
        ArrayList<String> out = new ArrayList<String>();
        while (nextLine() != null) {
            String l = currentLine();
            if (trimmed) {
                l = l.trim();
            }
            // With trimming, blank lines are skipped; without it they are kept.
            if (trimmed && l.isEmpty()) {
                continue;
            }
            out.add(l);
        }
        return out;
    }

    public boolean writeln(CharSequence cs) {
        if (method != READ) {
            if (writer == null) {
                return false;
            }
            try {
                writer.append(cs);
                writer.append("\n");
                return true;
            } catch (IOException ex) {
                return false;
            }
        } else {
            // In read mode the reader is closed, the text appended through a separate writer, then
            // the file reopened and skipped back to the same line.
            int rc = rcounter;
            stop();
            RWFile temp = new RWFile(fname, APPEND);
            boolean result = temp.writeln(cs);
            temp.stop();
            start(READ);
            fastForward(rc);
            return result;
        }
    }

    public boolean write(CharSequence cs) {
        if (method != READ) {
            if (writer == null) {
                return false;
            }
            try {
                writer.append(cs);
                return true;
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            }
        } else {
            int rc = rcounter;
            stop();
            RWFile temp = new RWFile(fname, APPEND);
            boolean result = temp.write(cs);
            temp.stop();
            start(READ);
            fastForward(rc);
            return result;
        }
    }

    /**
     * Reads lines until rcounter reaches goal; false if the file ends first.
     */
    public boolean fastForward(int goal) {
        while (goal > rcounter) {
            if (nextLine() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends without adding a newline; the file is created if missing.
     */
    public static boolean append(String filename, CharSequence in) {
        RWFile nf = new RWFile(filename, APPEND);
        boolean out = nf.write(in);
        nf.stop();
        return out;
    }

    public static boolean write(String filename, CharSequence in) {
        RWFile nf = new RWFile(filename, OVERWRITE);
        boolean out = nf.write(in);
        nf.stop();
        return out;
    }

    public static String read(String filename) {
        RWFile nf = new RWFile(filename);
        String out = nf.get();
        nf.stop();
        return out;
    }

    public static ArrayList<String> read(String filename, boolean trimmed) {
        RWFile nf = new RWFile(filename);
        ArrayList<String> out = nf.getList(trimmed);
        nf.stop();
        return out;
    }
}
