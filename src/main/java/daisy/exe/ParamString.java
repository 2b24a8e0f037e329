/*
 * Free-text parameter whose value is the input with outer whitespace trimmed; an empty string
 * still counts as set, since only a null result brings back the default.
 */
package daisy.exe;

public class ParamString extends ParamValue<String> {

    private String defValue;
    public ParamString(String defValue){this.defValue = defValue;}
    @Override
    protected String getDefault() {
        return defValue;
    }

    @Override
    protected String process(String input) {
        return input.trim();
    }

    @Override
    public String instructions() {
        return "Follow with anything, which will not be edited.";
    }
    
}
