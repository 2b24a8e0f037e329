package daisy.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * <p>This class is designed to create an instance of a class and execute
 * methods on that class. This class does not require implicit type casting
 * of objects being passed as arguments. This is accomplished by having the
 * user pass in cast types, each followed by its object.
 * </p>
 * 
 * Example:
 * <pre><code>
 * public class Foo{
 *   private String name="";
 * 
 *   public Foo(String name,String defaultTxt){
 *     this.name = name;
 *     System.out.println("Foo With Name: " + this.name);
 *   }
 *   
 *   public void show(String format){
 *     System.out.println(format + this.name);
 *   }
 * }
 * 
 *      public class logic{
 *       public static void main(String[] args){
 *         Maker<Foo> maker = new Maker<Foo>(Foo.class);
 *         
 *         Foo foo = maker.make(String.class, "Bilbo",
 *                              String.class, "Is A Hobbit");
 *         maker.call(foo, "show", String.class, "Bilibot:  ");
 *       }
 *     }
 * </code></pre>
 * 
 * @param <T> the type of the objects being made
 */
public class Maker<T> {
 /**
  * Only set by the constructors and never read in this class; lookups go through classDefinition.
  */
 String className;
 Class classDefinition=null;
 
 /**
  * Loads the class by its fully qualified name, so a missing class fails here rather than on the
  * first make or call.
  */
 public Maker(String className) throws ClassNotFoundException{
  this.className = className;
  this.classDefinition = Class.forName(className);
 }
 
 public Maker(Class classDefinition){
  this.className = classDefinition.getName();
  this.classDefinition = classDefinition;
 }
 
 public T make(Object... parameters){
  return make(new TypedArgs(true,parameters));
 }
 
 /**
  * Returns null when no public constructor matches the exact types or when construction throws, so
  * null cannot tell a missing constructor from a failed one.
  */
 T make(TypedArgs targs){
  Constructor constructor=null;
  
  try {
    // getConstructor matches types exactly and sees only public constructors, so Integer.class
    // will not find a constructor taking int.
    constructor = this.classDefinition.getConstructor(targs.types);
  }catch (Exception ex) {
    return null;
  } 
  
  try {
    return (T)constructor.newInstance(targs.values);
  }catch (Exception ex) {
    return null;
  }
 }
 
 /**
  * Arguments alternate type then value; an odd count or a non-class in a type slot throws
  * IllegalArgumentException.
  */
 public Object call(T object,String methodName, Object... parameters){
  return call(object,methodName,new TypedArgs(true,parameters));
 }
 
 Object call(T object,String methodName, TypedArgs targs){
  
  Method method=null;
  
  try {
    // getMethod finds public methods, inherited ones included, by exact parameter types.
    method = this.classDefinition.getMethod(methodName, targs.types);
  }catch (Exception ex){
    return null;
  }

  try {
    // A static method ignores object; for an instance method a null object ends in null, as does
    // any exception the method throws.
    return method.invoke(object, targs.values);
  }catch (Exception ex) {
    return null;
  }
 }
 
  


}
