/*
 * Registry of command-line parameters, reachable through a static instance created by load. add
 * registers each ParamValue under a prefixed primary flag plus alternative flags, with a
 * description and optional compact-summary entry. Values are applied lazily: getValue and toString
 * call processArgs, which reruns extract over the stored args whenever the number of registered
 * parameters has changed. extract walks the args and calls setValue directly on each matched
 * parameter, and forceValue can lock a parameter before or after that.
 */
package daisy.exe;

import java.util.ArrayList;
import java.util.HashMap;

public class Parameters {

    /**
     * Set by load; get returns null until load has been called.
     */
    private static Parameters current = null;
    
    public static void load(String[] args){
        current = new Parameters(args);
    }
    
    public static Parameters get(){
        return current;
    }
    
    
    /**
     * Parameter count at the last parse; processArgs reparses only when add has changed it, so
     * parameters added after a read still receive their args.
     */
    private int lastRefresh = 0;
    
    private HashMap<String,ParamValue> params = new HashMap<String,ParamValue>(); 
    private HashMap<String,String> descriptions = new HashMap<String,String>();
    /**
     * Primary flag to its prefixed alternative spellings.
     */
    private HashMap<String,ArrayList<String>> flags = new HashMap<String,ArrayList<String>>();
    /**
     * Primary flags in registration order, used for lookups and help output.
     */
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * Subset of primary flags printed by toCompactString.
     */
    private ArrayList<String> compact = new ArrayList<String>();
    
    private String args[];
    public Parameters(String[] args){
        this.args = args;
    }
    
    private String prefix = "-";
    
    /**
     * Primary and alternative flags get the prefix if missing, so "v" becomes "-v"; adding the
     * same primary flag again replaces its parameter, description and alternatives.
     */
    public void add(String description, ParamValue parameter, String flag, boolean includeInCompactSummary, String... flags){
        if(!flag.startsWith(prefix)){
            flag = prefix+flag;
        }
        descriptions.put(flag, description);
        params.put(flag, parameter);
        ArrayList<String> arr = new ArrayList<String>();
        this.flags.put(flag, arr);
        for(int i = 0; i<flags.length; i++){
            if(!flags[i].startsWith(prefix)){
                flags[i] = prefix+flags[i];
            }
            arr.add(flags[i]);
        }
        list.add(flag);
        if(includeInCompactSummary){
            compact.add(flag);
        }
    }
    
    private void processArgs(){
        // Returns early so repeated reads skip reparsing; with no parameters added, size and
        // lastRefresh both stay 0 and nothing is parsed.
        if(lastRefresh==params.size()){return;}
        
        lastRefresh = params.size();
        HashMap<String,String> parse = extract(args);
        // Values are applied inside extract itself; this loop only sees what the returned map
        // holds.
        for(String flag: parse.keySet()){
            params.get(flag).setValue(parse.get(flag));
        }
    }
    
    /**
     * Sets the value and then locks the parameter, so neither the args nor a later force change it;
     * a parameter already locked ignores this too.
     */
    public void forceValue(String flag, String value){
        if(!flag.startsWith(prefix)){
            flag = prefix+flag;
        }
        // Parameters forced before the args are parsed keep their forced value, because setValue
        // returns early once forced.
        ParamValue param = getParam(flag);
        if(param != null){
            param.setValue(value);
            param.forceValue();
        }
    }
    
    /**
     * Each recognised flag starts a new value made of the words up to the next flag;
     * ["-n","a","b","-v"] sets -n to "a b" and -v to "". Words before the first flag are
     * discarded, and only the first occurrence of a parameter is applied.
     */
    protected final HashMap<String,String> extract(String... args){
        
        HashMap<String,String> out = new HashMap<String,String>();
        
        StringBuilder sb = new StringBuilder();
        ParamValue current = null;
        ArrayList<ParamValue> done = new ArrayList<ParamValue>();
        for(int i = 0; i<args.length; i++){
            ParamValue npar = getParam(args[i]);
            if(npar == null){
                // Words after a flag, up to the next flag, are joined by one space.
                if(sb.length() > 0){
                    sb.append(" ");
                }
                sb.append(args[i]);
            }else{
                if(current != null){
                    if(!done.contains(current)){
                        current.setValue(sb.toString());
                        done.add(current);
                    }
                }
                sb = new StringBuilder();
                current = npar;
            }
        }
        // The last flag's words are flushed here because no later flag triggers it.
        if(current != null && !done.contains(current)){
            current.setValue(sb.toString());
        }
        // out is never filled here, so callers receive an empty map.
        return out;
    }
    
    /**
     * Returns the value or default as an Object, and null for an unknown flag; callers cast it to
     * the parameter's type.
     */
    public Object getValue(String flag){
        processArgs();
        if(!flag.startsWith(prefix)){
            flag = prefix+flag;
        }
        ParamValue param = getParam(flag);
        if(param != null){
            return param.getValue();
        }
        return null;
    }
    /**
     * Linear search over primary flags in registration order, checking each one's alternatives;
     * matching is exact and case-sensitive, so an arg without the prefix never matches.
     */
    private ParamValue getParam(CharSequence snippet){
        for(String flag:list){
            if(snippet.equals(flag)){
                return params.get(flag);
            }else{
                for(String oflag:flags.get(flag)){
                    if(snippet.equals(oflag)){
                        return params.get(flag);
                    }
                }
            }
        }
        
        return null;
    }
    /**
     * Per flag, lists alternatives, description, input instructions and the parameter's own
     * toString, in registration order.
     */
    @Override
    public String toString(){
        processArgs();
        StringBuilder sb = new StringBuilder();
        
        for(String flag: list){
            sb.append("[").append(flag).append("]");
            if(!flags.get(flag).isEmpty()){
                sb.append(" alternatives: ").append(flags.get(flag).toString());
            }
            sb.append("\n").append(descriptions.get(flag));
            sb.append("\n").append(params.get(flag).instructions())
                    .append("\nInvalid input will result in using the default value.");
            sb.append("\n").append(params.get(flag)).append("\n\n");
            
        }
        
        
        return sb.toString();
    }
    /**
     * One-line summary of the flags marked for compact output, as " -flag=value"; a secret shows
     * its masked text instead of its value.
     */
    public String toCompactString(){
        StringBuilder sb = new StringBuilder();
        for(String flag: compact){
            // getValue triggers processArgs, so the values are current; a ParamSecretString
            // contributes its masked toString instead.
            sb.append(" ").append(flag).append("=").append(params.get(flag) instanceof ParamSecretString ? params.get(flag) : getValue(flag));
        }
        return sb.toString();
    }
}
