/*
 * Base for typed command-line parameters: setValue turns raw text into a value through the
 * subclass's process and fulfillsRequirements, falling back to getDefault on null or rejected
 * results. getValue then returns the stored value or the default. After forceValue, every later
 * setValue call is ignored.
 */
package daisy.exe;

public abstract class ParamValue<T> {

    /**
     * Starts true and becomes false once a non-null value is stored; nothing sets it back to true.
     */
    private boolean isDefault;
    private T recent;
    public ParamValue(){isDefault = true;}
    abstract protected T getDefault();
    abstract protected T process(String input);
    private boolean forced = false;
    public final void forceValue(){
        this.forced = true;
    }
    public final void setValue(String input){
        if(forced){return;}
        if(input == null){
            recent = getDefault();
            return;
        }
        T out = process(input);
        // A rejected result is swapped for the default here; if that default is non-null, the
        // branch below stores it and clears isDefault.
        if(out != null && !fulfillsRequirements(out)){
            out = getDefault();
        }
        if(out == null){
            recent = getDefault();
        }else{
            isDefault = false;
            recent = out;
        }
    }
    public final boolean isDefault(){return isDefault;}
    public final T getValue(){
        if(!isDefault){
            return recent;
        }else{
            return getDefault();
        }
    }
    
    @Override
    public String toString(){
        // Default values are labelled "<default>"; ParamSecretString overrides this to hide the
        // value.
        return "Current value: "+(isDefault?"<default> "+getDefault():""+getValue());
    }
    
    abstract public String instructions();

    protected boolean fulfillsRequirements(T value) {
        return true;
    }
}
