/*
 * Builds a full path by appending to the caller's StringBuilder and adds no separator, so any text
 * already in the builder stays at the front of the result.
 */
package strings;

public final class PathJoiner {
    /** Appends the folder path and the file name to builder; the folder path ends with "/". */
    public static String join(StringBuilder builder, String folderPath, String fileName) {
        return builder.append(folderPath).append(fileName).toString();
    }
}
