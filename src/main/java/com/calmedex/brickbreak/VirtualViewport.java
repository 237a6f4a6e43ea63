/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.calmedex.brickbreak;

public class VirtualViewport {
}
