import daisy.exe.ParamInt;
import daisy.exe.ParamString;
import daisy.exe.Parameters;
import daisy.io.Directory;
import daisy.io.RWFile;
import daisy.reflect.Mirror;

/**
 * A short example of daisy: reads its flags, writes a file and reads it back, lists the folder,
 * and describes a class.
 */
public class Example {

    public static void main(String[] args) {
        Parameters p = new Parameters(args);
        p.add("Who to greet", new ParamString("world"), "name", true, "n");
        p.add("How many greetings", new ParamInt(1), "times", true);
        p.add("Folder for greeting.txt, ending with /", new ParamString("./"), "dir", false);
        System.out.println("Flags:" + p.toCompactString());

        String dir = (String) p.getValue("dir");
        RWFile out = new RWFile(dir + "greeting.txt", RWFile.OVERWRITE);
        for (int i = 0; i < (Integer) p.getValue("times"); i++) {
            out.writeln("Hello, " + p.getValue("name") + "!");
        }
        out.stop();
        System.out.print(RWFile.read(dir + "greeting.txt"));
        System.out.println("Files in " + dir + ": " + Directory.list(dir));
        System.out.print(Mirror.format(Directory.class, true, false));
    }
}
