/*
 * String-list parameter: input is split on a delimiter and each piece is trimmed and kept, empty
 * ones included; the default is a new empty list each time.
 */
package daisy.exe;

import java.util.ArrayList;

public class ParamStringList extends ParamValue<ArrayList<String>> {

    
    private String delim;
    public ParamStringList(String delim){this.delim = delim;}
    
    @Override
    protected ArrayList<String> getDefault() {
        return new ArrayList<String>();
    }

    @Override
    protected ArrayList<String> process(String input) {
        // split treats delim as a regular expression and drops trailing empty pieces, so "a,,b,"
        // with "," gives [a, , b].
        String[] s = input.split(delim);
        ArrayList<String> out = new ArrayList<String>();
        for(String part:s){
            out.add(part.trim());
        }
        return out;
    }
    

    @Override
    public String instructions() {
        return "Follow with a list of anything, separated with a \""+delim+"\". There is no way to escape that delimiter; all elements will be stored in the list without modification beyond trimming excess whitespace.";
    }
    
}
