// Stand-in for the scanner's API (the scanner can't be had here): the data type of a field.
package almero.connector.jdk;

public enum JDataType {
    String, Double, Boolean, Integer, Date, Unknown
}
