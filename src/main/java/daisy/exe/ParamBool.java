/*
 * Boolean flag parameter: any occurrence of the flag yields TRUE, whatever text follows it, and
 * absence leaves FALSE.
 */
package daisy.exe;

public class ParamBool extends ParamValue<Boolean> {

    @Override
    protected Boolean getDefault() {
        return Boolean.FALSE;
    }

    @Override
    protected Boolean process(String input) {
        return Boolean.TRUE;
    }

    @Override
    public String instructions() {
        return "Not necessary to follow with any value; absence denotes FALSE and presence - TRUE.";
    }
    
}
