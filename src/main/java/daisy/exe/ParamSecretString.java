/*
 * String parameter whose toString masks its value, hiding it in help and compact summaries.
 */
package daisy.exe;

public class ParamSecretString extends ParamString {

    public ParamSecretString(String defValue) {
        super(defValue);
    }

    @Override
    public String toString() {
        return "**secret**";
    }
    
}
