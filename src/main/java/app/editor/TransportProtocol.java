/*
 * Transport choices: UDP or TCP, as plain constants.
 */
package app.editor;

public enum TransportProtocol {
    UDP,
    TCP
}
