/*
 * An interface with no members, usable only as a type.
 */
package media;

public interface ErrorInfo {
}
