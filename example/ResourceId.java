/*
 * Looks up the static field NAME on the nested class PACKAGE.R$TYPE by reflection and prints its
 * value as eight-digit hex, or every element of an int array separated by spaces. Exit code 2
 * means the argument count was wrong, and exit code 1 means the class or field was not found.
 */
import java.util.Arrays;
import java.util.stream.Collectors;

/** Looks a resource ID up by package, type and name, as Android's Resources.getIdentifier does. */
public class ResourceId {

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: ResourceId PACKAGE TYPE NAME");
            System.exit(2);
        }
        String pkg = args[0], type = args[1], name = args[2];
        Object value;
        try {
            value = Class.forName(pkg + ".R$" + type).getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            System.err.println("resource not found: " + pkg + ":" + type + "/" + name);
            System.exit(1);
            // This return is unreachable at run time, but the compiler needs it to know that value
            // is assigned below.
            return;
        }
        if (value instanceof int[]) {
            System.out.println(Arrays.stream((int[]) value)
                    .mapToObj(id -> String.format("0x%08x", id)).collect(Collectors.joining(" ")));
        } else {
            System.out.printf("0x%08x%n", value);
        }
    }
}
