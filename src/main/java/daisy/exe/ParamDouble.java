/*
 * Floating-point parameter with a default given at construction; unparseable text makes process
 * return null, which setValue replaces with that default.
 */
package daisy.exe;

public class ParamDouble extends ParamValue<Double> {

    private Double defValue;
    public ParamDouble(Double defValue){
        this.defValue = defValue;
    }
    @Override
    protected Double getDefault() {
        return defValue;
    }

    @Override
    protected Double process(String input) {
        // Input is trimmed first, so " -2.5 " gives -2.5; any parse failure returns null.
        try{
            return Double.parseDouble(input.trim());
        }catch(Exception e){return null;}
    }

    @Override
    public String instructions() {
        return "Follow with a number that can be parsed as a floating point number (positive or negative); may be an integer.";
    }
    
}
