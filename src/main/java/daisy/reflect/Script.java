package daisy.reflect;

import java.util.ArrayList;

/**
 * <p>This class is a generic class designed to string together
 * a list of methods to call on a class. If more than one class needs
 * to be ran at a time, then it is advised that two separate Scripts
 * are created. A script is simply a list of method names. The positions
 * of methods in the list will determine the order in which these
 * methods are called.
 * </p>
 * <p>Example:
 *   <pre><code>
 *     //lets assume the class foo has 4 methods, main, print, rebuild, and start
 *     Script<Foo> bar = new Script<>("main.Foo");
 *     bar.add("print",String.class,"hello");
 *     bar.add("rebuild",Double.class,10.0);
 *     bar.add("start",Integer.class,2);
 *     bar.run();
 *   </code></pre>
 * </p>
 */
public class Script<T> {
  String className;
  Class classDefinition;
  TypedArgs consParams;
  ArrayList<String> methods;
  ArrayList<TypedArgs> params;
  
  /**
   * A Script built from a name loads the class only in run, so a wrong name shows up there, not
   * here.
   */
  public Script(String className, Object... parameters){
    this.className = className;
    this.methods = new ArrayList<>();
    this.params = new ArrayList<>();
    // Constructor arguments are kept as alternating type and value pairs, the same as the ones
    // given to add.
    this.consParams = new TypedArgs(true,parameters);
  }
  
  public Script(Class classDefinition, Object... parameters){
    this.classDefinition = classDefinition;
    this.methods = new ArrayList<>();
    this.params = new ArrayList<>();
    this.consParams = new TypedArgs(true,parameters);
  }
  
  public void add(String methodName,Object... parameters){
    this.methods.add(methodName);
    this.params.add(new TypedArgs(true,parameters));
  }
  
  /**
   * Methods run in the order they were added; any failure prints its trace and yields null.
   */
  public T run(){
    try{  
      Maker<T> maker;
      if(classDefinition != null){
        maker = new Maker<>(this.classDefinition);
      }else{
        maker = new Maker<>(this.className);
      }
      // If no constructor matches, make gives null, and every call that follows also gives null
      // without throwing, so run ends up returning null.
      T out = maker.make(consParams);
      
      for (int i = 0; i < this.methods.size(); i++) {
        // Return values are discarded, and a failed call is skipped silently while later calls
        // still run.
        maker.call(out,this.methods.get(i),params.get(i));
      }
      return out;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  }
}
