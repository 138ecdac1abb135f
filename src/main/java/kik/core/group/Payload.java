/*
 * Empty base type that BytesPayload extends; it declares no members.
 */
package kik.core.group;

public abstract class Payload {

}
