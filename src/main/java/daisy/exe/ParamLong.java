/*
 * Long parameter with a default given at construction; text that Long.parseLong rejects, such as
 * "1e3" or an out-of-range number, becomes null and so the default.
 */
package daisy.exe;

public class ParamLong extends ParamValue<Long> {

    
    private long defValue;
    public ParamLong(long defValue){this.defValue = defValue;}
    @Override
    protected Long getDefault() {
        return defValue;
    }

    @Override
    protected Long process(String input) {
        try{
            return Long.parseLong(input.trim());
        }catch(Exception e){return null;}
    }

    @Override
    public String instructions() {
        return "Follow with a number that can be parsed as an integer, with no decimal point.";
    }
}
