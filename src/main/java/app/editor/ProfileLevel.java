/*
 * Profile level choices, with BASELINE as the only constant.
 */
package app.editor;

public enum ProfileLevel {
    BASELINE
}
