/*
 * Adds no fields; it carries only AncObject's reply code, message and JSON conversion.
 */
package org.briribex.appservice.domain;

public class NavigateMb extends AncObject {
}
