/*
 * Map parameter that parses key/value assignments: input is split into items on one delimiter,
 * then each item into key and value at the first assignment delimiter.
 */
package daisy.exe;

import java.util.HashMap;

public class ParamStringMap extends ParamValue<HashMap<String,String>> {

    String assignmentDelim;
    String itemDelim;
    
    public ParamStringMap(String assignmentDelim, String itemDelim){
        this.assignmentDelim = assignmentDelim;
        this.itemDelim = itemDelim;
    }
    
    @Override
    protected HashMap<String, String> getDefault() {
        return new HashMap<String, String>();
    }

    @Override
    protected HashMap<String, String> process(String input) {
        // Both delimiters are used as regular expressions by String.split.
        String[] parts = input.split(itemDelim);
        HashMap<String,String> map = new HashMap<String,String>();
        for(String s:parts){
            // Limit 2 keeps any further assignment delimiters in the value: "a=b=c" maps a to
            // "b=c", and "a=" maps a to the empty string.
            String eq[] = s.split(assignmentDelim,2);
            if(eq.length == 2){
                // Keys and values are not trimmed, and a repeated key keeps its last value; items
                // without the assignment delimiter are skipped.
                map.put(eq[0], eq[1]);
            }
        }
        return map;
    }

    @Override
    public String instructions() {
        return "Follow with a list of assignments, using \""+assignmentDelim+"\" to denote a single assignment and \""+itemDelim+
                "\" to separate assignments. For example, \"Katie"+assignmentDelim+"horror"+itemDelim+"Michael"+assignmentDelim+
                "comedy\" will result in a mapping from Katie onto horror, and from Michael onto comedy. Assignments enacted in the sequence in which they appear.";
    }
    
}
