/*
 * Exercises Parameters: typed parsing of args by flag, falling back to defaults on bad input, help
 * and compact text, and forced values. Each instance is built from args first. Each add then
 * registers a description, a typed Param holding its default, a flag, a boolean and optional
 * alternative flags, after which getValue looks values up by flag.
 */
package daisy.test;

import static org.junit.Assert.*;

import daisy.exe.*;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;

public class ParametersTest {

    @Test
    public void readsTypedValuesFromArgs() {
        // Values run until the next "-" token, so "John" "Smith" join as "John Smith". The ids
        // tokens give [1, 2, 3], with "x," dropped. -count is an alternative of -n and appears
        // twice, yet 7 is expected. A bare -v makes a ParamBool true. The map splits pairs at ";"
        // and each key at its first "=", so "x=y=z" maps x to "y=z".
        Parameters p = new Parameters(new String[]{"-count", "7", "-big", "9000000000", "-ratio", "2.5", "-v",
            "-name", "John", "Smith", "-mode", "slow", "-ids", "1,", "2,", "x,", "3", "-tags", "a, b",
            "-map", "k=v;x=y=z", "-count", "8"});
        p.add("count", new ParamInt(1), "n", false, "count");
        p.add("big", new ParamLong(0), "big", false);
        p.add("ratio", new ParamDouble(null), "ratio", false);
        p.add("verbose", new ParamBool(), "v", false);
        p.add("quiet", new ParamBool(), "q", false);
        p.add("name", new ParamString("nobody"), "name", false);
        p.add("mode", new ParamChoice("fast", "slow"), "mode", false);
        p.add("ids", new ParamIntList(","), "ids", false);
        p.add("tags", new ParamStringList(","), "tags", false);
        p.add("map", new ParamStringMap("=", ";"), "map", false);
        assertEquals(7, p.getValue("n"));
        assertEquals(9000000000L, p.getValue("big"));
        assertEquals(2.5, p.getValue("ratio"));
        assertEquals(true, p.getValue("v"));
        assertEquals(false, p.getValue("q"));
        assertEquals("John Smith", p.getValue("name"));
        assertEquals("slow", p.getValue("mode"));
        assertEquals(Arrays.asList(1, 2, 3), p.getValue("ids"));
        assertEquals(Arrays.asList("a", "b"), p.getValue("tags"));
        HashMap<String, String> map = new HashMap<>();
        map.put("k", "v");
        map.put("x", "y=z");
        assertEquals(map, p.getValue("map"));
        // A flag that was never added gives null.
        assertNull(p.getValue("unknown"));
    }

    @Test
    public void invalidValuesFallBackToDefault() {
        // load keeps the args in a shared instance returned by get(). "3.5" is no int, so -n keeps
        // 1, and "abc" leaves ratio at 1.5. A valid "4" gives [4] rather than the 9, and an absent
        // -big gives 5L.
        Parameters.load(new String[]{"-n", "3.5", "-ratio", "abc", "-mode", "fast", "-ids", "4"});
        Parameters p = Parameters.get();
        p.add("count", new ParamInt(1), "n", false);
        p.add("ratio", new ParamDouble(1.5), "ratio", false);
        p.add("mode", new ParamChoice("fast", "slow"), "mode", false);
        p.add("ids", new ParamIntList(",", 9), "ids", false);
        p.add("big", new ParamLong(5), "big", false);
        assertEquals(1, p.getValue("n"));
        assertEquals(1.5, p.getValue("ratio"));
        assertEquals("fast", p.getValue("mode"));
        assertEquals(Arrays.asList(4), p.getValue("ids"));
        assertEquals(5L, p.getValue("big"));
    }

    @Test
    public void helpTextAndCompactSummary() {
        // The help lists, for each flag, its alternatives, description, the Param's instructions,
        // the fallback note and the current value, with "<default>" before values nobody supplied.
        Parameters p = new Parameters(new String[]{"-n", "5"});
        ParamInt count = new ParamInt(1);
        p.add("How many", count, "n", true, "num");
        p.add("Password", new ParamSecretString("hunter2"), "pass", true);
        p.add("Name", new ParamString("nobody"), "name", true);
        String help = p.toString();
        assertTrue(help, help.startsWith("[-n] alternatives: [-num]\nHow many\n" + count.instructions()
            + "\nInvalid input will result in using the default value.\nCurrent value: 5\n\n"));
        // A secret value shows as **secret** in both the help and the compact summary, never as
        // the real text.
        assertTrue(help, help.contains("**secret**") && !help.contains("hunter2"));
        assertTrue(help, help.contains("[-name]\nName\n") && help.endsWith("Current value: <default> nobody\n\n"));
        assertEquals(" -n=5 -pass=**secret** -name=nobody", p.toCompactString());
    }

    @Test
    public void forcedValues() {
        // Forcing through Parameters replaces a parsed value, and lookups accept a flag with or
        // without its "-". After count.forceValue(), a later forced "7" leaves n at 6.
        Parameters p = new Parameters(new String[]{"-n", "5", "-m", "4"});
        ParamInt count = new ParamInt(1);
        p.add("count", count, "n", false);
        p.add("other", new ParamInt(2), "m", false);
        p.forceValue("m", "3");
        assertEquals(3, p.getValue("m"));
        assertEquals(5, p.getValue("n"));
        p.forceValue("n", "6");
        assertEquals(6, p.getValue("-n"));
        count.forceValue();
        p.forceValue("-n", "7");
        assertEquals(6, p.getValue("n"));
    }
}
