package daisy.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>This class allows a class to obtain information about a particular classDefinition
 * </p>
 */
public class Mirror {
	String className;
	Class classDefinition = null;
	
	public Mirror(String className) throws ClassNotFoundException {
		this.className = className;
		this.classDefinition = Class.forName(className);
	}

	public Mirror(Class classDefinition) {
		this.className = classDefinition.getName();
		this.classDefinition = classDefinition;
	}

	/**
	 * Returns an ArrayList of Method objects from the class of this object
	 * @return A list of methods this class contains
	 */
	public ArrayList<Method> methods() {
		ArrayList<Method> out = new ArrayList<>();
		// getDeclaredMethods lists every access level but leaves out inherited methods, in no set
		// order.
		Method[] methods = classDefinition.getDeclaredMethods();
		out.addAll(Arrays.asList(methods));
		return out;
	}

	/**
	 * Returns an ArrayList of Constructor objects from the class of this object
	 * @return A list of constructors this class contains
	 */
	public ArrayList<Constructor> constructors() {
		ArrayList<Constructor> out = new ArrayList<>();
		// Declared constructors include private ones; an interface yields an empty list.
		Constructor[] constructors = classDefinition.getDeclaredConstructors();
		out.addAll(Arrays.asList(constructors));
		return out;
	}

	/**
	 * Formats an existing class and returns a String with the
	 * format of PUB/PROT/PRIV.. METHOD_NAME(PARAM1, PARAM2, ..);
	 * @param methods Whether to include the methods of this class in output
	 * @param constructors Whether to include the constructors of this class in output
	 * @return A String representation of the details of this class
	 */
	public String format(boolean methods, boolean constructors) {
		// Each section opens with its header line even if the class declares no members of that
		// kind.
		StringBuilder sb = new StringBuilder();

		if (methods) {
			sb.append(">Methods\n");
			for (Method m : this.methods()) {
				sb.append(Mirror.format(m)).append("\n");
			}
		}

		if (constructors) {
			sb.append(">Constructors\n");
			for (Constructor c : this.constructors()) {
				sb.append(Mirror.format(c)).append("\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Formats an existing class and returns a String with the
	 * format of PUB/PROT/PRIV.. METHOD_NAME(PARAM1, PARAM2, ..);
	 * @param classDefinition The class to be analyzed
	 * @param methods Whether to include the methods of this class in output
	 * @param constructors Whether to include the constructors of this class in output
	 * @return A String representation of the details of this class
	 */
	public static String format(Class classDefinition, boolean methods, boolean constructors) {
		return new Mirror(classDefinition).format(methods, constructors);
	}

	/**
	 * Formats an existing class and returns a String with the
	 * format of PUB/PROT/PRIV.. METHOD_NAME(PARAM1, PARAM2, ..);
	 * @param className The class to be analyzed
	 * @param methods Whether to include the methods of this class in output
	 * @param constructors Whether to include the constructors of this class in output
	 * @return A String representation of the details of this class, or null if the class is not found
	 */
	public static String format(String className, boolean methods, boolean constructors) {
		// A class that cannot be found gives null here rather than an exception.
		try {
			return new Mirror(className).format(methods, constructors);
		} catch (ClassNotFoundException ex) {
			return null;
		}
	}

	/**
	 * Reflects upon an object and discovers its type.
	 * @param o The object to reflect upon
	 * @return The string description of the Object o
	 */
	public static String format(Object o) {
		// A Constructor or Method gets a kind prefix; anything else falls back to toString, so a
		// null argument throws.
		if (o instanceof Constructor) {
			return "Constructor> " + Mirror.format((Constructor) o);
		}
		if (o instanceof Method) {
			return "Method> " + Mirror.format((Method) o);
		}
		return o.toString();
	}

	/**
	 * Takes a given Constructor and constructs a string description of the constructor including
	 * accessibility(private, protected, public..etc) and parameters(including their types)
	 * @param c The constructor to be analyzed, valid constructor
	 * @return The string description of the constructor
	 */
	public static String format(Constructor c) {
		StringBuilder sb = new StringBuilder();
		Class[] paramTypes = c.getParameterTypes();
		// For a constructor getName returns the fully qualified class name, e.g. "public
		// daisy.reflect.Mirror(java.lang.Class);".
		String name = c.getName();
		sb.append(Modifier.toString(c.getModifiers()));
		sb.append(" ").append(name).append("(");

		// The separator goes before every parameter but the first, so a call with no parameters
		// ends as "()".
		for (int j = 0; j < paramTypes.length; j++) {
			if (j > 0) {
				sb.append(", ");
			}
			// getName gives array types in descriptor form, so String[] shows as
			// "[Ljava.lang.String;".
			sb.append(paramTypes[j].getName());
		}
		
		sb.append(");");
		return sb.toString();
	}

	/**
	 * Takes a given Method and constructs a string description of the method including
	 * accessibility(private, protected, public..etc), parameters(including their types), and the return type
	 * @param m The method to be analyzed, valid method
	 * @return The string description of the method
	 */
	public static String format(Method m) {
		StringBuilder sb = new StringBuilder();
		Class retType = m.getReturnType();
		Class[] paramTypes = m.getParameterTypes();
		String name = m.getName();
		sb.append(Modifier.toString(m.getModifiers()));
		// The return type comes before the name, e.g. "public static java.lang.String
		// format(java.lang.Object);".
		sb.append(" ").append(retType.getName()).append(" ").append(name)
				.append("(");

		for (int j = 0; j < paramTypes.length; j++) {
			if (j > 0) {
				sb.append(", ");
			}
			sb.append(paramTypes[j].getName());
		}
		
		sb.append(");");
		return sb.toString();
	}
}
