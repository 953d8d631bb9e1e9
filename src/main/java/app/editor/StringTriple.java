/*
 * Mutable holder of three strings, each null until assigned.
 */
package app.editor;

public final class StringTriple {
    public String key;
    public String value;
    public String extra;
}
