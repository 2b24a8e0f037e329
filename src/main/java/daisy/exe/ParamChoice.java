/*
 * String parameter restricted to a fixed list: input not in the list fails fulfillsRequirements,
 * so ParamValue.setValue substitutes the default.
 */
package daisy.exe;

import java.util.ArrayList;
import java.util.Arrays;

public class ParamChoice extends ParamString {

    ArrayList<String> choices = new ArrayList<String>();
    
    public ParamChoice(String defaultChoice, String... moreChoices) {
        super(defaultChoice);
        // Only the extra choices are accepted; the default is returned on a mismatch but is not
        // itself added to this list.
        choices.addAll(Arrays.asList(moreChoices));
    }
    
    

    @Override
    public String instructions() {
        return "Please type in one of these values: "+choices.toString()+" - otherwise, the default value is "+getDefault();
    }

    @Override
    protected boolean fulfillsRequirements(String value) {
        return choices.contains(value);
    }
    
}
