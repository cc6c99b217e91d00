/*
 * No members are declared, so it marks a type and nothing more.
 */
package media;

public interface Section {
}
