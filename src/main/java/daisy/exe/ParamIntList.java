/*
 * Integer-list parameter: input is split on a delimiter, and each trimmed piece that parses as an
 * int is kept while the rest are dropped.
 */
package daisy.exe;

import java.util.ArrayList;

public class ParamIntList extends ParamValue<ArrayList<Integer>> {

    private ArrayList<Integer> defValue = new ArrayList<Integer>();
    private String delim;
    public ParamIntList(String delim, int... defValue){
        for(int i:defValue){this.defValue.add(i);}
        this.delim = delim;
    }
    
    @Override
    protected ArrayList<Integer> getDefault() {
        return defValue;
    }

    @Override
    protected ArrayList<Integer> process(String input) {
        ArrayList<Integer> out = new ArrayList<Integer>();
        // delim is a regular expression for String.split, so "|" or "." must be escaped; with ","
        // the input "1, x,3" gives [1, 3].
        String s[] = input.split(delim);
        for(String ss: s){
            try{
                out.add(Integer.parseInt(ss.trim()));
            }catch(Exception e){}
        }
        // An empty list is not null, so setValue stores it and the parameter stops counting as
        // default.
        return out;
    }

    @Override
    public String instructions() {
        return "Follow with a list of integers, separated with a \""+delim+"\". Any non-integer value will be ignored, and spaces will have no effect.";
    }
    
}
