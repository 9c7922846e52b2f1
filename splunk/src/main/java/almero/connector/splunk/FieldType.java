/*
 * Translates the type name Splunk reports for a field into a connector JDataType. SplunkConnector
 * uses it when it builds source fields.
 */
package almero.connector.splunk;

import java.util.Locale;

import almero.connector.jdk.JDataType;

public final class FieldType {

    public static JDataType nativeToDataType(String type) {
        // Lowercasing with Locale.US makes the match case-insensitive under any default locale, so
        // "Number" maps to Double. A null type throws NullPointerException here.
        switch (type.toLowerCase(Locale.US)) {
            case "string":
            case "ipv4":
                return JDataType.String;
            case "number":
                return JDataType.Double;
            case "boolean":
                return JDataType.Boolean;
            case "objectcount":
            case "childcount":
            case "integer":
                return JDataType.Integer;
            case "timestamp":
                return JDataType.Date;
            case "undefined":
            // "undefined" and any name not listed above, such as "ipv6", give Unknown.
            default:
                return JDataType.Unknown;
        }
    }
}
