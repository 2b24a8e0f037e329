/*
 * Tests daisy.reflect on a nested Greeter with a field, a mutable log, an instance method, a void
 * method and a static method. Mirror turns classes and methods into text. Maker builds objects and
 * calls methods by name, with explicit parameter types. Script records calls and replays them on a
 * newly built object.
 */
package daisy.test;

import static org.junit.Assert.*;

import daisy.reflect.Maker;
import daisy.reflect.Mirror;
import daisy.reflect.Script;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ReflectTest {

    /**
     * Being public and static lets reflection build Greeter without an outer instance; its binary
     * name uses "$".
     */
    public static class Greeter {
        public final String name;
        public final List<String> log = new ArrayList<>();

        public Greeter(String name) {
            this.name = name;
        }

        public String greet(String greeting) {
            return greeting + " " + name;
        }

        public void add(String entry) {
            log.add(entry);
        }

        public static int twice(int x) {
            return 2 * x;
        }
    }

    @Test
    public void mirrorFormatsMembers() throws Exception {
        // The text is expected to start with a ">Methods" section and end with ">Constructors",
        // one member per line ending ";"; an unknown class name gives null.
        String text = Mirror.format("daisy.test.ReflectTest$Greeter", true, true);
        assertTrue(text, text.startsWith(">Methods\n"));
        assertTrue(text, text.contains("\npublic java.lang.String greet(java.lang.String);\n"));
        assertTrue(text, text.contains("\npublic static int twice(int);\n"));
        assertTrue(text, text.endsWith(">Constructors\npublic daisy.test.ReflectTest$Greeter(java.lang.String);\n"));
        // A single method formats on one line prefixed "Method> ".
        assertEquals("Method> public static int twice(int);", Mirror.format((Object) Greeter.class.getMethod("twice", int.class)));
        assertNull(Mirror.format("no.such.Thing", true, true));
    }

    @Test
    public void makerMakesAndCalls() {
        // make takes parameter-type and argument pairs, and call takes a target (null for a static
        // method), a name and the same pairs. A constructor or method with no match gives null,
        // and a trailing type with no value throws IllegalArgumentException.
        Maker<Greeter> maker = new Maker<>(Greeter.class);
        Greeter g = maker.make(String.class, "Bilbo");
        assertEquals("Hi Bilbo", maker.call(g, "greet", String.class, "Hi"));
        assertEquals(6, maker.call(null, "twice", int.class, 3));
        assertNull(maker.make(Integer.class, 1));
        assertNull(maker.call(g, "greet", Integer.class, 1));
        assertThrows(IllegalArgumentException.class, () -> maker.call(g, "greet", String.class, "Hi", String.class));
    }

    @Test
    public void scriptRunsCallsInOrder() {
        // The constructor pairs build the Greeter when run is called, and each added call then
        // runs in the order added, so the log reads x then y.
        Script<Greeter> script = new Script<>(Greeter.class, String.class, "Ann");
        script.add("add", String.class, "x");
        script.add("add", String.class, "y");
        Greeter g = script.run();
        assertEquals("Ann", g.name);
        assertEquals(Arrays.asList("x", "y"), g.log);

        Script<Greeter> byName = new Script<>("daisy.test.ReflectTest$Greeter", String.class, "Bob");
        byName.add("add", String.class, "z");
        assertEquals(Arrays.asList("z"), byName.run().log);
    }
}
