package daisy.reflect;

/**
 * This class is NOT intended for Public Use.
 * This is for internal use by the daisy.reflect package
 * to store TYPED arguments <b>only</b>. This class <b>does not</b>
 * handle the type conversion.
 * 
 */
class TypedArgs {
  Class[] types;
  Object[] values;
  
  
  public TypedArgs(boolean classesProvided,Object... parameters){
    try{  
      // Paired input holds half as many entries, e.g. 4 parameters give 2 types; an odd count
      // throws.
      types = new Class[classesProvided ? (parameters.length/2) : parameters.length];
      values = new Object[types.length];

      for(int i=0;i<parameters.length;i++){
        if(!classesProvided){
          // The runtime class is used, so an Integer argument never matches a parameter of type
          // int, and a null argument throws here.
          types[i] = parameters[i].getClass();
          values[i]=parameters[i];
        }else{
          types[i/2]=(Class)parameters[i];
          values[i/2]=parameters[i+1];
          // Skips the value just stored so the loop moves on to the next type.
          i++;
        }
      }
    }catch(Exception ex){
      // A null value without classes, a non-class in a type slot or an odd count is refused here.
      throw new IllegalArgumentException(ex);
    }
  }
}
