/**
 * Declares a main entry point whose body runs no statements.
 */
public class DBCreate {

    public static void main(String[] args) {
    }
}
