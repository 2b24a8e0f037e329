/*
 * Integer parameter with a default given at construction; text that Integer.parseInt rejects, such
 * as "3.5" or a value beyond int range, becomes null and so the default.
 */
package daisy.exe;

public class ParamInt extends ParamValue<Integer> {

    private int defValue;
    public ParamInt(int defValue){this.defValue = defValue;}
    @Override
    protected Integer getDefault() {
        return defValue;
    }

    @Override
    protected Integer process(String input) {
        try{
            return Integer.parseInt(input.trim());
        }catch(Exception e){return null;}
    }

    @Override
    public String instructions() {
        return "Follow with a number that can be parsed as an integer, with no decimal point.";
    }
    
}
